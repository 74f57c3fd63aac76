/*
 * Shows an explanation dialog at 80% width. Its ok button, bound through bindViews in setup,
 * dismisses it.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;

public class RankExplainDialog extends BaseDialog2 {


    public RankExplainDialog(Context context) {
        super(context);
    }

    @BindView(R.id.ok)
    View ok;

    @Override
    public void setup() {
        super.setup();
        bindViews();
    }

    @OnClick(R.id.ok)
    public void onOK() {
        // Dismisses the wrapped dialog object itself.
        dialog.dismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        setWidthRatio(0.80f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rank_ecplain_dialog;
    }

}
