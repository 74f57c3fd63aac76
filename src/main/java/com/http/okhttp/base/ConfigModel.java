/*
 * Holds the app config parsed from the config reply and keeps one copy in memory and one in
 * SharedPreferences. fastjson maps each snake_case field through the getter and setter of the same
 * name, so renaming a field or an accessor changes the JSON key it reads and writes. getInitData
 * loads the stored copy on first use and saveInitData replaces both copies. Callers normally go
 * through RequestConfig.getConfigObj, which puts an empty model in place of null. The camelCase
 * getters near the end return the same fields under second names, and the nested AppH5 carries the
 * web page addresses.
 */
package com.http.okhttp.base;

import android.content.Context;
import com.alibaba.fastjson.JSON;
import com.http.okhttp.bean.LevelIcon;
import com.http.okhttp.bean.StarLevelModel;
import java.util.ArrayList;
import java.util.List;

/**
 * The app config, the data of the /app_api/config reply. Field names are the JSON keys.
 */
public class ConfigModel {
    /**
     * The in-memory copy shared by the whole process. Once it is set, getInitData stops reading
     * storage, so only saveInitData replaces it.
     */
    private static ConfigModel initData;

    private String currency_name;
    private AppH5 app_h5;
    /**
     * The int fields stay 0 when the reply lacks their key, because the parser leaves Java
     * defaults in place. The String and list fields stay null instead.
     */
    private int pk_punish_time;
    private String live_in_alert;
    private String live_income_name;
    /**
     * Declared as ArrayList, so its setter takes that concrete type. The parser fills it from the
     * star_level_list JSON array with one StarLevelModel per element.
     */
    private ArrayList<StarLevelModel> star_level_list;
    /**
     * Parsed element by element into LevelIcon from the level_list array. It is null when the key
     * is absent, so callers must check before iterating.
     */
    private List<LevelIcon> level_list;
    private int live_open_auth;
    private int open_login_qq;
    private int open_login_wx;
    private int is_binding_mobile;
    /**
     * Kept as a String, unlike pk_punish_time, so callers that need a number must parse it
     * themselves and handle null.
     */
    private String kicking_time;
    private String app_qgorq_key;
    private String dirty_word;
    private String share_title;
    private String share_content;
    private String splash_img_url;
    private String splash_content;
    private String splash_url;
    private String new_bit_guide_url;
    private String my_detail_url;
    private String group_id;
    /**
     * Readable through two getters, getRequest_interval_is_online and getRequestIntervalIsOnLine.
     * Both return this raw value, which is 0 when absent.
     */
    private int request_interval_is_online;

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public AppH5 getApp_h5() {
        return app_h5;
    }

    public void setApp_h5(AppH5 app_h5) {
        this.app_h5 = app_h5;
    }

    public int getPk_punish_time() {
        return pk_punish_time;
    }

    public void setPk_punish_time(int pk_punish_time) {
        this.pk_punish_time = pk_punish_time;
    }

    public String getLive_in_alert() {
        return live_in_alert;
    }

    public void setLive_in_alert(String live_in_alert) {
        this.live_in_alert = live_in_alert;
    }

    public String getLive_income_name() {
        return live_income_name;
    }

    public void setLive_income_name(String live_income_name) {
        this.live_income_name = live_income_name;
    }

    public ArrayList<StarLevelModel> getStar_level_list() {
        return star_level_list;
    }

    public void setStar_level_list(ArrayList<StarLevelModel> star_level_list) {
        this.star_level_list = star_level_list;
    }

