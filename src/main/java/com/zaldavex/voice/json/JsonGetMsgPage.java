/*
 * A reply with a top-level sum string and a list key. That key holds a single object, not an
 * array, carrying a message text and an int count.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonGetMsgPage extends JsonRequestBase {
    private String sum;
    private BestFriendMsgInfo list;

    public String getSum() { return sum; }
    public BestFriendMsgInfo getList() { return list; }

    public static class BestFriendMsgInfo {
        private String msg;
        private int count;

        public String getMsg() { return msg; }
        public int getCount() { return count; }
    }
}
