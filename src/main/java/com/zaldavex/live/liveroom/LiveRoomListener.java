package com.zaldavex.live.liveroom;

/**
 * 直播间状态监听（LivePlayer.setListener）
 */
public interface LiveRoomListener {
}
