/*
 * Plays gift SVGA animations full size, one at a time, from a queue that addGift fills. After
 * start(), the PeriodicTask calls onTick, which plays the head of pending unless playState is 1.
 * The head stays queued while it plays. The finish, parse-error and exception paths each remove
 * it, remove the item view and set playState back to 0. Parsed animations are kept by prop id, so
 * a repeated gift plays without being parsed again.
 */
package com.zaldavex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.utils.PeriodicTask;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveSvgaView extends LinearLayout implements PeriodicTask.PeriodicTaskListener{
    /**
     * Maps a prop id to its SVGAVideoEntity. It is filled only after a successful parse and is not
     * emptied by clear().
     */
    Map<String, Object> svgaCache;
    private PeriodicTask scheduler;
    private List<GiftMsg> pending = new ArrayList<>();
    /**
     * 0 means idle and 1 means an animation is loading or playing.
     */
    private int playState = 0;
    private SvgaAnimatorCallback listener;

    public LiveSvgaView(Context context) {
        super(context);
        initState();
    }

    public LiveSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public LiveSvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void initState() {
        scheduler = new PeriodicTask();
        svgaCache = new LinkedHashMap<>();
    }

    /**
     * Setting playState to 1 blocks onTick until the completion callback below sets it back to 0.
     */
    private void showSvga(final GiftMsg gift) {
        playState = 1;
        final View itemView = View.inflate(getContext(), R.layout.item_live_svga_animation, null);
        final SVGAImageView svgaView = (SVGAImageView) itemView.findViewById(R.id.svgaview);
        // The item fills this layout in both directions.
        int viewWidth = ViewGroup.LayoutParams.MATCH_PARENT, viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        LayoutParams mBgLayoutParams =
                new LayoutParams(viewWidth, viewHeight);
        itemView.setLayoutParams(mBgLayoutParams);

        this.addView(itemView);
        // On a cache hit the stored entity plays at once, with no parse.
        if (svgaCache.containsKey(gift.getGift().getProp_id())) {
            SVGADrawable drawable = new SVGADrawable((SVGAVideoEntity) svgaCache.get(gift.getGift().getProp_id()));
            svgaView.setImageDrawable(drawable);
            svgaView.startAnimation();
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    svgaView.setVisibility(View.GONE);
                    // Drops the head. onTick could not start another gift while this one played,
                    // so the head is still this gift.
                    if(pending != null && pending.size() > 0) {
                        pending.remove(0);
                    }
                    removeView(itemView);
                    playState = 0;
                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        } else {

            // On a cache miss, the item is loaded from the gift's own SVGA and cached under this
            // gift's prop id.
            SVGAParser parser = new SVGAParser(getContext());
            attachParser(parser);
            try {
                // new URL throws for a malformed string, and the catch below treats that like a
                // failed parse.
                parser.parse(new URL(gift.getGift().getProp_svga()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                // The entity is cached before it plays, so a later gift with this
                                // prop id takes the cache path.
                                svgaCache.put(gift.getGift().getProp_id(), videoItem);
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                                svgaView.setCallback(new SVGACallback() {
                                    @Override
                                    public void onPause() {

                                    }

                                    @Override
                                    public void onFinished() {
                                        svgaView.setVisibility(View.GONE);
                                        if(pending != null && pending.size() > 0) {
                                            pending.remove(0);
                                        }
                                        removeView(itemView);
                                        playState = 0;
                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                // On a failed parse the gift is dropped without playing, so the
                                // queue moves on.
                                if(pending != null && pending.size() > 0) {
                                    pending.remove(0);
                                }
                                removeView(itemView);
                                playState = 0;
                            }
                        }
                );
            } catch (Exception e) {
                System.out.print(true);
                if(pending != null && pending.size() > 0) {
                    pending.remove(0);
                }
                removeView(itemView);
                playState = 0;
            }
        }
    }

    /**
     * Gives the parser the library's own FileDownloader, which parse uses to fetch the URL.
     */
    private void attachParser(SVGAParser parser) {
        parser.setFileDownloader(new SVGAParser.FileDownloader());
    }

    public interface SvgaAnimatorCallback {

    }

    public void setOnAnimatorListener(SvgaAnimatorCallback listener) {
        this.listener = listener;
    }

    /**
     * Only queues the gift. Nothing plays until start() has begun the ticks.
     */
    public void addGift(GiftMsg gift) {
        pending.add(gift);
    }

    // ========================================================== 需要调用的方法

    /**
     * 开始
     */
    public void start() {
        // A tick arrives every 1000, and at most one gift can begin per tick.
        scheduler.setInterval(1000);
        scheduler.setListener(this);
        scheduler.startTimer(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ticks stop once the view leaves the window. An animation already running is not stopped
        // here.
        scheduler.stopTimer();
        super.onDetachedFromWindow();
    }

    //同时只能播放一个，播放中要等待
    @Override
    public void onTick() {
        // For example, with three gifts queued and the first playing, each tick returns until
        // onFinished sets playState to 0. The next tick then plays the new head.
        if (pending.size() == 0 || playState == 1) {
            return;
        }
        GiftMsg gift = pending.get(0);
        showSvga(gift);
    }

    /**
     * 清理所有数据
     */
    public void clear() {
        // Removes the item views and stops the ticks. The queue and the cache are left as they
        // are.
        this.removeAllViews();
        if (scheduler != null) {
            scheduler.stopTimer();
        }
    }
}
