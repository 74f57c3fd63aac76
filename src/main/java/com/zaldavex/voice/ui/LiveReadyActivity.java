/*
 * Prepares a live broadcast: the user enters a title, may pick one cover image from the gallery
 * and may tick one share platform, whose rows appear only when the app config enables QQ or WeChat
 * login. Pressing start first shares to the ticked platform and unticks it; every share outcome
 * calls initComponents again, which, with nothing ticked, uploads the cover if one was picked and
 * then asks the server to start the live. A successful start opens LiveBroadcastActivity with the
 * returned StartLiveBean, and every server result closes this screen.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.live.activity.LiveBroadcastActivity;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.bean.StartLiveBean;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class LiveReadyActivity extends BaseActivity {


    @BindView(R.id.start_live_btn)
    ImageView ivStartLiveBtn;
    @BindView(R.id.live_title)
    EditText liveTitle;
    @BindView(R.id.live_wechat_circle_radiobtn)
    CheckBox liveWechatCircleRadiobtn;
    @BindView(R.id.live_wechat_radiobtn)
    CheckBox liveWechatRadiobtn;
    @BindView(R.id.live_qq_checkbox)
    CheckBox liveQqCheckbox;
    @BindView(R.id.live_qq_zone_checkbox)
    CheckBox liveQqZoneCheckbox;
    @BindView(R.id.live_sina_checkbox)
    CheckBox liveSinaCheckbox;
    @BindView(R.id.change_camera_layout)
    LinearLayout changeCameraLayout;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.live_ready_shut_down)
    ImageView liveReadyShutDown;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_wechat_pyq)
    RelativeLayout rl_wechat_pyq;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_qzone)
    RelativeLayout rl_qzone;

    /**
     * Local path of the picked cover; stays null until an image is chosen, and while it is null no
     * upload is made.
     */
    private String imagePath;

    public static void start(Context c) {
        c.startActivity(new Intent(c, LiveReadyActivity.class));
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_ready;
    }

    @Override
    protected void initListeners() {
        // Rows not switched on here keep whatever visibility the layout gives them.
        if (ConfigModel.getInitData().getOpen_login_qq() == 1) {
            rl_qq.setVisibility(View.VISIBLE);
            rl_qzone.setVisibility(View.VISIBLE);
        }
        if (ConfigModel.getInitData().getOpen_login_wx() == 1) {
            rl_wechat.setVisibility(View.VISIBLE);
            rl_wechat_pyq.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.live_ready_shut_down, R.id.change_camera_layout, R.id.location_text, R.id.live_title, R.id.start_live_btn, R.id.live_wechat_circle_radiobtn, R.id.live_wechat_radiobtn, R.id.live_qq_checkbox, R.id.live_qq_zone_checkbox, R.id.live_sina_checkbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each share box unticks the other four, so after any tap at most one is ticked;
            // tapping a ticked box only unticks it.
            case R.id.live_wechat_circle_radiobtn:
                liveWechatRadiobtn.setChecked(false);
                liveQqCheckbox.setChecked(false);
                liveQqZoneCheckbox.setChecked(false);
                liveSinaCheckbox.setChecked(false);
                break;
            case R.id.live_wechat_radiobtn:
                liveWechatCircleRadiobtn.setChecked(false);
                liveQqCheckbox.setChecked(false);
                liveQqZoneCheckbox.setChecked(false);
                liveSinaCheckbox.setChecked(false);
                break;
            case R.id.live_qq_checkbox:
                liveWechatCircleRadiobtn.setChecked(false);
                liveWechatRadiobtn.setChecked(false);
                liveQqZoneCheckbox.setChecked(false);
                liveSinaCheckbox.setChecked(false);
                break;
            case R.id.live_qq_zone_checkbox:
                liveWechatCircleRadiobtn.setChecked(false);
                liveWechatRadiobtn.setChecked(false);
                liveQqCheckbox.setChecked(false);
                liveSinaCheckbox.setChecked(false);
                break;
            case R.id.live_sina_checkbox:
                liveWechatCircleRadiobtn.setChecked(false);
                liveWechatRadiobtn.setChecked(false);
                liveQqCheckbox.setChecked(false);
                liveQqZoneCheckbox.setChecked(false);
                break;
            case R.id.change_camera_layout:
                openImagePicker();
                break;
            case R.id.live_ready_shut_down:
                finish();
                break;
            case R.id.start_live_btn:
                initComponents();
                break;
        }
    }

    /**
     * @explain 开始直播
     */
    private void initComponents() {
        // When a share platform is ticked, the share runs first and this call stops; the share
        // listener calls back in here, and with the box now unticked the second pass goes on to
        // start the live.
        if (initTopBar()) return;
        String liveTitles = liveTitle.getText().toString();
        showLoading(getString(R.string.loading));
        // A picked cover is uploaded first, and its uploaded URL is sent as the live image.
        if (imagePath == null) {
            startLive(liveTitles, null);
            return;
        }
        // The upload callback receives the uploaded URLs; an empty list starts the live with no
        // image, as if none had been picked.
        new CuckooQiniuFileUploadUtils().uploadFile(AppConstants.IMAGE_UPLOAD_TYPE, Collections.singletonList(new File(imagePath)),
                urls -> startLive(liveTitles, urls.size() > 0 ? urls.get(0) : null));
    }

    private void startLive(String liveTitles, String liveImage) {
        // userId and token are fields not declared in this class; longitude and latitude are read
        // from the application object at the moment of the call.
        Api.startLive(userId, token, liveTitles, liveImage, CuckooApplication.getInstance().getLongitude(),
                CuckooApplication.getInstance().getLatitude(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }

                    @Override
                    public void onSuccess(String str, Call call, Response response) {
                        dismissLoading();
                        JsonRequest json = JsonRequest.getJsonObj(str);
                        // Code 1 means the live was created: the data part is parsed into a
                        // StartLiveBean and handed to LiveBroadcastActivity under
                        // "LIVE_START_LIVE_INFO". Any other code closes the screen and shows the
                        // server's message.
                        if (json.getCode() == 1) {
                            StartLiveBean startBean = new Gson().fromJson(json.getData().toString(), StartLiveBean.class);
                            Intent intent = new Intent(LiveReadyActivity.this, LiveBroadcastActivity.class);
                            intent.putExtra("LIVE_START_LIVE_INFO", startBean);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                            ToastUtils.showLong(json.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request also closes this screen, so the user must open it again
                        // to retry; the exception's message is shown.
                        super.onError(call, response, e);
                        dismissLoading();
                        finish();
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    /**
     * @explain 分享
     */
    private boolean initTopBar() {
        // Boxes are checked in this order and only the first ticked one is acted on;
        // live_sina_checkbox is not consulted, so ticking it shares nothing. The box bound to
        // live_wechat_circle_radiobtn shares to Wechat.NAME and the one bound to
        // live_wechat_radiobtn to WechatMoments.NAME.
        if (liveWechatCircleRadiobtn.isChecked()) {
            shareToPlatform(Wechat.NAME);
            // Unticking here means the next initComponents call finds no box ticked and goes on to
            // start the live.
            liveWechatCircleRadiobtn.setChecked(false);
            return true;
        }
        if (liveWechatRadiobtn.isChecked()) {
            shareToPlatform(WechatMoments.NAME);
            liveWechatRadiobtn.setChecked(false);
            return true;
        }
        if (liveQqCheckbox.isChecked()) {
            shareToPlatform(QQ.NAME);
            liveQqCheckbox.setChecked(false);
            return true;
        }
        if (liveQqZoneCheckbox.isChecked()) {
            shareToPlatform(QZone.NAME);
            liveQqZoneCheckbox.setChecked(false);
            return true;
        }
        return false;
    }

    private void shareToPlatform(String type) {
        // The shared link is the configured share_live page with the user's id as both invite_code
        // and id, shown with the user's avatar. Complete, error and cancel all resume the start,
        // so a failed or cancelled share does not block the live.
        AppUtils.share(LiveReadyActivity.this, type, ConfigModel.getInitData().getApp_h5().getShare_live() + "?invite_code=" + SaveData.getInstance().getId() + "&id=" + SaveData.getInstance().getId(), SaveData.getInstance().getUserInfo().getAvatar(), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                initComponents();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                initComponents();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                initComponents();
            }
        });
    }

    /**
     * 打开相册选择
     */
    private void openImagePicker() {
        // Opens the gallery limited to images and one selection; the result comes back to
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(LiveReadyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item's path is kept; an empty result leaves any earlier
                // choice in imagePath.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    imagePath = selectList.get(0).getPath();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
