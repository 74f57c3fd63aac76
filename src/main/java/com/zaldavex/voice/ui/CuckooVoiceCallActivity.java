package com.zaldavex.voice.ui;

import android.widget.ImageView;

import com.zaldavex.voice.R;

import butterknife.BindView;

/** One-to-one voice call: the video call screen's work on the voice layout (no camera views). */
public class CuckooVoiceCallActivity extends VideoLineActivity {
    @BindView(R.id.this_player_loveme) ImageView thisPlayerLoveme;
    @BindView(R.id.videochat_unit_price) android.widget.TextView chatUnitPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_voice_call;
    }

    @Override
    protected void initView() {
        chatUnitPrice.setText(getIntent().getStringExtra("VIDEO_DEDUCTION"));
        showCall();
    }

    @Override
    protected void initListeners() {
        setClickListenersById(R.id.close_video_chat, R.id.videochat_voice);
    }
}
