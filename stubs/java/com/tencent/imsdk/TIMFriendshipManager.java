// Stand-in for the Tencent IM SDK v1 TIMFriendshipManager: black list through the relay's /im/black/*.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void addBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) { black("/im/black/add", ids, cb); }

    public void deleteBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> cb) { black("/im/black/remove", ids, cb); }

    private void black(String path, final List<String> ids, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        final List<TIMFriendResult> results = new ArrayList<>();
        for (final String id : ids) {
            TIMManager.request(path, new TIMManager.Reply() {
                public void done(int code, String msg, Object data) {
                    // Relay code 1 becomes 0, the SDK's per-user success code; other codes pass
                    // through, and only onSuccess is ever called.
                    results.add(new TIMFriendResult(id, code == 1 ? 0 : code));
                    if (results.size() == ids.size() && cb != null) cb.onSuccess(results);
                }
            }, "user_id", TIMManager.getInstance().getLoginUser(), "target", id);
        }
    }
}
