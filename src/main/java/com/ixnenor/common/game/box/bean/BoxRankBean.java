/*
 * Holds a rank reply: a list of users with avatar, nickname, a total as text and sex as an int.
 */
package com.ixnenor.common.game.box.bean;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class BoxRankBean extends JsonRequestBase {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String avatar;
        private String user_nickname;
        private String total;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int sex;

        public String getAvatar() { return avatar; }
        public String getUser_nickname() { return user_nickname; }
        public String getTotal() { return total; }
        public int getSex() { return sex; }
    }
}
