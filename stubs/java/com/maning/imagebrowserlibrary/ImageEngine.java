// Stand-in for MNImageBrowser's ImageEngine (com.github.maning0303:MNImageBrowser, not served).
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
