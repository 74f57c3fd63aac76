/*
 * Bottom-sheet menu with four rows that dismisses itself and forwards taps to a
 * SelectItemListener. The listener is supplied through setSelectItemListener, so it has to be set
 * before the user taps a row. The game_box_deduction string passed to the constructor only chooses
 * the auto-pay icon, and that icon is set once during init.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.example.common.R;

public class BoxMoreSettDialog extends BGDialogBase implements View.OnClickListener {
    private Context context;
    private SelectItemListener selectItemListener;
    /**
     * Only the exact value "1" counts as enabled. Any other value, including null, selects the
     * closed icon.
     */
    private String game_box_deduction;

    public BoxMoreSettDialog(Context context, String game_box_deduction) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        this.game_box_deduction = game_box_deduction;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_more_sett_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.63));
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.hide_dialog_iv).setOnClickListener(this);
        findViewById(R.id.pop_win_history_rl).setOnClickListener(this);
        findViewById(R.id.pop_win_rank_rl).setOnClickListener(this);
        findViewById(R.id.pop_gift_pull_rl).setOnClickListener(this);
        findViewById(R.id.pop_auto_pay_rl).setOnClickListener(this);
        ImageView autoPayStateIv = findViewById(R.id.pop_auto_pay_state_iv);
        // The icon is not changed again after a tap, so the caller has to build a new dialog to
        // show a changed auto-pay state.
        autoPayStateIv.setImageResource("1".equals(game_box_deduction) ? R.mipmap.disturb_open_icon : R.mipmap.disturb_close_icon);
    }

    @Override
    public void onClick(View v) {
        // The three navigation rows dismiss the sheet before calling the listener. The auto-pay
        // row calls onAutoPayListener without dismissing, so the sheet stays open.
        if (v.getId() == R.id.hide_dialog_iv) {
            dismiss();
        } else if (v.getId() == R.id.pop_win_history_rl) {
            dismiss();
            selectItemListener.onWinHistoryListener();
        } else if (v.getId() == R.id.pop_win_rank_rl) {
            //中奖排行
            dismiss();
            selectItemListener.onRankListener();
        } else if (v.getId() == R.id.pop_gift_pull_rl) {
            dismiss();
            selectItemListener.onPullListener();
        } else if (v.getId() == R.id.pop_auto_pay_rl) {
            //自动支付
            selectItemListener.onAutoPayListener();
        }
    }

    /**
     * Each method matches one row in onClick, and the caller decides what each row opens or
     * changes.
     */
    public interface SelectItemListener {
        void onWinHistoryListener();

        void onRankListener();

        void onPullListener();

        void onAutoPayListener();
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    private void initData() {

    }
}
