/*
 * Gson-parsed room list reply with a code, a message and the rooms. A missing rooms key makes
 * getRooms return null, not an empty list.
 */
package com.zaldavex.live.bean;

import com.google.gson.Gson;
import com.http.okhttp.bean.LiveRoomBean;

import java.util.List;

public class LiveRoomListResponse {

    private int code;
    private String message;
    private List<LiveRoomBean> rooms;

    public static LiveRoomListResponse fromJson(String json) {
        return new Gson().fromJson(json, LiveRoomListResponse.class);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveRoomBean> getRooms() {
        return rooms;
    }
}
