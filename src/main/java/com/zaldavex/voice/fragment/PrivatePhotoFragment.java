/*
 * Shows one user's private photo album as a three-column grid, with a header that holds an
 * add-picture button. newInstance stores the album owner's id in the arguments, and createAdapter
 * inflates the header and routes its button to this fragment's onClick. initViews then reads the
 * owner id and shows the button only when the viewer owns the album. loadData fetches the whole
 * album in one request, so load-more is off, and an EventBus event with the text
 * "refresh_dynamic_list" reloads it on the main thread. The add button opens PictureMangerActivity
 * for the owner's id.
 */
package com.zaldavex.voice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.PrivatePhotoAdapter;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.json.JsonRequestGetPrivateImg;
import com.zaldavex.voice.message.StringEvent;
import com.zaldavex.voice.modle.PrivatePhotoModel;
import com.zaldavex.voice.ui.PictureMangerActivity;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私密相册
 */
public class PrivatePhotoFragment extends BaseListFragment<PrivatePhotoModel>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private PrivatePhotoAdapter photoAdapter;
    /**
     * The album owner's id, taken from the "TO_USER_ID" argument in initViews; it is null before
     * that.
     */
    private String toUid;
    /**
     * Assigned only in createAdapter and read in initViews, so createAdapter must have run before
     * initViews reaches the visibility line.
     */
    private View headerView;

    public static PrivatePhotoFragment newInstance(String toUid) {
        PrivatePhotoFragment fragment = new PrivatePhotoFragment();
        Bundle args = new Bundle();
        args.putString("TO_USER_ID", toUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Requires arguments set by newInstance; a fragment built another way has no arguments
        // here.
        toUid = getArguments().getString("TO_USER_ID");

        // A plain string comparison: userId "55" with toUid "55" shows the button, while "55" with
        // "60" hides it.
        headerView.findViewById(R.id.add_picture_tv)
                .setVisibility(userId.equals(toUid) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    protected void refreshList(View view) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Inflated without a parent because the adapter attaches it as a header view.
        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.add_picture_head_layout, null);
        // The fragment itself is the listener, so taps land in onClick below.
        headerView.findViewById(R.id.add_picture_tv).setOnClickListener(this);

        photoAdapter = new PrivatePhotoAdapter(getContext(), dataList);
        photoAdapter.addHeaderView(headerView);
        return photoAdapter;
    }

    @Override
    protected void loadData(boolean refresh) {
        Api.getPrivatePhoto(userId, token, toUid, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetPrivateImg json = (JsonRequestGetPrivateImg) JsonRequestGetPrivateImg.getJsonObj(s, JsonRequestGetPrivateImg.class);
                // The code passes through Integer.valueOf and NumberUtils.toFlag, so it must be
                // numeric, and only a flag of 1 counts as success.
                if (NumberUtils.toFlag(Integer.valueOf(json.getCode())) == 1) {
                    List<PrivatePhotoModel> list = json.getList();
                    showData (list);
                } else {
                    // On a failure code the spinner stops and the server message appears as a long
                    // toast.
                    mSwRefresh.setRefreshing(false);
                    com.blankj.utilcode.util.ToastUtils.showLong(json.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The album request carries no page number, so paging is switched off.
        return false;
    }

    /**
     * EventBus 回调函数
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringEvent event) {
        // Any other event text is ignored. A match resets pageNum to 1 before reloading.
        if (event.getText().equals("refresh_dynamic_list")) {
            pageNum = 1;
            loadData(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Super runs first so the base class still handles its own clicks.
        super.onClick(v);
        if (v.getId() == R.id.add_picture_tv) {
            // Passes the owner id so the picture manager works on this album.
            Intent intent = new Intent(getContext(), PictureMangerActivity.class);
            intent.putExtra("toUid", toUid);
            getActivity().startActivity(intent);
        }
    }

}
