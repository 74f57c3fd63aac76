/*
 * Lets a user pick a room type from a list loaded from the server and send that choice for one
 * room. setupView fetches the types with Api.getHallTypes and, when the response code is 1, hands
 * them to setTypes, which fills a three-column grid. Tapping a tile moves selectedPos and redraws
 * the grid. The ok button closes the dialog and posts the selected type's id with the roomId
 * stored by showForRoom, so showForRoom should run before ok is pressed. typeList and selectedPos
 * are shared between the grid adapter and the ok handler.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.HallTypeBean;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.List;

import okhttp3.Response;

public class RoomTypeSelDialog extends BaseDialog2 {

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Null until the type request succeeds; the ok handler checks it before indexing into it.
     */
    List<HallTypeBean.DataBean> typeList;
    String roomId;
    /**
     * Starts at position 4, so the fifth tile is highlighted before any tap; with four or fewer
     * types no tile is highlighted and ok sends nothing.
     */
    int selectedPos = 4;
    BaseQuickAdapter adapter;

    public RoomTypeSelDialog(Context context) {
        super(context);
    }

    /**
     * Stores the room id that the ok handler reads later.
     */
    public void showForRoom(String roomId) {
        super.onShow();
        setDimAmount(0.8f);

        this.roomId = roomId;
    }


    @Override
    public void setupView() {
        super.setupView();

        initData();

        setLoading(true);
        Api.getHallTypes(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return context;
            }

            @Override
            public void onSuccess(String data, okhttp3.Call call, Response response) {
                HallTypeBean typeBean = new Gson().fromJson(data, HallTypeBean.class);
                // Any code other than 1 leaves the grid empty and typeList null.
                if (typeBean.getCode() != 1) {
                    return;
                }

                setTypes(typeBean.getData());
            }
        });
    }

    public void setTypes(List<HallTypeBean.DataBean> typeList) {
        this.typeList = typeList;

        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter = new BaseQuickAdapter<HallTypeBean.DataBean, BaseViewHolder>(R.layout.item_room_type, typeList) {

            @Override
            protected void convert(BaseViewHolder helper, HallTypeBean.DataBean item) {
                convertItem(helper, item);
            }

            protected void convertItem(BaseViewHolder helper, HallTypeBean.DataBean item) {
                TextView iv = (TextView) helper.getView(R.id.tv);

                // Each bind compares the holder's position with selectedPos, so redrawing every
                // row is enough to move the highlight.
                if (selectedPos != helper.getAdapterPosition()) {
                    iv.setBackgroundResource(R.drawable.shape_type_stoke);
                    iv.setTextColor(Color.parseColor("#646464"));
                } else {
                    iv.setBackgroundResource(R.drawable.shape_type_sel);
                    iv.setTextColor(context.getResources().getColor(R.color.white));
                }

                iv.setText(item.getName());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPos = position;
                // A whole-list refresh is needed so the old tile loses its selected style and the
                // new one gains it.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_type_selcet;
    }

    @OnClick({R.id.ok})
    public void onClick(View view) {
        // The dialog closes before the guard runs, so ok dismisses it even when nothing is sent.
        hide();
        switch (view.getId()) {
            case R.id.ok:
                // There is no type to send before the list has loaded, when it came back empty, or
                // when the selected position is not in the loaded list.
                if (typeList == null || typeList.size() == 0 || selectedPos >= typeList.size()) {
                    return;
                }

                // Sends the id of the type at selectedPos; the reply only chooses between two
                // short toasts, depending on isOk().
                Api.setRoomType(roomId, typeList.get(selectedPos).getId(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return context;
                    }

                    @Override
                    public void onSuccess(String data, okhttp3.Call call, Response response) {
                        HintBean res = HintBean.get(data);
                        if (res.isOk()) {
                            ToastUtils.showShort("设置成功");
                        } else {
                            ToastUtils.showShort("设置失败");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

}
