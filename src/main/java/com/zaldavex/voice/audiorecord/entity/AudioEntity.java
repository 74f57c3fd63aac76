/*
 * Holds the path or URL of one voice clip that CommonSoundItemView plays.
 */
package com.zaldavex.voice.audiorecord.entity;

/** A voice clip to play. */
public class AudioEntity {
    private String audioFile;

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }
}
