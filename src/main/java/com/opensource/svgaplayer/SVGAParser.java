// SVGA player SVGAParser stand-in: downloads and decodes nothing; parse answers an empty entity on the main looper.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class FileDownloader {
    }

    private FileDownloader fileDownloader = new FileDownloader();

    public SVGAParser(Context context) {}

    public void setFileDownloader(FileDownloader fileDownloader) { this.fileDownloader = fileDownloader; }

    public void parse(URL url, final ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { callback.onComplete(new SVGAVideoEntity()); }
        });
    }
}
