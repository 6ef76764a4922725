package com.velvevel.talk.activities.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvevel.talk.activities.onboarding.OnboardingRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.PermissionType;
import com.velvevel.talk.views.permissions.ListeningLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding screen that asks for one kind of access. setupPermission shows the layout from
 * createPermissionLayout, hands it the listener from getPermissionListener and asks the system
 * for the permissions of the given type. The answer is recorded under the screen's source tag
 * (set by applyPermissionSource) and reported to the listener: accepted when every permission is
 * granted, declined otherwise.
 */
public abstract class PermissionBaseActivity extends OnboardingRootActivity {

    private static final int PERMISSION_REQUEST_CODE = 41;

    protected ListeningLayout<?> permissionLayout;

    protected PermissionHandler permissionHandler;

    protected abstract ListeningLayout.PermissionListener getPermissionListener();

    protected abstract ListeningLayout<?> createPermissionLayout();

    /**
     * Sets the source tag of permissionHandler.
     */
    protected abstract void applyPermissionSource();

    @SuppressWarnings("unchecked")
    protected void setupPermission(PermissionType permissionType) {
        permissionLayout = createPermissionLayout();
        ((ListeningLayout<ListeningLayout.PermissionListener>) permissionLayout).setViewListener(getPermissionListener());
        setContentView(permissionLayout);

        permissionHandler = new PermissionHandler(this, permissionType, getPermissionListener());
        applyPermissionSource();
        permissionHandler.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE && permissionHandler != null) {
            permissionHandler.onPermissionsResult(permissions, grantResults);
        }
    }

    /**
     * Asks for the system permissions behind a PermissionType and reports the answer.
     */
    public static class PermissionHandler {

        private final Activity activity;
        private final PermissionType permissionType;
        private final ListeningLayout.PermissionListener listener;
        private String source;

        public PermissionHandler(Activity activity, PermissionType permissionType, ListeningLayout.PermissionListener listener) {
            this.activity = activity;
            this.permissionType = permissionType;
            this.listener = listener;
        }

        /**
         * Tag appended to the recorded permission results, e.g. "camera".
         */
        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        /**
         * System permissions this type stands for; empty when the platform needs none.
         */
        public String[] getPermissions() {
            List<String> permissions = new ArrayList<>();
            switch (permissionType) {
                case CAMERA_PERMISSIONS:
                case CAMERA_PERMISSIONS_AVATAR_NOT_SET:
                    permissions.add(Manifest.permission.CAMERA);
                    break;
                case CONTACTS_PERMISSIONS:
                    permissions.add(Manifest.permission.READ_CONTACTS);
                    break;
                case GALLERY_PERMISSIONS:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    break;
                case NOTIFICATION_PERMISSIONS:
                case NOTIFICATION_PERMISSIONS_DENIED:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(Manifest.permission.POST_NOTIFICATIONS);
                    }
                    break;
                default:
                    break;
            }
            return permissions.toArray(new String[0]);
        }

        /**
         * Reports accepted at once when everything is already granted; otherwise asks the system.
         */
        public void request() {
            String[] permissions = getPermissions();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }

            if (missing.isEmpty()) {
                listener.onPermissionAccepted();
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }

        public void onPermissionsResult(String[] permissions, int[] grantResults) {
            AppContainer.getInstance().getPermissionDialogManager().savePermissionResultsWithSuffix(permissions, source != null ? "_" + source : null, grantResults);

            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }

            if (granted) {
                listener.onPermissionAccepted();
            } else {
                listener.onPermissionDeclined();
            }
        }
    }
}
