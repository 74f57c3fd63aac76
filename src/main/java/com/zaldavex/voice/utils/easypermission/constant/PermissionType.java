package com.zaldavex.voice.utils.easypermission.constant;

/** Which of the added permissions a request asks for. */
public class PermissionType {
    /** Every added permission. */
    public static final int ALL = 0;
}
