/*
 * Builds outgoing custom room messages, each stamped with a numeric type code, and keeps
 * messageTypes, a table from those codes back to message classes. Several codes share one class (5
 * and 6, 57 and 61, 59 and 60), so the class alone does not tell which action a message carries;
 * the type does. Some builders attach the current user from SaveData, some attach a UserModel
 * holding only an id, and the rest attach no user at all. The builders only fill fields; none of
 * them sends anything.
 */
package com.zaldavex.voice.ui.live.audio;

import com.zaldavex.voice.json.GameInfoBean;
import com.zaldavex.voice.modle.CustomBecomeFriendsMsg;
import com.zaldavex.voice.modle.CustomBecomeNobleMsg;
import com.zaldavex.voice.modle.CustomBestFriendsAllInMsg;
import com.zaldavex.voice.modle.CustomBestFriendsMsg;
import com.zaldavex.voice.modle.CustomCancelRequestLinkMsg;
import com.zaldavex.voice.modle.CustomClearRankMsg;
import com.zaldavex.voice.modle.CustomEmojMsg;
import com.zaldavex.voice.modle.CustomJoinRoomMsg;
import com.zaldavex.voice.modle.CustomKickUserMsg;
import com.zaldavex.voice.modle.CustomManagerOtherMic;
import com.zaldavex.voice.modle.CustomRequestLinkMsg;
import com.zaldavex.voice.modle.CustomRoomClockMsg;
import com.zaldavex.voice.modle.CustomRoomMsg;
import com.zaldavex.voice.modle.CustomSendGiftMsg;
import com.zaldavex.voice.modle.CustomSendMsg;
import com.zaldavex.voice.modle.CustomSetAdminMsg;
import com.zaldavex.voice.modle.CustomShutUpMsg;
import com.zaldavex.voice.modle.CustomShutUpVoiceMsg;
import com.zaldavex.voice.modle.CustomSysMsg;
import com.zaldavex.voice.modle.CustomUpMic;
import com.zaldavex.voice.modle.CustomUpdateRoomDetail;
import com.zaldavex.voice.modle.CustomWheatStatusMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.util.HashMap;
import java.util.List;

public class CustomMsgFactory {

    /**
     * Code-to-class table filled once in the static block. HashMap.get returns null for a code not
     * listed here.
     */
    public static final HashMap<Integer, Class<? extends CustomMsg>> messageTypes = new HashMap<>();

    static {
        // The codes passed to setType by the builders below match keys here. For example,
        // createKickUserMsg sets 63, which maps to CustomKickUserMsg.
        messageTypes.put(56, CustomCancelRequestLinkMsg.class);
        messageTypes.put(92, CustomClearRankMsg.class);
        messageTypes.put(66, CustomEmojMsg.class);
        messageTypes.put(5, CustomJoinRoomMsg.class);
        messageTypes.put(6, CustomJoinRoomMsg.class);
        messageTypes.put(63, CustomKickUserMsg.class);
        messageTypes.put(57, CustomManagerOtherMic.class);
        messageTypes.put(61, CustomManagerOtherMic.class);
        messageTypes.put(55, CustomRequestLinkMsg.class);
        messageTypes.put(42, CustomRoomMsg.class);
        messageTypes.put(1, CustomSendGiftMsg.class);
        messageTypes.put(0, CustomSendMsg.class);
        messageTypes.put(64, CustomSetAdminMsg.class);
        messageTypes.put(4, CustomShutUpMsg.class);
        messageTypes.put(65, CustomShutUpVoiceMsg.class);
        messageTypes.put(41, CustomSysMsg.class);
        messageTypes.put(47, CustomUpdateRoomDetail.class);
        messageTypes.put(59, CustomUpMic.class);
        messageTypes.put(60, CustomUpMic.class);
        messageTypes.put(62, CustomWheatStatusMsg.class);
        messageTypes.put(93, CustomBestFriendsMsg.class);
        messageTypes.put(94, CustomBecomeNobleMsg.class);
        messageTypes.put(95, CustomBestFriendsAllInMsg.class);
        messageTypes.put(99, CustomBecomeFriendsMsg.class);
        messageTypes.put(101, CustomRoomClockMsg.class);
        messageTypes.put(27, CustomMsgSingerNum.class);
    }

    /**
     * Seat change by the current user: up gives type 59, down gives 60. index is the seat id and
     * amount the gift earnings. The sender is read from SaveData at call time.
     */
    public static CustomUpMic createUpMicMsg(boolean up, String index, String amount) {
        CustomUpMic msg = new CustomUpMic();
        msg.setType(up ? 59 : 60);//自己上下麥序
        msg.setGift_earnings(amount);
        msg.setWheat_id(index);
        msg.setUser(SaveData.getInstance().getUserInfo());
        return msg;
    }


    /**
     * Seat change applied to another user: up gives 57, down gives 61. The passed user is attached
     * instead of the caller.
     */
    public static CustomManagerOtherMic createManagerOtherMicMsg(boolean up, String index, UserModel user, String amount) {
        CustomManagerOtherMic msg = new CustomManagerOtherMic();
        msg.setGift_earnings(amount);
        msg.setWheat_id(index);
        msg.setType(up ? 57 : 61);
        msg.setUser(user);
        return msg;
    }

