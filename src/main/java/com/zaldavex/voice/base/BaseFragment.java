/*
 * Abstract fragment base that inflates a layout, reads the saved user id, token and currency,
 * binds views with ButterKnife, then runs the subclass hooks initView, initEvent and initData in
 * that order. Loading goes through loadIfReady, which calls loadData only once the view exists and
 * the fragment is visible. onActivityCreated loads at most once, while setUserVisibleHint and
 * onResume force a reload. onStart refreshes views and registers with the default EventBus, and
 * onDestroy unregisters.
 */
package com.zaldavex.voice.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zaldavex.voice.message.BaseMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.base.RequestConfig;
import com.http.okhttp.base.SaveData;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class  BaseFragment extends Fragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected QMUITipDialog progressDialog;

    /**
     * 是否可见
     */
    protected boolean userVisible;
    /**
     * 视图是否已经初初始化
     */
    protected boolean isViewCreated;
    /**
     * 是否已经加载过一次，第二次不再加载
     */
    protected boolean dataLoaded;
    private View rootView;
    protected String userId;
    protected String token;
    protected String currency;

    protected int getLayoutId() {
        return 0;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadUserInfo runs before initViews, so the subclass init hooks already see userId, token
        // and currency.
        rootView = createView(inflater, container);
        loadUserInfo();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load here is not forced, so it happens only if setUserVisibleHint already reported
        // visible and nothing was loaded yet.
        isViewCreated = true;
        loadIfVisible();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Forced, so each visible hint after the view exists reloads even loaded data; a hint of
        // false loads nothing.
        loadIfReady(true);
    }

    public boolean loadIfVisible() {
        return loadIfReady(false);
    }

    public boolean loadIfReady(boolean force) {
        // Example: visible, view created and dataLoaded true. With force false this returns false
        // without loading; with force true it calls loadData again and returns true.
        if (userVisible && isViewCreated && (!dataLoaded || force)) {
            loadData();
            dataLoaded = true;
            return true;
        }
        return false;
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {

    }

    public void loadData() {

    }

    protected void initViews(View rootView) {
        // Binding comes first so that fields bound by ButterKnife are already set when initView
        // runs.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initEvent(rootView);
        initData(rootView);
    }

    protected void loadUserInfo() {
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        currency = RequestConfig.getConfigObj().getCurrency();
    }

    protected abstract void initView(View view);

    protected abstract void initEvent(View view);

    protected abstract void initData(View view);

    protected abstract void refreshViews(View view);

    @Override
    public void onClick(final View view) {
    }

    @Override
    public void onStart() {
        refreshViews(rootView);
        super.onStart();
        // onStop does not unregister, so onStart runs again after a stop and this check keeps it
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected Activity startPage(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
        // The context is cast, so callers must pass an Activity or a ClassCastException is thrown
        // after the page starts.
        return (Activity) context;
    }

    protected Activity startPageWithExtra(Context context, Class clazz, String str) {
        Intent intent = new Intent(context, clazz);
        // The string travels under the extra key "str", which the started page must read.
        intent.putExtra("str", str);
        startActivity(intent);
        return (Activity) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {

    }

    protected void logDebug(String msg) {
        Log.d("tag", msg);
    }

    protected void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public String getPageName() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        loadIfReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    protected void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord(message)
                .create();
        progressDialog.show();
    }

    protected void dismissProgress() {
        // The reference is kept after dismissal, so a later showProgress dismisses it again before
        // building a new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    public void onRetry() {

    }

    public String getEmptyText() {
        return "";
    }
}
