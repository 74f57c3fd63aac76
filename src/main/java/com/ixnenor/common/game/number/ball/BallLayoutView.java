/*
 * Text view that shows the given number and, in mode 2, spins it in the screen plane before
 * telling the listener; other modes show the number with no callback.
 */
package com.ixnenor.common.game.number.ball;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** Number-ball game view: mode 2 rolls the ball on a mic seat then reports; mode 1 shows the number. */
public class BallLayoutView extends AppCompatTextView {
    public interface AnimFinishListener {
        void onAnimFinishListener();
    }

    private AnimFinishListener animFinishListener;

    public BallLayoutView(Context context) {
        this(context, null);
    }

    public BallLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setAnimFinishListener(AnimFinishListener animFinishListener) {
        this.animFinishListener = animFinishListener;
    }

    public void setAnimMode(int mode, String number) {
        setText(number);
        if (mode == 2) {
            // Reset because rotation(720) is an absolute target; a second call already at 720
            // would not move.
            setRotation(0);
            // Two full turns in 1.5 s; the listener runs only when the spin ends normally, not on
            // cancel.
            animate().rotation(720).setDuration(1500).withEndAction(() -> {
                if (animFinishListener != null) {
                    animFinishListener.onAnimFinishListener();
                }
            }).start();
        }
    }
}
