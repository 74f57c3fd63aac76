package com.zaldavex.voice.modle;

import java.util.List;

/**
 * A data list of gift entries, each with gift_id, gift_name, img and a mutable select flag that
 * starts false.
 */
public class WeekRankClassModel {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int gift_id;
        private String gift_name;
        private String img;
        private boolean select;

        /**
         * Keeps a no-argument constructor, which Java stops supplying by default once the
         * four-argument one below is declared.
         */
        public DataBean() {
        }

        public DataBean(int gift_id, String gift_name, String img, boolean select) {
            this.gift_id = gift_id;
            this.gift_name = gift_name;
            this.img = img;
            this.select = select;
        }

        public int getGift_id() { return gift_id; }
        public String getGift_name() { return gift_name; }
        public String getImg() { return img; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
