// Stand-in for Umeng push com.umeng.message.PushAgent: there is no push service here, so alias calls answer not done.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) { return INSTANCE; }

    public void addAlias(String alias, String type, UTrack.ICallBack cb) { if (cb != null) cb.onMessage(false, "no push service"); }

    public void deleteAlias(String alias, String type, UTrack.ICallBack cb) { if (cb != null) cb.onMessage(false, "no push service"); }
}
