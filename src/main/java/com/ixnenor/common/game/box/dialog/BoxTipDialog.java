/*
 * Bottom sheet that shows the rule text passed to the constructor, rendered as HTML in a single
 * TextView. Tapping the close icon or the area outside the sheet dismisses it.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.example.common.R;

public class BoxTipDialog extends BGDialogBase {
    private Context context;
    private String boxGameRule;

    public BoxTipDialog(Context context, String boxGameRule) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        this.boxGameRule = boxGameRule;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_box_tip_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        // Same height as the other box sheets: 63% of ScreenUtils.getScreenHeight().
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        ((TextView) findViewById(R.id.text_tip_tv)).setText(Html.fromHtml(boxGameRule));
        findViewById(R.id.hide_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon is a second way to dismiss besides back and outside taps, which
                // init enables.
                dismiss();
            }
        });
    }


}
