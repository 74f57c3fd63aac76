/*
 * Bottom sheet that resets contribution-rank tickets, either for one user or for every user in the
 * room's even_wheat list. show() stores the room state and two callbacks. A click calls
 * voice_reset with the room's voice id and a comma-joined user-id string. On an OK reply the sheet
 * hides itself and notifies both callbacks. show() must run before any click, because the handlers
 * read the roomHolder and userId that it sets.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ClearRankDialog extends BaseDialog2 {
    private String userId;
    private RoomActionCallback listener;
    private LiveRoomState roomHolder;
    private List<EvenWheatBean> evenWheatList = new ArrayList<>();
    private RankDialogFragment.DismissListener rankListener;

    public ClearRankDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        showFromBottom();
        bindViews();
    }
    /**
     * Refills evenWheatList from the room info on each call and joins the user ids with commas.
     * For example, ids 12, 34 and 56 give "12,34,56"; an empty list gives "". A comma is added
     * only once sb is non-empty.
     */
    private String getSendUids() {
        evenWheatList.clear();
        evenWheatList.addAll(roomHolder.getRoomInfo().getEven_wheat());
        if (evenWheatList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < evenWheatList.size(); i++) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(evenWheatList.get(i).getUser_id());
        }
        LogUtils.i("getSendUID: " + sb.toString());
        return sb.toString();
    }
    public void show(String userId, LiveRoomState roomHolder, RoomActionCallback listener, RankDialogFragment.DismissListener rankListener) {
        super.showDialog();
        setWidthScale(1);
        this.userId = userId;
        this.listener = listener;
        this.roomHolder = roomHolder;
        this.rankListener = rankListener;
    }

    @OnClick({R.id.click_cancel, R.id.clear_this_user_ticket, R.id.clear_all_user_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_cancel:
                hide();
                break;
            case R.id.clear_this_user_ticket:
                resetTickets(userId);
                break;
            case R.id.clear_all_user_ticket:
                // An empty id string means nobody to reset, so a toast is shown and no request is
                // sent.
                if (TextUtils.isEmpty(getSendUids())) {
                    ToastUtils.showShort("没有可重置的普通嘉宾");
                    break;
                }
                resetTickets(getSendUids());
                break;

        }
    }

    /**
     * 重置贡献榜
     */
    private void resetTickets(String userId) {
        // The reply is parsed with HintBean, and its message is toasted whether or not the reset
        // succeeded.
        Api.voice_reset(roomHolder.getRoomInfo().getVoice().getId(), userId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return ClearRankDialog.this.context;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                if (HintBean.get(data).isOk()) {
                    hide();
                    if (rankListener != null) {
                        rankListener.onDismiss();
                    }
                    if (listener != null) {
                        // userId here is the method parameter, which shadows the field, so the
                        // callback receives exactly the string that was reset: one id or the
                        // joined list.
                        listener.onNoticeShown(userId);
                    }
                }
                ToastUtils.showShort(HintBean.get(data).getMsg());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clear_rank;
    }
}
