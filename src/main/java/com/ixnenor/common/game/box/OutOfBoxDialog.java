/*
 * Shows a bottom-anchored, cancelable dialog whose frame hosts one OutOfTheBoxGameView built for
 * the given voiceId. The constructor stores context and voiceId before calling init, because
 * initView needs both to create the game view. init sets the content view before initView looks up
 * the frame, since findViewById would find nothing earlier.
 */
package com.ixnenor.common.game.box;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.ixnenor.common.game.box.view.OutOfTheBoxGameView;
import com.example.common.R;

public class OutOfBoxDialog extends BGDialogBase {
    RelativeLayout boxFrame;
    private Context context;
    private String voiceId;
    private OutOfTheBoxGameView outOfTheBoxGameView;

    public OutOfBoxDialog(Context context, String voiceId) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        this.voiceId = voiceId;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_base_gift_view_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        // The height is 63% of ScreenUtils.getScreenHeight(), truncated to an int; for 2000 it is 1260.
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));

        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        boxFrame = (RelativeLayout) findViewById(R.id.giftframe);
        // Clearing the frame first leaves the new game view as its only child.
        boxFrame.removeAllViews();
        boxFrame.setVisibility(View.VISIBLE);
        outOfTheBoxGameView = new OutOfTheBoxGameView(context, voiceId);
        boxFrame.addView(outOfTheBoxGameView);
    }
}
