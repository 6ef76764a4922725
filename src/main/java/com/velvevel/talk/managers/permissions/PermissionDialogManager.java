/*
 * Shows an IconMessageDialog explaining why permissions are needed before the system prompt, and
 * logs the user's choices as offline tracking events. Each show method first checks whether a
 * permission can still be requested. If the system would show no rationale and the flag store
 * records an earlier denial, a dialog offering the app settings page replaces the request dialog.
 * Button handlers request permissions from a Fragment or Activity, run caller callbacks, record
 * NotNow or Continue events by request code, and dismiss the dialog. The single dialog field is
 * shared, so only the latest dialog shown is tracked and dismissed.
 */
package com.velvevel.talk.managers.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.PermissionMapper;
import com.velvevel.talk.views.IconMessageDialog;
import com.torlarex.storagelib.AppStorage;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialogManager {

    /**
     * Overwritten by every show method. Each button handler dismisses whatever this field holds at
     * the moment of the click.
     */
    private IconMessageDialog dialog;

    /**
     * Opens this app's details page in system settings, built from the application package name. A
     * null fragment returns at once and leaves the dialog open.
     */
    private void openSettingsFromFragment(Fragment fragment){
        if(fragment == null) return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", WoowApplication.getAppContext().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Only the first callback runs; any further varargs callbacks are ignored and no event is
     * recorded.
     */
    private void runFirstRationaleCallback(PermissionCallback[] finalCallback){
        dialog.dismiss();
        if (finalCallback != null && finalCallback.length > 0) {
            finalCallback[0].onAction();
        }
    }

    private void openSettingsFromActivity(Activity activity){
        if(activity == null) return;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", WoowApplication.getAppContext().getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Records a NotNow event without calling any callback, unlike handleNotNowWithCallback.
     */
    private void onNotNowWithRecord(int mRequestCode){
        recordPermissionAction(mRequestCode, true, false);
        dialog.dismiss();
    }

    /**
     * Starts the fragment's system prompt, records Continue for requestCode, then dismisses. The
     * grant result arrives later through the fragment's onRequestPermissionsResult.
     */
    private void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode){
        fragment.requestPermissions(permissions, requestCode);
        recordPermissionAction(requestCode, false, true);
        dialog.dismiss();
    }

    /**
     * Dismisses, runs only the first callback if there is one, then records NotNow. For
     * requestCode 12 that event is Custom_CallMicrophonePhone_NotNow.
     */
    private void handleNotNowWithCallback(PermissionCallback[] callback, int requestCode){
        dialog.dismiss();
        if (callback != null && callback.length > 0) {
            callback[0].onAction();
        }
        recordPermissionAction(requestCode, true, false);
    }

    /**
     * Going through ActivityCompat, the result arrives in the activity's
     * onRequestPermissionsResult; Continue is recorded right after the prompt starts.
     */
    private void requestPermissionsFromActivity(Activity activity, String[] permissions, int requestCode){
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        recordPermissionAction(requestCode, false, true);
        dialog.dismiss();
    }

    private void onDeclinedWithRecord(int requestCode){
        recordPermissionAction(requestCode, true, false);
        dialog.dismiss();
    }

    private void requestSinglePermissionFromFragment(Fragment fragment, String permission, int requestCode){
        fragment.requestPermissions(new String[]{permission}, requestCode);
        recordPermissionAction(requestCode, false, true);
        dialog.dismiss();
    }

    private void handleSingleNotNowWithCallback(PermissionCallback[] callback, int requestCode){
        dialog.dismiss();
        if (callback != null && callback.length > 0) {
            callback[0].onAction();
        }
        recordPermissionAction(requestCode, true, false);
    }

    private void requestSinglePermissionFromActivity(Activity activity, String permission, int requestCode){
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        recordPermissionAction(requestCode, false, true);
        dialog.dismiss();
    }

    /**
     * Every callback's onAction runs here, not onDenied; onDenied is called only by
     * showDeniedPermissionsDialog when nothing is left to ask.
     */
    private void runDeniedCallbacks(DeniedPermissionCallback[] callback, int requestCode){
        dialog.dismiss();
        if (callback != null && callback.length > 0) {
            for (DeniedPermissionCallback cb : callback) {
                cb.onAction();
            }
        }
        recordPermissionAction(requestCode, true, false);
    }

    /**
     * Dismisses before requesting, the reverse of the other request handlers, and asks for the
     * whole array given to showDeniedPermissionsDialog.
     */
    private void requestPermissionsAndRecord(Activity activity, String[] permissions, int requestCode){
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        recordPermissionAction(requestCode, false, true);
    }

    /**
     * Fragment-side twin of runFirstRationaleCallback: it dismisses, then runs only the first
     * callback.
     */
    private void runFirstCallbackOnly(PermissionCallback[] finalCallback){
        dialog.dismiss();
        if (finalCallback != null && finalCallback.length > 0) {
            finalCallback[0].onAction();
        }
    }

    /**
     * Before building the request dialog, permissions are scanned in order. The first one that is
     * not granted, has no rationale to show and is flagged as denied diverts to
     * showRationaleDialog with the same callbacks, and the method returns. Both API branches apply
     * the same test.
     */
    public void showPermissionDialog(Fragment fragment, Activity activity, boolean isFragmentRequest, String[] permissions, Drawable[] icons, String primaryMessage, String secondaryMessage, int requestCode, PermissionCallback... callback){
        // A permission that was already denied before can only be granted from the app settings
        for(String permission : permissions){
            if(!isPermissionGranted(activity, permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    if (AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))) {
                        showRationaleDialog(fragment, activity, isFragmentRequest, icons, primaryMessage, secondaryMessage, callback);
                        return;
                    }
                } else if (AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))) {
                    showRationaleDialog(fragment, activity, isFragmentRequest, icons, primaryMessage, secondaryMessage, callback);
                    return;
                }
            }
        }
        // Fragment requests use the fragment's context and strings and call the fragment's
        // requestPermissions, so the result goes to that fragment. Not now here records NotNow
        // without running callbacks.
        if (isFragmentRequest) {
            dialog = new IconMessageDialog.Builder(fragment.getContext(), icons,primaryMessage)
                    .setNegativeButton(fragment.getString(R.string.not_now_button_title), () -> onNotNowWithRecord(requestCode))
                    .setPositiveButton(fragment.getString(R.string.continue_button_title), () -> requestPermissionsFromFragment(fragment, permissions, requestCode))
                    .build();
            IconMessageDialog.enable();
            // Neither back nor an outside tap closes this dialog, so it ends only through one of
            // its two buttons.
            dialog.setCancelableOnBack(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            IconMessageDialog.Builder builder = new IconMessageDialog.Builder(activity, icons, primaryMessage);
            // Request code 0 switches the labels to no_thanks_title and yes_please_title; any
            // other code uses not_now_button_title and continue_button_title.
            // recordPermissionAction tracks nothing for code 0.
            String notNow = requestCode == 0 ? activity.getString(R.string.no_thanks_title) : activity.getString(R.string.not_now_button_title);

            String yes =  requestCode == 0 ? activity.getString(R.string.yes_please_title) : activity.getString(R.string.continue_button_title);
            dialog = builder.setNegativeButton(notNow , () -> handleNotNowWithCallback(callback, requestCode))
                    .setPositiveButton(yes, () -> requestPermissionsFromActivity(activity, permissions, requestCode))
                    .build();
            IconMessageDialog.enable();
            dialog.setCancelableOnBack(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Unlike showPermissionDialog, the granted state is not checked first. Only the rationale flag
     * and the stored denial decide whether the rationale dialog is shown.
     */
    public void showSinglePermissionDialog(Fragment fragment, Activity activity, boolean isFragmentRequest, String permission, Drawable[] icons, String primaryMessage, String secondaryMessage, int requestCode, PermissionCallback... callback){
        if(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))) {
                    showRationaleDialog(fragment, activity, isFragmentRequest, icons, primaryMessage, secondaryMessage, callback);
                    return;
                }
            } else if (AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))) {
                showRationaleDialog(fragment, activity, isFragmentRequest, icons, primaryMessage, secondaryMessage, callback);
                return;
            }
        }
        if (isFragmentRequest) {
            // Builder and labels use the activity even in the fragment branch, while the request
            // goes through the fragment. Neither branch here sets a back-press rule, unlike
            // showPermissionDialog.
            dialog = new IconMessageDialog.Builder(activity, icons, primaryMessage)
                    .setNegativeButton(activity.getString(R.string.not_now_button_title), () -> onDeclinedWithRecord(requestCode))
                    .setPositiveButton(activity.getString(R.string.continue_button_title), () -> requestSinglePermissionFromFragment(fragment, permission, requestCode))
                    .build();
            IconMessageDialog.enable();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            dialog = new IconMessageDialog.Builder(activity, icons, primaryMessage)
                    .setNegativeButton(activity.getString(R.string.not_now_button_title), () -> handleSingleNotNowWithCallback(callback, requestCode))
                    .setPositiveButton(activity.getString(R.string.continue_button_title), () -> requestSinglePermissionFromActivity(activity, permission, requestCode))
                    .build();
            IconMessageDialog.enable();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
    /**
     * Returns null without showing anything if the activity is null or finishing, or if
     * permissions is empty; otherwise it returns the dialog just shown.
     */
    public IconMessageDialog showDeniedPermissionsDialog(Activity activity, String[] permissions, Drawable headerIcon, Drawable[] icons, String primaryMessage, int requestCode, DeniedPermissionCallback... callback){
        if(activity == null || activity.isFinishing()){
            return null;
        }
        if(permissions.length == 0) {
            return null;
        }
        List<String> permissionsToShowDialog = new ArrayList();
        // In effect, a permission is kept only when the system would show no rationale and the
        // flag store has no denial recorded for it. Example: CAMERA never asked (no rationale, no
        // stored denial) is kept, while CAMERA with a stored denial is dropped.
        for(String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        permissionsToShowDialog.add(permission);
                    }
                } else if (!AppStorage.getInstance().getFlagPrefsStore().wasPermissionDenied(PermissionMapper.toPermissionName(permission))
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    permissionsToShowDialog.add(permission);
                }
            }
        }
        // Nothing is left to ask, so every callback's onDenied runs and no dialog is shown.
        if(permissionsToShowDialog.isEmpty()){
            //Set all permissions as denied
            if(callback != null) {
                for (DeniedPermissionCallback oCallback : callback) {
                    oCallback.onDenied();
                }
            }
            return null;
        }
        // Continue requests the full permissions array, including any entries dropped by the
        // filter above; Not now runs every callback's onAction.
        dialog = new IconMessageDialog.Builder(activity, headerIcon, icons, primaryMessage)
                .setNegativeButton(activity.getString(R.string.not_now_button_title), () -> runDeniedCallbacks(callback, requestCode))
                .setPositiveButton(activity.getString(R.string.continue_button_title), () -> requestPermissionsAndRecord(activity, permissions, requestCode))
                .build();
        IconMessageDialog.enable();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * grantResults must be at least as long as permissions, since they pair by index. Each granted
     * entry tracks "<permission><suffix>_ALLOWED" and each denied entry
     * "<permission><suffix>_DENIED"; other values track nothing. Example: CAMERA with suffix
     * "_CHAT" and PERMISSION_GRANTED tracks "android.permission.CAMERA_CHAT_ALLOWED".
     */
    public void savePermissionResultsWithSuffix(String[] permissions, String suffix,int[] grantResults){

        // A null suffix becomes empty, so String.format does not write the text "null" into the
        // event name.
        if(suffix == null) {
            suffix = "";
        }

        for(int i = 0; i < permissions.length; i++){
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                AppContainer.getInstance().getOfflineManager().trackEvent(String.format("%s%s_ALLOWED", permissions[i], suffix), null);
            } else if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                AppContainer.getInstance().getOfflineManager().trackEvent(String.format("%s%s_DENIED", permissions[i], suffix), null);
            }
        }
    }

    public void savePermissionResults(String[] permissions, int[] grantResults){
        savePermissionResultsWithSuffix(permissions, null, grantResults);
    }

    /**
     * notNow wins when both flags are true, and with both false nothing is tracked. Codes 12 to 14
     * share one event pair, as do 22 to 25. Any code not listed, 0 included, tracks nothing.
     */
    public void recordPermissionAction(int requestCode, boolean notNow, boolean allow){
        switch (requestCode) {
            case 12:
            case 13:
            case 14:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_CallMicrophonePhone_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_CallMicrophonePhone_Continue", null);
                }
                break;
            case 17:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_TakeVideoCameraStorageMicrophone_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_TakeVideoCameraStorageMicrophone_Continue", null);
                }
                break;
            case 18:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_TakePhotoCameraStorage_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_TakePhotoCameraStorage_Continue", null);
                }
                break;
            case 19:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_VideoCallCameraMicrophonePhone_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_VideoCallCameraMicrophonePhone_Continue", null);
                }
                break;
            case 20:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_VoiceMessageUploadMicrophoneStorage_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_VoiceMessageUploadMicrophoneStorage_Continue", null);
                }
                break;
            case 22:
            case 23:
            case 24:
            case 25:
                if(notNow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_InstantEarnFyberVideo_StorageLocation_NotNow", null);
                } else if (allow){
                    AppContainer.getInstance().getOfflineManager().trackEvent("android.permission.Custom_InstantEarnFyberVideo_StorageLocation_Continue", null);
                }
            default:
                break;
        }
    }

    /**
     * Shows primaryMessage and secondaryMessage joined with no separator. The positive button,
     * labelled settings_button_title, opens the app settings page instead of making a request; Not
     * now runs only the first callback and records no event.
     */
    public void showRationaleDialog(Fragment fragment, Activity activity, boolean isFragmentRequest, Drawable[] icons, String primaryMessage, String secondaryMessage, PermissionCallback... callback){
        if (isFragmentRequest) {
            dialog = new IconMessageDialog.Builder(fragment.getContext(), icons,primaryMessage + secondaryMessage)
                    .setNegativeButton(fragment.getString(R.string.not_now_button_title), () -> runFirstCallbackOnly(callback))
                    .setPositiveButton(fragment.getString(R.string.settings_button_title), () -> openSettingsFromFragment(fragment))
                    .build();
        } else {
            dialog = new IconMessageDialog.Builder(activity, icons, primaryMessage + secondaryMessage)
                    .setNegativeButton(activity.getString(R.string.not_now_button_title), () -> runFirstRationaleCallback(callback))
                    .setPositiveButton(activity.getString(R.string.settings_button_title), () -> openSettingsFromActivity(activity))
                    .build();
        }
        IconMessageDialog.enable();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * From Android Q on, WRITE_EXTERNAL_STORAGE counts as granted without a check. Otherwise
     * PERMISSION_DENIED_APP_OP is treated as granted along with PERMISSION_GRANTED, so only a
     * plain denial returns false.
     */
    public boolean isPermissionGranted(Context context, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return true;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED || permissionCheck == PermissionChecker.PERMISSION_DENIED_APP_OP;
    }

    /** Whether the app may place calls: the microphone permission is granted. */
    public boolean hasCallPermissions() {
        return isPermissionGranted(WoowApplication.getAppContext(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * onAction is what the button handlers call. DeniedPermissionCallback adds onDenied, which
     * runs when showDeniedPermissionsDialog finds nothing left to ask.
     */
    public interface PermissionCallback {
        public void onAction();
    }
    public interface DeniedPermissionCallback extends PermissionCallback {
        public void onDenied();
    }
}
