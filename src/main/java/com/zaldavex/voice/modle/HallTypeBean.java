/*
 * Request reply listing hall categories as DataBean name and id pairs. data is null until
 * deserialized, so check it before iterating.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class HallTypeBean extends JsonRequestBase {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String id;

        public String getName() { return name; }
        public String getId() { return id; }
    }
}
