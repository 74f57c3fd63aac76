/*
 * Text view that shows one coin face and, in mode 2, spins it about the vertical axis before
 * telling the listener; other modes only set the text.
 */
package com.ixnenor.common.game.coin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Coin-toss game view: mode 2 spins the coin on a mic seat then reports; mode 1 shows the result. */
public class CoinAnimView extends AppCompatTextView {
    public interface AnimFinishListener {
        void onAnimFinishListener();
    }

    private AnimFinishListener animFinishListener;

    public CoinAnimView(Context context) {
        this(context, null);
    }

    public CoinAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFC107"));
    }

    public void setAnimFinishListener(AnimFinishListener animFinishListener) {
        this.animFinishListener = animFinishListener;
    }

    /** number: the coin side shown (1 = heads, otherwise tails). */
    public void setAnimMode(int mode, int number) {
        // Only 1 picks the first face; 0, 2 or any other value shows the second.
        setText(number == 1 ? "正" : "反");
        if (mode == 2) {
            // The animator targets an absolute angle, so without this reset a second call would
            // already be at 1080 and would not spin.
            setRotationY(0);
            // 1080 degrees is three full turns in 1.5 s; withEndAction runs only if the spin ends
            // normally, not when it is cancelled.
            animate().rotationY(1080).setDuration(1500).withEndAction(() -> {
                if (animFinishListener != null) {
                    animFinishListener.onAnimFinishListener();
                }
            }).start();
        }
    }
}
