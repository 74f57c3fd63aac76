/*
 * Bottom sheet that shows a grid of gifts fetched with Api.getGiftPullData. init sets up the
 * window, then initView binds the swipe refresh, the three-column grid and a WinGiftListAdaper
 * over historyDataList, and then initData sends the first request. A pull-to-refresh sends the
 * same request again. Each successful reply replaces the whole list in place and notifies the
 * adapter.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.ixnenor.common.game.box.adaper.WinGiftListAdaper;
import com.ixnenor.common.game.box.bean.BoxGiftInfoBean;
import com.ixnenor.common.game.box.bean.BoxGiftPullBean;
import com.example.common.R;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class GiftPullDialog extends BGDialogBase implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView giftPullRv;
    private WinGiftListAdaper winGiftListAdaper;
    /**
     * The adapter shares this instance, so its contents are replaced without reassigning the
     * field, and the adapter keeps seeing the current rows.
     */
    private List<BoxGiftInfoBean> historyDataList = new ArrayList<>();

    public GiftPullDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_gift_pull_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));
        initView();
        // The order matters because the request callbacks use refreshLayout and winGiftListAdaper,
        // which are only set in initView.
        initData();
    }

    private void initData() {
        getHistoryInfo();
    }

    private void getHistoryInfo() {
        Api.getGiftPullData(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // The spinner stops before parsing, on both the success and failure code paths.
                refreshLayout.setRefreshing(false);
                BoxGiftPullBean boxGiftPullBean = new Gson().fromJson(s, BoxGiftPullBean.class);
                // A code of 1 replaces every item with getList(). Any other code toasts the server
                // message and keeps the items already shown.
                if (boxGiftPullBean.getCode() == 1) {
                    historyDataList.clear();
                    historyDataList.addAll(boxGiftPullBean.getList());
                    winGiftListAdaper.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(boxGiftPullBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a transport error only the spinner stops, and the grid keeps its current
                // items with no message.
                refreshLayout.setRefreshing(false);
            }
        });
    }


    private void initView() {
        refreshLayout = findViewById(R.id.refresh);
        giftPullRv = findViewById(R.id.win_gift_pull_rv);
        // The grid shows three gifts per row.
        giftPullRv.setLayoutManager(new GridLayoutManager(context, 3));
        winGiftListAdaper = new WinGiftListAdaper(context, historyDataList);
        giftPullRv.setAdapter(winGiftListAdaper);
        // A swipe calls onRefresh, which repeats the full load because there is no paging.
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.hide_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        getHistoryInfo();
    }
}
