/*
 * Shows a viewer the end of a live broadcast: the host's avatar, name and view count over a
 * blurred copy of the avatar. A caller starts it through the static launcher, which packs the host
 * data into Intent extras. initListeners reads those extras back and fills the views that the
 * generated binding class has injected. One image button opens the host's home page and closes
 * this screen, and the other only closes it.
 */
package com.zaldavex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.http.okhttp.api.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveAudienceEndActivity extends BaseActivity {
    @BindView(R.id.live_end_circleimage)
    CircleImageView iv_emcee_head;
    @BindView(R.id.host_name)
    TextView hostName;
    @BindView(R.id.look_num)
    TextView lookNum;
    @BindView(R.id.look_mainpage)
    ImageView lookMainpage;
    @BindView(R.id.back_home_page)
    ImageView backHomePage;
    @BindView(R.id.iv_live_end_bg)
    ImageView iv_live_end_bg;
    private String headUrl, viewerCount, hostId;

    // Extra keys must match the ones read in initListeners()
    public static void startLiveAudienceEnd(Context context, String headUrl, int viewerCount, String hostId, String hostName) {
        Intent intent = new Intent(context, LiveAudienceEndActivity.class);
        intent.putExtra("HOST_ID", hostId);
        intent.putExtra("HEAD_URL", headUrl);
        intent.putExtra("EMCEE_NAME", hostName);
        intent.putExtra("LOOK_NUM", viewerCount + "");
        context.startActivity(intent);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audience_live_end;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        headUrl = getIntent().getStringExtra("HEAD_URL");
        viewerCount = getIntent().getStringExtra("LOOK_NUM");
        hostId = getIntent().getStringExtra("HOST_ID");
        hostName.setText(getIntent().getStringExtra("EMCEE_NAME"));
        // The round avatar is loaded only when the URL passes this check, but the blurred
        // background below is requested from the same URL either way.
        if (ApiUtils.isTrueUrl(headUrl)) {
            AppUtils.loadEmptyPlaceholderImage(getContext(), AppUtils.getFullUrl(headUrl), iv_emcee_head);
        }
        // With a stored count of "12", the label shows 12 followed by the fixed suffix text.
        lookNum.setText(viewerCount + "人看过");

        // A blur radius of 50 turns the avatar into a soft backdrop, and dontAnimate drops Glide's
        // transition so the image appears without a fade.
        Glide.with(this)
                .load(AppUtils.getFullUrl(headUrl))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(50)).dontAnimate())
                .into(iv_live_end_bg);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.look_mainpage, R.id.back_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_mainpage:
                // The home page opens first with the host id taken from the extras, then this
                // screen closes so pressing back does not return to it.
                ChatLauncher.startHomePage(getContext(), hostId);
                finish();
                break;
            case R.id.back_home_page:
                finish();
                break;
            default:
                break;
        }
    }

}
