/*
 * Shows a row of four text buttons and maps each tap, by its position in the names array, to one
 * method of the callback.
 */
package com.obvitec.tencent.qcloud.tim.uikit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// The chat's "more" panel: voice call, video call, location, order.
public class CustomInputMoreFragment extends Fragment {
    private MoreClickListener callback;

    public void setCallback(MoreClickListener callback) { this.callback = callback; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        String[] names = {"语音通话", "视频通话", "位置", "订单"};
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int which = i;
            TextView v = new TextView(inflater.getContext());
            v.setText(names[i]);
            v.setPadding(24, 24, 24, 24);
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Taps before setCallback are ignored.
                    if (callback == null) return;
                    // Index 0 is voice, 1 video, 2 location and anything else order, so reordering
                    // names needs the same change here.
                    if (which == 0) callback.voiceClickListener();
                    else if (which == 1) callback.videoClickListener();
                    else if (which == 2) callback.locationClickListener();
                    else callback.orderClickListener();
                }
            });
            row.addView(v);
        }
        return row;
    }

    /**
     * One method per button, each called from that button's click.
     */
    public interface MoreClickListener {
        void voiceClickListener();

        void videoClickListener();

        void locationClickListener();

        void orderClickListener();
    }
}
