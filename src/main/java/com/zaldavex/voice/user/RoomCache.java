/*
 * Singleton that keeps the current room both in memory and as JSON under the key SAVE_ROOM_INFO in
 * JsonDataManage. saveRoom replaces any stored copy and sets roomInfo, roomId and the
 * LiveRoomState listener. clearRoom resets the id and listener and deletes the stored copy.
 * loadRoom rereads the stored JSON into roomInfo.
 */
package com.zaldavex.voice.user;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.zaldavex.voice.modle.RoomInfoBean;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.http.okhttp.greendao.JsonData;
import com.http.okhttp.greendao.JsonDataManage;

public class RoomCache {

    public static RoomCache instance;

    public RoomInfoBean roomInfo;
    public String roomId;

    public LiveRoomState listener;

    public static RoomCache getInstance() {
        if (instance == null) {
            instance = new RoomCache();
        }
        return instance;
    }

    public void saveRoom(RoomInfoBean roomInfo, LiveRoomState listener) {
        JsonData data = JsonDataManage.getInstance().getData("SAVE_ROOM_INFO");
        // An existing record under the key is deleted first so the store holds one room at a time.
        if (data != null) {
            LogUtils.d("房间信息不为空进行初始化状态"+  data.getVal());
            JsonDataManage.getInstance().delete("SAVE_ROOM_INFO");
        } else {
            LogUtils.d("房间信息为空");
        }
        JsonData jsonData = new JsonData();
        jsonData.setId(null);
        jsonData.setKey("SAVE_ROOM_INFO");
        jsonData.setVal(JSON.toJSONString(roomInfo));
        JsonDataManage.getInstance().saveData(jsonData);

        this.listener = listener;
        // The id is taken from roomInfo.getVoice(), so roomInfo must be non-null and carry a voice
        // part.
        this.roomId = roomInfo.getVoice().getId();
        this.roomInfo = roomInfo;
    }

    public void clearRoom() {
        // roomInfo stays in memory; only id, listener and the stored JSON are reset.
        this.roomId = "";
        this.listener = null;
        JsonDataManage.getInstance().delete("SAVE_ROOM_INFO");
        LogUtils.i("清除房间信息");
    }

    public RoomInfoBean loadRoom() {
        JsonData jsonData = JsonDataManage.getInstance().getData("SAVE_ROOM_INFO");
        if (jsonData == null) {
            return null;
        }
        roomInfo = JSON.parseObject(jsonData.getVal(), RoomInfoBean.class);
        return roomInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public LiveRoomState getListener() {
        return listener;
    }
}
