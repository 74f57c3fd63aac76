/*
 * Hook chain: onRefresh, reload, reloadData, refresh, loadData(false), requestData,
 * requestLiveList, then loadMusicList, which does nothing, so a subclass overrides the link it
 * uses, cutting off the links after it. A load ends in onLoadDataResult or onLoadDataError, or one
 * of their aliases, and both stop the spinners. page and pageNum always change together, and the
 * result handler reads page to choose between replacing and appending rows.
 */
package com.zaldavex.voice.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavex.voice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged pull-to-refresh list: dataList shown through createAdapter() in rv_content_list; a pull or
 * the first visible load starts at page 1, scrolling to the end asks for the next page. The hook
 * names vary between subclasses, so each default hands on to the next name.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    protected SwipeRefreshLayout mSwRefresh;
    protected RecyclerView mRvContentList;
    protected List<T> dataList = new ArrayList<>();
    protected BaseQuickAdapter listAdapter;
    /**
     * Moves in step with pageNum; 1 means the next result replaces the list.
     */
    protected int page = 1;
    protected int pageNum = 1;

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    public String getTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return createContentView(inflater, container);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return super.createView(inflater, container);
    }

    @Override
    protected void initView(View view) {
        // mRvContentList and mSwRefresh must already be assigned when initView runs.
        mRvContentList.setLayoutManager(createLayoutManager());
        listAdapter = createAdapter();
        mRvContentList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        if (isLoadMoreEnabled()) listAdapter.setOnLoadMoreListener(this, mRvContentList);
        mSwRefresh.setOnRefreshListener(() -> {
            // Resets both counters before loading, so the result clears the old rows.
            page = pageNum = 1;
            onRefresh();
        });
        // These hooks run after the adapter is attached, so subclasses can add headers or
        // listeners to it.
        bindViews(view);
        onBindViews(view);
        onContentReady(view);
    }

    @Override
    protected void initEvent(View view) {
        initListeners(view);
        onSetListeners(view);
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    protected void refreshViews(View view) {
        refreshList(view);
    }

    protected void bindViews(View view) {
    }

    protected void onBindViews(View view) {
    }

    protected void onContentReady(View view) {
    }

    protected void initListeners(View view) {
    }

    protected void onSetListeners(View view) {
    }

    protected void refreshList(View view) {
    }

    protected void initHeader(View header) {
    }

    protected void initFooter(View footer) {
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    /** First load once visible: from page 1. */
    @Override
    public void loadData() {
        // The no-argument loadData is the first-load entry; loadData(boolean) is the chain link
        // further down.
        page = pageNum = 1;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    public void reload() {
        reloadData();
    }

    public void reloadData() {
        refresh();
    }

    public void refresh() {
        loadData(false);
    }

    protected void loadData(boolean more) {
        requestData(more);
    }

    protected void requestData(boolean more) {
        requestLiveList(more);
    }

    protected void requestLiveList(boolean more) {
        loadMusicList(more);
    }

    /**
     * Last link; a subclass that overrides no link loads nothing.
     */
    protected void loadMusicList(boolean more) {
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request, so the result sees page above 1 and appends: from page 1
        // the request is for page 2.
        page++;
        pageNum++;
        loadData(true);
    }

    /** One page arrived: page 1 replaces the rows, later pages append; an empty page ends paging. */
    protected void onLoadDataResult(List<T> list) {
        finishLoading();
        // Only a first page replaces rows.
        if (page <= 1) dataList.clear();
        // A null page counts as empty.
        if (list != null) dataList.addAll(list);
        listAdapter.notifyDataSetChanged();
        // An empty or null page, even page 1, stops further load-more calls.
        if (list == null || list.isEmpty()) listAdapter.loadMoreEnd();
    }

    protected void showData(List<T> list) {
        onLoadDataResult(list);
    }

    protected void onDataLoaded(List<T> list) {
        onLoadDataResult(list);
    }

    protected void refreshList(List<T> list) {
        onLoadDataResult(list);
    }

    /** The page failed: stop the spinners and ask for the same page next time. */
    protected void onLoadDataError() {
        finishLoading();
        // Only later pages step back: a failed page 3 returns to 2, so the next load-more asks for
        // 3 again; a failed page 1 stays at 1.
        if (page > 1) {
            page--;
            pageNum--;
        }
        // Shows the adapter's failed load-more footer.
        listAdapter.loadMoreFail();
    }

    protected void onLoadFailed() {
        onLoadDataError();
    }

    protected void onLoadError() {
        onLoadDataError();
    }

    protected void finishLoading() {
        // Both spinners stop, whichever started the load.
        mSwRefresh.setRefreshing(false);
        listAdapter.loadMoreComplete();
    }

    protected void showMessage(Context context, String msg) {
        showToast(context, msg);
    }
}
