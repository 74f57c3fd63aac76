/*
 * Second step of identity verification. It reads the name and ID number from the host activity's
 * intent extras "name" and "id", lets the user pick a front and a back ID photo, uploads both, and
 * sends the two returned URLs with the name and number to the server. pickTarget records which
 * slot the gallery was opened for, and onActivityResult uses it to decide where the picked path
 * and preview go. Submitting is refused until both stored paths point at files that exist. The
 * steps run in order: upload, then the server call, then a fresh main screen on success.
 */
package com.zaldavex.voice.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequest;
import com.zaldavex.voice.ui.MainActivityNewActivity;
import com.zaldavex.voice.utils.FileUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RealAuthSendImageFragment extends BaseFragment {

    @BindView(R.id.iv_id_card_1)
    ImageView iv_id_card_1;
    @BindView(R.id.iv_id_card_2)
    ImageView iv_id_card_2;



    private String realName;
    private String idNumber;
    /**
     * Set just before the gallery opens and read when its result returns; any value other than 1
     * fills the second (back) slot.
     */
    private int pickTarget = 1;     //身份证照片选择目标： 1：第一张照片
    //2：第二张照片
    private String frontCardPath;
    /**
     * Like frontCardPath, this stays null until a picked file passes the size check.
     */
    private String backCardPath;
    private CuckooQiniuFileUploadUtils uploadUtils;


    @Override
    public String getPageName() {
        return "身份证验证" ;

    }

    @Override
    protected void initView(View view) {
        Intent intent = getActivity().getIntent();

        realName = intent.getStringExtra("name") ;
        idNumber =  intent.getStringExtra("id") ;
        // One helper per fragment, used both to turn picked media into file paths and to upload
        // the two photos.
        uploadUtils = new CuckooQiniuFileUploadUtils();
    }

    @Override
    protected void initEvent(View view) {

    }





    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.real_auth_send_image_fragment;
    }


    @Override
    @OnClick({R.id.rl_add_id_card_1, R.id.rl_add_id_card_2, R.id.go_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_id_card_1:
                pickTarget = 1;
                openImagePicker();
                break;
            case R.id.rl_add_id_card_2:
                pickTarget = 2;
                openImagePicker();
                break;
            case R.id.go_auth:
                // Checks that the file exists as well as that the path is non-null, so a file
                // deleted after picking still blocks submission. Front is checked before back, so
                // only the first missing photo's tip is shown.
                if (frontCardPath == null || !new File(frontCardPath).exists()) {
                    showToast(getActivity(), getString(R.string.edit_auth_tips_id_card_1));
                    return;
                }
                if (backCardPath == null || !new File(backCardPath).exists()) {
                    showToast(getActivity(), getString(R.string.edit_auth_tips_id_card_2));
                    return;
                }
                submitAuthInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery for a single image; request code 188 is the value onActivityResult
     * matches.
     */
    private void openImagePicker() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(ImageEngineProvider.getEngine())
                .forResult(188);
    }

    /**
     * Files are added front then back, and sendAuthInfo reads the returned URLs by that same
     * index. The progress dialog shown here is closed in onUploadComplete.
     */
    private void submitAuthInfo() {
        showProgress(getString(R.string.loading_upload_info));
        List<File> filesToUpload = new ArrayList<>();
        filesToUpload.add(new File(frontCardPath));
        filesToUpload.add(new File(backCardPath));
        uploadUtils.uploadFile(AppConstants.UPLOAD_TARGET, filesToUpload, uploadedFileUrls -> {
            onUploadComplete(uploadedFileUrls);
        });
    }

    private void onUploadComplete(List<String> uploadedFileUrls) {
        // An empty URL list only closes the progress dialog, so nothing is sent and the user can
        // tap submit again.
        if (uploadedFileUrls.size() != 0) {
            dismissProgress();
            sendAuthInfo(uploadedFileUrls);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both slots and their previews as they were.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> mMediaList;
            switch (requestCode) {
                case 188:
                    // onResult Callback
                    mMediaList = PictureSelector.obtainMultipleResult(data);
                    if (mMediaList.size() > 0) {
                        // getBitmap returns null when the path cannot be decoded, which leaves
                        // the preview blank.
                        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(uploadUtils.getFileUrl(mMediaList.get(0)), maxSide, maxSide);

                        if (pickTarget == 1) {

                            // A file over the limit leaves the previous path and preview in place
                            // and only shows a toast.
                            if(isFileSizeValid(uploadUtils.getFileUrl(mMediaList.get(0)))) {
                                frontCardPath = uploadUtils.getFileUrl(mMediaList.get(0));
                                iv_id_card_1.setImageBitmap(bitmap);
                                iv_id_card_1.setVisibility(View.VISIBLE);
                            }else{
                                ToastUtils.showShort("文件大小超过6M，请重新选择");
                            }


                        } else {

                            if(isFileSizeValid(uploadUtils.getFileUrl(mMediaList.get(0)))) {
                                backCardPath = uploadUtils.getFileUrl(mMediaList.get(0));
                                iv_id_card_2.setImageBitmap(bitmap);
                                iv_id_card_2.setVisibility(View.VISIBLE);
                            }else{
                                ToastUtils.showShort("文件大小超过6M，请重新选择");
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The limit is 6*1024*1024 = 6,291,456 bytes; a file of exactly that size passes.
     */
    private boolean isFileSizeValid(String filePath){
        long fileSizeInBytes = FileUtils.getFileSize(filePath);
        return fileSizeInBytes <= 6*1024*1024;
    }


    private void sendAuthInfo(List<String> uploadedFileUrls) {
        // Index 0 is taken as the front and index 1 as the back, matching the order the files were
        // added for upload.
        Api.sendAuthInfo(realName, idNumber, uploadedFileUrls.get(0), uploadedFileUrls.get(1), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonRequest jsonModel = JsonRequest.getJsonObj(json);
                // A code of 1 counts as success; anything else shows the server message and keeps
                // the user on this screen.
                if (jsonModel.getCode() == 1) {
                    showToast(getContext(), "提交认证信息成功");
                    Intent intent = new Intent(getContext(), MainActivityNewActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts the main screen in a new task and
                    // drops the activities behind it, so back does not return to the verification
                    // flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                } else {
                    showToast(getContext(), "提交认证信息:" + jsonModel.getMsg());
                }
            }
        });
    }



}
