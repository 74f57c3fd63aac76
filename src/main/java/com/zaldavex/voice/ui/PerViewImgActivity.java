/*
 * Shows one image full screen in a zoomable PhotoView. start puts the path into the IMAGE_PATH
 * extra and launches the activity. initView reads the path back and loads it into the view, and a
 * missing extra leaves the view empty.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 描述:大图预览
 */

public class PerViewImgActivity extends BaseActivity {

    private PhotoView photoView;
    private String imagePath;

    @Override
    protected void initListeners() {
        // initView loads into photoView, so this lookup has to have run before it.
        photoView = (PhotoView) findViewById(R.id.photo_view);
    }

    @Override
    protected void initView() {
        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        if (imagePath != null) {
            AppUtils.loadEmptyPlaceholderImage(this, imagePath, photoView);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_per_view_img;
    }

    /**
     * imagePathParam becomes the IMAGE_PATH extra that initView reads; a null path means nothing
     * is loaded.
     */
    public final static void start(Context context, String imagePathParam) {
        final Intent intent = new Intent(context, PerViewImgActivity.class);
        intent.putExtra("IMAGE_PATH", imagePathParam);
        context.startActivity(intent);
    }

}
