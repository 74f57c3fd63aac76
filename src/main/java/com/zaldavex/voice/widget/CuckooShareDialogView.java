/*
 * A share panel with five tappable rows: WeChat, QQ, QZone, Moments and home.
 * setShareOptionsVisible shows or removes each row. Every row's click goes to one onClick, which
 * switches on the view id and calls the matching ShareCallback method. Without a callback set,
 * clicks have no effect. The QZone row reports through onQqShare, because the interface has no
 * QZone method.
 */
package com.zaldavex.voice.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldavex.voice.R;

public class CuckooShareDialogView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout wechatButton;
    private LinearLayout qqButton;
    private LinearLayout qzoneButton;
    private LinearLayout momentsButton;
    private LinearLayout homeButton;


    public CuckooShareDialogView(Context context) {
        super(context);
        initView(context);
    }

    public CuckooShareDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CuckooShareDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        @SuppressLint("InflateParams")
        View view = inflate(context, R.layout.view_share_dialog, null);
        addView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width and is as
        // tall as its content.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        wechatButton = view.findViewById(R.id.ll_wechat);
        qqButton = view.findViewById(R.id.ll_qq);
        qzoneButton = view.findViewById(R.id.ll_qzoom);
        momentsButton = view.findViewById(R.id.ll_pyq);
        homeButton = view.findViewById(R.id.ll_home);

        // All five rows share this view as listener; onClick tells them apart by id.
        momentsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    /**
     * Arguments come in the order qq, wechat, qzone, moments, home. A false flag sets GONE, so the
     * row takes no space and the visible rows close up.
     */
    public void setShareOptionsVisible(boolean isQqChecked, boolean isWeChatChecked, boolean isQZoneChecked, boolean isMomentchecked, boolean IshomeChecked) {
        qqButton.setVisibility(isQqChecked ? VISIBLE : GONE);
        wechatButton.setVisibility(isWeChatChecked ? VISIBLE : GONE);
        momentsButton.setVisibility(isMomentchecked ? VISIBLE : GONE);
        qzoneButton.setVisibility(isQZoneChecked ? VISIBLE : GONE);
        homeButton.setVisibility(IshomeChecked ? VISIBLE : GONE);
    }

    /**
     * Optional receiver of the user's choice; the panel only reports clicks and does no sharing
     * itself.
     */
    private ShareCallback callback;

    public ShareCallback getCallback() {
        return callback;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Four methods cover five rows, since QZone clicks arrive as onQqShare.
     */
    public interface ShareCallback {
        void onWechatShare();

        void onMomentsShare();

        void onQqShare();
        void onHomeClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                shareToWechat();
                break;
            case R.id.ll_pyq:
                shareToMoments();
                break;
            case R.id.ll_qq:
                shareToQq();
                break;
            // The QZone row deliberately reuses the QQ path, so the callback cannot tell the two
            // apart.
            case R.id.ll_qzoom:
                shareToQq();
                break;
            case R.id.ll_home:
                // 点击了首页
                if (callback != null) {
                    callback.onHomeClick();
                }
                break;
            default:
                break;
        }

    }


    /**
     * The null check lets the panel be shown before setCallback is called.
     */
    private void shareToMoments() {
        if (callback != null) {
            callback.onMomentsShare();
        }
    }

    private void shareToQq() {
        if (callback != null) {
            callback.onQqShare();
        }
    }

    private void shareToWechat() {
        if (callback != null) {
            callback.onWechatShare();
        }
    }


}
