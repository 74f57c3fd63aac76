/*
 * Abstract receiver for a permission request, told about all results as one map keyed by
 * permission name and about each single denial.
 */
package com.zaldavex.voice.utils.easypermission;

import java.util.Map;

public abstract class PermissionCallback {
    public abstract void onPermissionResults(Map<String, PermissionResult> results);

    public abstract void onPermissionDenied(String permission);
}
