/*
 * Footer for empty lists: inflates recy_empt_foot into this FrameLayout at full width and content
 * height, then sets its hint text to "空空如也".
 */
package com.zaldavex.voice.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldavex.voice.R;

public class EmptFootView  extends FrameLayout {
    public EmptFootView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, which drops the root's XML layout params. Explicit
        // MATCH_PARENT by WRAP_CONTENT params are supplied on addView instead.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.recy_empt_foot, null, false);
        FrameLayout.LayoutParams l = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(footView, l);
        TextView hint = footView.findViewById(R.id.hint);
        hint.setText("空空如也");
    }

    public EmptFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
