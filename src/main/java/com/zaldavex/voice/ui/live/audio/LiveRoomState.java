/*
 * Holds the state of one live audio room: the room info, a capped chat message list, and getters
 * for voice preferences stored in the "voice" SPUtils store. addMessage trims the oldest messages
 * once the list passes 1000 entries, and clearMessages empties the list and resets the saved mute
 * flag that RtcManager.setClientRole reads.
 */
package com.zaldavex.voice.ui.live.audio;

import com.blankj.utilcode.util.SPUtils;
import com.zaldavex.voice.modle.LiveRoomInfoBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomState {
    private LiveRoomInfoBean roomInfo;
    private List<ItemState> seats = new ArrayList<>();
    /**
     * Returned directly by getMessages, so callers see and share the same list that addMessage
     * trims.
     */
    private ArrayList<CustomMsg> messages = new ArrayList<>();

    public LiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public ArrayList<CustomMsg> getMessages() {
        return messages;
    }

    /**
     * Reads the same preference key that setClientRole applies when the role becomes broadcaster.
     */
    public boolean isMuted() {
        return SPUtils.getInstance("voice").getBoolean("muteMe", false);
    }

    public int getVoiceReverb() {
        return SPUtils.getInstance("voice").getInt("getVoiceRever", 0);
    }

    public boolean isEarSet() {
        return SPUtils.getInstance("voice").getBoolean("ear_set", false);
    }

    /**
     * Adds at the end, so index 0 is always the oldest message; only the add that pushes the size
     * past 1000 triggers a trim. For example, the 1001st add removes the first 100 entries and
     * leaves 901.
     */
    public void addMessage(CustomMsg customMsg) {
        messages.add(customMsg);
        if (messages.size() > 1000) {
            List<CustomMsg> customMsgs = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                customMsgs.add(messages.get(i));
            }
            messages.removeAll(customMsgs);
        }
    }

    public void clearMessages() {
        messages.clear();
        // Also resets the saved mute flag, so the next setClientRole to broadcaster starts
        // unmuted.
        SPUtils.getInstance("voice").put("muteMe", false);
    }
}
