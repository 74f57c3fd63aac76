/*
 * A list of room titles, each with a select flag the UI can toggle through setSelect.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class VoiceRoomTitleListBean extends JsonRequestBase {
    /**
     * Calls the inherited getJsonObj with this class fixed as the target type.
     */
    public static VoiceRoomTitleListBean getJsonObj(String json) { return getJsonObj(json, VoiceRoomTitleListBean.class); }

    private List<DataBean> list;

    public List<DataBean> getList() { return list; }

    public static class DataBean {
        private String title;
        private boolean select;

        public String getTitle() { return title; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
