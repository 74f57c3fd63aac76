/*
 * Holds a reply of price tiers, each with an id plus money and sum as text.
 */
package com.ixnenor.common.game.box.bean;

import java.util.List;

public class BoxPriceListInfoBean {
    /**
     * Integer, so a missing code stays null rather than 0.
     */
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private Integer id;
            /**
             * Kept as text; StringUtils.toInt would read "9.9" as 9.
             */
            private String money;
            private String sum;

            public Integer getId() { return id; }
            public String getMoney() { return money; }
            public String getSum() { return sum; }
        }
    }
}
