/*
 * Edits the user's nickname. The field is prefilled from the cached profile, and a clear icon
 * shows only while the field has text. The top-bar save button submits the trimmed name, together
 * with the other cached profile fields and an empty image list. Clicks from the back button, the
 * save button and the clear icon all reach onClick, which dispatches on the view id.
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

import butterknife.BindView;
import butterknife.OnClick;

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

public class EditNickNameActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ed_nick_name)
    EditText ed_nick_name;
    /**
     * Profile read from UserInfoCache in initView. It supplies the original nickname for the
     * unchanged check and the fields resent with the new name.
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
        getTopBar().setTitle("昵称").setTextColor(getContext().getResources().getColor(R.color.gray_black));
        // Given the id redact_savebtn so onClick can tell it apart; this activity is its click
        // listener.
        Button saveButton = getTopBar().addRightTextButton(getString(R.string.save), R.id.redact_savebtn);
        saveButton.setTextColor(Color.parseColor("#918DFE"));
        saveButton.setOnClickListener(this);
        // Registered so that afterTextChanged toggles the clear icon as the text changes.
        ed_nick_name.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        userData = UserInfoCache.getInstance().loadUserInfo();
        ed_nick_name.setText(userData.getUser_nickname());
    }

    @OnClick(R.id.iv_clear)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.redact_backbtn) {
            finish();
        } else if (id == R.id.redact_savebtn) {
            saveNickName();
        } else if(id == R.id.iv_clear){
            ed_nick_name.setText("");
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
        // Empty text hides the clear icon; any text shows it.
        if(s.length() == 0){
            hideViewById(R.id.iv_clear);
        }else if(s.length() >= 1){
            showViewById(R.id.iv_clear);
        }
    }

    private void saveNickName() {
        // Trimmed first, so a name of only spaces counts as empty and is refused with a toast.
        String nickname = ed_nick_name.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // An unchanged name closes the screen without sending a request.
        if (userData.getUser_nickname().equals(nickname)) {
            finish();
            return;
        }
        ArrayList<String> imgList = new ArrayList<>();
        // The screen closes only on success. On error or a failure code it stays open and the
        // loading view is dismissed; a failure code shows the server's message.
        showLoading(getString(R.string.loading_upload_data));
        Api.saveUserDataAtCompile(userId, token, nickname, null, userData.getSex(), imgList, userData.getSign(),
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
        return R.layout.activity_edit_nick_name;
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
