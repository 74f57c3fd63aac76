/*
 * Gson parses a JSON string into watch and vote counts. Keys missing from the JSON leave the
 * matching count at 0, and malformed JSON makes fromJson throw.
 */
package com.zaldavex.voice.json.live;

import com.google.gson.Gson;

public class LiveUpdateBean {
    public static LiveUpdateBean objectFromData(String str) { return new Gson().fromJson(str, LiveUpdateBean.class); }

    private int watch_number;
    private int vote_number;

    public int getWatch_number() { return watch_number; }
    public int getVote_number() { return vote_number; }
}
