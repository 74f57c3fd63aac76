/*
 * Holds a win reply: data carries the won gifts as BoxGiftInfoBean entries plus a text field named
 * only.
 */
package com.ixnenor.common.game.box.bean;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class BoxWinBean extends JsonRequestBase {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BoxGiftInfoBean> winning;
        private String only;

        public List<BoxGiftInfoBean> getWinning() { return winning; }
        public String getOnly() { return only; }
    }
}
