/*
 * Lists the room's open mic seats and reports the one the user taps. showWithWheats reads the seat
 * list from the room info and shows one row per seat, labelled with its wheat id. A tap calls the
 * callback's onMessageReceived with that seat's wheat id, then closes the dialog.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.modle.WheatTypeBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelMicPosDialog extends BaseDialog2 {

    @BindView(R.id.recy)
    RecyclerView recy;


    public SelMicPosDialog(Context context) {
        super(context);
    }

    @Override
    public void setupView() {
        super.setupView();
        setupRecycler();
        initData();
    }

    /**
     * Builds a new layout manager and adapter on each call, so the list reflects the room info at
     * that moment.
     */
    public void showWithWheats(LiveRoomState roomState, RoomActionCallback listener) {
        super.onShow();
        setDimAmount(1f);

        List<WheatTypeBean> wheats = roomState.getRoomInfo().getApplyEmptList();

        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<WheatTypeBean, BaseViewHolder> wheatAdapter = new BaseQuickAdapter<WheatTypeBean, BaseViewHolder>(R.layout.tv_menu_item, wheats) {

            @Override
            protected void convert(BaseViewHolder helper, WheatTypeBean item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, WheatTypeBean item) {
                // The label is a fixed prefix, then the wheat id, then a fixed suffix.
                helper.setText(R.id.tv, "申请" + item.getWheat_id() + "号麦");
            }
        };
        recy.setAdapter(wheatAdapter);
        wheatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the same list that was given to the adapter, so the
                // id sent belongs to the row tapped.
                listener.onMessageReceived(wheats.get(position).getWheat_id());
                hide();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sel_mic_dialog;
    }
}
