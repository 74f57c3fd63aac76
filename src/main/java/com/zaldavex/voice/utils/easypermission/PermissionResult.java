/*
 * Possible outcomes of a permission request; each constant carries a fixed integer code, read back
 * through getCode, with grant as zero and the others negative.
 */
package com.zaldavex.voice.utils.easypermission;

public enum PermissionResult {
    GRANT(0),
    DENIED(-1),
    IGNORE(-2);
    private int code;
    private PermissionResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
