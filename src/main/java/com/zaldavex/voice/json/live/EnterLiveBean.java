/*
 * Parsed with a new Gson instance on each call. liveInfo reuses LiveRoomBean.DataBean and pkInfo
 * is a PkInfo, and each is null when its key is absent.
 */
package com.zaldavex.voice.json.live;

import com.google.gson.Gson;
import com.zaldavex.live.bean.PkInfo;

public class EnterLiveBean {
    public static EnterLiveBean objectFromData(String str) { return new Gson().fromJson(str, EnterLiveBean.class); }

    private LiveRoomBean.DataBean liveInfo;
    private PkInfo pkInfo;

    public LiveRoomBean.DataBean getLiveInfo() { return liveInfo; }
    public PkInfo getPkInfo() { return pkInfo; }
}
