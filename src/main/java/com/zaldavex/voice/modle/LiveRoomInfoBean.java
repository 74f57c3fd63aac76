/*
 * Room-info reply that extends RoomInfoBean with a request code, my role, sender details and noble
 * fields. It adds seat look-ups over the inherited voice.wheat_type list and even_wheat list.
 * Every look-up goes through wheats() and evens(), which turn a missing list into an empty one, so
 * a partly filled reply yields null, false or empty results instead of throwing. Identity checks
 * compare against SaveData's current id.
 */
package com.zaldavex.voice.modle;

import com.alibaba.fastjson.annotation.JSONField;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.util.ArrayList;
import java.util.List;

// Reply of the room-info request (voice room) plus seat look-ups over voice.wheat_type and even_wheat
// (look-ups that read like getters are left out of the fastjson room cache).
public class LiveRoomInfoBean extends RoomInfoBean {
    /**
     * The code and msg live here as an int and a string, unlike AddVoiceWheatBean, which reads its
     * code from the request base.
     */
    private int code;
    private String msg;
    private UserBean user;
    private String is_noble;
    private String noble_img;
    private List<String> privilege_id;
    private UserModel sender_info;
    private String share_voice;
    /**
     * The element type is Object, so callers must cast or inspect each element.
     */
    private List<Object> user_list;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public String getIs_noble() { return is_noble; }
    public void setIs_noble(String is_noble) { this.is_noble = is_noble; }
    public String getNoble_img() { return noble_img; }
    public void setNoble_img(String noble_img) { this.noble_img = noble_img; }
    public List<String> getPrivilege_id() { return privilege_id; }
    public void setPrivilege_id(List<String> privilege_id) { this.privilege_id = privilege_id; }
    public UserModel getSender_info() { return sender_info; }
    public void setSender_info(UserModel sender_info) { this.sender_info = sender_info; }
    public String getShare_voice() { return share_voice; }
    public void setShare_voice(String share_voice) { this.share_voice = share_voice; }
    public List<Object> getUser_list() { return user_list; }
    public void setUser_list(List<Object> user_list) { this.user_list = user_list; }

    /**
     * Returns an empty list when voice or its wheat_type is null, so size() and the loops work.
     * The empty list is new on each call, so adding to it changes nothing stored.
     */
    private List<WheatTypeBean> wheats() {
        return getVoice() == null || getVoice().getWheat_type() == null ? new ArrayList<WheatTypeBean>() : getVoice().getWheat_type();
    }

    /**
     * Same guard for even_wheat. delEvenWheatBeanForUID removes only after finding a bean, which
     * requires the real list to exist.
     */
    private List<EvenWheatBean> evens() {
        return getEven_wheat() == null ? new ArrayList<EvenWheatBean>() : getEven_wheat();
    }

    /**
     * A null id gives false; otherwise the id is compared with SaveData's current user id.
     */
    public boolean isMe(String userId) {
        return userId != null && userId.equals(SaveData.getInstance().getId());
    }

    /**
     * True when the logged-in user is the voice record's user_id, and false when there is no
     * voice.
     */
    @JSONField(serialize = false)
    public boolean isMC() {
        return getVoice() != null && isMe(getVoice().getUser_id());
    }

    /**
     * The same test for any user, where a null voice or a null id gives false.
     */
    public boolean isMC(String userId) {
        return getVoice() != null && userId != null && userId.equals(getVoice().getUser_id());
    }

    /**
     * A user counts as seated when any even_wheat entry carries this id, the host seat included.
     */
    public boolean isOnMic(String userId) {
        return getEvenBean(userId) != null;
    }

    /**
     * Entry for the logged-in user, or null when that user holds no seat.
     */
    public EvenWheatBean findMe() {
        return getEvenBean(SaveData.getInstance().getId());
    }

    /**
     * A linear scan that returns the first match in list order, so a duplicate user id yields the
     * earlier entry. Null entries are skipped.
     */
    public EvenWheatBean getEvenBean(String userId) {
        for (EvenWheatBean bean : evens()) {
            if (bean != null && userId != null && userId.equals(bean.getUser_id())) return bean;
        }
        return null;
    }

    // index is a position among the seats after the host's (wheat_type index - 1)
    public EvenWheatBean getEvenBean(int index) {
        // For example, index 0 maps to posi 1 and then location 2, the first seat after the host.
        return getEvenBeanForPosi(index + 1);
    }

