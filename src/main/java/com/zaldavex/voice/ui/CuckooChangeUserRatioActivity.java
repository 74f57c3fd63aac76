/*
 * Loads one guild member's five revenue shares, each with its maximum, from the server, fills an
 * edit box and a cap label for each, and posts the edited values back on submit. initView reads
 * the member id and makes the fetch; show maps one server key onto one box and label; onClick
 * sends the five texts and closes the screen when the server accepts them.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Guild owner sets one member's (extra USER_ID) revenue shares; each share is capped by the maximum
 * the server shows beside it.
 */
public class CuckooChangeUserRatioActivity extends BaseActivity {
    @BindView(R.id.et_video)
    EditText et_video;
    @BindView(R.id.et_gift)
    EditText et_gift;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.et_short_video)
    EditText et_short_video;
    @BindView(R.id.et_img)
    EditText et_img;
    @BindView(R.id.tv_videoline_max)
    TextView tv_videoline_max;
    @BindView(R.id.tv_gift_max)
    TextView tv_gift_max;
    @BindView(R.id.tv_chat_max)
    TextView tv_chat_max;
    @BindView(R.id.tv_video_max)
    TextView tv_video_max;
    @BindView(R.id.tv_photo_max)
    TextView tv_photo_max;

    /**
     * Stays 0 when the USER_ID extra is missing; CuckooGuildUserManageActivity passes it as an
     * int.
     */
    private int toUserId;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_change_user_ratio;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        toUserId = getIntent().getIntExtra("USER_ID", 0);
        Api.doRequestGetRatioInfo(userId, token, toUserId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooChangeUserRatioActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Code 1 is success; any other code shows msg and leaves every box empty.
                if (reply.getIntValue("code") != 1) {
                    ToastUtils.showShort(reply.getString("msg"));
                    return;
                }
                JSONObject d = reply.getJSONObject("data");
                // Box and label pairs: one-to-one call, gift, direct message, short video and
                // photo, each read from the key shown and its _max companion.
                show(et_video, tv_videoline_max, d, "host_one_video_proportion");
                show(et_gift, tv_gift_max, d, "host_bay_gift_proportion");
                show(et_msg, tv_chat_max, d, "host_direct_messages");
                show(et_short_video, tv_video_max, d, "host_bay_video_proportion");
                show(et_img, tv_photo_max, d, "host_bay_phone_proportion");
            }
        });
    }

    /**
     * A null share becomes an empty box; the label is "max " followed by the value under key plus
     * "_max", for example host_bay_gift_proportion_max for the gift share.
     */
    private static void show(EditText input, TextView max, JSONObject data, String key) {
        input.setText(data.getString(key) == null ? "" : data.getString(key));
        max.setText("max " + data.getString(key + "_max"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Only the submit button sends; any other click is ignored.
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        // The argument order is video, gift, image, short video, message, which differs from the
        // display order, so keep it in step with doChangeUserRatio.
        Api.doChangeUserRatio(userId, token, toUserId, et_video.getText().toString(), et_gift.getText().toString(),
                et_img.getText().toString(), et_short_video.getText().toString(), et_msg.getText().toString(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return CuckooChangeUserRatioActivity.this;
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject reply = JSON.parseObject(s);
                        // On code 1 a save notice is shown and the screen closes; otherwise the
                        // server msg is shown and the edits stay for another try.
                        ToastUtils.showShort(reply.getIntValue("code") == 1 ? "保存成功" : reply.getString("msg"));
                        if (reply.getIntValue("code") == 1) {
                            finish();
                        }
                    }
                });
    }
}