    /**
     * The attached user carries only the id; other profile fields stay at UserModel defaults.
     */
    public static CustomKickUserMsg createKickUserMsg(String user_id) {
        CustomKickUserMsg msg = new CustomKickUserMsg();
        msg.setType(63);
        UserModel userModel = new UserModel();
        userModel.setId(user_id);
        msg.setUser(userModel);
        return msg;
    }

    /**
     * The flag is inverted: allow true stores is_kick_out 0, and allow false stores 1.
     */
    public static CustomShutUpMsg createShutUpMsg(String user_id, boolean allow) {
        CustomShutUpMsg msg = new CustomShutUpMsg();
        msg.setType(4);
        UserModel userModel = new UserModel();
        userModel.setId(user_id);
        msg.setUser(userModel);
        msg.setIs_kick_out(allow ? 0 : 1);
        return msg;
    }

    /**
     * allow is copied unchanged into is_ban_voice, with no mapping.
     */
    public static CustomShutUpVoiceMsg createShutUpVoiceMsg(String user_id, int allow) {
        CustomShutUpVoiceMsg msg = new CustomShutUpVoiceMsg();
        msg.setType(65);
        UserModel userModel = new UserModel();
        userModel.setId(user_id);
        msg.setUser(userModel);
        msg.setIs_ban_voice(allow);
        return msg;
    }


    /**
     * manager true stores is_admin 1, and false stores 0.
     */
    public static CustomSetAdminMsg createSetAdminMsg(String user_id, boolean manager) {
        CustomSetAdminMsg msg = new CustomSetAdminMsg();
        msg.setType(64);
        UserModel userModel = new UserModel();
        userModel.setId(user_id);
        msg.setUser(userModel);
        msg.setIs_admin(manager ? 1 : 0);
        return msg;
    }

    /**
     * Seat status change carrying only the seat id and its type string; no user is attached.
     */
    public static CustomWheatStatusMsg createWheatStatusMsg(String index, String type) {
        CustomWheatStatusMsg msg = new CustomWheatStatusMsg();
        msg.setType(62);
        msg.setWheat_type(type);
        msg.setWheat_id(index);
        return msg;
    }


    /**
     * Join and leave share CustomJoinRoomMsg: join is type 5 with "加入房间" (join room), leave is
     * type 6 with "离开房间" (leave room).
     */
    public static CustomJoinRoomMsg createJoinRoomMsg(boolean isJoin) {
        CustomJoinRoomMsg msg = new CustomJoinRoomMsg();
        msg.setType(isJoin ? 5 : 6);
        msg.setText(isJoin ? "加入房间" : "离开房间");
        return msg;
    }


    /**
     * Chat text of type 0 with the noble flag, the noble image URL and the privilege id list. No
     * user is attached here.
     */
    public static CustomSendMsg createSendMsg(String content, String isNoble, String imgNobleUrl, List<String> list) {
        CustomSendMsg sendMsg = new CustomSendMsg();
        sendMsg.setType(0);
        sendMsg.setText(content);
        sendMsg.setIs_noble(isNoble);
        sendMsg.setNoble_img(imgNobleUrl);
        sendMsg.setPrivilege_id(list);
        return sendMsg;
    }


    /**
     * Type 41; the sender is a fresh UserModel whose nickname is fixed to "系统消息" (system message).
     */
    public static CustomSysMsg createSysMsg(String content) {
        CustomSysMsg sendMsg = new CustomSysMsg();
        sendMsg.setText(content);
        sendMsg.setType(41);
        UserModel userModel = new UserModel();
        userModel.setUser_nickname("系统消息");
        sendMsg.setUser(userModel);
        return sendMsg;
    }

    public static CustomClearRankMsg createClearRankMsg(String toUserId) {
        CustomClearRankMsg sendMsg = new CustomClearRankMsg();
        sendMsg.setType(92);
        sendMsg.setTo_user_id(toUserId);
        return sendMsg;
    }

    /**
     * Type 42; the sender nickname is fixed to "房间公告" (room announcement).
     */
    public static CustomRoomMsg createRoomMsg(String content) {
        CustomRoomMsg sendMsg = new CustomRoomMsg();
        sendMsg.setText(content);
        sendMsg.setType(42);
        UserModel userModel = new UserModel();
        userModel.setUser_nickname("房间公告");
        sendMsg.setUser(userModel);
        return sendMsg;
    }


    /**
     * Type 66, with the emoji string carried as the text.
     */
    public static CustomEmojMsg createEmojMsg(String emoj) {
        CustomEmojMsg emojMsg = new CustomEmojMsg();
        emojMsg.setText(emoj);
        emojMsg.setType(66);
        return emojMsg;
    }


    /**
     * The constructor sets type 27 (messageTypes maps it back). roomId is stored as the game id.
     */
    public static CustomMsgSingerNum createSingerNumMsg(String roomId, GameInfoBean gameInfoBean) {
        CustomMsgSingerNum message = new CustomMsgSingerNum();
        message.setGameId(roomId);
        message.setGameInfoBean(gameInfoBean);
        return message;
    }


}