    public List<LevelIcon> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelIcon> level_list) {
        this.level_list = level_list;
    }

    public int getLive_open_auth() {
        return live_open_auth;
    }

    public void setLive_open_auth(int live_open_auth) {
        this.live_open_auth = live_open_auth;
    }

    public int getOpen_login_qq() {
        return open_login_qq;
    }

    public void setOpen_login_qq(int open_login_qq) {
        this.open_login_qq = open_login_qq;
    }

    public int getOpen_login_wx() {
        return open_login_wx;
    }

    public void setOpen_login_wx(int open_login_wx) {
        this.open_login_wx = open_login_wx;
    }

    public int getIs_binding_mobile() {
        return is_binding_mobile;
    }

    public void setIs_binding_mobile(int is_binding_mobile) {
        this.is_binding_mobile = is_binding_mobile;
    }

    public String getKicking_time() {
        return kicking_time;
    }

    public void setKicking_time(String kicking_time) {
        this.kicking_time = kicking_time;
    }

    public String getApp_qgorq_key() {
        return app_qgorq_key;
    }

    public void setApp_qgorq_key(String app_qgorq_key) {
        this.app_qgorq_key = app_qgorq_key;
    }

    public String getDirty_word() {
        return dirty_word;
    }

    public void setDirty_word(String dirty_word) {
        this.dirty_word = dirty_word;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getSplash_img_url() {
        return splash_img_url;
    }

    public void setSplash_img_url(String splash_img_url) {
        this.splash_img_url = splash_img_url;
    }

    public String getSplash_content() {
        return splash_content;
    }

    public void setSplash_content(String splash_content) {
        this.splash_content = splash_content;
    }

    public String getSplash_url() {
        return splash_url;
    }

    public void setSplash_url(String splash_url) {
        this.splash_url = splash_url;
    }

    public String getNew_bit_guide_url() {
        return new_bit_guide_url;
    }

    public void setNew_bit_guide_url(String new_bit_guide_url) {
        this.new_bit_guide_url = new_bit_guide_url;
    }

    public String getMy_detail_url() {
        return my_detail_url;
    }

    public void setMy_detail_url(String my_detail_url) {
        this.my_detail_url = my_detail_url;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getRequest_interval_is_online() {
        return request_interval_is_online;
    }

    public void setRequest_interval_is_online(int request_interval_is_online) {
        this.request_interval_is_online = request_interval_is_online;
    }

    /** The config last loaded from /app_api/config, kept across starts; null before the first load. */
    public static ConfigModel getInitData() {
        // Storage is read only while nothing is cached. After a successful parse, every call
        // returns the same object. Changes made on it through setters are then seen by all callers
        // but are not persisted until saveInitData runs.
        if (initData == null) {
            // Uses the same file and key that saveInitData writes. The null default means nothing
            // has been saved yet.
            String json = SaveData.appContext().getSharedPreferences("config_data", Context.MODE_PRIVATE).getString("config", null);
            if (json != null) {
                // If the stored text parses to null, initData stays null and the next call reads
                // storage again. A parse exception propagates to the caller.
                initData = JSON.parseObject(json, ConfigModel.class);
            }
        }
        return initData;
    }

    public static void saveInitData(ConfigModel configModel) {
        // Memory is updated before the write, so readers see the new config at once. apply writes
        // to disk in the background, so a process that dies right after may find the previous
        // stored copy on the next start.
        initData = configModel;
        // Serialization goes through the public getters, so the camelCase aliases below also land
        // in the stored text as extra keys. On reload they match no setter and set nothing.
        SaveData.appContext().getSharedPreferences("config_data", Context.MODE_PRIVATE).edit().putString("config", JSON.toJSONString(configModel)).apply();
    }

    // the names RequestConfig.getConfigObj() callers use

    public String getCurrency() {
        // Each alias returns its field directly, with no default. On the empty model that
        // RequestConfig substitutes, they return null, or 0 for the int one.
        return currency_name;
    }

    public String getSplashUrl() {
        return splash_url;
    }

    public String getNewBitGuideUrl() {
        return new_bit_guide_url;
    }

    public String getMyDetailUrl() {
        return my_detail_url;
    }

    public String getGroupId() {
        return group_id;
    }

    /**
     * Returns the same value as getRequest_interval_is_online, with no conversion or unit applied
     * here.
     */
    public int getRequestIntervalIsOnLine() {
        return request_interval_is_online;
    }

    /** The app_h5 object: addresses of the web pages the app opens. */
    public static class AppH5 {
        /**
         * Each page address is plain text copied from app_h5 with no validation. The whole AppH5
         * is null when the reply has no app_h5 key, so callers of getApp_h5 must check before
         * reading any address.
         */
        private String my_wallet;
        private String friend_url;
        private String share_live;
        private String private_clause_url;
        private String myrank_url;
        private String share_withdrawal_url;
        private String user_feedback;
        private String user_fee;
        private String user_withdrawal;
        private String system_message;
        private String friend_invite_url;
        private String my_earnings;
        private String my_level;
        private String roger_that_gift_url;
        private String voice_revenue_url;
        private String noble_url;
        private String dressup_url;
        private String mydressup_url;

        public String getMy_wallet() {
            return my_wallet;
        }

        public void setMy_wallet(String my_wallet) {
            this.my_wallet = my_wallet;
        }

        public String getFriend_url() {
            return friend_url;
        }

        public void setFriend_url(String friend_url) {
            this.friend_url = friend_url;
        }

        public String getShare_live() {
            return share_live;
        }

        public void setShare_live(String share_live) {
            this.share_live = share_live;
        }

        public String getPrivate_clause_url() {
            return private_clause_url;
        }

        public void setPrivate_clause_url(String private_clause_url) {
            this.private_clause_url = private_clause_url;
        }

        public String getMyrank_url() {
            return myrank_url;
        }

        public void setMyrank_url(String myrank_url) {
            this.myrank_url = myrank_url;
        }

        public String getShare_withdrawal_url() {
            return share_withdrawal_url;
        }

        public void setShare_withdrawal_url(String share_withdrawal_url) {
            this.share_withdrawal_url = share_withdrawal_url;
        }

        public String getUser_feedback() {
            return user_feedback;
        }

        public void setUser_feedback(String user_feedback) {
            this.user_feedback = user_feedback;
        }

        public String getUser_fee() {
            return user_fee;
        }

        public void setUser_fee(String user_fee) {
            this.user_fee = user_fee;
        }

        public String getUser_withdrawal() {
            return user_withdrawal;
        }

        public void setUser_withdrawal(String user_withdrawal) {
            this.user_withdrawal = user_withdrawal;
        }

        public String getSystem_message() {
            return system_message;
        }

        public void setSystem_message(String system_message) {
            this.system_message = system_message;
        }

        public String getFriend_invite_url() {
            return friend_invite_url;
        }

        public void setFriend_invite_url(String friend_invite_url) {
            this.friend_invite_url = friend_invite_url;
        }

        public String getMy_earnings() {
            return my_earnings;
        }

        public void setMy_earnings(String my_earnings) {
            this.my_earnings = my_earnings;
        }

        public String getMy_level() {
            return my_level;
        }

        public void setMy_level(String my_level) {
            this.my_level = my_level;
        }

        public String getRoger_that_gift_url() {
            return roger_that_gift_url;
        }

        public void setRoger_that_gift_url(String roger_that_gift_url) {
            this.roger_that_gift_url = roger_that_gift_url;
        }

        public String getVoice_revenue_url() {
            return voice_revenue_url;
        }

        public void setVoice_revenue_url(String voice_revenue_url) {
            this.voice_revenue_url = voice_revenue_url;
        }

        public String getNoble_url() {
            return noble_url;
        }

        public void setNoble_url(String noble_url) {
            this.noble_url = noble_url;
        }

        public String getDressup_url() {
            return dressup_url;
        }

        public void setDressup_url(String dressup_url) {
            this.dressup_url = dressup_url;
        }

        public String getMydressup_url() {
            return mydressup_url;
        }

        public void setMydressup_url(String mydressup_url) {
            this.mydressup_url = mydressup_url;
        }
    }
}
