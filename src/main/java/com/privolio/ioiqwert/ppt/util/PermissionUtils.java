/*
 * Runs a callback only once every named permission is held, asking the user through a headless
 * fragment when some are missing. request keeps only the permissions not yet granted; if none
 * remain, the callback runs at once on the caller's thread. Otherwise a RequestFragment carrying
 * the callback and the missing names is added with commitNow, so the fragment is attached before
 * request returns. That fragment sends the question, removes itself when the answer arrives, and
 * calls back only if every answer was a grant.
 */
package com.privolio.ioiqwert.ppt.util;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    private PermissionUtils() {
    }

    /** Calls onGranted once every permission is granted, at once or after the user's answer; else nothing. */
    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new RequestFragment(callback, missing.toArray(new String[0])), "permissions").commitNow();
        }
    }

    /** Asks for the missing permissions and hears the answer. */
    public static class RequestFragment extends Fragment {
        private final PermissionCallback callback;
        private final String[] permissions;

        public RequestFragment(PermissionCallback callback, String[] permissions) {
            this.callback = callback;
            this.permissions = permissions;
        }

        /** Remade by the system, as after a rotation: the asking screen is gone, so no one is called back. */
        public RequestFragment() {
            this(null, null);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Saved state means the fragment was restored after a configuration change; the
            // question is already pending, so it is not asked a second time.
            if (savedInstanceState == null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // Removed on every answer, grant or denial. The commit is only queued, so the checks
            // below still run on this instance.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // An empty results array, which the system gives when the request was interrupted,
            // calls nothing. A restored fragment has a null callback and calls nothing either.
            if (results.length > 0 && callback != null) {
                callback.onGranted();
            }
        }
    }
}
