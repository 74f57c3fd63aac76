/*
 * Builds, in code, a centered dialog that shows a message with the given coin amount and two
 * buttons, pay or become VIP. Either button dismisses the dialog first and then calls the matching
 * OnViewClick method. The listener is read at click time, so it may be set any time before a
 * click; without one, a click only closes the dialog.
 */
package com.ixnenor.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.utils.BGDrawable;
import com.ixnenor.common.utils.BGViewUtil;

/** Private-chat pay prompt: pay the coins again or become VIP. */
public class InsufficientBalanceDialog extends BGDialogBase {
    public interface OnViewClick {
        void onPayClick();

        void onVipClick();
    }

    private OnViewClick onViewClick;

    public InsufficientBalanceDialog(Context context, String payCoin) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // 16 dp in pixels, e.g. 48 at density 3.0; the same value serves as padding and corner
        // radius.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(context);
        tip.setTextColor(Color.BLACK);
        tip.setGravity(Gravity.CENTER);
        tip.setText("私信需要支付" + payCoin + "金币，开通VIP可免费私信");
        layout.addView(tip);
        Button pay = new Button(context);
        pay.setText("支付" + payCoin + "金币");
        pay.setOnClickListener(v -> {
            dismiss();
            if (onViewClick != null) {
                onViewClick.onPayClick();
            }
        });
        layout.addView(pay);
        Button vip = new Button(context);
        vip.setText("开通VIP");
        vip.setOnClickListener(v -> {
            dismiss();
            if (onViewClick != null) {
                onViewClick.onVipClick();
            }
        });
        layout.addView(vip);
        setContentView(layout);
        // Set after setContentView through BGViewUtil, which puts back the padding that
        // setBackground could otherwise replace.
        BGViewUtil.setBackgroundDrawable(layout, new BGDrawable().color(0xFFFFFFFF).cornerAll(pad));
        // 80 percent of the screen width: 1080 px gives 864.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.8));
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }
}
