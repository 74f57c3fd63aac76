/*
 * Keeps a single shared playlist and drives background music through RtcManager audio mixing.
 * setPlaylist must run first: it stores the list and start index and plays that song. Next and
 * previous pick either a neighbouring index with wrap-around or the next entry of a shuffled
 * order, depending on a persisted random flag. Each play saves the song as JSON in the "voice"
 * SPUtils store and posts a PlaceholderEvent. Volume and mode live in the same store.
 */
package com.zaldavex.voice.ui.live.audio;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zaldavex.voice.message.PlaceholderEvent;
import com.zaldavex.voice.ui.live.music.Song;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 播放列表管理者
 */
public class MusicPlayerManager {

    private static final String TAG = "c";

    /**
     * Song passed to the last playMusic; its index field works as a play state, 1 while playing
     * and -1 after pause or stop.
     */
    private Song currentMusic;

    private int currentIndex;
    private List<Song> playlist = new ArrayList<>();

    /**
     * Permutation of playlist positions used in random mode; null until the first random call
     * after setPlaylist.
     */
    private List<Integer> shuffleOrder;

    private static MusicPlayerManager instance = null;

    /**
     * Position in shuffleOrder; random advances it before reading. With three songs the first
     * random pick is therefore shuffleOrder entry 1, not 0.
     */
    private int randomCursor = 0;

    private MusicPlayerManager() {
    }

