/*
 * Collects permissions with builder calls, then walks them one at a time. Granted ones are
 * recorded, ones with a rationale handler wait for that handler's choice, and the rest queue for a
 * single system prompt. The prompt runs through a headless ResultFragment added to the activity.
 * Its answers are merged into the same result map before onPermissionResults fires. The walk
 * recurses through next(index) and resumes from inside each handler's callback, so an asynchronous
 * handler pauses it.
 */
package com.zaldavex.voice.utils.easypermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request: granted permissions pass at once; for each other one its rationale
 * handler (if any) chooses NEXT (ask), IGNORE (skip) or STOP (end with onPermissionDenied); the
 * rest are asked from the system and all results go to onPermissionResults.
 */
public class PermissionRequest {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private final Map<String, RationaleHandler> handlers = new HashMap<>();
    /**
     * LinkedHashMap keeps results in the order they were decided: granted and ignored ones in walk
     * order, then the system's answers.
     */
    private final Map<String, PermissionResult> results = new LinkedHashMap<>();
    /**
     * Permissions bound for the system prompt; ResultFragment reads this list when it is created.
     */
    private final List<String> toRequest = new ArrayList<>();
    private PermissionCallback callback;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public PermissionRequest setType(int type) {
        return this;
    }

    /**
     * Duplicates are dropped, so a permission is walked and asked at most once per request.
     */
    public PermissionRequest permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public PermissionRequest addPermission(String permission) {
        return permission(permission);
    }

    /**
     * Registering a handler again for the same permission replaces the earlier one.
     */
    public PermissionRequest permissionWithRationale(String permission, RationaleHandler handler) {
        handlers.put(permission, handler);
        return permission(permission);
    }

    public PermissionRequest addRationaleHandler(String permission, RationaleHandler handler) {
        return permissionWithRationale(permission, handler);
    }

    /** Sets the callback and starts the request. */
    public PermissionRequest setCallback(PermissionCallback callback) {
        // Unlike the other builder calls this starts the request at once, so it must come last in
        // the chain.
        request(callback);
        return this;
    }

    public void request(PermissionCallback callback) {
        this.callback = callback;
        // Clearing first lets the same object be requested again without answers left over from an
        // earlier run.
        results.clear();
        toRequest.clear();
        next(0);
    }

    private void next(int index) {
        if (index >= permissions.size()) {
            askSystem();
            return;
        }
        String permission = permissions.get(index);
        // An already granted permission is recorded as GRANT and never reaches a handler or the
        // system.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            results.put(permission, PermissionResult.GRANT);
            next(index + 1);
            return;
        }
        RationaleHandler handler = handlers.get(permission);
        if (handler == null) {
            toRequest.add(permission);
            next(index + 1);
            return;
        }
        // The handler gets Android's advice on whether to show a rationale and must call the
        // choice callback; until it does, the walk waits.
        handler.onRequestPermissionRational(permission, activity.shouldShowRequestPermissionRationale(permission), choice -> {
            if (choice == RationaleChoice.STOP) {
                // STOP ends the request here: later permissions are never checked and
                // onPermissionResults is not called.
                callback.onPermissionDenied(permission);
                return;
            }
            if (choice == RationaleChoice.IGNORE) {
                results.put(permission, PermissionResult.IGNORE);
            } else {
                toRequest.add(permission);
            }
            next(index + 1);
        });
    }

    private void askSystem() {
        // Nothing is left to ask, for example when every permission was granted or ignored, so
        // results go out at once without a fragment.
        if (toRequest.isEmpty()) {
            callback.onPermissionResults(results);
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.request = this;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss();
    }

    private void onSystemResult(String[] asked, int[] grants) {
        for (int i = 0; i < asked.length; i++) {
            // A missing entry in grants, as in the empty arrays of a cancelled prompt, counts as
            // DENIED.
            results.put(asked[i], grants.length > i && grants[i] == PackageManager.PERMISSION_GRANTED ? PermissionResult.GRANT : PermissionResult.DENIED);
        }
        callback.onPermissionResults(results);
    }

    /** Headless fragment that receives the system's answer. */
    public static class ResultFragment extends Fragment {
        /**
         * Set by askSystem right after construction; a plain field, so a fragment the system
         * recreates has none.
         */
        PermissionRequest request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without a request there is nothing to ask, so the fragment removes itself.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one this fragment uses, so the result handler does not
            // check it.
            requestPermissions(request.toRequest.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removing itself before reporting means each system prompt leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.onSystemResult(permissions, grantResults);
            }
        }
    }
}
