// Stand-in for xUtils3 FileUtil (not served): the app's cache directory for a name.
package org.xutils.common.util;

import android.content.Context;
import android.os.Environment;

import org.xutils.x;

import java.io.File;

public class FileUtil {
    public static File getCacheDir(String dirName) {
        Context app = x.app();
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && app.getExternalCacheDir() != null
                ? app.getExternalCacheDir() : app.getCacheDir();
        File dir = new File(base, dirName);
        if (dir.exists() || dir.mkdirs()) return dir;
        return null;
    }
}
