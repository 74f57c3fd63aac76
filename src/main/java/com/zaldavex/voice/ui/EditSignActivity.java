/*
 * Edits the user's personal signature. The field is prefilled from the cached profile, and a
 * counter shows the current length as n/30, updated after each edit. The top-bar save button
 * submits the trimmed text, along with the other cached profile fields and an empty image list. On
 * code 1 the screen closes; on another code the server message is shown; on error only the loading
 * view is dismissed.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.jsonmodle.UserData;
import com.zaldavex.voice.user.UserInfoCache;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class EditSignActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ed_sign)
    EditText ed_sign;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Profile read from UserInfoCache in initView. Its sign is the baseline for the unchanged
     * check, and its other fields are resent unchanged.
     */
    private UserData userData;

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initEvents() {
        getTopBar().setBackgroundResource(R.color.white);
        getTopBar().setTitle("个人简介").setTextColor(getContext().getResources().getColor(R.color.gray_black));
        // Given the id redact_savebtn so that onClick routes it to saveSign.
        Button saveButton = getTopBar().addRightTextButton(getString(R.string.save), R.id.redact_savebtn);
        saveButton.setTextColor(Color.parseColor("#918DFE"));
        saveButton.setOnClickListener(this);
        ed_sign.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        userData = UserInfoCache.getInstance().loadUserInfo();
        ed_sign.setText(userData.getSign());
        // The counter starts from the stored sign length; for example, a 12-character sign shows
        // 12/30.
        tv_num.setText(userData.getSign().length() + "/30");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.redact_backbtn) {
            finish();
        } else if (id == R.id.redact_savebtn) {
            saveSign();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts raw characters including spaces, while saveSign trims before sending.
        tv_num.setText(s.length() + "/30");
    }

    private void saveSign() {
        // Whitespace-only text trims to empty and is refused with a toast.
        String sign = ed_sign.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            ToastUtils.showShort("请输入个性签名");
            return;
        }
        // Unchanged text closes the screen without sending a request.
        if (userData.getSign().equals(sign)) {
            finish();
            return;
        }
        ArrayList<String> imgList = new ArrayList<>();
        showLoading(getString(R.string.loading_upload_data));
        Api.saveUserDataAtCompile(userId, token, userData.getUser_nickname(), null, userData.getSex(), imgList, sign,
                userData.getConstellation(), userData.getCity(), userData.getBirthday(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        JsonRequestBase request = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                        if (request.getCode() == 1) {
                            finish();
                        } else {
                            toast(request.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

}
