// Stand-in for the Tencent IM SDK v1 TIMGroupManager: join/quit through the relay's /im/group/*.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() { return INSTANCE; }

    /**
     * The reason argument is never sent in this stub, while the SDK passes it on with the join
     * request.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager.request("/im/group/join", TIMManager.callBack(cb), "user_id", TIMManager.getInstance().getLoginUser(), "group_id", groupId);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager.request("/im/group/quit", TIMManager.callBack(cb), "user_id", TIMManager.getInstance().getLoginUser(), "group_id", groupId);
    }
}
