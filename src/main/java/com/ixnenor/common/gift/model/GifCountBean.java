/*
 * Holds a list of id, name and sum entries, parsed from a JSON string by get.
 */
package com.ixnenor.common.gift.model;

import com.google.gson.Gson;
import java.util.List;

public class GifCountBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /**
     * A new Gson for each call; a null or empty string returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static GifCountBean get(String json) { return new Gson().fromJson(json, GifCountBean.class); }

    public static class DataBean {
        private String id;
        private String name;
        private String sum;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * sum has no setter, unlike id and name.
         */
        public String getSum() { return sum; }
    }
}
