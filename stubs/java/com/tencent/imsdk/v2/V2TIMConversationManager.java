// Stand-in for the Tencent IM SDK V2TIMConversationManager: the signed-in user's one-to-one conversations from the relay's /im/conversations.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    /** Newest first; the relay answers every conversation at once, so nextSeq and count are not used. */
    public void getConversationList(long nextSeq, int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        TIMManager.request("/im/conversations", new TIMManager.Reply() {
            public void done(int code, String desc, Object data) {
                if (code != 1 || !(data instanceof JSONArray)) { callback.onError(code, desc); return; }
                JSONArray rows = (JSONArray) data;
                List<V2TIMConversation> list = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject o = rows.optJSONObject(i);
                    String peer = o.optString("peer");
                    list.add(new V2TIMConversation(peer, o.optString("nick").isEmpty() ? peer : o.optString("nick"), o.optString("avatar"),
                            new V2TIMMessage(TIMManager.fromRelay(o.optJSONObject("last"), user))));
                }
                callback.onSuccess(new V2TIMConversationResult(list));
            }
        }, "user_id", user);
    }
}
