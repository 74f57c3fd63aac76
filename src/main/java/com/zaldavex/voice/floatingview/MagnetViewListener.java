/*
 * Receives close and tap events from a floating magnet view.
 */
package com.zaldavex.voice.floatingview;

public interface MagnetViewListener {
     void onMagnetClose(FloatingMagnetView view);
     void onMagnetTap(FloatingMagnetView view);
}
