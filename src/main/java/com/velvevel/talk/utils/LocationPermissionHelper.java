/*
 * Reports the location permission state, which depends only on coarse location; a stored flag
 * combined with the system rationale check separates a permanent denial from a plain denial.
 * requestLocationPermission can also prompt for fine location, but it never prompts when coarse
 * location is missing.
 */
package com.velvevel.talk.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.PermissionMapper;
import com.torlarex.storagelib.AppStorage;

public class LocationPermissionHelper {

    /**
     * Returns GRANTED right away even when it has just started a prompt for fine location; the
     * answer to that prompt arrives in the activity's permission callback with request code 15.
     * Without coarse location, this method only reports the state.
     */
    public static LocationPermissionState requestLocationPermission(Activity context) {
        boolean hasLocation = isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (hasLocation) {
            // Coarse is granted: also ask for fine location when it is missing
            boolean hasFineLocation = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!hasFineLocation) {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 15);
            }

            return LocationPermissionState.GRANTED;
        }

        boolean dontAskAgain = isPermissionPermanentlyDenied(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (dontAskAgain) {
            return LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN;
        }

        return LocationPermissionState.DENIED;
    }

    /**
     * The rationale check is false both before the first request and after a permanent denial, so
     * the stored flag is what tells the two cases apart.
     */
    public static boolean isPermissionPermanentlyDenied(Activity context, String permission) {
        // A stored flag combined with shouldShowRequestPermissionRationale; API 30+ checks a different flag.
        if (Build.VERSION.SDK_INT >= 30) {
            return AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission)) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        } else {
            return AppStorage.getInstance().getFlagPrefsStore().hasKeyDefault(PermissionMapper.toPermissionName(permission)) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        }
    }

    /**
     * The location permission state without asking for it: GRANTED when coarse location is
     * granted, DENIED_WITH_DONT_ASK_AGAIN when the system will no longer prompt, DENIED otherwise.
     */
    public static LocationPermissionState getPermissionState(Activity context) {
        if (isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return LocationPermissionState.GRANTED;
        }
        if (isPermissionPermanentlyDenied(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN;
        }
        return LocationPermissionState.DENIED;
    }

    /** LocationPermissionHelper.PermissionState: the LocationPermissionState constants. */
    public interface PermissionState {
        LocationPermissionState GRANTED = LocationPermissionState.GRANTED;
        LocationPermissionState DENIED = LocationPermissionState.DENIED;
        LocationPermissionState DENIED_WITH_DONT_ASK_AGAIN = LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN;
    }

    /**
     * Checks the permission with ContextCompat and does not prompt.
     */
    private static boolean isGranted(Activity context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Implementing PermissionState lets the same constants also be reached through that interface.
     */
    public enum LocationPermissionState implements PermissionState {
        GRANTED,
        DENIED,
        DENIED_WITH_DONT_ASK_AGAIN
    }

}
