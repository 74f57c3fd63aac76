/*
 * Loads images into views through Glide after Utils.getCompleteImgUrl has completed relative
 * paths. The helpers differ in their placeholder, their error image and how they treat an empty
 * url.
 */
package com.ixnenor.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.example.common.R;

/** Glide loading helpers; relative urls get the server prefix. */
public class GlideUtils {
    /**
     * Same as loadImgToView, using the view's own context.
     */
    public static void loadGiftIcon(String url, ImageView view) {
        loadImgToView(view.getContext(), url, view);
    }

    public static void loadImgToView(String url, ImageView view) {
        loadImgToView(view.getContext(), url, view);
    }

    public static void loadImgToView(Context context, String url, ImageView view) {
        Glide.with(context).load(Utils.getCompleteImgUrl(url))
                .apply(new RequestOptions().placeholder(R.drawable.default_placeholder)).into(view);
    }

    /** An empty url clears the view. */
    public static void loadNetImgToView(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any earlier request so it cannot fill the view later; then the
            // image is blanked.
            Glide.with(context).clear(view);
            view.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(Utils.getCompleteImgUrl(url)).into(view);
    }

    /** Loads only a non-empty url. */
    public static void loadImgToViewNoEmpty(Context context, String url, ImageView view) {
        // An empty url leaves whatever the view already shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(Utils.getCompleteImgUrl(url)).into(view);
        }
    }

    public static void loadHeadImgToView(String url, ImageView view) {
        // The default avatar serves as both the placeholder and the error image.
        Glide.with(view.getContext()).load(Utils.getCompleteImgUrl(url))
                .apply(new RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar)).into(view);
    }

    /** Headwear (often GIF); no error image. */
    public static void loadHeadImgGifToViewNoErrot(Context context, String url, ImageView view) {
        Glide.with(context).load(Utils.getCompleteImgUrl(url)).into(view);
    }

    public static void PictureSelectorToGlide(Context context, ImageView view, LocalMedia media) {
        // Compressed, then cropped, then getPath; unlike the uploader's getFileUrl, getRealPath is
        // never tried.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(context).load(path).into(view);
    }
}
