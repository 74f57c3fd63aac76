/*
 * Parses stored search history JSON into a list of named items.
 */
package com.zaldavex.voice.modle;

import com.google.gson.Gson;
import java.util.List;

public class SearchHistoryBean {
    private List<SearchHistoryItemBean> list;

    public List<SearchHistoryItemBean> getList() { return list; }

    /**
     * Uses a fresh Gson per call; null or empty input yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static SearchHistoryBean get(String json) { return new Gson().fromJson(json, SearchHistoryBean.class); }

    public static class SearchHistoryItemBean {
        private String name;

        public String getName() { return name; }
    }
}
