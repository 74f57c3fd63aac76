/*
 * Grabs one frame from a video source with MediaMetadataRetriever. Returns null if the source
 * can't be read or no frame is produced. The retriever is released in finally, even after a
 * successful return.
 */
package com.zaldavex.voice.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoThumbnail {
    public static Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(uri);
            return mmr.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }

        return null;
    }
}
