/*
 * Collects a nickname, a sex and an avatar for a newly registered user and sends them to the
 * server. The avatar is picked from the gallery with request code 188 and previewed. The submit
 * button validates the inputs and uploads the picked file to Qiniu, and if that yields a URL it
 * posts the profile with the user's id and token. Nickname and sex are kept in fields between
 * validation and the asynchronous upload and request. On success the returned nickname and avatar,
 * plus the submitted sex, are written into the user model, which then either moves on to
 * RecommendActivity or is logged in directly.
 */
package com.zaldavex.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestPerfectRegisterInfo;
import com.zaldavex.voice.ui.helper.LoginUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.http.okhttp.api.Api;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 完善个人信息
 */
public class PerfectRegisterInfoActivity extends BaseActivity {

    private CircleImageView avatarView;
    private EditText nameEdit;
    private CheckBox manCheckBox;
    private CheckBox femaleCheckBox;
    private Button submitButton;
    private CuckooQiniuFileUploadUtils uploader;
    /**
     * Null until the gallery returns a pick, and replaced by each later pick. Only its first item
     * is used.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * The user passed in as USER_LOGIN_INFO. Its id and token go with the profile request, and if
     * it is null a submit stops silently.
     */
    private UserModel user;
    /**
     * Written by initComponents on each submit and read later by submitInfo, after the upload has
     * finished.
     */
    private String nickname;
    private int sex;

    /**
     * The avatar and the submit button both use this activity as their listener. The avatar opens
     * the gallery, and the submit button starts validation and upload.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_avatar:
                initTopBar();
                break;
            case com.xiaohaitun.voice.R.id.btn_submit:
                initComponents();
                break;
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        uploader = new CuckooQiniuFileUploadUtils();
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        nameEdit = (EditText) findViewById(R.id.et_name);
        manCheckBox = (CheckBox) findViewById(R.id.cb_man);
        femaleCheckBox = (CheckBox) findViewById(R.id.cb_female);
        submitButton = (Button) findViewById(com.xiaohaitun.voice.R.id.btn_submit);

        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The two boxes exclude each other only when one is checked: checking man clears female
        // and the reverse, but unchecking leaves both clear, which the submit treats as no sex
        // chosen.
        manCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    femaleCheckBox.setChecked(false);
                }
            }
        });
        femaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    manCheckBox.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        user = getIntent().getParcelableExtra("USER_LOGIN_INFO");
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: nickname, sex,
     * avatar picked, avatar file present. A null user returns with no message.
     */
    private void initComponents() {
        nickname = nameEdit.getText().toString();
        // Example: man checked gives 1, female checked gives 2, and neither gives 0, so the submit
        // stops at the sex check; man wins if both are checked.
        sex = 0;
        if (manCheckBox.isChecked()) {
            sex = 1;
        } else if (femaleCheckBox.isChecked()) {
            sex = 2;
        }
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

        // Only the first item of the picked list is used.
        File localFile = new File(selectedMedia.get(0).getPath());
        if (!localFile.exists()) {
            toast(getString(R.string.file_not_fount));
            return;
        }
        if (user == null) {
            return;
        }

        // 保存到七牛云
        List<File> localFileList = new ArrayList<>();
        localFileList.add(localFile);
        // The upload runs asynchronously and reports its list of URLs to onUploadResult.
        uploader.uploadFile(AppConstants.QINIU_UPLOAD_TARGET, localFileList, this::onUploadResult);
    }

    // 头像文件上传结果
    private void onUploadResult(List<String> files) {

        // An empty list counts as a failed upload; otherwise only the first URL is sent as the
        // avatar.
        if (files.size() != 0) {

            submitInfo(files.get(0));

        } else {

            dismissLoading();

            ToastUtils.showShort("头像上传失败！");
        }
    }

    private void submitInfo(String avatarUrl) {
        showLoading(getString(R.string.loading_upload_data));
        // The sex is copied into a final local, so the callback works with the value this request
        // sent even if a later submit overwrites the field.
        final int submittedSex = sex;

        // Arguments in order: user id, token, nickname, sex (1 or 2), the uploaded avatar URL, and
        // an empty string for the last parameter.
        Api.doRequestPerfectInfo(
                user.getId(),
                user.getToken(),
                nickname,
                submittedSex,
                avatarUrl,
                "",
                new JsonCallback() {

                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }

                    @Override
                    public void onSuccess(String json, Call ca, Response re) {
                        dismissLoading();
                        JsonRequestPerfectRegisterInfo jsonRequestEmailRegister = (JsonRequestPerfectRegisterInfo) JsonRequestPerfectRegisterInfo.getJsonObj(json, JsonRequestPerfectRegisterInfo.class);
                        // Code 1 means the profile was saved, and the server's nickname and avatar
                        // replace the local ones. Any other code shows the server's message and
                        // keeps the user on this screen.
                        if (jsonRequestEmailRegister.getCode() == 1) {
                            user.setUser_nickname(jsonRequestEmailRegister.getData().getUser_nickname());
                            user.setAvatar(jsonRequestEmailRegister.getData().getAvatar());
                            // Sex is the value that was submitted with the request. Man
                            // continues to RecommendActivity with the user, and otherwise the user
                            // is logged in directly.
                            user.setSex(submittedSex);
                            if (submittedSex == 1) {
                                Intent intent = new Intent(PerfectRegisterInfoActivity.this, RecommendActivity.class);
                                intent.putExtra("userModel", (android.os.Parcelable) user);
                                startActivity(intent);
                            } else {
                                LoginUtils.loginUser(getContext(), true, user);
                            }
                        } else {
                            toast(jsonRequestEmailRegister.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call ca, Response re, Exception e) {
                        super.onError(ca, re, e);
                        dismissLoading();
                        toast(getString(R.string.upload_data_error));
                    }
                });
    }

    private void initTopBar() {

        // Opens the gallery limited to images and one selection. The result comes back to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(ImageEngineProvider.getInstance())
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 188 is handled; a cancelled pick keeps the previous
        // selection and preview.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // An empty result replaces any earlier pick, so the submit will then ask for an avatar
            // again.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            if (selectedMedia.size() > 0) {
                // The preview decodes the picked file, scaled down towards the view size.
                avatarView.setImageBitmap(com.blankj.utilcode.util.ImageUtils.getBitmap(selectedMedia.get(0).getPath(), avatarView.getWidth(), avatarView.getHeight()));
            }
        }
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_register_info;
    }
}
