// Stand-in for XDanmuku's XAdapter (not served): makes danmu views and keeps finished ones per view type for reuse.
package com.orzangleli.xdanmuku;

import android.view.View;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public abstract class XAdapter<M> {
    private final Map<Integer, ArrayDeque<View>> cacheViews = new HashMap<>();

    public abstract View getView(M model, View convertView);

    public abstract int[] getViewTypeArray();

    public abstract int getSingleLineHeight();

    public synchronized void addToCacheViews(int type, View view) {
        cacheViews.computeIfAbsent(type, t -> new ArrayDeque<>()).push(view);
    }

    public synchronized View removeFromCacheViews(int type) {
        ArrayDeque<View> views = cacheViews.get(type);
        return views == null ? null : views.poll();
    }
}
