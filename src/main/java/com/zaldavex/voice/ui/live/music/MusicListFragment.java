/*
 * Shows a single-column list of downloadable songs, loaded page by page from the music-list API
 * or, while a keyword is set, from the search API. The base list fragment drives loading through
 * loadMusicList and receives results through onDataLoaded or onLoadError. Download progress
 * arrives as SongEvents on the main thread and goes to the adapter built in createAdapter, so that
 * adapter must exist before events are delivered. The keyword field decides which request any
 * later reload sends.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseListFragment;
import com.zaldavex.voice.modle.MusicListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListFragment extends BaseListFragment<Song> {

    private String keyword;
    private MusicAdapter adapter;


    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter gets the fragment's dataList itself, so rows it inserts on download events
        // land in the same list the base class pages into.
        adapter = new MusicAdapter(getContext(), dataList);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A grid with a span count of 1 lays the items out as a single column.
        return new GridLayoutManager(getContext(), 1);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hall_type, container, false);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void onContentReady(View view) {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * MAIN thread mode matters because updateDownloadState changes views and calls
     * notifyDataSetChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashEvent(SongEvent messageEvent) {
        adapter.updateDownloadState(messageEvent);
    }

    @Override
    public String getTitle() {
        return "音乐下载";
    }


    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
    }

    @Override
    public void refresh() {
        // Refresh passes false, and loadMusicList does not read the flag.
        loadMusicList(false);
    }

    @Override
    protected void loadMusicList(boolean isRefresh) {
        // While a keyword is set, every reload, paging included, repeats the search instead of
        // requesting the next list page.
        if (!TextUtils.isEmpty(keyword)) {
            requestSearch(keyword);
        } else {
            Api.getMusicList(page, new JsonCallback() {
                @Override
                public Context getContextToJson() {
                    return MusicListFragment.this.getContext();
                }

                @Override
                public void onSuccess(String msg, Call call, Response response) {
                    // Gson maps the raw response body. Code 1 counts as success; any other code
                    // reports a load error and toasts the server's message.
                    Gson gson = new Gson();
                    MusicListBean listBean = gson.fromJson(msg, MusicListBean.class);
                    if (listBean.getCode() == 1) {
                        MusicListFragment.this.onDataLoaded(listBean.getList());
                    } else {
                        MusicListFragment.this.onLoadError();
                        MusicListFragment.this.showToast(MusicListFragment.this.getContext(), listBean.getMsg());
                    }

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * An empty string clears the search: page goes back to 1 and the plain list reloads. The
     * argument must not be null, since isEmpty is called on it.
     */
    public void search(String search) {
        this.keyword = search;
        if (search.isEmpty()) {
            page = 1;
            loadMusicList(false);
        } else {
            requestSearch(search);
        }
    }

    private void requestSearch(String keyword) {
        Api.searchMusic(keyword, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return MusicListFragment.this.getContext();
            }

            @Override
            public void onSuccess(String msg, Call call, Response response) {
                Gson gson = new Gson();
                MusicListBean listBean = gson.fromJson(msg, MusicListBean.class);
                if (listBean.getCode() == 1) {
                    // The search request sends no page number, so page is set back to 1 before the
                    // results are handed over.
                    MusicListFragment.this.page = 1;
                    MusicListFragment.this.onDataLoaded(listBean.getList());
                } else {
                    MusicListFragment.this.onLoadError();
                    MusicListFragment.this.showToast(MusicListFragment.this.getContext(), listBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void initHeader(View header) {

    }

    @Override
    protected void initFooter(View footer) {

    }
}
