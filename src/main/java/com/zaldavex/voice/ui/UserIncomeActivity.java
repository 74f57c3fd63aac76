/*
 * Shows the user's balance, income and a paged list of cash records, with a button that opens the
 * withdrawal dialog. pageIndex is shared state: a load-more raises it before the request, a failed
 * load-more lowers it again, and a RetryMessage event resets it to 1. Each response updates the
 * money and income texts. Page 1 replaces the record list and later pages append to it, with the
 * adapter's load-more state set from whether the page came back empty.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.CashRecordAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.dialog.WithdrawDialog;
import com.zaldavex.voice.json.JsonRequestUserIncomePageInfo;
import com.zaldavex.voice.message.RetryMessage;
import com.zaldavex.voice.modle.CashBean;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*用户提现页面*/
public class UserIncomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private QMUITopBar topBar;
    private TextView incomeText;
    private RecyclerView recordList;
    private List<CashBean> records = new ArrayList<>();
    private TextView moneyText;
    private Button cashButton;
    private CashRecordAdapter recordAdapter;
    /**
     * 1-based page number sent with every request. Page 1 replaces the list, and any larger page
     * appends to it.
     */
    private int pageIndex = 1;

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        topBar = (QMUITopBar) findViewById(R.id.qmui_top_bar);
        incomeText = (TextView) findViewById(R.id.tv_income);
        recordList = (RecyclerView) findViewById(R.id.rv_content_list);
        cashButton = (Button) findViewById(R.id.btn_cash);
        moneyText = (TextView) findViewById(R.id.tv_money);
        cashButton.setOnClickListener(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // The top bar is styled here because topBar has just been found.
        initComponents();
    }

    private void initComponents() {
        topBar.setBackgroundColor(getResources().getColor(R.color.admin_color));
        topBar.addLeftImageButton(R.drawable.icon_back_white, R.id.all_backbtn).setOnClickListener(this);
        com.qmuiteam.qmui.qqface.QMUIQQFaceView view = topBar.setTitle(getString(R.string.income));
        // Pads the title 40 dp from the top, converted to pixels by dp2px.
        view.setPadding(0,ViewUtils.dp2px(40.0F),0,0);
        view.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initEvents() {
        recordAdapter = new CashRecordAdapter(records);
        recordList.setAdapter(recordAdapter);
        recordAdapter.setOnLoadMoreListener(this, recordList);
        // Turns load-more off if the records don't fill the screen, so a short list never asks for
        // page 2.
        recordAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_income;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initView() {
        loadCashPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cash:
                // Despite its name, initTopBar opens the withdrawal dialog.
                initTopBar();
                break;
            case R.id.all_backbtn:
                finish();
                break;
            default:
                break;
        }
    }

    private void initTopBar() {
        WithdrawDialog withdrawDialog = new WithdrawDialog(this);
        withdrawDialog.show();
    }

    private void loadCashPage() {
        Api.doGetCashPageInfo(userId, token, pageIndex, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                JsonRequestUserIncomePageInfo jsonObject = (JsonRequestUserIncomePageInfo) JsonRequestBase.getJsonObj(result, JsonRequestUserIncomePageInfo.class);
                if (jsonObject.getCode() == 1) {
                    // The money and income texts are refreshed by every page's response, not only
                    // page 1.
                    moneyText.setText(String.valueOf(jsonObject.getMoney()));
                    incomeText.setText(jsonObject.getIncome());
                    // Only page 1 clears the list; later pages are appended below it.
                    if (pageIndex == 1) {
                        records.clear();
                    }
                    if (jsonObject.getList().size() == 0) {
                        // An empty page ends loading: if page 3 returns 0 items, loadMoreEnd is
                        // called and no further load-more is requested.
                        recordAdapter.loadMoreEnd();
                    } else {
                        recordAdapter.loadMoreComplete();
                    }
                    records.addAll(jsonObject.getList());
                    recordAdapter.notifyDataSetChanged();
                    // The first page decides again whether the list fills the screen and may load more.
                    if (pageIndex == 1) {
                        // After the first page is loaded again, the full-screen check runs again
                        // on the new list.
                        recordAdapter.disableLoadMoreIfNotFullPage();
                    }
                } else {
                    // A response whose code is not 1 also ends load-more.
                    recordAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more gives its page back, so the retry asks for the same page.
                if (pageIndex > 1) {
                    // For example, if page 3 fails, pageIndex drops back to 2, and the next
                    // load-more raises it to 3 again. A failure on page 1 changes nothing.
                    pageIndex--;
                    recordAdapter.loadMoreFail();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashEvent(RetryMessage retryMessage) {
        // Starting over at page 1 makes the response clear and reload the whole list.
        pageIndex = 1;
        loadCashPage();
    }


    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request, and onError lowers it again if the request
        // fails.
        pageIndex++;
        loadCashPage();
    }
}
