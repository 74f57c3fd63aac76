/*
 * Shows a centred tip dialog with a title, a body, and a close image. The body can be treated as
 * HTML. The constructor inflates the layout, sets the window height to half the screen, applies a
 * rounded white background, and wires the close view. A caller fills the text with setContent.
 * Tapping the close view dismisses the dialog and then notifies SelectItemListener if one is set.
 */
package com.ixnenor.common.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.utils.BGDrawable;
import com.ixnenor.common.utils.BGViewUtil;
import com.example.common.R;

/**
 * 提示弹框
 */
public class YouXinStyleTipDialog extends BGDialogBase {

    TextView contentTv;
    /**
     * An image used as the close control; its click handler is attached in initView.
     */
    ImageView cancelTv;
    TextView tipTv; //提示标题
    private SelectItemListener selectItemListener;
    private Context context;

    public YouXinStyleTipDialog(Context context) {
        super(context, R.style.accompany_dialog_anim);
        this.context = context;
        init();
    }

    private void initView() {
        contentTv =findViewById(R.id.content_text_tv);
        cancelTv = findViewById(R.id.cancel_text_tv);
        tipTv = findViewById(R.id.content_tip_text_tv);
        findViewById(R.id.cancel_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selectItemListener != null) {
                    selectItemListener.onCancleClickListener();
                }
            }
        });

    }

    private void init() {
        setContentView(R.layout.dialog_youxin_style_tip_layout);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // The height is half of ScreenUtils.getScreenHeight(), truncated to an int.
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.5));
        // White background with rounded corners of radius 30, in whatever unit
        // BGDrawable.cornerAll takes.
        BGViewUtil.setBackgroundDrawable(getContentView(), new BGDrawable().color(0xFFFFFFFF).cornerAll(30));
        padding(120, 0, 120, 0);
        // Runs after setContentView so the view lookups find this layout.
        initView();
        initClassData();
    }

    private void initClassData() {

    }

    /**
     * When isHtml is true, the body passes through Html.fromHtml, so markup such as bold tags is
     * rendered rather than shown as text. The title is always replaced, even with an empty value.
     */
    public void setContent(String tip, String content, boolean isHtml) {
        contentTv.setText(isHtml ? Html.fromHtml(content) : content);
        tipTv.setText(tip);
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    public interface SelectItemListener {
        /**
         * Called after the dialog has been dismissed by the close control.
         */
        void onCancleClickListener();
    }
}
