package com.zaldavex.voice.utils;

import android.content.Context;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.zaldavex.voice.widget.GlideImageEngine;

import java.util.ArrayList;

/** Full-screen preview of one image. */
public class ImagePreviewUtils {
    /** position is the item's place in its list; the preview holds the one image. */
    public static void showImagePreview(Context context, String imageUrl, int position, ImageView sharedView) {
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        MNImageBrowser.with(context)
                .setCurrentPosition(0)
                .setImageEngine(new GlideImageEngine())
                .setImageList(images)
                .show(sharedView);
    }
}