    /**
     * Creates the instance lazily; release sets it back to null, so the next call builds a new one
     * with an empty playlist.
     */
    public static MusicPlayerManager getInstance() {
        if (instance == null) {
            synchronized (MusicPlayerManager.class) {
                if (instance == null) {
                    instance = new MusicPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前播放的歌曲
     */
    public Song getCurrent() {
        // Throws IndexOutOfBoundsException on an empty playlist or an index out of range, for
        // example from setPlaylist.
        return playlist.get(currentIndex); // 使用当前播放索引
    }

    /**
     * 获取上一曲
     */
    public Song previous(){
        // In random mode, previous also advances the shuffle cursor, the same as next.
        Song previousSong;
        // Random mode sets currentIndex through random().
        if (isRandomMode()) {
            //随机模式
            previousSong = random();
        } else {
            //顺序模式
            if(currentIndex - 1 >=0){
                currentIndex--;
            }else {
                currentIndex = playlist.size() - 1;
            }
            previousSong = playlist.get(currentIndex);
        }

        LogUtils.i(TAG, "getNext: " + previousSong.getTitle());

        return previousSong;
    }

    /**
     * 获取下一曲
     */
    public Song next() {
        Song nextSong ;

        if (isRandomMode()) {
            //随机模式
            nextSong = random();
            LogUtils.i(TAG, "音乐文件 随机 getNext: " + nextSong.getTitle());
        } else {
            // 顺序模式
            if((currentIndex +1)< playlist.size()){
                currentIndex ++;
            }else {
                currentIndex = 0;
            }

            nextSong = playlist.get(currentIndex);
            LogUtils.i(TAG, "音乐文件 顺序 getNext: " + nextSong.getTitle());
        }

        return nextSong;
    }

    /**
     * 获取下随机曲
     */
    public Song random(){
        // The order is built at the first call after setPlaylist, from the playlist size, and is
        // reused until setPlaylist or a change of the playlist size.
        if (shuffleOrder == null || shuffleOrder.size() != playlist.size()) {
            shuffleOrder = new ArrayList<>();
            for (int i = 0; i < playlist.size(); i++) {
                shuffleOrder.add(i);
            }
            Collections.shuffle(shuffleOrder);
        }
        LogUtils.i(TAG, "getRandom: " + shuffleOrder.toString());
        // Wraps to 0 after the last entry; with one song the cursor stays at 0.
        if ((randomCursor + 1) < shuffleOrder.size()) {
            randomCursor++;
        } else {
            randomCursor = 0;
        }
        currentIndex = shuffleOrder.get(randomCursor);
        return playlist.get(currentIndex);
    }

    /**
     * 设置音量
     */
    public void setMixVolume(int volume) {
        // The value is stored first and then read back through getMixVolume, so the mixer gets
        // exactly what was persisted.
        SPUtils.getInstance("voice").put("mix_volume", volume);

        RtcManager.adjustAudioMixingVolume(getMixVolume());
        LogUtils.i(TAG, "Volume: " + getMixVolume());
    }

    public int getMixVolume() {
        // Defaults to 15 until setMixVolume has stored a value.
        return SPUtils.getInstance("voice").getInt("mix_volume", 15);
    }

    /**
     * 切换播放模式
     */
    public void setRandomMode(boolean random) {
        SPUtils.getInstance("voice")
                .put("random", random);
    }

    public boolean isRandomMode() {
        return SPUtils.getInstance("voice")
                .getBoolean("random", false);
    }

    public void savePlaying(Song music) {
        // A null song is saved as an empty string, which loadSavedPlaying turns back into null.
        String saved = music == null ? "" : new Gson().toJson(music);
        SPUtils.getInstance("voice")
                .put("playing", saved);

    }

    public Song loadSavedPlaying() {
        String saved = SPUtils.getInstance("voice")
                .getString("playing", "");

        // A missing or empty entry yields null rather than a Gson parse.
        if(TextUtils.isEmpty(saved)) return null;
        return new Gson().fromJson(saved, Song.class);
    }

    private void playMusic(Song music) {
        this.currentMusic = music;
        // Marks the song as playing before mixing starts, so the saved JSON records state 1.
        this.currentMusic.index = 1;
        LogUtils.i(TAG, "播放音乐 startPlayBGM: " + music.getPath());

        //本地音乐播放
        RtcManager.startAudioMixing(music.getPath(), false, false, 1);

        //存储最后一次播放的音乐信息
        savePlaying(music);

        //发送音乐信息
        postStateChanged();
    }

    /**
     * 数据准备
     */
    public void setPlaylist(List<Song> list, int currentIndex) {
        // Stops the previous song before the list is replaced; skipped when nothing has played
        // yet, since stop needs currentMusic.
        if (currentMusic != null) {
            stop();
        }

        this.playlist = list;
        this.currentIndex = currentIndex;
        // Clears the shuffle state so the next random call builds a fresh order for the new list.
        shuffleOrder = null;
        randomCursor = 0;

        playMusic(getCurrent());
    }

    /**
     * Requires a song started through playMusic; with currentMusic null this line throws
     * NullPointerException.
     */
    public void pause(){
        //暂停音乐播放
        this.currentMusic.index = -1;
        savePlaying(currentMusic);
        RtcManager.pauseAudioMixing();
    }

    public void resume(){
        //恢复音乐播放
        this.currentMusic.index = 1;
        savePlaying(currentMusic);
        RtcManager.resumeAudioMixing();
    }

    /**
     * Stops mixing, saves the song with state -1, then posts the change so listeners see it
     * stopped.
     */
    public void stop(){
        //关闭音乐播放
        this.currentMusic.index = -1;
        RtcManager.stopAudioMixing();
        savePlaying(currentMusic);

        //播放停止
        postStateChanged();
    }

    public Song getCurrentMusic() {
        return currentMusic;
    }

    /**
     * 播放上一曲
     */
    public void playPrevious(){
        playMusic(previous());
    }

    /**
     * 播放下一曲
     */
    public void playNext(){
        playMusic(next());
    }

    /**
     * 发送 播放状态变化
     */
    public void postStateChanged(){
        PlaceholderEvent event = new PlaceholderEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Clears the current song and the saved entry and drops the singleton. No state event is
     * posted, and the volume and random settings stay in storage.
     */
    public void release() {
        currentMusic = null;

        RtcManager.stopAudioMixing();

        savePlaying(null);

        instance = null;
    }
}
