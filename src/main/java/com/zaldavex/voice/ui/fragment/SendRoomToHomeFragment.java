/*
 * Publishes a room title to the home page. It loads preset titles from the server into a list, and
 * picking one copies it into the edit box. onRetry sends the edited box text together with the
 * room id. roomTitles is one list shared by the adapter and the loader, so updates change it in
 * place and then call notifyDataSetChanged. setRoomId must be given the room id before saving.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.modle.VoiceRoomTitleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendRoomToHomeFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_room_to_home;
    }

    @BindView(R.id.ed_info)
    EditText ed_info;

    @Override
    protected void initView(View view) {
        // Vertical and not reversed; the adapter is attached later in initData.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    @Override
    protected void refreshViews(View view) {

    }

    @Override
    public String getPageName() {
        return "发布到首页";
    }


    //房间ID
    private String roomId;
    //房间标题
    private List<VoiceRoomTitleListBean.DataBean> roomTitles = new ArrayList<>();
    @BindView(R.id.lv)
    RecyclerView list;
    /**
     * Assigned in initData; the loader's notifyDataSetChanged needs it to be set by the time the
     * server reply arrives.
     */
    BaseQuickAdapter adapter;

    @Override
    protected void initEvent(View view) {
        loadRoomTitles();
    }

    @Override
    protected void initData(View view) {
        list.setAdapter(adapter = new BaseQuickAdapter<VoiceRoomTitleListBean.DataBean, BaseViewHolder>
                (R.layout.item_room_title, roomTitles) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceRoomTitleListBean.DataBean item) {
                bindTitle(helper, item);
            }

            // Selected rows get white text and the selected icon; other rows get the unselected
            // colour and icon.
            protected void bindTitle(BaseViewHolder helper, VoiceRoomTitleListBean.DataBean item) {
                TextView mTv = helper.getView(R.id.tv_room_title);
                mTv.setText(item.getTitle());
                mTv.setTextColor(item.isSelect() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_room_title_unselect));
                ((ImageView) helper.getView(R.id.im_room_title_select)).setImageResource(item.isSelect() ? R.drawable.release_title_select : R.drawable.release_title_unselect);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection. With three titles and position 1, rows 0 and 2 become
                // unselected and row 1 selected, and row 1's title replaces the edit box text,
                // which the user can still change.
                for (int i = 0; i < roomTitles.size(); i++) {
                    if (i == position) {
                        roomTitles.get(position).setSelect(true);
                        ed_info.setText(roomTitles.get(position).getTitle());
                    } else {
                        roomTitles.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    public void loadRoomTitles() {
        Api.getVoiceRoomTitleList(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                VoiceRoomTitleListBean titleListBean = VoiceRoomTitleListBean.getJsonObj(json);
                // A numeric code of 1 means success; otherwise the server message is toasted and
                // the shown list is left as it was.
                if (titleListBean.getCode() == 1) {
                    // 更新适配器持有的同一个列表
                    roomTitles.clear();
                    // A null list from the server leaves the shown list empty after the clear.
                    if (titleListBean.getList() != null) {
                        roomTitles.addAll(titleListBean.getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(titleListBean.getMsg());
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // Blank or space-only text sends nothing. The trimmed text is what gets saved, so "  Chat
        // " goes out as "Chat".
        if (!TextUtils.isEmpty(ed_info.getText().toString().trim())) {
            Api.saveRoomTitle(ed_info.getText().toString().trim(), roomId, new JsonCallback() {
                @Override
                public void onSuccess(String json, Call call, Response response) {
                    super.onSuccess(json, call, response);
                    HintBean hintBean = new Gson().fromJson(json, HintBean.class);
                    // Here the reply code is read as a string, so success needs it to equal "1";
                    // on success the activity closes.
                    if ("1".equals(hintBean.getCode())) {
                        ToastUtils.showShort("发布成功");
                        getActivity().finish();
                    } else {
                        ToastUtils.showShort(hintBean.getMsg());
                    }
                }
            });
        }

    }

    /**
     * Returns this so the call can be chained where the fragment is built.
     */
    public BaseFragment setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }


    @Override
    public String getEmptyText() {
        // Text handed to the base class; here it reads as publish.
        return "发布";
    }

}
