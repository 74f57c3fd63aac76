/*
 * Bottom sheet that lists a ranking fetched with Api.getBoxRankData. The constructor applies the
 * window settings, then initView wires the list, adapter and swipe refresh, and only after that
 * initData sends the first request. A pull-to-refresh repeats the same request. Each successful
 * reply replaces the whole contents of rankList, which the adapter also holds, and then notifies
 * the adapter.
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
import com.ixnenor.common.game.box.adaper.BoxRankAdaper;
import com.ixnenor.common.game.box.bean.BoxRankBean;
import com.example.common.R;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

public class BoxGiftRankDialog extends BGDialogBase implements SwipeRefreshLayout.OnRefreshListener {
    private Context context;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rankRv;
    private BoxRankAdaper boxRankAdaper;
    /**
     * The adapter is built on this same instance, so the callback changes its contents with clear
     * and addAll instead of assigning a new list.
     */
    private List<BoxRankBean.DataBean> rankList = new ArrayList<>();

    public BoxGiftRankDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_win_rank_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        // Height is 63% of ScreenUtils.getScreenHeight(), truncated to int; 2000 gives 1260.
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));
        // initView must run before initData because the request callbacks use refreshLayout and
        // boxRankAdaper, which initView assigns.
        initView();
        initData();
    }

    private void initData() {
        getHistoryInfo();
    }

    private void getHistoryInfo() {
        Api.getBoxRankData(new JsonCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // The spinner is stopped before the body is parsed, so it stops whether or not the
                // server code means success.
                refreshLayout.setRefreshing(false);
                BoxRankBean boxRankBean = new Gson().fromJson(s, BoxRankBean.class);
                // Only code 1 is treated as success. Any other code shows the server message as a
                // toast and leaves the current rows on screen.
                if (boxRankBean.getCode() == 1) {
                    List<BoxRankBean.DataBean> rankBeanList = boxRankBean.getData();
                    // There is no paging, so each reply replaces every row rather than appending
                    // to them.
                    rankList.clear();
                    rankList.addAll(rankBeanList);
                    boxRankAdaper.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(boxRankBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network or parse error only the spinner stops, and the existing rows stay
                // on screen with no toast.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refresh);
        rankRv = findViewById(R.id.win_rank_history_rv);
        rankRv.setLayoutManager(new LinearLayoutManager(context));
        boxRankAdaper = new BoxRankAdaper(context, rankList);
        rankRv.setAdapter(boxRankAdaper);
        // A swipe calls onRefresh, which sends the same request as the first load.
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
