/*
 * Fixed upload folder names; the three image keys hold "image" and the two avatar keys hold
 * "avatar".
 */
package com.zaldavex.voice;

/** App constants: upload folders passed to CuckooQiniuFileUploadUtils. */
public class AppConstants {
    public static final String IMAGE_UPLOAD_TYPE = "image";
    public static final String QINIU_UPLOAD_TARGET = "avatar";
    public static final String UPLOAD_CONFIG = "avatar";
    public static final String QINIU_UPLOAD_PATH = "image";
    public static final String UPLOAD_TARGET = "image";
}
