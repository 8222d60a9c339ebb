/*
 * Runs a callback once a set of runtime permissions is held. If every permission is already
 * granted, the callback runs at once. Otherwise it is stored under a new request code in a static
 * map and the system request is started. onRequestPermissionsResult must then be called with the
 * answer, so the entry is removed and the callback possibly run.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.framework_library.navigation.Navigation;
import com.utils.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an action once the permissions are granted; PageActivity hands on the answers.
 */
public class PermissionHelper {

    private static final Map<Integer, Consumer<Void>> sPending = new HashMap<>();
    private static int sNextRequestCode = 100;

    /** The rationale is shown while asking. */
    public static void checkPermission(Context context, String rationale, Consumer<Void> onGranted, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= checks every permission without stopping early. An empty list leaves granted
            // true, so the callback runs at once.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onGranted.accept(null);
            return;
        }
        Toast.makeText(context, rationale, Toast.LENGTH_LONG).show();
        int requestCode = sNextRequestCode++;
        sPending.put(requestCode, onGranted);
        ActivityCompat.requestPermissions(Navigation.activityOf(context), permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Removing the entry means each callback runs at most once and an unknown code is ignored.
        // A denied or empty result drops the callback without running it.
        Consumer<Void> onGranted = sPending.remove(requestCode);
        if (onGranted == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onGranted.accept(null);
    }
}
