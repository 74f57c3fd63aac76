/*
 * Shows the queue of users waiting for a mic seat and one button whose action depends on the
 * current user's queue status. show() stores the room state and callback, then fetches the list.
 * When the reply arrives, bindWaitList() keeps the bean, fills the title count and the rows, and
 * labels the button. up() reads that stored bean, so taps before the first reply are ignored;
 * otherwise it always closes the dialog.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.EvenWheatBean;
import com.zaldavex.voice.modle.WaitMicBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;

public class WaitUpMicDialog extends BaseDialog2 {

    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.up)
    TextView up;

    private RoomActionCallback roomController;
    /**
     * Kept from the last reply, so on a reopened dialog it holds the previous status until the new
     * reply replaces it.
     */
    WaitMicBean waitMicInfo;
    LiveRoomState roomState;

    public WaitUpMicDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialo_wait_up;
    }


    @Override
    public void onInit() {
        super.onInit();
        applyWindowStyle();
        applyWindowLayout();
    }

    public void show(LiveRoomState r,RoomActionCallback rcb) {
        super.onShow();
        setWidthRatio(1.0f);
        this.roomState=r;
        this.roomController = rcb;
        Api.getWaitMicList(r.getRoomInfo().getVoice().getId(), new JsonCallback() {
            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                WaitMicBean bean = new Gson().fromJson(json, WaitMicBean.class);
                bindWaitList(bean);
            }
        });
    }

    private void bindWaitList(WaitMicBean bean) {
        this.waitMicInfo = bean;
        title.setText("坐等上麦("+bean.getVoice_count()+")");
        // The layout manager and adapter are rebuilt on each reply, so a second show() replaces
        // the list rather than appending to it.
        recy.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        BaseQuickAdapter<WaitMicBean.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<WaitMicBean.ListBean, BaseViewHolder>(R.layout.mic_man_item,bean.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, WaitMicBean.ListBean item) {
                bindItem(helper,item);
            }


            protected void bindItem(BaseViewHolder helper, WaitMicBean.ListBean item) {
                // Rows reuse the mic_man_item layout, hiding its mic_on and right views and
                // showing only the avatar and nickname.
                helper.setVisible(R.id.mic_on,false);
                helper.setVisible(R.id.right,false);
                ViewUtils.loadAvatar(item.getAvatar(),(ImageView)helper.getView(R.id.mic_icon));
                helper.setText(R.id.mic_name,item.getUser_nickname());
            }
        };
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Takes user_id from the bean captured at bind time, indexed by the tapped
                // position, and opens that user's info dialog with the same room state and
                // callback.
                new RoomUserInfoDialog(context).showForUser(bean.getList().get(position).getUser_id(),roomState,roomController);
            }
        });

        // A status other than "0", "1" or "2" leaves the button text as laid out, and a null
        // status makes the string switch throw.
        switch (bean.getVoice_status()){
            case "0":
                up.setText("申请上麦");
                break;
            case "1": //已申请
                up.setText("取消上麦");
                up.setBackgroundResource(R.drawable.shape_bt_gray);
                break;
            case "2":
                up.setText("下麦");
                break;
        }

    }

    @OnClick(R.id.up)
    public void up(){
        if (waitMicInfo==null){
            return;
        }
        switch (waitMicInfo.getVoice_status()){
            case "0":
                // Status "0" lets the user choose a seat in SelMicPosDialog rather than joining
                // one directly.
                new SelMicPosDialog(context).showWithWheats(roomState,roomController);
                break;
            case "1":
                roomController.initComponents();
                break;
            case "2":
                // Status "2" leaves the current user's seat, passing one less than its location,
                // so location 3 is sent as 2. If findMe() returns null, nothing is sent but the
                // dialog still closes.
                EvenWheatBean bean = roomState.getRoomInfo().findMe();
                if (bean != null) {
                    roomController.onSeatToggled(false,bean.getLocation()-1);
                }
                break;
        }
        hide();
    }
}
