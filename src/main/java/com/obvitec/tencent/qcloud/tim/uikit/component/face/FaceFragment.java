/*
 * Builds a four-column grid of text keys, one per tag from FaceManager followed by a delete key,
 * and forwards each tap to the listener.
 */
package com.obvitec.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Emoji panel: a grid of emoji tags and a delete key.
public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) { this.listener = listener; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getContext());
        // The eight tags plus delete give nine keys: two full rows and one key on a third.
        grid.setColumnCount(4);
        for (final Emoji e : FaceManager.getEmojiList()) {
            grid.addView(key(e.getFilter(), new View.OnClickListener() {
                // The listener is read at tap time, so it may be set after the view is built; taps
                // with no listener do nothing.
                public void onClick(View v) { if (listener != null) listener.onEmojiClick(e); }
            }));
        }
        // Added last, so delete always sits after every emoji key.
        grid.addView(key("⌫", new View.OnClickListener() {
            public void onClick(View v) { if (listener != null) listener.onEmojiDelete(); }
        }));
        return grid;
    }

    private TextView key(String text, View.OnClickListener l) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setPadding(20, 20, 20, 20);
        v.setOnClickListener(l);
        return v;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }
}
