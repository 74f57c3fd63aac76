/*
 * Binds Song rows to the music_item layout and picks a downloaded icon, a progress ring or a
 * download button from each song's downloaded flag and sort index. Tapping a row that is neither
 * downloaded nor in progress queues it on the SongDownloader singleton. Download events come back
 * through updateDownloadState, which finds the row by id, copies progress, path and state into it,
 * and redraws the list. The adapter holds the same List instance its owner passes in, so addSong
 * also inserts into the caller's list.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.widget.RoundProgressBarWidthNumber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter {
    private List<Song> songs;
    private Context context;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
            // The base adapter is raw-typed, so items arrive as Object and are cast to Song.
            bindItem(helper, (Song) item);
    }

    public MusicAdapter(Context context, List<Song> songs) {
        super(R.layout.music_item, songs);
        this.context = context;
        this.songs = songs;
    }

    protected void bindItem(BaseViewHolder helper, Song song) {
        helper.setText(R.id.title, song.getTitle());
        helper.setText(R.id.name, song.getArtist());

        // There are three display states: a downloaded song shows the done icon; sort index 1
        // hides the button (INVISIBLE keeps its space) and shows the progress ring; anything else
        // shows the download icon.
        if (song.isDownloaded()){
            ((ImageView) (helper.getView(R.id.remove))).setImageResource(R.drawable.ic_log_get);
            helper.getView(R.id.remove).setVisibility(View.VISIBLE);
            helper.getView(R.id.pb_download).setVisibility(View.GONE);
        }else {
            if (song.getSortIndex()==1){
                helper.getView(R.id.remove).setVisibility(View.INVISIBLE);
                helper.getView(R.id.pb_download).setVisibility(View.VISIBLE);
                ((RoundProgressBarWidthNumber)(helper.getView(R.id.pb_download))).setProgress(song.getProgress());


            }else {
                ((ImageView) (helper.getView(R.id.remove))).setImageResource(R.drawable.ic_log_download);
                helper.getView(R.id.pb_download).setVisibility(View.GONE);
                helper.getView(R.id.remove).setVisibility(View.VISIBLE);

            }
        }

        // The listener reads the song's fields at tap time, so it sees state that later events
        // changed. A row that is downloaded or at sort index 1 only shows a toast.
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (song.isDownloaded()){
                    ToastUtils.showShort("文件已下载");
                }else if (song.getSortIndex()==1){
                    ToastUtils.showShort("文件下载中");
                }else {
                    SongDownloader.getInstance().addToQueue(song);
                }
            }
        });
    }

    /**
     * Linear search that compares each song's id with the given value. It returns null when
     * nothing matches, and updateDownloadState treats that as a new song.
     */
    protected Song findSongByName(String songName) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getId().equals(songName)) {
                return songs.get(i);
            }
        }
        return null;
    }

    public void addSong(Song song) {
        songs.add(0,song);
        // 更新UI
        notifyDataSetChanged();
    }
    /**
     * An event for an unknown id is added at the top only when its state is 2, with its marked
     * flag set from its own isDownloaded. Any other unknown event is dropped without a redraw.
     */
    public void updateDownloadState(SongEvent event) {
        Song song = findSongByName(event.song.getId());
        if (song == null) {
            if (event.song.getState() == 2){
                event.song.setMarked(event.song.isDownloaded());
                addSong(event.song);
            }
            return;
        }
        // Path and progress are copied for every state. States outside -1 to 2 change nothing else
        // but still trigger the redraw.
        song.setPath(event.song.getPath());
        song.setProgress(event.song.getProgress());
        switch (event.song.getState()) {
            // States -1 and 0 both reset progress and sort index to 0, which returns the row to
            // its download button; only -1 shows a toast.
            case -1:
                song.setProgress(0);
                song.setSortIndex(0);
                ToastUtils.showShort("下载歌曲失败");
                break;
            case 0:
                song.setProgress(0);
                song.setSortIndex(0);
                break;
            // Sort index 1 is the value that bindItem and the click handler read as in progress.
            case 1:
                song.setProgress(event.song.getProgress());
                song.setSortIndex(1);
                break;
            case 2:
                song.setProgress(event.song.getProgress());
                song.setMarked(song.isDownloaded());
                song.setPath(event.song.getPath());
                song.setSortIndex(2);
                break;
        }
        // 更新UI
        notifyDataSetChanged();
    }
}
