/*
 * Builds a centred confirmation dialog with a message, an optional title, an optional secondary
 * line, and cancel and confirm buttons. The constructor inflates the layout, styles the content
 * view, sizes the window, and looks up the views once. The setContent overloads then fill in text.
 * Either button first dismisses the dialog, then calls the matching SelectItemListener method if
 * one has been registered.
 */
package com.ixnenor.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.utils.BGDrawable;
import com.ixnenor.common.utils.BGViewUtil;
import com.example.common.R;

/**
 * 文本确认弹框
 *
 */
public class YouXinStyleTextDialog extends BGDialogBase {

    TextView contentTv;
    TextView cancelTv;
    TextView confimTv;
    TextView tipTv; //提示标题
    /**
     * Secondary text line. It stays in its layout visibility until the five-argument setContent
     * gives it non-empty text.
     */
    TextView comtentSmallTv;
    private SelectItemListener selectItemListener;
    private Context context;

    public YouXinStyleTextDialog(Context context) {
        super(context, R.style.accompany_dialog_anim);
        this.context = context;
        init();
    }

    private void initView() {
        contentTv = findViewById(R.id.content_text_tv);
        cancelTv = findViewById(R.id.cancel_text_tv);
        confimTv = findViewById(R.id.confim_text_tv);
        tipTv = findViewById(R.id.content_tip_text_tv);
        comtentSmallTv = findViewById(R.id.content_small_text_tv);
        // Dismissal happens whether or not a listener is registered, so the buttons work as plain
        // close buttons when none is set.
        findViewById(R.id.cancel_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectItemListener != null) {
                    selectItemListener.onCancleClickListener();
                }
            }
        });

        findViewById(R.id.confim_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectItemListener != null) {
                    selectItemListener.onConfimClickListener();
                }
            }
        });
    }

    private void init() {
        setContentView(R.layout.dialog_youxin_style_text_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Gives the content view a white background with 5dp corners, converted to pixels for the
        // current screen density.
        BGViewUtil.setBackgroundDrawable(getContentView(), new BGDrawable().color(0xFFFFFFFF).cornerAll(ConvertUtils.dp2px(5)));
        // The width is 95% of ScreenUtils.getScreenWidth(), truncated to an int.
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
        // Runs after setContentView, because the lookups in initView need the inflated layout.
        initView();
        initClassData();
    }

    private void initClassData() {

    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * Sets only the cancel button's label and leaves its visibility unchanged.
     */
    public void setLeftContent(String content) {
        cancelTv.setText(content);
    }

    public void setRighttContent(String content) {
        confimTv.setText(content);
    }

    /**
     * The title and small line are made visible only when their text is non-empty. An empty or
     * null value leaves that view's visibility and text as they were, including from an earlier
     * call.
     */
    public void setContent(String tip, String content, String small_content, String left, String right) {
        contentTv.setText(content);
        cancelTv.setText(left);
        confimTv.setText(right);
        if (!TextUtils.isEmpty(tip)) {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(tip);
        }
        if (!TextUtils.isEmpty(small_content)) {
            comtentSmallTv.setVisibility(View.VISIBLE);
            comtentSmallTv.setText(small_content);
        }
    }

    public void setContent(String content, String left, String right) {
        contentTv.setText(content);
        // An empty or null left label hides the cancel button entirely, so the dialog shows only
        // the confirm action. Any other label shows it. The title and small line are left
        // untouched.
        cancelTv.setVisibility(TextUtils.isEmpty(left) ? View.GONE : View.VISIBLE);
        cancelTv.setText(left);
        confimTv.setText(right);
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    /**
     * Exactly one of these methods is called per button tap, after the dialog has already been
     * dismissed.
     */
    public interface SelectItemListener {
        void onCancleClickListener();

        void onConfimClickListener();
    }
}
