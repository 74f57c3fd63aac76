/*
 * Floating magnet view that inflates the voice_float_window layout and exposes its circular avatar
 * and title text through setIconImage and setTitle. The close button calls init(), which reports
 * onMagnetClose to the MagnetViewListener. A short tap caught by the parent's touch handling
 * reports onMagnetTap to the same listener. With no listener set, both events are dropped.
 */
package com.zaldavex.voice.floatingview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class EnFloatingView extends FloatingMagnetView {
    private final CircleImageView icon;
    private TextView titleView;
    private MagnetViewListener listener;

    public EnFloatingView(Context context) {
        super(context, null);
        inflate(context, R.layout.voice_float_window, this);
        icon = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });

    }


    /**
     * 设置 头像
     */
    public void setIconImage(String url) {
        ViewUtils.loadAvatar(url, icon);
    }

    /**
     * 设置 提示语言
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    /**
     * 销毁
     */
    public void init() {
        if (listener != null) {
            listener.onMagnetClose(this);
        }
    }

    @Override
    protected void onMagnetClick() {
        if (listener != null) {
            listener.onMagnetTap(this);
        }
    }
}
