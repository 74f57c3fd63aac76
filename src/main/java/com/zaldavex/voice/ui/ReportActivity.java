/*
 * Builds the report form from the server's list of report types, then sends the chosen type and
 * text for the user id given in the intent. initData fetches the types and adds one radio button
 * per type, using each type's server id as the button's view id. onClick reads the checked id back
 * as the report type, so the two steps must stay in step. A successful report toasts and closes
 * the screen; a failed one toasts the server message and keeps the form open.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.ixnenor.common.base.JsonRequestBase;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reports the user (or room) under the "REPORT_USER_ID" extra: pick one of the server's report
 * types, add a text, submit.
 */
public class ReportActivity extends BaseActivity {
    private String toUserId;
    private RadioGroup typeGroup;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initListeners() {
        // Looked up here so that both initData's reply handler and onClick can reach the group.
        typeGroup = findViewById(R.id.rg_report_type);
        setClickListenersById(R.id.btn_submit);
    }

    @Override
    protected void initEvents() {
        getTopBar().setTitle("举报");
    }

    @Override
    protected void initView() {
        // The report request uses the current session values from SaveData.
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        toUserId = getIntent().getStringExtra("REPORT_USER_ID");
    }

    @Override
    protected void initData() {
        Api.doGetReportList(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A missing data array is treated as an empty list, which leaves the group with no
                // buttons.
                JSONArray types = JSON.parseObject(s).getJSONArray("data");
                for (int i = 0; types != null && i < types.size(); i++) {
                    JSONObject type = types.getJSONObject(i);
                    RadioButton button = new RadioButton(ReportActivity.this);
                    // The server id becomes the view id, so getCheckedRadioButtonId returns the
                    // type id directly: a type with id 3 is sent as type 3.
                    button.setId(type.getIntValue("id"));
                    button.setText(type.getString("title"));
                    typeGroup.addView(button);
                }
            }
        });
    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_submit) return;
        int type = typeGroup.getCheckedRadioButtonId();
        // -1 is the value RadioGroup returns when nothing is checked.
        if (type == -1) {
            toast(getString(R.string.report_type_first));
            return;
        }
        // Leading and trailing spaces are trimmed; an empty text is still sent.
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        showLoading(getString(R.string.loading_upload_data));
        // An empty list goes in the list argument, so the request carries only the type and the
        // text.
        Api.doReportUser(userId, token, toUserId, type, content, new ArrayList<>(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissLoading();
                JsonRequestBase request = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (request.getCode() == 1) {
                    toast(getString(R.string.report_success));
                    finish();
                } else {
                    toast(request.getMsg());
                }
            }

            // The loading dialog is dismissed on a failed request as well, so it does not stay on
            // screen.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }
}
