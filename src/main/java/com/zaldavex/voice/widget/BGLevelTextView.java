/*
 * Turns a TextView into a compact badge with centered white text, whose background and one-letter
 * prefix depend on an integer flag.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.voice.R;

public class BGLevelTextView extends TextView {
    public BGLevelTextView(Context context) {
        this(context, null);
    }

    public BGLevelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGLevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styleable attributes are obtained and recycled at once; no value is read from them.
        context.obtainStyledAttributes(
                attrs, R.styleable.BGLevelTextView, 0, 0).recycle();

        initView(context);
    }


    private void initView(Context context) {
        int paddingY = ConvertUtils.dp2px(1.0F);
        // Vertical padding is 1dp in pixels and horizontal padding is three times that: 3 by 1 px
        // at density 1, 9 by 3 at density 3.
        int paddingX = paddingY * 3;
        setPadding(paddingX, paddingY, paddingX, paddingY);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setLevel(int manager, String nickname) {
        // Only manager == 1 gives bg_org_num and a "V " prefix. Any other value gives
        // bg_main_color_num and "M ", so setLevel(0, "abc") shows "M abc".
        if (manager == 1) {
            setBackgroundResource(R.drawable.bg_org_num);
            setText("V " + nickname);

        } else {
            setBackgroundResource(R.drawable.bg_main_color_num);
            setText("M " + nickname);
        }

    }
}
