/*
 * Lists the songs MusicScanner finds on the device in a swipe-refresh RecyclerView, with a "共N首"
 * count label. search either loads every song or only the matches, and it records the keyword so
 * that swipe refresh and loadData repeat the same query. Tapping a row hands the whole list and
 * its position to MusicPlayerManager. A row's remove button deletes the file and drops it from the
 * list. songs is the adapter's backing list, so every reload clears and refills it in place.
 */
package com.zaldavex.voice.ui.live.music;

import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.ui.live.audio.MusicPlayerManager;
import com.zaldavex.voice.utils.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地播放列表
 */

public class PlayListFragment extends BaseFragment {
    @BindView(R.id.recy)
    RecyclerView recy;


    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.count)
    TextView count;

    /**
     * Backed by songs. reloadSongs and search call it, so they need initEvent to have run.
     */
    private BaseQuickAdapter adapter;

    /**
     * Shared with the adapter. Replacing the reference instead of mutating it would leave the
     * adapter showing the old list.
     */
    private List<Song> songs = new ArrayList<>();
    /**
     * A non-empty search sets this and an empty one clears it. Swipe refresh and loadData repeat it.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    @Override
    protected void initView(View view) {
        recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void initEvent(View view) {
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(keyword);
            }
        });
        // The adapter is created here rather than in initView, so the count and list updates below
        // depend on initEvent running before any search.
        recy.setAdapter(adapter = new BaseQuickAdapter(R.layout.music_item, songs) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindSong(helper, (Song) item);

            }

            protected void bindSong(BaseViewHolder helper, Song song) {
                helper.setText(R.id.title, song.getTitle());
                helper.setText(R.id.name, song.getArtist());

                // The listener is set on every bind, so a recycled row replaces its old listener
                // and captures only the song it now shows.
                helper.getView(R.id.remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the file, then rescans its path so the media store drops it.
                        // Only the in-memory list is updated here; a later reload rescans the
                        // device.
                        FileUtils.deleteFile(song.getPath());
                        MediaScannerConnection.scanFile(CuckooApplication.getAppContext(), new String[]{song.getPath()}, null, null);
                        songs.remove(song);
                        count.setText("共" + songs.size() + "首");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选择一个
                MusicPlayerManager.getInstance().setPlaylist(songs, position);
            }
        });
        // Asks the media store to rescan the song folder before the first load.
        SongDownloader.getInstance().refreshMediaLibrary();
        reloadSongs();
    }


    public void reloadSongs() {
        // Stops the refresh spinner, which a swipe may have started.
        swip.setRefreshing(false);
        List<Song> sd = MusicScanner.getAllSongs(getContext());
        songs.clear();
        songs.addAll(sd);
        count.setText("共" + songs.size() + "首");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        search(keyword);
    }

    public void search(String keyword) {
        // Null or "" stores null and reloads all songs. For example, "a" stores "a" and shows only
        // the matches from searchSongs.
        if (TextUtils.isEmpty(keyword)) {
            this.keyword = null;
            reloadSongs();
        } else {
            this.keyword = keyword;
            swip.setRefreshing(false);
            List<Song> sd = MusicScanner.searchSongs(getContext(), keyword);
            songs.clear();
            songs.addAll(sd);
            count.setText("共" + songs.size() + "首");
            adapter.notifyDataSetChanged();
        }
    }
}
