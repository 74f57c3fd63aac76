/*
 * Plays the video at the VIDEO_URL extra in a full-screen view with standard media controls,
 * starting as soon as the screen is created.
 */
package com.zaldavex.voice.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

import com.zaldavex.voice.widget.FullScreenVideoView;

/** Plays a dynamic's video full screen (extras VIDEO_URL, COVER_URL from DynamicAdapter). */
public class VideoPlayereActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenVideoView videoView = new FullScreenVideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // Only VIDEO_URL is read. start is called right after setting the URI, and VideoView
        // begins playing once the stream is prepared.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VIDEO_URL")));
        videoView.start();
    }
}
