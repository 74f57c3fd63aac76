/*
 * Holds a reply whose data is a list of past box gifts, each with name, image and time, all kept
 * as strings beside the JsonRequestBase fields.
 */
package com.ixnenor.common.game.box.bean;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class BoxGiftHistoryBean extends JsonRequestBase {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String img;
        private String addtime;

        public String getName() { return name; }
        public String getImg() { return img; }
        public String getAddtime() { return addtime; }
    }
}
