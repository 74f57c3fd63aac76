/*
 * Chooses one cache directory when the class loads and builds file paths inside it. External
 * storage is used when it is mounted, and the app's internal files directory is used otherwise.
 */
package com.zaldavex.chat.file;

import android.os.Environment;
import android.util.Log;

import com.zaldavex.voice.CuckooApplication;

import java.io.File;

public class FileUtil {
    private static String separator = "/";
    private static File cacheDir;

    static {
        // The choice is made once, when the class first loads, so a later change in storage state
        // does not move the directory. CuckooApplication.getInstance() must already return the
        // application by then.
        if (!isExternalStorageMounted()) { //内存卡挂载失败
            cacheDir = CuckooApplication.getInstance().getFilesDir();//内存目录
        } else {
            cacheDir = CuckooApplication.getInstance().getExternalCacheDir();//路径不存在会自动创建
        }
    }

    /**
     * Only joins the directory and the name with "/". It does not check or create the file, and it
     * does not clean the name.
     */
    public static String getFilePath(String fileName) {
        return cacheDir.getAbsolutePath() + separator + fileName;
    }

    /**
     * 判断内存卡是否可用
     *
     * @return true/false
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            Log.e("FileUtil", "ExternalStorage not mounted");
            return false;
        }
    }
}
