/*
 * Completes a newly registered profile by collecting a nickname, sex, birthday and a cropped
 * avatar, then uploading the avatar and sending the profile. initData reads the UserModel from the
 * intent, and pickAvatar asks for storage permission before opening the gallery. onActivityResult
 * stores the chosen image and previews it. submit validates the input, saves the session to
 * SaveData and uploads the image. handleUploadResult passes the returned URL to submitProfile,
 * which calls the API and, when the reply code is 1, updates the model and hands it to
 * LoginUtils.loginUser.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.ixnenor.common.utils.GlideUtils;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestPerfectRegisterInfo;
import com.zaldavex.voice.ui.dialog.BirthdayDialog;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Collects nickname, sex, birthday and avatar to complete a newly registered profile.
 */
public class PerfectRegisterInfoNewActivity extends BaseActivity {


    private EditText nameInput;
    private CircleImageView avatarView;
    private Button submitButton;

    /**
     * Defaults to 1, the same value the man button sets, so a user who never taps either button
     * still submits as 1; the values 1 and 2 go to the server unchanged.
     */
    private int sex = 1;
    private String nickname;

    /**
     * Created in initView, so submit depends on initView having run before the first submit click.
     */
    private CuckooQiniuFileUploadUtils qiniuUploader;
    @BindView(R.id.et_date)
    TextView et_date;
    /**
     * Filled only by onActivityResult and null until an image is picked, which submit treats the
     * same as an empty list.
     */
    private List<LocalMedia> selectedMedia;
    @BindView(R.id.cb_man)
    View man;
    @BindView(R.id.cb_woman)
    View woman;
    @BindView(R.id.bg)
    View bg;
    /**
     * Set only by the BirthdayDialog callback, so it stays null until a date is chosen and submit
     * rejects that.
     */
    private String birthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info_new;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        // dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ViewUtils.setTranslucentStatusBarPadding(bg);
        avatarView = findViewById(R.id.iv_avatar);
        nameInput = findViewById(R.id.et_name);
        submitButton = findViewById(com.xiaohaitun.voice.R.id.btn_submit);
        // These two views are wired to onClick by hand because the @OnClick binding covers only
        // cb_man, cb_woman and et_date.
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        qiniuUploader = new CuckooQiniuFileUploadUtils();

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

