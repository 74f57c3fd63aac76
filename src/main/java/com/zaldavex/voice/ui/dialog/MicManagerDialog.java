/*
 * Bottom sheet for managing a voice room's mic seats. show() fills the current user's row and
 * shows the up-mic list entry only when the user is not the room owner. It then calls
 * loadManagerList(), which fetches the seat list and passes it to updateMicList(), which filters
 * it and rebuilds the RecyclerView. Each row can approve or remove a seat through toggleMic(), or
 * mute that seat through closeMic. The list is fetched again after a successful seat change and
 * whenever the up-mic list dialog closes.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.AddVoiceWheatBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.modle.LiveRoomInfoBean;
import com.zaldavex.voice.modle.MicManBean;
import com.zaldavex.voice.modle.WheatTypeBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MicManagerDialog extends BaseDialog2 {
    private LiveRoomState roomHolder;
    @BindView(R.id.me_icon)
    ImageView me_icon;
    @BindView(R.id.me_name)
    TextView me_name;
    @BindView(R.id.me_bt)
    TextView me_bt;
    @BindView(R.id.back)
    View back;
    String logTag = "麦序管理";
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.rl_up_mic)
    RelativeLayout rl_up_mic;
    /**
     * Backing list for the adapter, refilled by updateMicList before a new adapter is built on it.
     */
    private List<MicManBean.ListBean> upList = new ArrayList<>();
    BaseQuickAdapter micAdapter;
    @BindView(R.id.recy)
    RecyclerView recy;

    private RoomActionCallback micListener;

    public MicManagerDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        showFromBottom();
        bindViews();

    }

    /**
     * roomHolder and micListener are stored here and read by every later click and network
     * callback, so show() must come before any of them.
     */
    public void show(LiveRoomState roomHolder, RoomActionCallback listener) {
        super.showDialog();
        this.roomHolder = roomHolder;
        micListener = listener;
        setWidthScale(1);
        UserModel infoBean = SaveData.getInstance().getUserInfo();
        LiveRoomInfoBean roomInfo = roomHolder.getRoomInfo();
        ViewUtils.loadAvatar(infoBean.getAvatar(), me_icon);
        // findMe() returning null means the user holds no seat, so the button offers 上麦; otherwise
        // it offers 下麦.
        me_bt.setText(roomInfo.findMe() == null ? "上麦" : "下麦");
        me_name.setText(infoBean.getUser_nickname());
        back.setVisibility(View.GONE);
        // Compares the room owner's id with the logged-in user's id; only non-owners see the
        // up-mic list entry.
        if (!roomHolder.getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {
            rl_up_mic.setVisibility(View.VISIBLE);
        } else {
            rl_up_mic.setVisibility(View.GONE);
        }
        loadManagerList();
    }

    /**
     * The layout manager and adapter are recreated on every refresh. The hint shows the filtered
     * count: for example, 5 entries that include the current user and the owner give "连麦申请(3人)".
     */
    void updateMicList(MicManBean bean) {
        upList.clear();
        for (MicManBean.ListBean listBean : bean.getList()) {
            // 自己和房主不在申请列表中
            if (!listBean.getUser_id().equals(SaveData.getInstance().getId())
                    && !listBean.getUser_id().equals(roomHolder.getRoomInfo().getVoice().getUser_id())) {
                upList.add(listBean);
            }
        }
        hint.setText("连麦申请(" + upList.size() + "人)");
        recy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        micAdapter = new BaseQuickAdapter<MicManBean.ListBean, BaseViewHolder>(R.layout.mic_man_item, upList) {
            @Override
            protected void convert(BaseViewHolder holder, MicManBean.ListBean item) {
                TextView textView = (TextView) holder.getView(R.id.mic_up);
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) holder.getView(R.id.mic_icon));
                holder.setText(R.id.mic_name, item.getUser_nickname());
                // Status "0" means applied but not seated: the button offers 同意上麦 and the mute
                // icon is hidden. Any other status counts as seated: the button offers 抱下麦, and
                // the icon shows mike_off when is_ban_voice is "1", otherwise mike_on.
                if (item.getStatus().equals("0")) {
                    textView.setBackground(null);
                    textView.setText("同意上麦");
                    holder.setVisible(R.id.mic_on, false);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_bt_blackr15);
                    textView.setText("抱下麦");
                    holder.setVisible(R.id.mic_on, true);
                    holder.setBackgroundRes(R.id.mic_on, item.getIs_ban_voice().equals("1")?R.mipmap.mike_off:R.mipmap.mike_on);
                }
                holder.getView(R.id.mic_up).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleMic(item, textView);
                    }
                });
                // 麦位聊天禁音
                holder.getView(R.id.mic_on).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success, the server's type becomes the item's new is_ban_voice value,
                        // is broadcast to the room's IM group as a shut-up message, and the row is
                        // redrawn. Integer.parseInt throws if type is not numeric.
                        Api.closeMic(roomHolder.getRoomInfo().getVoice().getId(), item.getUser_id(), new JsonCallback() {
                            @Override
                            public Context getContextToJson() {
                                return MicManagerDialog.this.context;
                            }

                            @Override
                            public void onSuccess(String data, Call call, Response response) {
                                HintBean bean = JSON.parseObject(data, HintBean.class);
                                if (bean.isOk()) {
                                    item.setIs_ban_voice(bean.getType());
                                    // 房间内消息
                                    ImMessageSender.sendGroupMessage(CustomMsgFactory.createShutUpVoiceMsg(item.getUser_id(), Integer.parseInt(bean.getType())), roomHolder.getRoomInfo().getVoice().getGroup_id());
                                    micAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(bean.getMsg());
                                }
                            }
                        });
                    }
                });
            }
        };
        recy.setAdapter(micAdapter);
    }

    /**
     * Approves or removes one user's seat. The early return for a taken seat closes the loading
     * dialog itself.
     */
    void toggleMic(MicManBean.ListBean mic, TextView textView) {
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog qmuiTipDialog = ViewUtils.createLoadingDialog(context);
        qmuiTipDialog.show();
        // location is 1-based, so seat "3" maps to wheat_type index 2. A non-numeric location
        // throws NumberFormatException before any request is sent.
        String wheat_id = ((WheatTypeBean) roomHolder.getRoomInfo().getVoice().getWheat_type().get(Integer.parseInt(mic.getLocation()) - 1)).getWheat_id();
        // agree is true for status "0" (approve a seat) and false otherwise (take the user off the
        // seat); the same agreeMic call handles both.
        boolean agree = mic.getStatus().equals("0");
        // Approval is refused locally, without contacting the server, when the requested seat is
        // already occupied.
        if (agree && !roomHolder.getRoomInfo().postionIsEmpt(mic.getLocation())) {
            qmuiTipDialog.dismiss();
            ToastUtils.showShort("申请麦位已经有人");
            return;
        }
        Api.agreeMic(roomHolder.getRoomInfo().getVoice().getId(), wheat_id, mic.getUser_id(), agree, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return MicManagerDialog.this.context;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.i(logTag, "管理别人上下麦: " + data);

                AddVoiceWheatBean bean = new Gson().fromJson(data, AddVoiceWheatBean.class);
                if (bean.isOk()) {
                    ToastUtils.showShort((agree?"上麦":"下麦")+"成功");
                    // On success, the status flips ("1" seated, "0" not), the listener gets the
                    // change with the gift earnings, and the list is reloaded from the server.
                    mic.setStatus(agree?"1":"0");
                    micListener.onMicListUpdated(agree, mic, bean.getGift_earnings());
                    textView.setText(agree?"抱下麦":"同意上麦");
                    loadManagerList();
                } else {
                    ToastUtils.showShort((agree?"上麦":"下麦")+"失败");
                  // On failure, the row is redrawn from its unchanged item state.
                  micAdapter.notifyDataSetChanged();
                }
                qmuiTipDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("请重试");
                // The loading dialog is dismissed on both the success and error paths.
                qmuiTipDialog.dismiss();
            }

        });
    }

    @OnClick({R.id.me_bt})
    public void onClick() {
        if (micListener != null) {
            // 是否自己上麦或者下麦
            boolean ifUpMe = roomHolder.getRoomInfo().findMe() == null;
            micListener.onSeatToggled(ifUpMe, 0);
            hide();
        }
    }

    private void onUpListDismissed(DialogInterface d) {
        loadManagerList();
    }

    @OnClick(R.id.rl_up_mic)
    public void showUpList() {
        // The dismiss lambda reloads the seat list, so changes made in SelUpMicListDialog appear
        // here.
        new SelUpMicListDialog(context,
                -1, d -> MicManagerDialog.this.onUpListDismissed(d)).showUpMic(roomHolder, micListener);
    }

    // 加载管理员列表
    private void loadManagerList() {
        // The reply is parsed with Gson without a code check, and updateMicList then iterates
        // bean.getList().
        Api.getManagerList(roomHolder.getRoomInfo().getVoice().getId(), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return MicManagerDialog.this.context;
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                MicManBean bean = new Gson().fromJson(data, MicManBean.class);
                updateMicList(bean);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mic_manger_dialog;
    }
}
