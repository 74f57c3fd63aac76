/*
 * Reuses PkEmceeAdapter unchanged for the invite list and declares the listener that
 * PkInviteDialog calls after a PK request succeeds.
 */
package com.zaldavex.live.dialog;

import com.http.okhttp.bean.LiveRoomBean;
import com.zaldavex.live.adapter.PkEmceeAdapter;

import java.util.List;

/**
 * PK邀请：可邀请的主播列表，点选后通知 PkInviteListener
 */
public class PkInviteAdapter extends PkEmceeAdapter {

    public interface PkInviteListener {
        void onInvite(String userId, int timeout);
    }

    public PkInviteAdapter(List<LiveRoomBean> data) {
        super(data);
    }
}
