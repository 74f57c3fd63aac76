package com.zaldavex.voice.utils;

import java.io.File;

/** File helpers. */
public class FileUtils {
    /** Size in bytes; 0 when the file is missing. */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
