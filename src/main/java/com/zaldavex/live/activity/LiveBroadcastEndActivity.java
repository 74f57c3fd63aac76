/*
 * Shows the host's end-of-broadcast summary: the viewer count and income text passed in the
 * launching Intent, over a blurred copy of the logged-in user's avatar, with a back control that
 * closes the screen. Its view fields are filled by LiveBroadcastEndActivity_ViewBinding, and
 * initListeners writes to them, so it must run after binding.
 */
package com.zaldavex.live.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.http.okhttp.base.SaveData;

public class LiveBroadcastEndActivity extends BaseActivity {
    @BindView(R.id.tv_live_look_num)
    TextView tvLiveLookNum;
    @BindView(R.id.tv_live_coin_num)
    TextView tvLiveCoinNum;
    @BindView(R.id.tv_live_income)
    TextView tvLiveIncome;
    @BindView(R.id.iv_live_end_bg)
    ImageView iv_live_end_bg;
    @BindView(R.id.rl_goback)
    LinearLayout rlGoback;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListeners() {
        // Both extras are read as strings; a missing key gives null, which TextView shows as empty
        // text.
        tvLiveLookNum.setText(getIntent().getStringExtra("looknum"));
        // The value under the coins key is what appears as the income figure.
        tvLiveIncome.setText(getIntent().getStringExtra("coins"));
        // Blurred avatar as the end screen background
        Glide.with(this)
                .load(AppUtils.getFullUrl(SaveData.getInstance().getUserInfo().getAvatar()))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(50))
                        .dontAnimate()

                )
                .into(iv_live_end_bg);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_live_end;
    }

    @Override
    protected Context getContext() {
        return this;
    }




    @OnClick(R.id.rl_goback)
    public void onViewClicked() {
        // The click reaches here through the binding's debounced listener on rl_goback; finish
        // ends this screen.
        finish();
    }
}
