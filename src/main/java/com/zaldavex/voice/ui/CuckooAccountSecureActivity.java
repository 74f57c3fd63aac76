/*
 * Shows whether the account has a bound mobile number and has passed identity verification, and
 * opens the matching screen when a row is tapped. Each time the activity resumes, it asks the
 * server for both statuses. The callback writes the number or a fixed placeholder into the status
 * labels, and makes a finished item's row non-clickable. Once a row is disabled, its taps no
 * longer reach onClick.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.json.JsonRequestIsBindMobile;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import okhttp3.Response;
import okhttp3.Call;

public class CuckooAccountSecureActivity extends BaseActivity {
    @BindView(R.id.tv_mobile_status)
    TextView tv_mobile_status;
    @BindView(R.id.tv_user_info_status)
    TextView tv_user_info_status;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;

    @Override
    protected void initListeners() {
        // Makes the status bar translucent and asks for dark status-bar icons suited to a light
        // background.
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getTopBar().setTitle("账号与安全");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_account_secure;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once in initData, refreshes the labels when the user comes
        // back from the phone-binding or verification screens.
        initComponents();
    }

    private void initComponents() {
        Api.isBingingMobile(new JsonCallback(){
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestIsBindMobile jsonObj = JsonRequestIsBindMobile.getJsonObj(s);
                // Only code 1 updates the labels. Any other code shows the server's message as a
                // short toast and leaves the labels unchanged.
                if(jsonObj.getCode() == 1){
                    if(jsonObj.getIs_binding_mobile() == 1){
                        tv_mobile_status.setText(jsonObj.getMobile());
                        // A non-clickable view does not turn taps into performClick, so a
                        // bound-number row stops opening the phone screen.
                        ll_mobile.setClickable(false);
                    }else{
                        tv_mobile_status.setText("未绑定");
                    }
                    if(jsonObj.getIs_auth() == 1){
                        tv_user_info_status.setText("已认证");
                        ll_user_info.setClickable(false);
                    }else{
                        tv_user_info_status.setText("未认证");
                    }
                }  else {
                    ToastUtils.showShort(jsonObj.getMsg());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @OnClick({R.id.ll_mobile, R.id.ll_user_info})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mobile:
                startActivity(new Intent(this, CuckooAuthPhoneActivity.class));
                break;
            case R.id.ll_user_info:
                OtherActivity.start(this, OtherActivity.PageType.REAL_AUTH);
                break;
        }
    }
}
