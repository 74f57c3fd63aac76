/*
 * Read-only weekly ranking entry that carries just an avatar string.
 */
package com.zaldavex.voice.modle;

public class WeekRankModel {
    private String avatar;

    public String getAvatar() { return avatar; }
}
