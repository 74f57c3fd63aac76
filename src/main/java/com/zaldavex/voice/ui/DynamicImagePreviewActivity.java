/*
 * Opens an image preview screen and closes it from the back button. The BaseActivity hooks split
 * the setup: initListeners binds views, and initView reads the model and the start position from
 * the launching intent.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.DynamicListModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicImagePreviewActivity extends BaseActivity {

    private ViewPager viewPager;
    private int imagePosition;
    private List<View> pageViews = new ArrayList<>();
    private DynamicListModel dynamicListModel;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_image_preview;
    }

    @Override
    protected void initListeners() {
        // Binding creates the generated binding, which attaches the iv_back click to onClick.
        ButterKnife.bind(this);
        // The pager has no bound field, so it is looked up by id here.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initView() {
        // The IMAGE_PATH extra carries a parcelable model, not a path; if it is absent, the field
        // is null.
        dynamicListModel = (DynamicListModel) getIntent().getParcelableExtra("IMAGE_PATH");
        // This defaults to page 0 when no position was passed.
        imagePosition = getIntent().getIntExtra("IMAGE_PATH_POSI", 0);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Any other id falls through with no effect.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
