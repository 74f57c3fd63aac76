package com.zaldavex.voice.utils.easypermission;

/**
 * Called per permission with the platform's show-rationale flag; the answer goes through the
 * callback.
 */
public interface RationaleHandler {
    void onRequestPermissionRational(String permission, boolean shouldShowRationale, RationaleCallback callback);
}
