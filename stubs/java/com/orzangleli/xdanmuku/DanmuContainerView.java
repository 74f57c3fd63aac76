// Stand-in for XDanmuku's DanmuContainerView (not served): danmu views enter at the right on a free line and
// move left by `speed` px per frame; views that left the screen go back to the adapter's cache.
package com.orzangleli.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DanmuContainerView extends ViewGroup {
    public static final int LOW_SPEED = 1;
    public static final int NORMAL_SPEED = 3;
    public static final int HIGH_SPEED = 5;
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;
    public static final int GRAVITY_FULL = 7;
    private static final long FRAME_MS = 16;

    private XAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int speed = NORMAL_SPEED;
    private int gravity = GRAVITY_FULL;
    private final List<View> lineTails = new ArrayList<>();
    private final Map<View, Model> models = new WeakHashMap<>();
    private final Runnable mover = new Runnable() {
        @Override
        public void run() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                child.offsetLeftAndRight(-speed);
                if (child.getRight() < 0) {
                    removeViewAt(i);
                    int line = lineTails.indexOf(child);
                    if (line >= 0) lineTails.set(line, null);
                    Model model = models.remove(child);
                    if (adapter != null && model != null) adapter.addToCacheViews(model.getType(), child);
                }
            }
            if (getChildCount() > 0) postDelayed(this, FRAME_MS);
        }
    };

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(final Model model) {
        if (adapter == null) throw new Error("XAdapter can't be null, you should call setAdapter firstly");
        View view = adapter.getView(model, adapter.removeFromCacheViews(model.getType()));
        models.put(view, model);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(model);
        });
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int lineHeight = Math.max(1, adapter.getSingleLineHeight());
        int line = bestLine(Math.max(1, getHeight() / lineHeight));
        addView(view);
        view.layout(getWidth(), line * lineHeight, getWidth() + view.getMeasuredWidth(), line * lineHeight + view.getMeasuredHeight());
        while (lineTails.size() <= line) lineTails.add(null);
        lineTails.set(line, view);
        removeCallbacks(mover);
        post(mover);
    }

    private int bestLine(int lines) {
        int part = (int) (lines / 3.0f + 0.5f);
        List<Integer> legal = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            int section = i < part ? GRAVITY_TOP : i < 2 * part ? GRAVITY_CENTER : GRAVITY_BOTTOM;
            if ((gravity & section) != 0) legal.add(i);
        }
        if (legal.isEmpty()) legal.add(0);
        int best = legal.get(0);
        int bestTail = Integer.MAX_VALUE;
        for (int i : legal) {
            View tail = i < lineTails.size() ? lineTails.get(i) : null;
            if (tail == null) return i;
            if (tail.getRight() < bestTail) {
                bestTail = tail.getRight();
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public interface OnItemClickListener {
        void onItemClick(Model model);
    }
}
