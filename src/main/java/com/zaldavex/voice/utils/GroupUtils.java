/*
 * Leaves an IM group through the Tencent IM SDK's group manager.
 */
package com.zaldavex.voice.utils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

/** IM group helpers. */
public class GroupUtils {
    /** callback may be null. */
    public static void quitGroup(String groupId, TIMCallBack callback) {
        // A null callback is replaced by a listener that ignores both error and success, so
        // callers may pass null.
        TIMGroupManager.getInstance().quitGroup(groupId, callback != null ? callback : new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
