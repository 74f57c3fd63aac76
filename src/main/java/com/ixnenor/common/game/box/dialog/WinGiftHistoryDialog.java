/*
 * Bottom sheet showing paged win history from Api.getBoxWinHistoryData. The page field is shared
 * state. onRefresh resets it to 1, and load-more increments it. getHistoryInfo sends the current
 * value, and its callbacks compare the reply against page to drop stale replies and step page back
 * on failure. onLoadDataResult merges each accepted page into historyDataList, which the adapter
 * displays.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.ixnenor.common.game.box.adaper.BoxWinHistoryAdaper;
import com.ixnenor.common.game.box.bean.BoxGiftHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.R;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class WinGiftHistoryDialog extends BGDialogBase implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView historyRv;
    /**
     * The page number is 1-based. It is the last page requested, not the last page that arrived.
     */
    private int page = 1;
    private BoxWinHistoryAdaper boxWinHistoryAdaper;
    private List<BoxGiftHistoryBean.DataBean> historyDataList = new ArrayList<>();

    public WinGiftHistoryDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_win_history_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));
        initView();
        initData();
    }

    private void initData() {
        getHistoryInfo();
    }

    private void getHistoryInfo() {
        // The page is captured when the request is sent so the callbacks can tell whether page has
        // moved on since then.
        final int requestPage = page;
        Api.getBoxWinHistoryData(page, new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // A stale reply is dropped here. For example, if page 3 is pending and the user
                // refreshes, page becomes 1, and the page-3 reply has requestPage 3, which is not
                // 1, so it is ignored.
                if (requestPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                BoxGiftHistoryBean boxGiftHistoryBean = new Gson().fromJson(s, BoxGiftHistoryBean.class);
                if (boxGiftHistoryBean.getCode() == 1) {
                    onLoadDataResult(boxGiftHistoryBean.getData());
                } else {
                    ToastUtils.showShort(boxGiftHistoryBean.getMsg());
                    // If a later page fails, page steps back so the next load-more asks for the
                    // same page again. For example, if page 2 fails, page returns to 1 and the
                    // next scroll requests 2 again. A failed first page keeps its rows.
                    if (page > 1) {
                        page--;
                        boxWinHistoryAdaper.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (requestPage != page) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // The same rollback applies to transport errors, and loadMoreFail shows the
                // adapter's failed state for the footer.
                if (page > 1) {
                    page--;
                    boxWinHistoryAdaper.loadMoreFail();
                }
            }
        });
    }

    protected void onLoadDataResult(List<BoxGiftHistoryBean.DataBean> list) {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        // The first page replaces earlier rows, so a refresh starts from an empty list.
        if (page == 1) {
            historyDataList.clear();
        }
        // An empty page tells the adapter that there is no more data, so it stops asking for more.
        // A non-empty page only ends the current load.
        if (list.size() == 0) {
            boxWinHistoryAdaper.loadMoreEnd();
        } else {
            boxWinHistoryAdaper.loadMoreComplete();
        }
        historyDataList.addAll(list);
        // On page 1 the dialog's own list is handed to setNewData. Later pages are appended to
        // that same list, so a plain notify is enough.
        if (page == 1) {
            boxWinHistoryAdaper.setNewData(historyDataList);
        } else {
            boxWinHistoryAdaper.notifyDataSetChanged();
        }
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refresh);
        historyRv = findViewById(R.id.win_gift_history_rv);
        historyRv.setLayoutManager(new LinearLayoutManager(context));
        boxWinHistoryAdaper = new BoxWinHistoryAdaper(context, historyDataList);
        historyRv.setAdapter(boxWinHistoryAdaper);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is tied to scrolling historyRv, and it calls onLoadMoreRequested on this
        // dialog.
        boxWinHistoryAdaper.setOnLoadMoreListener(this, historyRv);
        // Load-more is turned off while the items do not fill the list, so a short first page does
        // not trigger a request for page 2.
        boxWinHistoryAdaper.disableLoadMoreIfNotFullPage();
        findViewById(R.id.hide_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh resets paging first, so onLoadDataResult clears the list and the stale check
        // drops older load-more replies.
        page = 1;
        getHistoryInfo();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before the request so that getHistoryInfo sends the next page
        // and captures that number.
        page++;
        getHistoryInfo();
    }
}
