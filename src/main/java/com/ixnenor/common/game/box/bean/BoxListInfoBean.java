/*
 * Holds the box list reply: code and msg, then data with the user's deduction setting, a rule text
 * and the boxes, each box with an id, a name and a closed and an open image.
 */
package com.ixnenor.common.game.box.bean;

import java.util.List;

public class BoxListInfoBean {
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Typed as the outer UserInfo class, not a class nested in DataBean.
         */
        private UserInfo user_info;
        private String rule;
        private List<ListBean> list;

        public UserInfo getUser_info() { return user_info; }
        public String getRule() { return rule; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private Integer id;
            private String name;
            private String img;
            private String open_img;
            /**
             * The only field with a setter, so callers can flag a box as selected; false until
             * set.
             */
            private boolean select;

            public Integer getId() { return id; }
            public String getName() { return name; }
            public String getImg() { return img; }
            public String getOpen_img() { return open_img; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }
    }

    public static class UserInfo {
        private String game_box_deduction;

        public String getGame_box_deduction() { return game_box_deduction; }
    }
}
