/*
 * Holds the fixed list of emoji tags and helpers that treat them as plain text in text views.
 */
package com.obvitec.tencent.qcloud.tim.uikit.component.face;

import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Emoji set: text tags, shown as text (no emoji pictures here).
public class FaceManager {
    static final List<String> FILTERS = Arrays.asList("[微笑]", "[大笑]", "[害羞]", "[流泪]", "[爱心]", "[鼓掌]", "[再见]", "[玫瑰]");

    public static List<Emoji> getEmojiList() {
        List<Emoji> list = new ArrayList<>();
        // New Emoji objects are made on every call, so callers may keep or change the returned
        // list.
        for (String f : FILTERS) list.add(new Emoji(f));
        return list;
    }

    public static boolean isFaceChar(String faceChar) {
        // Exact match on the whole tag, brackets included.
        return FILTERS.contains(faceChar);
    }

    public static void handlerEmojiText(TextView comment, String content, boolean typing) {
        // Skips identical text so setText does not reset the cursor or fire text watchers again.
        if (content.contentEquals(comment.getText())) return;
        comment.setText(content);
        if (comment instanceof EditText) ((EditText) comment).setSelection(content.length());
    }
}
