/*
 * Supplies image loading through Glide: createGlideEngine returns one shared instance, previews
 * use plain loads, folder and grid thumbnails use cropped loads, and a bitmap load with loading
 * callbacks feeds either a normal or a long-image view.
 */
package com.ixnenor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** PictureSelector image engine over Glide. */
public class GlideEngineLoad implements ImageEngine {
    private static GlideEngineLoad instance;

    /**
     * Created on the first call and reused afterwards; the engine holds no state of its own.
     */
    public static GlideEngineLoad createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngineLoad();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The picker shows either the normal or the long-image view; the bitmap goes to the one shown.
        callback.onShowLoading();
        // The ready and the failed paths both call onHideLoading, so the indicator is hidden
        // however the load finishes.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onHideLoading();
                // Visibility is checked when the bitmap arrives, not when the load starts.
                if (longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onHideLoading();
            }

            // CustomTarget requires this method; it does nothing, because the bitmap was handed
            // straight to a view.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the thumbnail bounds and crops whatever overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
