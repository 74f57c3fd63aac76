/*
 * Saves bitmaps as JPEG files in a live_img folder under external storage, named by the app
 * package, and decodes image files back into bitmaps. Failures are caught and printed rather than
 * thrown: saveBitmap still returns its File, and decodeFile returns null.
 */
package com.zaldavex.voice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zaldavex.voice.CuckooApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageUtils {

    // 最大宽度
    public static float maxWidth = 200f;
    // 最大高度
    public static float maxHeight = 200f;

    /**
     * Built once when the class loads, from the external storage root, the package name and
     * live_img; it already ends with a separator.
     */
    public final static String imageDir = Environment.getExternalStorageDirectory() + File.separator + CuckooApplication.d().getPackageName() + File.separator + "live_img" + File.separator;

    /**
     * 保存bitmap到sd卡
     */
    public static File saveBitmap(Bitmap bitmap, String picName) {
        // 如果文件夹不存在，就新创建这个文件夹
        File file2 = new File(imageDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        String path = imageDir + "/" + picName + ".jpg";
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            // This creates the file, or truncates an existing one, so saving twice with the same
            // picName overwrites the earlier image.
            fos = new FileOutputStream(file);

            // 以100质量压缩为JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG , 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
        }
        // The File is returned whether or not the write succeeded, so callers need exists or
        // length to confirm it.
        return new File(path);
    }

    /**
     * @param uri 路径
     */
    public static Bitmap loadBitmap(String uri) {
        return decodeFile(uri, null);
    }


    /**
     * 解码文件
     */
    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opt) {

        FileInputStream s = null;
        try {
            File file = new File(pathName);
            s = new FileInputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(s, null, opt);
            return bitmap;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError err) {
            // An OutOfMemoryError from decoding a large image is caught here and the method
            // returns null instead.
            err.printStackTrace();
        } finally {
            try {
                s.close();
            } catch (Exception ex) {
            }
        }
        return null;
    }
}
