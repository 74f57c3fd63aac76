package com.zaldavex.voice.modle;

import com.http.okhttp.base.UserModel;
import com.ixnenor.common.base.JsonRequestBase;

import java.util.List;

/**
 * Wraps a reply whose list is a single ListBean, not a collection; ListBean extends UserModel, so
 * it carries every inherited user field plus the extra strings and privilege ids.
 */
public class UserInfoBean extends JsonRequestBase {
    private ListBean list;

    public ListBean getList() { return list; }

    // Reply of /voice_api/sel_voice_user: the user plus the room-card fields.
    public static class ListBean extends UserModel {
        /**
         * focus, is_admin, is_kick_out and the rest are all strings, so compare them with equals,
         * not ==.
         */
        private String focus, address, birthday, constellation, signature, is_noble, noble_img, is_kick_out, is_admin;
        private List<String> privilege_id;

        public String getFocus() { return focus; }
        public String getAddress() { return address; }
        public String getBirthday() { return birthday; }
        public String getConstellation() { return constellation; }
        public String getSignature() { return signature; }
        public String getIs_noble() { return is_noble; }
        public String getNoble_img() { return noble_img; }
        public List<String> getPrivilege_id() { return privilege_id; }
        public String getIs_kick_out() { return is_kick_out; }
        /**
         * is_kick_out is the only field here with a setter, so a screen can change it in place
         * without refetching.
         */
        public void setIs_kick_out(String is_kick_out) { this.is_kick_out = is_kick_out; }
        public String getIs_admin() { return is_admin; }
    }
}
