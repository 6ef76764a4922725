package com.velvevel.talk.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionsManager;
import com.velvevel.talk.pojos.mappers.PermissionMapper;
import com.torlarex.storagelib.AppStorage;

public class LocationPermissionHelper {

    public static LocationPermissionState requestLocationPermission(Activity context) {
        PermissionsManager permissionsManager = AppContainer.getInstance().getPermissionsManager();
        boolean hasLocation = permissionsManager.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (hasLocation) {
            // Coarse is granted: also ask for fine location when it is missing
            boolean hasFineLocation = permissionsManager.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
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

    public static boolean isPermissionPermanentlyDenied(Activity context, String permission) {
        // A stored flag combined with shouldShowRequestPermissionRationale; API 30+ checks a different flag.
        if (Build.VERSION.SDK_INT >= 30) {
            return AppStorage.getInstance().getPermissionStorage().wasPermissionDenied(PermissionMapper.toPermissionName(permission)) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        } else {
            return AppStorage.getInstance().getPermissionStorage().wasPermissionRequested(PermissionMapper.toPermissionName(permission)) && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        }
    }

    public enum LocationPermissionState {
        GRANTED,
        DENIED,
        DENIED_WITH_DONT_ASK_AGAIN
    }

}
