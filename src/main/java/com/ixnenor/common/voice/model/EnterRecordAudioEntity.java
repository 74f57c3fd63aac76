package com.ixnenor.common.voice.model;

/** A finished voice recording: file path and duration in milliseconds. */
public class EnterRecordAudioEntity {
    private final String audioPath;
    private final int deaution;

    public EnterRecordAudioEntity(String audioPath, int deaution) {
        this.audioPath = audioPath;
        this.deaution = deaution;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getDeaution() {
        return deaution;
    }
}
