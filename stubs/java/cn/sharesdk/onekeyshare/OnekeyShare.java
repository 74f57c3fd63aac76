// Stand-in for ShareSDK cn.sharesdk.onekeyshare.OnekeyShare: nothing can be shared here; show answers
// the callback with a cancel on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private String title, titleUrl, text, imageUrl, url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) { this.platform = platform; }

    public void disableSSOWhenAuthorize() {}

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setUrl(String url) { this.url = url; }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    /**
     * Shows no share panel and ignores the context and all content set above; it only posts
     * onCancel with ACTION_SHARE, while OnekeyShare opens its share UI.
     */
    public void show(Context context) {
        if (callback == null) return;
        final Platform p = ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { callback.onCancel(p, Platform.ACTION_SHARE); }
        });
    }
}
