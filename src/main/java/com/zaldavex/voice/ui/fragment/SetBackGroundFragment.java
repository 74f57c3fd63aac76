/*
 * Lets the user pick a room background from a three-column grid. The room id comes from the host
 * activity's intent extra id. Api.getBackGroundList returns the choices and the current voice_bg
 * number, and showBackGroundList builds a new adapter on every successful reply. Tapping a choice
 * opens OtherActivity's preview with the room id, background id and preview path. An ExtraMessage
 * event delivered on the main thread closes the host activity.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.message.ExtraMessage;
import com.zaldavex.voice.modle.BackGroudList;
import com.zaldavex.voice.ui.live.OtherActivity;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetBackGroundFragment extends BaseFragment {
    @BindView(R.id.recy)
    RecyclerView recy;
    String roomId;

    @Override
    public void onResume() {
        super.onResume();
        // roomId stays null until initEvent has read the intent, so the load is skipped until
        // then. Once roomId is set, every resume fetches the list again and rebuilds the grid.
        if (roomId != null) {
            loadBackGroundList();
        }

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void refreshViews(View rootView) {

    }


    @Override
    protected void initEvent(View view) {
        // Relies on the host activity having put the room id under the extra id. If the extra is
        // missing, roomId stays null and is still passed to the request.
        roomId = getActivity().getIntent().getStringExtra("id");
        loadBackGroundList();
    }


    private void loadBackGroundList() {
        Api.getBackGroundList(roomId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.i("背景", "onSuccess: " + json);
                BackGroudList bean = new Gson().fromJson(json, BackGroudList.class);
                // Only code 1 updates the grid. Other codes leave the previous grid, or none, in
                // place and show no message.
                if (bean.getCode() == 1) {
                    showBackGroundList(bean);
                }
            }
        });
    }

    @Override
    protected void initData(View view) {

    }

    private void showBackGroundList(BackGroudList bean) {
        recy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter<BackGroudList.VoiceBgListBean, BaseViewHolder> adapter = new BaseQuickAdapter<BackGroudList.VoiceBgListBean, BaseViewHolder>(R.layout.set_backgroud_item, bean.getVoice_bg_list()) {
            @Override
            protected void convert(BaseViewHolder helper, BackGroudList.VoiceBgListBean item) {
                // The sel marker is shown only on the cell that matches voice_bg. For example,
                // voice_bg 3 marks position 2, and voice_bg 0 marks none, since no position equals
                // -1.
                ViewUtils.loadImageOrEmpty(item.getImage(), (ImageView) helper.getView(R.id.img));
                // voice_bg counts from 1, adapter positions from 0
                if (bean.getVoice_bg() - 1 == helper.getAdapterPosition()) {
                    helper.setVisible(R.id.sel, true);
                } else {
                    helper.setVisible(R.id.sel, false);
                }
            }
        };
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item by position in the reply's list, which is the same list
                // the adapter was built on.
                enterRoom(bean.getVoice_bg_list().get(position).getId(), bean.getVoice_bg_list().get(position).getPreview());

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setroombackgroud;
    }


    public void enterRoom(String id, String path) {
        OtherActivity.startPreview(getContext(), roomId, id, path);
    }

    public String getTitle() {
        return "房间背景";
    }

    @Override
    public void onRetry() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColoseSelectRoomBgEvent(ExtraMessage msg) {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public String getEmptyText() {
        return "";
    }
}
