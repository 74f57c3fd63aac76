/*
 * Holds one song: its id, title, path and artist, plus the download state, a 0 to 100 progress, a
 * sort position and a marked flag. SongDownloader writes the state and progress, then posts the
 * song in a SongEvent. The local file location comes from SongDownloader.buildLocalPath.
 */
package com.zaldavex.voice.ui.live.music;

import android.text.TextUtils;

import java.io.File;

/**
 * 一首歌曲
 */

public class Song {
    /**
     * Has no setter, so it can only be set through code that writes the field directly.
     */
    private String id;
    private String title;
    private String path;
    private String artist;

    public int index = -1;

    /**
     * Starts at 0. SongDownloader sets it to 1 while downloading, -1 on failure and 2 when done.
     */
    private int state;


    /**
     * A percentage written by SongDownloader, reset to 0 on failure and set to 100 on completion.
     */
    private int progress;

    private int sortIndex;

    private boolean marked;

    public String getId() {
        return id;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /**
     * Returns null when the id or path is empty, when the song folder is missing, or when the
     * title resolves outside that folder.
     */
    public String getLocalPath() {
        return SongDownloader.getInstance().buildLocalPath(this);
    }

    /**
     * True only when a local path exists and the file is on disk. For example, an empty id gives a
     * null path and so false.
     */
    public boolean isDownloaded() {
        String path = getLocalPath();
        if (TextUtils.isEmpty(path)) return false;
        File f = new File(path);
        return f.exists();
    }

}
