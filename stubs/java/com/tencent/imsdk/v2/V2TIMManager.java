// Stand-in for the Tencent IM SDK V2TIMManager (only the message manager; login etc. go through TIMManager).
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    public static V2TIMMessageManager getMessageManager() { return MESSAGES; }
}
