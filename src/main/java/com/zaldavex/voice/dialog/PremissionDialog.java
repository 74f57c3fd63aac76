/*
 * Builds a centred dialog that shows a given title and a button; the button opens the app's
 * permission settings and then closes the dialog. All setup runs from the constructor: content
 * view, view binding, centring with 50 padding on each side, then the title text.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.easypermission.PermissionRequest;

public class PremissionDialog extends BaseCenterDialog implements View.OnClickListener {
    @BindView(R.id.premission_title_tv)
    TextView titleTv;

    private Context context;
    private String title;

    public PremissionDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
        initLayout();
    }

    /**
     * The layout must be set before ButterKnife.bind, since binding looks up titleTv and the
     * button in it, and setTitle needs titleTv already bound.
     */
    private void initLayout() {
        setContentView(R.layout.dialog_city_select_layout);
        ButterKnife.bind(this);

        showCenter();
        setPaddingLeft(50);
        setPaddingRight(50);
        setTitle();
        onShown();
    }

    private void setTitle() {
        titleTv.setText(title);
    }

    @Override
    @OnClick(R.id.to_open_premission_tv)
    public void onClick(View v) {
        switch (v.getId()){
            // The settings screen is opened with the context given to the constructor, and only
            // then is the dialog dismissed.
            case R.id.to_open_premission_tv:
                PermissionRequest.openPermissionSettings(context);
                dismiss();
                break;
        }
    }

    private void onShown() {
    }
}
