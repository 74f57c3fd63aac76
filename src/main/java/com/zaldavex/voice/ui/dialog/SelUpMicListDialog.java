/*
 * Shows a list of users that can be placed onto a seat in a voice room. showUpMic stores the room
 * state and action callback, then loadUpList fetches the room's list, drops the room voice's own
 * user and rebuilds the RecyclerView adapter. Tapping a row's button, or entering a matching user
 * id in UidInputDialog, calls upMic. upMic resolves a seat id, sends the request and, on success,
 * reports the new occupant through RoomActionCallback and reloads the list. roomState and
 * wheatController are set only in showUpMic, so it must run before any list or seat action.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.AddVoiceWheatBean;
import com.zaldavex.voice.modle.UpMicBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelUpMicListDialog extends BaseDialog2 implements View.OnClickListener, UidInputDialog.UidCodeListener {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.brsm)
    View brsm;
    @BindView(R.id.brsm_search)
    TextView searchTv;
    @BindView(R.id.me)
    View me;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Backing list shared with the adapter: loadUpList clears and refills it in place, and
     * onUidEntered searches it.
     */
    List<UpMicBean.ListBean> upMicList = new ArrayList<>();
    String logTag = "抱上麦";
    private LiveRoomState roomState;
    private RoomActionCallback wheatController;
    /**
     * Seat index given by the caller and fixed for the dialog's life; upMic reads it on every
     * request.
     */
    private int wheatPosition;

    public SelUpMicListDialog(Context context, int wheatPos, OnDismissListener listener) {
        super(context, listener);
        wheatPosition = wheatPos;
    }

    @Override
    public void onInit() {
        super.onInit();
        initWindow();
        bindViews();
        me.setVisibility(View.GONE);
        title.setText("抱人上麦");
        // Hides the other header views and shows the search entry. Setting the dialog itself as
        // listener replaces any listener set earlier on searchTv.
        brsm.setVisibility(View.GONE);
        searchTv.setVisibility(View.VISIBLE);
        searchTv.setOnClickListener(this);
    }

    public void showUpMic(LiveRoomState roomState, RoomActionCallback controller) {
        super.showDialog();
        this.roomState = roomState;
        this.wheatController = controller;
        setWidthScale(1f);
        // The list is fetched again on every show, so it reflects seats taken since the dialog was
        // last open.
        loadUpList(roomState);
    }

    private void loadUpList(LiveRoomState roomState) {
        Api.getUpList(roomState.getRoomInfo().getVoice().getId(), new JsonCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.i(logTag, "onSuccess: " + result);
                UpMicBean upMicBean = new Gson().fromJson(result, UpMicBean.class);
                List<UpMicBean.ListBean> list = upMicBean.getList();
                upMicList.clear();
                for (UpMicBean.ListBean bean : list) {
                    // Skips the entry whose user_id equals the room voice's user_id, so that user
                    // is never offered. If the response lists 3 users including that one, 2 remain
                    // and the hint reads (2/100).
                    if (!roomState.getRoomInfo().getVoice().getUser_id().equals(bean.getUser_id()))
                        upMicList.add(bean);
                }
                setupList();
                hint.setText("人数(" + upMicList.size() + "/100)");
            }
        });

    }

    void setupList() {
        // A new layout manager and adapter are built on each load instead of notifying the old
        // adapter; both read upMicList directly.
        recy.setLayoutManager(new LinearLayoutManager(dialogContext, RecyclerView.VERTICAL, false));
        recy.setAdapter(new BaseQuickAdapter<UpMicBean.ListBean, BaseViewHolder>(R.layout.mic_man_item, upMicList) {
            @Override
            protected void convert(BaseViewHolder helper, UpMicBean.ListBean item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, UpMicBean.ListBean item) {
                // A user already on a seat gets a disabled button with no background, so they
                // cannot be placed twice from this list.
                boolean isOn = roomState.getRoomInfo().isOnMic(item.getUser_id());
                TextView upMic = helper.getView(R.id.mic_up);
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.mic_icon));
                helper
                        .setText(R.id.mic_name, item.getUser_nickname())
                        .setVisible(R.id.mic_on, false);
                upMic.setText(isOn ? "已上麦" : "抱上麦");
                upMic.setEnabled(!isOn);
                if (isOn)
                    upMic.setBackground(null);
                else
                    upMic.setBackgroundResource(R.drawable.shape_bt_blackr15);
                // The listener is set again on every bind because rows are recycled; it captures
                // the item currently shown.
                helper.getView(R.id.mic_up).setOnClickListener(v -> onUpMicClick(item, v));
            }

            private void onUpMicClick(UpMicBean.ListBean item, View v) {
                upMic(item);
            }
        });
    }

    void upMic(UpMicBean.ListBean item) {
        String wheatId;
        // -1 means: take the first empty seat
        if (wheatPosition == -1) {
            // An empty id from getEmptWheatId means no free seat, so a toast is shown and no
            // request is sent.
            wheatId = roomState.getRoomInfo().getEmptWheatId();
            if (TextUtils.isEmpty(wheatId)) {
                ToastUtils.showShort("座位已满");
                return;
            }
        } else
            wheatId = roomState.getRoomInfo().getWheatIdByPos(wheatPosition);

        // Dismissed on both the success and error paths. A failed parse in onSuccess would leave it
        // showing.
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog = ViewUtils.createLoadingDialog(dialogContext);
        loadingDialog.show();
        Api.voice_up(roomState.getRoomInfo().getVoice().getId(), wheatId, item.getUser_id(), new JsonCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.i(logTag, "抱上麦: " + result);
                AddVoiceWheatBean wheatBean = new Gson().fromJson(result, AddVoiceWheatBean.class);
                if (wheatBean.isOk()) {
                    ToastUtils.showShort("抱人上麦成功");
                    // Builds the occupant from the list entry, so the callback can show them
                    // without another fetch.
                    UserModel playerJoinIn = new UserModel();
                    playerJoinIn.setId(item.getUser_id());
                    playerJoinIn.setAvatar(item.getAvatar());
                    playerJoinIn.setUser_nickname(item.getUser_nickname());
                    // true marks success; the seat id and the gift earnings from the response are
                    // passed along.
                    wheatController.onUserActionDone(true, wheatId, playerJoinIn, wheatBean.getGift_earnings());
                    // Reloads so the newly seated user's row switches to the disabled state.
                    loadUpList(roomState);
                } else {
                    ToastUtils.showShort("抱人上麦失败");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base error handling runs first, then the retry toast and the dismissal.
                super.onError(call, response, e);
                ToastUtils.showShort("请重试");
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    @OnClick(R.id.brsm_search)
    public void onClick(View v) {
        if (v.getId() == R.id.brsm_search) {
            // The input dialog gets this dialog as its UidCodeListener, so the entered id comes
            // back through onUidEntered.
            UidInputDialog inputDialog = new UidInputDialog(dialogContext);
            inputDialog.setListener(this);
            inputDialog.show();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        hide();
    }

    @Override
    public void onUidEntered(String uid) {
        // Every entry whose user_id equals the typed uid triggers upMic, so duplicate entries
        // would each send a request. When nothing matches, nothing happens and no message is
        // shown.
        for (int i = 0; i < upMicList.size(); i++) {
            if (uid.equals(upMicList.get(i).getUser_id()))
                upMic(upMicList.get(i));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mic_manger_dialog;
    }
}
