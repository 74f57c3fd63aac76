package com.zaldavex.voice.modle;

// EventBus event: speaker volume of an RTC user.
public class VolumeBean {

    public int id;
    public float volume;

    public VolumeBean(int id, float volume) {
        this.id = id;
        this.volume = volume;
    }
}
