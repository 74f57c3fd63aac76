/*
 * Lets the user pick one of three reverb options and flip the isEarSet switch in a live room.
 * showTuning reads both current values from LiveRoomState and builds a horizontal list that marks
 * the option whose type equals selectedType. A tap stores the new type, redraws the list and
 * reports the type through RoomActionCallback.onCountChanged. The off view passes the inverted
 * isEarSet value to onLoadingChanged. showTuning must run before the off click, since that handler
 * reads roomState and wheatController.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TuningDialog extends com.zaldavex.voice.ui.BaseDialog2 {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.off)
    View off;
    BaseQuickAdapter adapter;
    LiveRoomState roomState;
    private RoomActionCallback wheatController;
    /**
     * Type code of the marked option. It starts from roomState.getVoiceReverb(), so a value
     * matching none of the three types leaves no item marked.
     */
    int selectedType = 0;

    public TuningDialog(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        bindViews();
        initWindow();
    }

    public void showTuning(LiveRoomState roomState, RoomActionCallback controller) {
        super.showDialog();
        setWidthScale(1f);
        this.roomState = roomState;
        this.wheatController = controller;
        off.setBackgroundResource(roomState.isEarSet() ? R.mipmap.ic_on : R.mipmap.ic_off);
        selectedType = roomState.getVoiceReverb();
        List<TuningType> types = new ArrayList<>();
        // Type codes are 0, 7 and 6 in display order, so list position and type differ: tapping
        // position 2 sets selectedType to 6.
        types.add(new TuningType(R.mipmap.type_yuansheng, "原生", 0));
        types.add(new TuningType(R.mipmap.type_shenqing, "深情", 7));
        types.add(new TuningType(R.mipmap.type_kge, "K歌", 6));
        recy.setLayoutManager(new LinearLayoutManager(dialogContext, RecyclerView.HORIZONTAL, false));
        recy.setAdapter(adapter = new BaseQuickAdapter<TuningType, BaseViewHolder>(R.layout.tuning_type_item, types) {
            @Override
            protected void convert(BaseViewHolder helper, TuningType item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, TuningType item) {
                helper.setImageResource(R.id.img, item.iconRes);
                helper.setText(R.id.name, item.label);
                // Only the item whose type equals selectedType shows its marker.
                helper.setVisible(R.id.sel, item.type == selectedType);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                selectedType = types.get(position).type;
                // Redraws the whole list so the marker moves from the old item to the new one.
                adapter1.notifyDataSetChanged();
                wheatController.onCountChanged(selectedType);
            }
        });
    }

    @OnClick(R.id.off)
    public void onC() {
        wheatController.onLoadingChanged(!roomState.isEarSet());
        // Reads isEarSet again after the callback, so the icon shows whatever state the callback
        // left.
        off.setBackgroundResource(roomState.isEarSet() ? R.mipmap.ic_on : R.mipmap.ic_off);
    }

    /**
     * Holds the icon resource, label and type code of one option; type is the value reported on
     * selection.
     */
    public static class TuningType {
        public int iconRes;
        public String label;
        public int type;

        public TuningType(int i, String label, int type) {
            this.iconRes = i;
            this.label = label;
            this.type = type;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tuning;
    }
}
