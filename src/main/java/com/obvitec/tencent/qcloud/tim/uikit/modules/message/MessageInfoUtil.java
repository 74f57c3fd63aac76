/*
 * Creates MessageInfo objects through the IM message manager. Every outgoing builder returns a
 * message marked as own with a null sender. The received method wraps an incoming message using
 * that message's own self flag and sender.
 */
package com.obvitec.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

// Message factory. The IM relay carries text and custom elements only, so pictures, videos, files and voice go as tagged text with their path.
public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(message), true, null);
    }

    /**
     * The group index is not used; the face name alone becomes the text.
     */
    public static MessageInfo buildCustomFaceMessage(int groupIndex, String faceName) {
        return buildTextMessage(faceName);
    }

    /**
     * The text is the prefix plus the uri's string form; the compressed flag does not change it.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return buildTextMessage("[图片] " + uri);
    }

    /**
     * Only the video path is sent; the thumbnail path, width, height and duration do not reach the
     * message.
     */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        return buildTextMessage("[视频] " + videoPath);
    }

    public static MessageInfo buildFileMessage(Uri fileUri) {
        return buildTextMessage("[文件] " + fileUri);
    }

    public static MessageInfo buildAudioMessage(String recordPath, int duration) {
        return buildTextMessage("[语音] " + recordPath);
    }

    public static MessageInfo buildCustomMessage(String data) {
        // The custom payload is the UTF-8 bytes of data, so a null data throws
        // NullPointerException.
        return new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)), true, null);
    }

    public static MessageInfo received(V2TIMMessage msg) {
        return new MessageInfo(msg, msg.isSelf(), msg.getSender());
    }
}
