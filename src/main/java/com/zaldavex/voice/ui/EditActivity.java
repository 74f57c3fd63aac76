/*
 * Shows the signed-in user's editable profile and sends taps on its rows to the matching editing
 * pages. initView reads the id and token from SaveData, and each resume sends them in the profile
 * request. A successful reply is stored in UserInfoCache and written into the nickname, sign,
 * birthday, city and photo-count rows. Because the request runs on every resume, changes made on
 * an editing page show up when the user returns here.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestUser;
import com.zaldavex.voice.json.jsonmodle.UserData;
import com.zaldavex.voice.user.UserInfoCache;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Profile editor hub: loads the editable profile into UserInfoCache (which the sub-pages read) on
 * every resume and opens the photo, nickname, sign and birthday pages.
 */
public class EditActivity extends BaseActivity {
    TextView tv_birthday;
    TextView tv_imgs;
    TextView tv_city;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initListeners() {
        setClickListenersById(R.id.rl_nick_name, R.id.rl_sign);
    }

    @Override
    protected void initEvents() {
        getTopBar().setTitle("编辑资料");
    }

    @Override
    protected void initView() {
        // These fields come from BaseActivity; onResume passes them to Api.getUserDataAtCompile.
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back from an editing page
        // redraws the rows with the server's current values.
        Api.getUserDataAtCompile(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestUser jsonRequest = JsonRequestUser.getJsonObj(s);
                // Any code other than 1 counts as failure: the server message is toasted and
                // neither the cache nor the rows change.
                if (jsonRequest.getCode() != 1) {
                    toast(jsonRequest.getMsg());
                    return;
                }
                UserData userData = jsonRequest.getData();
                // The profile is cached before the rows are filled in.
                UserInfoCache.saveUserInfo(userData);
                ((TextView) findViewById(R.id.tv_nick_name)).setText(userData.getUser_nickname());
                ((TextView) findViewById(R.id.tv_sign)).setText(userData.getSign());
                tv_birthday.setText(userData.getBirthday());
                tv_city.setText(userData.getCity());
                // This row shows a count, not the photos: a null list shows "0" and a list of
                // three shows "3".
                tv_imgs.setText(String.valueOf(userData.getImg() == null ? 0 : userData.getImg().size()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row id maps to one editing page; an id that matches no case opens nothing beyond
        // what BaseActivity's own click handling does.
        switch (v.getId()) {
            case R.id.rl_imgs:
                openActivity(EditImagesActivity.class);
                break;
            case R.id.rl_nick_name:
                openActivity(EditNickNameActivity.class);
                break;
            case R.id.rl_sign:
                openActivity(EditSignActivity.class);
                break;
            case R.id.rl_birthday:
                openActivity(EditBirthdayActivity.class);
                break;
        }
    }
}
