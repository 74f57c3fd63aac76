/*
 * Plays an SVGA animation from a URL once inside this layout, one playback at a time. loadSvga
 * records the URL and calls playSvga, which inflates a holder with an SVGAImageView, adds it, and
 * has an SVGAParser fetch and decode the URL. The loading flag stays 1 from the start of playSvga
 * until the animation finishes, parsing reports an error or URL setup throws; each of those paths
 * removes the holder and sets the flag back to 0.
 */
package com.zaldavex.voice.widget.mic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldavex.voice.R;
import com.zaldavex.voice.message.SvgaLoadLock;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

public class SVGARoomImageView extends LinearLayout {

    /**
     * 1 while a holder is added and playing; new loads are skipped until it is back to 0.
     */
    private int loading = 0;
    String url;
    Context context;

    public SVGARoomImageView(Context context) {
        super(context);
        this.context= context;
        init();
    }

    public SVGARoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
        init();
    }

    public SVGARoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context= context;
        init();
    }

    public void loadSvga(final int index, String url) {
        // Index -1 or an empty URL is ignored. The URL is stored before the busy check, so a call
        // made while busy still replaces url, though nothing plays it until a later call gets
        // through.
        if ( index==-1 || TextUtils.isEmpty(url) ) return;
        this.url = url;
        if (loading==1) return;
        playSvga(index);

    }

    /**
     * 配置参数
     * @param parser
     */
    private static void configureParser(SVGAParser parser) {
        parser.setFileDownloader(new SVGAParser.FileDownloader());
    }
    private void playSvga(final int index) {
        // Locks on SvgaLoadLock's class object, shared with any other code that locks on it, and
        // checks the flag again inside the lock.
        synchronized (SvgaLoadLock.class) {
            if (loading==1) return;
            loading = 1;
            Log.e("loadSvgaAnimation", "start=" + index);
            SVGAParser parser = new SVGAParser(context);
            configureParser(parser);
            View view = View.inflate(getContext(),R.layout.item_live_svga_animation,null);
            SVGAImageView svgaImageView = view.findViewById(R.id.svgaview);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);

            addView(view);
            try {
                // new URL throws MalformedURLException for a bad string, which the catch below
                // handles by removing the holder and clearing the flag.
                parser.parse(new URL(url), new SVGAParser.ParseCompletion() {

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }
                    @Override
                    public void onError() {
                        Log.e("", "");
                        removeView(view);
                        loading = 0;
                    }
                });
            } catch (Exception e) {
                System.out.print(true);
                removeView(view);
                loading = 0;
            }
            svgaImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onFinished() {
                    // After a full play the holder is hidden and removed, which frees this view
                    // for the next loadSvga.
                    svgaImageView.setVisibility(View.GONE);
                    removeView(view);
                    loading = 0;
                    Log.e("loadSvgaAnimation", "stop1");
                }
            });
        }
    }
    private void init() {
    }


}
