/*
 * Plays gift animations one at a time from a list of gift messages, each in its own child view
 * added to this layout. addGift appends, start() makes a PeriodicTask tick once a second, and
 * onTick begins the head gift only when nothing is playing. The head entry stays in the list while
 * it plays and is removed only when the animation finishes, fails to load or throws during setup;
 * each of those paths also removes its child view and resets playing so a later tick can start the
 * next gift.
 */
package com.zaldavex.voice.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CustomSendGiftMsg;
import com.zaldavex.voice.utils.PeriodicTask;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VoiceRoomSvgaView extends LinearLayout implements PeriodicTask.PeriodicTaskListener {

    private OnAnimatorListener listener;
    private PeriodicTask queue;
    /**
     * Pending gifts in arrival order; index 0 is the one playing or next to play.
     */
    private List<CustomSendGiftMsg> gifts = new ArrayList<>();
    public VoiceRoomSvgaView(Context context) {
        super(context);
        initQueue();
    }

    public VoiceRoomSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initQueue();
    }

    public VoiceRoomSvgaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initQueue();
    }

    private void initQueue() {
        queue = new PeriodicTask();
    }

    public interface OnAnimatorListener {

    }

    public void addGift(CustomSendGiftMsg giftshow){
        gifts.add(giftshow);
    }

    /**
     * 1 while an animation is on screen and 0 otherwise; onTick starts nothing while it is 1.
     */
    private int playing = 0;

    private void playGift(CustomSendGiftMsg gift) {
        // Set before loading starts, so ticks that arrive while the file is still being fetched
        // and parsed are skipped.
        playing = 1;

        // A fresh item view per gift, so cleanup can remove exactly this one with
        // removeView(inflate).
        final View inflate = View.inflate(getContext(), R.layout.item_live_svga_animation, null);
        SVGAImageView svgaView = (SVGAImageView) inflate.findViewById(R.id.svgaview);

        inflate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(inflate);


        final SVGAParser svgaParser = new SVGAParser(getContext());
        applyParserOptions(svgaParser);
            try {
                svgaParser.parse(new URL(gift.getSvga()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {

                        Log.e("loadSvgaAnimation",gift.getSvga()+"==="+gift.getKey());
                        // Concatenating with "" turns a null key into "null", so a null, empty or
                        // literal "null" key plays the plain animation, while any other key gets
                        // gift.getText() drawn into the slot that key names.
                        if (TextUtils.isEmpty(""+gift.getKey()) || "null".equals(""+gift.getKey())){
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaView.setImageDrawable(drawable);
                            svgaView.startAnimation();
                        }else {
                            SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                            TextPaint textPaint = new TextPaint();
                            textPaint.setColor(Color.WHITE);
                            // TextPaint sizes are in pixels, so this text does not scale with
                            // screen density.
                            textPaint.setTextSize(23);
                            dynamicItem.setDynamicText(gift.getText(), textPaint, gift.getKey());
                            SVGADrawable drawable = new SVGADrawable(videoItem,dynamicItem);
                            svgaView.setImageDrawable(drawable);
                            svgaView.startAnimation();
                        }

                        // onFinished is the normal release path: it drops the head gift, removes
                        // this item view and resets playing.
                        svgaView.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                svgaView.setVisibility(GONE);
                                if(gifts != null && gifts.size()>0){
                                    gifts.remove(0);
                                }
                                removeView(inflate);

                                playing = 0;
                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }
                        });
                    }

                    @Override
                    public void onError() {
                        if(gifts != null && gifts.size()>0){
                            gifts.remove(0);
                        }
                        removeView(inflate);
                        playing = 0;
                    }
                });
            } catch (Exception e) {
                System.out.print(true);
                // Reached when setup throws, for example when new URL rejects a malformed address;
                // the same cleanup as onError runs so the queue moves past this gift.
                if(gifts != null && gifts.size()>0){
                    gifts.remove(0);
                }
                removeView(inflate);
                playing = 0;
            }

    }

    /**
     * 预留：可在此调整解析器配置
     */
    private void applyParserOptions(SVGAParser parser) {
        // Gives each new parser a default FileDownloader for fetching the animation URL.
        parser.setFileDownloader(new SVGAParser.FileDownloader());
    }

    public void setOnAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
    }

    public void start() {
        // One tick per 1000 ms, so a gift added during an animation starts on the first tick after
        // playing returns to 0.
        queue.setInterval(1000);
        queue.setListener(this);
        queue.startTimer(true);
    }

    @Override
    public void onTick() {
        // Bails out while the list is empty or an animation is playing, so ticks never start a
        // second animation alongside the first.
        if(gifts.size()==0 || playing == 1){
            return;
        }else {
            playGift(gifts.get(0));
        }
    }

    public void clear(){
        // Removes every animation view and stops ticking; the gifts list is left as it is.
        removeAllViews();
        if(queue != null) queue.stopTimer();
    }
}
