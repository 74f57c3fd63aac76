// SVGA player SVGAImageView: startAnimation "plays" the drawable's frames (none after the stand-in parser)
// and then calls the callback's onFinished on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    /**
     * Only an SVGADrawable is played; any other drawable, or none, returns without effect.
     */
    public void startAnimation() {
        Drawable d = getDrawable();
        if (!(d instanceof SVGADrawable)) return;
        final SVGADrawable drawable = (SVGADrawable) d;
        SVGAVideoEntity video = drawable.getVideoItem();
        // Un-clearing makes draw render again, starting from frame 0; the delayed task clears it
        // at the end.
        drawable.setCleared(false);
        drawable.setCurrentFrame(0);
        // The duration in ms is frames times 1000 divided by FPS, so 30 frames at 15 FPS gives
        // 2000 ms. An FPS of 0 or less gives 0 instead of dividing by zero.
        long duration = video.getFPS() > 0 ? video.getFrames() * 1000L / video.getFPS() : 0;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                drawable.setCleared(true);
                // The callback is read when the delay ends, so a callback set after starting still
                // gets onFinished.
                if (callback != null) callback.onFinished();
            }
        }, duration);
    }
}
