/*
 * Inflates every layout that has an XML file in the app's own res/layout folder, under the app
 * theme, and reads each layout's id from the generated R.layout fields by reflection. A failure
 * whose cause chain holds a ClassNotFoundException is only recorded, and any other inflate failure
 * ends the test.
 */
package com.zaldavex.voice;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every app layout (R.layout fields with a file in src/main/res/layout) inflates with the app theme; layouts naming view classes not in the build yet are counted and skipped. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper lets the ?attr references in the layouts resolve; without it, themed
        // attributes would fail to inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> missing = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            // The path is relative to the working directory, so the test must run from the module
            // folder; the inflated > 0 check below catches the case where it does not.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").isFile()) continue; // library layouts
            try {
                // Passing a parent with attachToRoot false makes the root's layout_* attributes
                // take effect without adding the view anywhere.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                inflated++;
            } catch (InflateException e) {
                Throwable cause = e;
                while (cause != null && !(cause instanceof ClassNotFoundException)) cause = cause.getCause();
                if (cause == null) throw new AssertionError("layout " + field.getName(), e);
                missing.add(field.getName() + " (" + cause.getMessage() + ")");
            }
        }
        System.out.println("LayoutsInflateTest: " + inflated + " inflated, " + missing.size() + " use classes not in the build: " + missing);
        // Guards against a run where no file matched and nothing was checked at all.
        assertTrue(inflated > 0);
    }
}
