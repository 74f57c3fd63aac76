/*
 * Starts the stub server, puts the device in a signed-out state with permissions granted, then
 * launches the manifest's launcher activity the way the system would. It waits for that first
 * screen to start the next one, builds that screen, lets it run for half a second, and saves a PNG
 * of what it draws.
 */
package com.zaldavex.voice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this host: stub server, then the manifest's launcher activity under Robolectric,
 * as a device user would (runtime permissions granted). Prints the screen reached, writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // server() runs first so the stub server's URL is in place before any app code reads it.
        System.out.println("stub server at " + TestSupport.server().url());
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.device();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity", info);
        // Makes the intent explicit, so the activity receives the same component the package
        // manager resolved.
        launch.setClassName(app, info.activityInfo.name);
        // setup() runs create, start and resume; visible() attaches the window so the decor view
        // is laid out and has a size to draw.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().visible().get();
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        Activity splash = screen;
        Intent[] next = new Intent[1];
        // A one-element array carries the started intent out of the lambda, which may only capture
        // effectively final locals.
        TestSupport.idleUntil("the splash to move on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().visible().get();
        // Gives the reached screen 500 ms of looper time, so timers and server replies already
        // queued can update the views before the capture.
        TestSupport.idleFor(500);
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; a zero width or height here would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
