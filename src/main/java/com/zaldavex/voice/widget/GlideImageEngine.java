/*
 * Implements the image browser's image loader with Glide: each call loads the URL as a bitmap into
 * the given ImageView, scaled with fitCenter. The placeholder shows while the request runs and the
 * launcher icon shows if it fails. Both listener callbacks hide the passed loading view, so the
 * spinner goes away whether the load succeeds or fails.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    /**
     * The loadingView must not be null, because both callbacks call it without a check.
     */
    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView, final View loadingView) {
        //加载图片，带错误图和占位图，加载结束后隐藏加载视图
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions().fitCenter()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.default_placeholder))
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target target,
                                                boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide still put the error drawable into the
                        // ImageView. Returning true would mark the failure as handled here and
                        // skip that step.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource,
                                                   Object model,
                                                   Target target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide deliver the bitmap to the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
     }

}
