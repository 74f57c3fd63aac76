/*
 * Centred dialog that shows a sender's nickname and lets the user accept or decline a best-friend
 * request, or close it without answering. The constructor stores the request data and then
 * inflates the layout through the base class's setContentView, which wraps it in the padded root.
 * The answer is posted through the app's Api together with the current user's id and token from
 * SaveData. The dialog closes itself only when the server reports success.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.shape.CornerLayerDrawable;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;

public class BestFriendDialog extends BaseCenterDialog implements View.OnClickListener {
    private String giftIconUrl;
    private String nickname;

    private ImageView giftIconView;
    private TextView sendNicknameView;

    private String friendUserId;
    private Context context;
    private String relationId;

    public BestFriendDialog(Context context, String giftIconUrl, String friendUserId, String nickname, String relationId) {
        super(context, R.style.dialogBlackBg);
        this.nickname = nickname;
        this.giftIconUrl = giftIconUrl;
        this.friendUserId = friendUserId;
        this.context = context;
        this.relationId = relationId;

        // This is the class's own private initLayout, separate from the base class's private one.
        // It runs after the fields are set so that initViews can read nickname.
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_best_friend_layout);
        // getContentView returns the inflated layout, so the white rounded background with radius
        // 30 goes on that layout rather than on the transparent root, and the layout keeps its
        // padding.
        ViewUtils.setBackgroundKeepPadding(getContentView(), new CornerLayerDrawable().setFillColor(Color.WHITE).setCornerRadius(30.0F));
        initViews();
        loadData();
    }

    private void loadData() {

    }

    private void initViews() {
        // findViewById finds these views because setContentView has already installed the layout.
        giftIconView = findViewById(R.id.dialog_best_friend_gift_icon_iv);
        sendNicknameView = findViewById(R.id.dialog_best_friend_gift_send_nickname_tv);
        ImageView closeView = findViewById(R.id.dialog_best_friend_close_iv);
        TextView acceptTv = findViewById(R.id.dialog_best_friend_gift_accept_tv);
        TextView disAcceptTv = findViewById(R.id.dialog_best_friend_gift_disaccept_tv);

        closeView.setOnClickListener(this);
        acceptTv.setOnClickListener(this);
        disAcceptTv.setOnClickListener(this);

        sendNicknameView.setText(nickname);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_best_friend_close_iv:
                dismiss();
                break;
            case R.id.dialog_best_friend_gift_accept_tv:
                respondAccept("1");
                break;
            case R.id.dialog_best_friend_gift_disaccept_tv:
                respondAccept("2");
                break;
        }
    }

    /**
     * 1.同意; 2.拒绝
     */
    private void respondAccept(String respond) {
        Api.confimBestFriendAccept(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), friendUserId, respond, relationId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String data, okhttp3.Call call, Response response) {
                JsonRequestBase bean = JsonRequestBase.getJsonObj(data, JsonRequestBase.class);
                // A code of 1 means success: the message is shown and the dialog closes. Any other
                // code shows the message and leaves the dialog open, so the user can answer again.
                if (bean.getCode() == 1) {
                    Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
