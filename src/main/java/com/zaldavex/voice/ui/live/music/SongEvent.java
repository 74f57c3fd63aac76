/*
 * Carries a Song whose download state or progress changed, posted through EventBus.
 */
package com.zaldavex.voice.ui.live.music;

public class SongEvent {
    /**
     * 歌曲下载状态事件
     */

    public Song song = null;

    public SongEvent() {

    }

    public SongEvent(Song song) {
        this.song = song;
    }
}
