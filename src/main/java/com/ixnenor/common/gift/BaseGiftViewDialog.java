/*
 * Shows a gift panel in a dialog anchored to the bottom of the window. The constructor inflates
 * the layout and puts a new GiftPanelView, built from the given context and voiceId, into the
 * giftframe container. The two public setters then pass the recipient and the send listener
 * straight to that panel.
 */
package com.ixnenor.common.gift;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ixnenor.common.dialog.BGDialogBase;
import com.ixnenor.common.gift.view.GiftPanelView;
import com.example.common.R;

public class BaseGiftViewDialog extends BGDialogBase {

    RelativeLayout giftframe;
    private Context context;
    private GiftPanelView chatInputGiftFragment;
    private String voiceId;

    public BaseGiftViewDialog(Context context, String voiceId) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        this.voiceId = voiceId;
        // init has to run after context and voiceId are stored, because initView builds the panel
        // from those two fields.
        init();
    }


    private void init() {
        setContentView(R.layout.dialog_base_gift_view_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        initView();
        initData();
    }


    private void initView() {
        giftframe = (RelativeLayout) findViewById(R.id.giftframe);
        // Clearing the frame first leaves the new panel as its only child.
        giftframe.removeAllViews();
        giftframe.setVisibility(View.VISIBLE);
        chatInputGiftFragment = new GiftPanelView(context, voiceId);
        giftframe.addView(chatInputGiftFragment);
    }


    private void initData() {

    }

    /**
     * Both setters use the panel created during construction, so they can be called any time after
     * the constructor returns.
     */
    public void setToUserId(String toUserId, String leftTitle, String rightTitle) {
        chatInputGiftFragment.setSendModel(toUserId, leftTitle, rightTitle);
    }

    public void setDoSendGiftListen(GiftPanelView.DoSendGiftListen doSendGiftListen) {
        chatInputGiftFragment.setDoSendGiftListen(doSendGiftListen);
    }
}
