/*
 * Downloads songs into a "song" folder on external storage, with at most five running at once
 * through xUtils HTTP GET. addToQueue adds a song to waitingList unless one with the same id is
 * already waiting or downloading. startNextDownload moves the head of the queue into
 * downloadingList and starts it, and each finished download frees its slot and pulls the next one.
 * Progress, failure and completion reach listeners as SongEvent posts through EventBus. One
 * instance is created lazily by getInstance.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.SDCardUtils;
import com.zaldavex.voice.CuckooApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class SongDownloader {

    private static SongDownloader instance;
    /**
     * The cap on downloadingList checked by startNextDownload.
     */
    private static int maxConcurrent = 5;

    /**
     * Null when the folder could not be created, which stops downloads, local paths and media
     * rescans.
     */
    private File songDir;
    private File lrcDir;
    /**
     * First in, first out. startNextDownload takes from index 0.
     */
    private List<Song> waitingList = new ArrayList<>();
    private List<Song> downloadingList = new ArrayList<>();

    public SongDownloader() {
        initDirs();
    }

    protected void initDirs() {
        songDir = getOrCreateDir("song");
        lrcDir = org.xutils.common.util.FileUtil.getCacheDir("lrc");
    }

    /**
     * Returns the existing or newly created folder, or null if mkdirs fails. An existing entry
     * with that name is returned as is.
     */
    public File getOrCreateDir(String path) {
        File dir = new File(SDCardUtils.getSDCardPathByEnvironment(), path);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            } else return null;
        }
        return dir;
    }

    public static SongDownloader getInstance() {
        if (instance == null) {
            instance = new SongDownloader();
        }
        return instance;
    }

    public void addToQueue(Song song) {
        // Songs with no id are dropped silently because both duplicate detection and local paths
        // depend on the id.
        if (song == null || TextUtils.isEmpty(song.getId())) return;

        // Runs before the duplicate check, so re-adding a queued song still posts state 1 with
        // progress 0.
        updateProgress(song, 0);

        if (!isSongQueued(song)) {
            waitingList.add(song);
        }

        // Each call starts at most one download. For example, adding seven songs with none
        // finished starts five, and the other two wait for onFinished.
        startNextDownload();
    }

    /**
     * Compares ids rather than object identity, so two Song objects with the same id count as one.
     */
    protected boolean isSongQueued(Song song) {
        for (int i = 0; i < waitingList.size(); i++) {
            if (TextUtils.equals(waitingList.get(i).getId(), song.getId())) return true;
        }

        for (int i = 0; i < downloadingList.size(); i++) {
            if (TextUtils.equals(downloadingList.get(i).getId(), song.getId())) return true;
        }

        return false;
    }

    protected void startNextDownload() {
        if (songDir == null) return;

        if (CollectionUtils.isEmpty(waitingList)) return;

        if (downloadingList.size() >= maxConcurrent) return;

        // Moving the song into downloadingList before starting it makes it count against the cap
        // and the duplicate check at once.
        Song wait = waitingList.remove(0);
        downloadingList.add(wait);
        startDownload(wait);
    }

    private void startDownload(final Song song) {
        final String localPath = buildLocalPath(song);
        // Fails at once without a network call, then frees the slot so the queue keeps moving.
        if (localPath == null) {
            markFailed(song);
            downloadingList.remove(song);
            startNextDownload();
            return;
        }
        try {
            File f = new File(localPath);
            // A file already at the path counts as complete and skips the download.
            if (f.exists()) {
                onDownloadComplete(song);
                downloadingList.remove(song);
                startNextDownload();
                return;
            }
        } catch (Exception e) {
            // A failed existence check is printed and the download goes ahead.
            e.printStackTrace();
        }
        String url = song.getPath();
        final RequestParams request = new RequestParams(url);
        request.setSaveFilePath(localPath);
        // No renaming or resuming: the file is written to exactly localPath, starting from the
        // first byte.
        request.setAutoRename(false);
        request.setAutoResume(false);
        org.xutils.x.http().get(request, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only the state is changed here. The slot is released in onFinished.
                markFailed(song);
            }

            @Override
            public void onFinished() {
                // The error and success handlers leave the lists alone and rely on this to free
                // the slot and start the next song.
                downloadingList.remove(song);
                startNextDownload();
            }

            @Override
            public void onSuccess(File result) {
                if (result != null) {
                    onDownloadComplete(song);
                } else {
                    markFailed(song);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean b) {
                // An unknown or zero total is skipped to avoid dividing by zero. For example,
                // 2,500,000 of 5,000,000 bytes gives 100 * 2500000 / 5000000 = 50, computed in
                // long before the cast.
                if (total <= 0) return;
                int p = (int) (100 * current / total);
                updateProgress(song, p);
            }

            @Override
            public void onStarted() {
                updateProgress(song, 0);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException result) {

            }

            @Override
            public void onWaiting() {

            }
        });
    }

    protected void onDownloadComplete(Song song) {
        if (song == null) return;

        // Rescans the whole folder so the new file shows up in the local list.
        MediaScannerConnection.scanFile(CuckooApplication.getAppContext(), new String[]{
                songDir.getAbsolutePath()}, null, null);

        updateProgress(song, 100);
        // Reaches state 2 only for marked songs. An unmarked song stays at state 1 with progress
        // 100.
        onSongReady(song);
    }

    /**
     * 通知媒体库更新
     */
    public void refreshMediaLibrary() {
        if (songDir == null) return;

        // Notifies the media store twice, once by broadcast and once through
        // MediaScannerConnection.
        Uri uri = Uri.fromFile(songDir.getAbsoluteFile());
        CuckooApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        MediaScannerConnection.scanFile(CuckooApplication.getAppContext(), new String[]{
                songDir.getAbsolutePath()}, null, null);
    }

    protected void onSongReady(Song song) {
        if (song.isMarked()) {
            markDone(song);
        }
    }

    public String buildLocalPath(Song song) {
        if (song == null
                || TextUtils.isEmpty(song.getId())
                || songDir == null) {
            return null;
        }

        // A path is required, but it is not part of the file name.
        if (TextUtils.isEmpty(song.getPath())) {
            return null;
        }

        // Built from the title. For example, "Song A" becomes <songDir>/Song A.mp3, and a null
        // title becomes "null.mp3".
        String path = songDir.getAbsolutePath()
                + File.separator
                + song.getTitle()
                + ".mp3";

        // A title such as "../x" resolves to the parent folder and fails the check, which gives
        // null.
        return isInsideSongDir(path) ? path : null;
    }

    private boolean isInsideSongDir(String path) {
        try {
            String base = songDir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling folder from passing. For example, with base
            // /sdcard/song, /sdcard/songs/x.mp3 fails the prefix "/sdcard/song/".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    protected void updateProgress(Song song, int p) {
        song.setState(1); //下载中
        song.setProgress(p);

        EventBus.getDefault().post(new SongEvent(song));
    }

    protected void markFailed(Song song) {
        song.setState(-1); //失败
        song.setProgress(0);
        EventBus.getDefault().post(new SongEvent(song));
    }

    protected void markDone(Song song) {
        song.setState(2); //下载完成
        song.setProgress(100);
        // Clears marked if the file is not actually on disk.
        song.setMarked(song.isDownloaded());
        EventBus.getDefault().post(new SongEvent(song));
    }
}
