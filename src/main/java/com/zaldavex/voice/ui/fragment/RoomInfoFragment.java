/*
 * Room settings screen. It shows the current title and cover, lets the user pick and upload a new
 * cover, and opens the admin, background and room-data screens. setRoomInfo must be called with
 * the room id, title, cover URL and admin info before the view is built, because initEvent reads
 * them. A background id can arrive through an EventBus StringMessage. onRetry sends the room id,
 * uploaded cover URL, edited title and that background id in one setRoomDetail call, and closes
 * the activity on success.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.message.StringMessage;
import com.zaldavex.voice.ui.WebViewActivity;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomInfoFragment extends BaseFragment {



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_info;
    }

    @Override
    protected void initView(View view) {


    }


    @Override
    public String getPageName() {
        return "房间详情";
    }


    //房间ID
    private String roomId = "";
    private String info;
    private String coverUrl;
    @BindView(R.id.iv_room_pic)
    ImageView mIvRoomPic;
    @BindView(R.id.ed_info)
    EditText mEdInfo;
    @BindView(R.id.ed_title)
    EditText mEdTitle;
    private String adminInfo ;
    private String localPicPath;
    /**
     * Stays null until a cover upload succeeds, and is passed to setRoomDetail as it stands at
     * save time.
     */
    private String uploadedPicUrl;

    /**
     * Returns this so the call can be chained where the fragment is created; ed is the title and
     * pic the cover URL.
     */
    public RoomInfoFragment setRoomInfo(String id, String ed, String pic,String adminInfo) {
        this.roomId = id;
        this.info = ed;
        this.coverUrl = pic;
        this.adminInfo = adminInfo ;
        return this;
    }

    @Override
    protected void initEvent(View view) {
        // Only the title is prefilled (info holds the room title); it is sent as it stands.
        mEdTitle.setText(info);
        ViewUtils.loadImageOrEmpty(coverUrl, mIvRoomPic);
        uploadUtils = new CuckooQiniuFileUploadUtils();
    }


    private CuckooQiniuFileUploadUtils uploadUtils;


    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initData(View view) {
    }



    @Override
    @OnClick({R.id.iv_room_pic, R.id.click_setbg, R.id.click_admin, R.id.rl_room_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_room_pic:
                openImagePicker();
                break;
            case R.id.click_admin:
                // Only the admin screen receives adminInfo; the background screen gets just the
                // room id.
                OtherActivity.start(getContext(), OtherActivity.PageType.ADMIN_SET, roomId,adminInfo);
                break;
            case R.id.click_setbg:
                OtherActivity.start(getContext(), OtherActivity.PageType.SET_BACKGROUD, roomId);
                break;
            case R.id.rl_room_data:
                // Appends the room id as a query parameter; with roomId 42 the page opened is the
                // configured revenue URL followed by ?id=42.
                WebViewActivity.start(getContext(),true,"房间数据",ConfigModel.getInitData().getApp_h5().getVoice_revenue_url()+"?id="+roomId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads straight after the pick. The preview is replaced only once the upload returns at
        // least one URL, and it then shows that remote URL.
        if (requestCode == 188) {
            List<LocalMedia> mMediaList = PictureSelector.obtainMultipleResult(data);
            if (mMediaList.size() > 0) {
                localPicPath =  mMediaList.get(0).getRealPath();

                uploadUtils.uploadFileLocalMedia(AppConstants.UPLOAD_TARGET, mMediaList,new CuckooQiniuFileUploadUtils.CuckooQiniuFileUploadCallback() {
                    @Override
                    public void onUploadFileSuccess(List<String> uploadedFileUrls) {
                        if (uploadedFileUrls.size() > 0) {
                            uploadedPicUrl = uploadedFileUrls.get(0);
                            AppUtils.loadImageSimple(uploadedPicUrl, mIvRoomPic);
                        }
                    }
                });

            }
        }
    }

    private void openImagePicker() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .forResult(188);
    }


    /**
     * "-1" is what gets saved if no background event arrives before saving.
     */
    private String roomBgId="-1";
    /**
     * Runs on the main thread for each StringMessage delivered to this fragment; the last one
     * received wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRoomBgEvent(StringMessage event) {
        roomBgId=event.getText();
        LogUtils.i("背景","room_bg_id: " + roomBgId);
    }


    @Override
    public void onRetry() {
        showProgress("");
        submitRoomDetail();
    }

    private void submitRoomDetail() {
        Api.setRoomDetail(roomId, uploadedPicUrl, mEdTitle.getText().toString(), roomBgId, new JsonCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                dismissProgress();
                // Checked because the reply can arrive after the fragment has left its activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

    @Override
    public String getEmptyText() {
        // Text handed to the base class; here it reads as save.
        return "保存";
    }

}
