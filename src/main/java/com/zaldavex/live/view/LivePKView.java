/*
 * Shows a two-sided contest as a bar whose width stands for the left side's share of the combined
 * score, with a score label and a result badge on each side. setPkIncome resizes the bar and
 * rewrites both labels. setWin shows the badges, and hideResults hides them again. The bar starts
 * at half the screen width, and every width is taken from the screen width, not from this view's
 * own width.
 */
package com.zaldavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaldavex.voice.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * PK控件
 */
public class LivePKView extends RelativeLayout {
    private ImageView leftEmceeBar;
    Animation resultAnimation;
    // PK左侧用户成绩
    private int leftScore = 0;
    // PK右侧用户成绩
    private int rightScore = 0;

    private TextView leftTotal;
    private TextView rightTotal;

    private int screenWidth;
    private ImageView leftResult;
    private ImageView rightResult;

    public LivePKView(Context context) {
        super(context);
        initView();
    }

    public LivePKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        resultAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pk_result);
        screenWidth = ScreenUtils.getScreenWidth();
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_pk, this, true);
        leftEmceeBar = (ImageView) findViewById(R.id.rl_left_emcee);
        // The bar starts at an even split: half the screen width, 20dp high.
        LayoutParams layoutParams = new LayoutParams(screenWidth / 2, ConvertUtils.dp2px(20));
        leftEmceeBar.setLayoutParams(layoutParams);
        leftTotal = (TextView) findViewById(R.id.tv_left_total);
        rightTotal = (TextView) findViewById(R.id.tv_right_total);
        leftResult = (ImageView) findViewById(R.id.iv_left_result);
        rightResult = (ImageView) findViewById(R.id.iv_right_result);
        leftResult.setVisibility(GONE);
        rightResult.setVisibility(GONE);
    }

    public void setPkIncome(int left, int right) {
        this.leftScore = left;
        this.rightScore = right;

        int total = leftScore + rightScore;

        // US symbols keep the decimal separator a '.', so Float.parseFloat below can read the text
        // whatever the device locale.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // For example, left 30 and right 10 give 30/40 = 0.75, formatted as "0.75", which makes
        // the bar 0.75 of the screen width. Two places means 1 against 2 gives 0.33.
        String format = df.format((float) leftScore / total);
        // When both scores are 0, the division above is 0/0 and yields NaN, so the even split 0.5
        // replaces it before parsing.
        if(left == 0 && right == 0) {
            format = df.format(0.5);
        }
        float scale = Float.parseFloat(format);
        // Each call sets fresh params, and the height stays 20dp.
        LayoutParams layoutParams = new LayoutParams((int) (screenWidth * scale), ConvertUtils.dp2px(20));
        leftEmceeBar.setLayoutParams(layoutParams);
        leftTotal.setText("我方：" + leftScore);
        rightTotal.setText("对方：" + rightScore);
    }

    public void hideResults() {
        leftResult.setVisibility(GONE);
        rightResult.setVisibility(GONE);
    }

    /**
     * type 1 means the left side wins and type 3 a draw. Any other value, such as 0 or 2, shows
     * the right side as the winner.
     */
    public void setWin(int type) {
        leftResult.setVisibility(VISIBLE);
        rightResult.setVisibility(VISIBLE);
        if(type == 1) {
            leftResult.setImageResource(R.drawable.ic_live_pk_win);
            rightResult.setImageResource(R.drawable.ic_live_pk_lose);
        } else if (type == 3){
            leftResult.setImageResource(R.drawable.ic_live_pk_draw);
            rightResult.setImageResource(R.drawable.ic_live_pk_draw);
        } else {
            leftResult.setImageResource(R.drawable.ic_live_pk_lose);
            rightResult.setImageResource(R.drawable.ic_live_pk_win);
        }
    }
}