        // If the caller omits this extra, userModel is null and submit returns without a message
        // after every other check has passed.
        userModel = getIntent().getParcelableExtra("USER_LOGIN_INFO");
    }

    @Override
    protected void initEvents() {

    }

    private UserModel userModel;

    /**
     * One handler serves both the listeners set in initView and the debounced ones that the
     * ViewBinding attaches for the three annotated ids.
     */
    @Override
    @OnClick({R.id.cb_man, R.id.cb_woman, R.id.et_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.xiaohaitun.voice.R.id.btn_submit:
                submit();
                break;
            case R.id.iv_avatar:
                pickAvatar();
                break;

            case R.id.et_date:
                // The callback writes the chosen string to the field read later by submit and
                // submitProfile, and shows the same text in et_date.
                new BirthdayDialog(this).show(new BirthdayDialog.OnBirthdaySelectedListener() {
                    @Override
                    public void onBirthdaySelected(String birthday) {
                        PerfectRegisterInfoNewActivity.this.birthday = birthday;
                        et_date.setText(PerfectRegisterInfoNewActivity.this.birthday);
                    }
                });
                break;
            case R.id.cb_man:
                // Each sex case sets both backgrounds, so the previous choice's look is replaced
                // in one step.
                sex = 1;
                man.setBackgroundResource(R.mipmap.ic_boy_se);
                woman.setBackgroundResource(R.mipmap.ic_girl_un);
                break;
            case R.id.cb_woman:
                sex = 2;

                man.setBackgroundResource(R.mipmap.ic_boy);
                woman.setBackgroundResource(R.mipmap.ic_girl);
                break;
        }
    }


    /**
     * Validates the input and uploads the cropped avatar.
     */
    private void submit() {

        // Kept in a field because submitProfile reads it later, inside the asynchronous request.
        this.nickname = nameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.reg_nickname_not_empty));
            return;
        }
        if (sex == 0) {
            toast(getString(R.string.reg_plase_select_sex));
            return;
        }
        if (selectedMedia == null || selectedMedia.size() == 0) {
            toast(getString(R.string.reg_plase_upload_headimg));
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            toast(getString(R.string.please_full_brithday));
            return;
        }

        // The cropped file is uploaded rather than the original, since crop is enabled in
        // pickAvatar; its existence is still checked before upload.
        File headimgFile = new File(selectedMedia.get(0).getCutPath());
        if (!headimgFile.exists()) {
            toast(getString(R.string.file_not_fount));
            return;
        }

        if (userModel == null) {
            return;
        }

        // The uploader signs its token request with the stored session, which login has not saved yet.
        SaveData.getInstance().setId(userModel.getId());
        SaveData.getInstance().setToken(userModel.getToken());
        // The uploader takes a list, so the single avatar goes in a one-element list and its URL
        // comes back at index 0.
        List<File> gatherGonfig = new ArrayList<>();
        gatherGonfig.add(headimgFile);
        qiniuUploader.uploadFile(AppConstants.UPLOAD_CONFIG, gatherGonfig, uploadResult -> {

            handleUploadResult(uploadResult);
        });
    }

    private void handleUploadResult(List<String> uploadResult) {

        // An empty result list is treated as a failed upload; otherwise only the first URL is
        // used, since exactly one file was sent.
        if (uploadResult.size() != 0) {
            submitProfile(uploadResult.get(0));
        } else {
            dismissLoading();
            ToastUtils.showShort("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff01");
        }
    }

    /**
     * Sends the profile with the uploaded avatar URL and logs the user in on success.
     */
    private void submitProfile(String avatarUrl) {
        // Loading starts only after the upload returns, once the profile request is about to be
        // sent.
        showLoading(getString(R.string.loading_upload_data));
        Api.doRequestPerfectInfo(userModel.getId(), userModel.getToken(), nickname, sex, avatarUrl, birthday, new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {

                dismissLoading();
                // A reply code of 1 means success; any other code shows the server's message and
                // leaves the user on this screen.
                JsonRequestPerfectRegisterInfo jsonRequestPerfectRegisterInfo = (JsonRequestPerfectRegisterInfo) JsonRequestPerfectRegisterInfo.getJsonObj(json, JsonRequestPerfectRegisterInfo.class);

                if (jsonRequestPerfectRegisterInfo.getCode() == 1) {


                    // Nickname, avatar and mobile are taken from the server reply, while sex comes
                    // from the local field because it is not read from the reply.
                    userModel.setUser_nickname(jsonRequestPerfectRegisterInfo.getData().getUser_nickname());
                    userModel.setAvatar(jsonRequestPerfectRegisterInfo.getData().getAvatar());
                    userModel.setSex(sex);
                    userModel.setMobile(jsonRequestPerfectRegisterInfo.getData().getMobile());


                    // Login receives the updated model, so the logged-in session carries the new
                    // profile values.
                    LoginUtils.loginUser(getContext(), true, userModel);

                } else {
                    toast(jsonRequestPerfectRegisterInfo.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {

                // The base handler runs before loading is dismissed and the generic error toast is
                // shown.
                super.onError(call, response, e);

                dismissLoading();
                toast(getString(R.string.upload_data_error));
            }
        });


    }



    /**
     * Requests permissions, then opens the gallery to pick and crop one avatar image.
     */
    private void pickAvatar() {
        com.blankj.utilcode.util.PermissionUtils.permission(com.blankj.utilcode.constant.PermissionConstants.STORAGE)
                .callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        // The gallery opens only when the granted list is non-empty.
                        if (list.size() > 0) {
                            // maxSelectNum(1) keeps selectedMedia to at most one item, and
                            // enableCrop fills the cut path that submit reads. The request code
                            // 188 must match the one checked in onActivityResult.
                            PictureSelector.create(PerfectRegisterInfoNewActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .loadImageEngine(ImageEngineProvider.getImageEngine())
                                    .enableCrop(true)
                                    .hideBottomControls(false)
                                    .freeStyleCropEnabled(true)
                                    .forResult(188);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        ToastUtils.showLong("\u8bf7\u5f00\u542f\u8bfb\u5199\u5b58\u50a8\u6743\u9650\u540e\u64cd\u4f5c\uff01");
                    }
                }).request();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other code, or a cancelled pick, leave the previous selection and
        // preview unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first item is previewed, which is the same one that submit uploads.
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(0);

                GlideUtils.PictureSelectorToGlide(this, avatarView, media);
            }
        }
    }
}
