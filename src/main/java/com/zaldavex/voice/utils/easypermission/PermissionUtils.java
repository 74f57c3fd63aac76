/*
 * Static helpers for the permission classes in this package. They check the platform level, read
 * the permissions declared for the app's own package, and make sure every permission a caller
 * wants is declared. They also report whether installing packages and drawing overlays are
 * allowed. The install check applies from Android O and the overlay check from Android M; below
 * those levels each reports true.
 */
package com.zaldavex.voice.utils.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class PermissionUtils {
    static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    static List<String> getRequestedPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // If requestedPermissions comes back null, Arrays.asList throws. That exception, like
            // a missing package, falls to the catch, so callers get null rather than an empty
            // list.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 4096);
            return Arrays.asList(packageInfo.requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }

    static void ensurePermissionsInManifest(Activity activity, List<String> permissions) {
        List<String> declaredPermissions = getRequestedPermissions(activity);
        // The check runs only when a non-empty list was read, so a null or empty result lets every
        // permission through without error. Otherwise the first permission that is not declared
        // aborts with a RuntimeException, and the rest are not checked.
        if (declaredPermissions != null && declaredPermissions.size() != 0) {
            Iterator<String> iterator = permissions.iterator();

            while(iterator.hasNext()) {
                String permission = iterator.next();
                if (!declaredPermissions.contains(permission)) {
                    throw new RuntimeException("you must add this permission:" + permission + " to AndroidManifest");
                }
            }

        }
    }

    static boolean canRequestInstall(Context context) {
        // Below Android O there is no per-app install switch, so true is returned without asking
        // the PackageManager.
        return isOreoOrLater() ? context.getPackageManager().canRequestPackageInstalls() : true;
    }

    static boolean canDrawOverlays(Context context) {
        // Below Android M, overlay drawing is not gated by Settings.canDrawOverlays, so true is
        // returned.
        return isMarshmallowOrLater() ? Settings.canDrawOverlays(context) : true;
    }
}