    // posi is a wheat_type index (0 = host seat)
    public EvenWheatBean getEvenBeanForPosi(int posi) {
        // For example, posi 0, the host seat, looks for location 1.
        return getLocationUser(posi + 1);
    }

    /**
     * Needs an exact location match. Null entries are skipped, and no match gives null.
     */
    public EvenWheatBean getLocationUser(int location) {
        for (EvenWheatBean bean : evens()) {
            if (bean != null && bean.getLocation() == location) return bean;
        }
        return null;
    }

    /**
     * Occupant of location 1, or null when the host seat is empty.
     */
    @JSONField(serialize = false)
    public EvenWheatBean getTopEvenBean() {
        return getEvenBeanForPosi(0);
    }

    /**
     * Takes a 1-based location, not a wheat_type index, and throws NumberFormatException when the
     * text is not an integer.
     */
    public boolean postionIsEmpt(String location) {
        return getLocationUser(Integer.parseInt(location)) == null;
    }

    /**
     * Bounds-checked, so a negative or too-large index returns null instead of throwing.
     */
    public String getWheatIdByPos(int pos) {
        return pos >= 0 && pos < wheats().size() ? wheats().get(pos).getWheat_id() : null;
    }

    /**
     * Entries with a null seat id are skipped, so a null wheatId never matches and gives null.
     */
    public WheatTypeBean getWheatBeanForWID(String wheatId) {
        for (WheatTypeBean wheat : wheats()) {
            if (wheat.getWheat_id() != null && wheat.getWheat_id().equals(wheatId)) return wheat;
        }
        return null;
    }

    public int getLocationFromWheat_id(String wheatId) {
        // indexOf(null) is -1, so an unknown id gives 0, which no seat location uses. For example,
        // the id at index 2 gives 3.
        return wheats().indexOf(getWheatBeanForWID(wheatId)) + 1;
    }

    public String getWidForUid(String userId) {
        EvenWheatBean bean = getEvenBean(userId);
        // Maps the user's 1-based location back to a wheat_type index, so location 3 reads index
        // 2. No entry, or a location outside the list, gives null.
        return bean == null ? null : getWheatIdByPos(bean.getLocation() - 1);
    }

    /**
     * Seat id of the logged-in user, or null when that user is not seated.
     */
    @JSONField(serialize = false)
    public String getMeWid() {
        return getWidForUid(SaveData.getInstance().getId());
    }

    // free seats after the host's
    @JSONField(serialize = false)
    public List<WheatTypeBean> getApplyEmptList() {
        // Starts at 1 to skip the host seat, and seat i is free when no user has location i + 1.
        // For example, with 4 seats and only location 3 taken, indices 1 and 3 are returned.
        List<WheatTypeBean> list = new ArrayList<>();
        for (int i = 1; i < wheats().size(); i++) {
            if (getLocationUser(i + 1) == null) list.add(wheats().get(i));
        }
        return list;
    }

    /**
     * First free non-host seat in wheat_type order, or null when all are taken or there are no
     * seats.
     */
    @JSONField(serialize = false)
    public String getEmptWheatId() {
        List<WheatTypeBean> list = getApplyEmptList();
        return list.isEmpty() ? null : list.get(0).getWheat_id();
    }

    public void delEvenWheatBeanForUID(String userId) {
        EvenWheatBean bean = getEvenBean(userId);
        // remove uses equals, which EvenWheatBean does not override, so the exact instance found
        // above is removed. Only the first entry for that user goes.
        if (bean != null) getEven_wheat().remove(bean);
    }

    // my role in this room
    public static class UserBean {
        /**
         * Role flags are strings. The _b getters treat exactly "1" as true, so null or any other
         * text is false.
         */
        private String is_admin;
        private String is_kick_out;
        private String is_ban_voice;
        private String level;

        public String getIs_admin() { return is_admin; }
        public void setIs_admin(String is_admin) { this.is_admin = is_admin; }
        public boolean getIs_admin_b() { return "1".equals(is_admin); }
        public String getIs_kick_out() { return is_kick_out; }
        public void setIs_kick_out(String is_kick_out) { this.is_kick_out = is_kick_out; }
        public boolean getIs_kick_out_b() { return "1".equals(is_kick_out); }
        public String getIs_ban_voice() { return is_ban_voice; }
        public void setIs_ban_voice(String is_ban_voice) { this.is_ban_voice = is_ban_voice; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
    }
}
