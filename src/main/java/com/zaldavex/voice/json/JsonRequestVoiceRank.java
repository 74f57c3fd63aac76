/*
 * A reply for a ranking board: list maps to VocieRankModel rows, and user holds the requesting
 * user's own entry. CharmFragment reads only code, msg and user through this class and takes the
 * rows from the raw JSON instead.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.modle.VocieRankModel;
import java.util.List;

public class JsonRequestVoiceRank extends JsonRequestBase {
    public static JsonRequestVoiceRank getJsonObj(String json) { return getJsonObj(json, JsonRequestVoiceRank.class); }

    private List<VocieRankModel> list;
    private UserData user;

    public List<VocieRankModel> getList() { return list; }
    public UserData getUser() { return user; }

    public static class UserData {
        private String avatar;
        private String user_nickname;
        private int ranking;
        private String total_ticket;
        private String total_coin;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public int getRanking() { return ranking; }

        /**
         * Picks this board's total: true gives total_ticket and false gives total_coin, matching
         * CharmFragment's charm flag.
         */
        public String getTotal_data(boolean earnings) { return earnings ? total_ticket : total_coin; }
    }
}
