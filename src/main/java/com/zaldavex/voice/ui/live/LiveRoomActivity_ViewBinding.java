/*
 * Connects LiveRoomActivity's fields to views in its layout and routes clicks on twelve views to
 * the activity's single onClick. The constructor looks up each view by id and stores it on the
 * activity. For clickable views, it also keeps a private reference here so unbind can later detach
 * the listener. unbind clears every activity field, removes every listener and then calls the base
 * unbind. It may run only once, because a second call throws.
 */
package com.zaldavex.voice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.live.view.VoiceGiftItemView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.zaldavex.voice.ui.live.view.JoinRoomAnimView;
import com.zaldavex.voice.ui.live.view.LiveRoomMsgView;
import com.zaldavex.voice.ui.live.view.MsgRecylerView;
import com.zaldavex.voice.ui.live.view.VoiceRoomSvgaView;
import com.stx.xhb.xbanner.XBanner;

public class LiveRoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which uses that null to detect a repeated call.
     */
    private LiveRoomActivity target;

    /**
     * Each of these holds a clickable view so unbind can remove its listener. The last nine exist
     * only here and are not stored on the activity.
     */
    private View msgHintView;
    private View moreMkfView;
    private View liveRoomMsgView;
    private View clickMoreView;
    private View posManagerView;
    private View clickGifView;
    private View clickMsgView;
    private View msgCloseView;
    private View msgSendView;
    private View clickEmojiView;
    private View liveCenterNobleView;
    private View moreSyView;

    public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
        // super binds whatever BaseActivity_ViewBinding handles before this class binds its own
        // views.
        super(target, source);

        this.target = target;

        // findRequiredView throws if source lacks the id, and the quoted text names the field in
        // that error.
        target.giftItemView = Utils.findRequiredViewAsType(source, R.id.gift_item_first, "field 'giftItemView'", VoiceGiftItemView.class);
        target.mRlBgView = Utils.findRequiredView(source, R.id.rl_bg_view, "field 'mRlBgView'");
        target.mLlLoadingView = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLlLoadingView'");
        target.mIvBgImgView = Utils.findRequiredViewAsType(source, R.id.iv_bg_img, "field 'mIvBgImgView'", ImageView.class);
        target.mVoiceSvgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'mVoiceSvgaView'", VoiceRoomSvgaView.class);
        target.joinRoomAnimView = Utils.findRequiredViewAsType(source, R.id.join_anim, "field 'joinRoomAnimView'", JoinRoomAnimView.class);
        target.mLiveRoomHeaderView = Utils.findRequiredViewAsType(source, R.id.live_header, "field 'mLiveRoomHeaderView'", LiveRoomHeaderView.class);
        target.mLiveRoomCenterView = Utils.findRequiredViewAsType(source, R.id.center, "field 'mLiveRoomCenterView'", LiveRoomCenterView.class);
        target.mTvMangeNum = Utils.findRequiredViewAsType(source, R.id.manger_num, "field 'mTvMangeNum'", TextView.class);
        target.mRlManView = Utils.findRequiredView(source, R.id.rl_man, "field 'mRlManView'");
        target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.msg_recy, "field 'mMsgListView'", MsgRecylerView.class);

        View view;
        // msg_hint is both a plain View field and a click target, so it is stored on the activity
        // and in msgHintView.
        view = Utils.findRequiredView(source, R.id.msg_hint, "field 'mMsgHintView' and method 'onClick'");
        target.mMsgHintView = view;
        msgHintView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. All listeners here forward to one onClick, which must tell the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTvMsgSize = Utils.findRequiredViewAsType(source, R.id.msg_size, "field 'mTvMsgSize'", TextView.class);
        target.rv_game = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rv_game'", XBanner.class);

        view = Utils.findRequiredView(source, R.id.more_mkf, "field 'mIvMoreMKF' and method 'onClick'");
        // castView checks the found view against the field type and throws if the layout's view is
        // not an ImageView.
        target.mIvMoreMKF = Utils.castView(view, R.id.more_mkf, "field 'mIvMoreMKF'", ImageView.class);
        moreMkfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_live_room_msg, "field 'mViewLiveRoomMsg' and method 'onClick'");
        // Same check as above, but the layout's view at this id must be a LiveRoomMsgView.
        target.mViewLiveRoomMsg = Utils.castView(view, R.id.view_live_room_msg, "field 'mViewLiveRoomMsg'", LiveRoomMsgView.class);
        liveRoomMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on the message names only the method: these views get a click listener but no
        // activity field.
        view = Utils.findRequiredView(source, R.id.click_more, "method 'onClick'");
        clickMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.pos_manager, "method 'onClick'");
        posManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.click_gif, "method 'onClick'");
        clickGifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.click_msg, "method 'onClick'");
        clickMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.msg_close, "method 'onClick'");
        msgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.msg_send, "method 'onClick'");
        msgSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.click_emoj, "method 'onClick'");
        clickEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.live_center_noble_iv, "method 'onClick'");
        liveCenterNobleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.more_sy, "method 'onClick'");
        moreSyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        LiveRoomActivity target = this.target;
        // A second unbind fails fast instead of clearing fields on an activity that is already
        // unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer references the activity even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released even while the
        // activity object is still reachable.
        target.giftItemView = null;
        target.mRlBgView = null;
        target.mLlLoadingView = null;
        target.mIvBgImgView = null;
        target.mVoiceSvgaView = null;
        target.joinRoomAnimView = null;
        target.mLiveRoomHeaderView = null;
        target.mLiveRoomCenterView = null;
        target.mTvMangeNum = null;
        target.mRlManView = null;
        target.mMsgListView = null;
        target.mMsgHintView = null;
        target.mTvMsgSize = null;
        target.rv_game = null;
        target.mIvMoreMKF = null;
        target.mViewLiveRoomMsg = null;

        // Each listener captures target, so removing them drops those references. The private view
        // fields set in the constructor are non-null here because a failed constructor never
        // produces a binding.
        msgHintView.setOnClickListener(null);
        msgHintView = null;
        moreMkfView.setOnClickListener(null);
        moreMkfView = null;
        liveRoomMsgView.setOnClickListener(null);
        liveRoomMsgView = null;
        clickMoreView.setOnClickListener(null);
        clickMoreView = null;
        posManagerView.setOnClickListener(null);
        posManagerView = null;
        clickGifView.setOnClickListener(null);
        clickGifView = null;
        clickMsgView.setOnClickListener(null);
        clickMsgView = null;
        msgCloseView.setOnClickListener(null);
        msgCloseView = null;
        msgSendView.setOnClickListener(null);
        msgSendView = null;
        clickEmojiView.setOnClickListener(null);
        clickEmojiView = null;
        liveCenterNobleView.setOnClickListener(null);
        liveCenterNobleView = null;
        moreSyView.setOnClickListener(null);
        moreSyView = null;
        // The base unbind runs last, after this class's own bindings are gone.
        super.unbind();
    }
}
