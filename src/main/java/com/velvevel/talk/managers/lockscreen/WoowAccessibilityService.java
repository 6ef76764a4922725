package com.velvevel.talk.managers.lockscreen;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.velvevel.talk.activities.WoowApplication;

/**
 * The accessibility service the lock screen ads need from Android Q on (to show over the keyguard
 * when the screen turns on). The user enables it in the system accessibility settings; the app
 * only checks whether it is enabled and opens those settings.
 */
public class WoowAccessibilityService extends AccessibilityService {

    /** Whether the user enabled this service in the accessibility settings. */
    public static boolean isServiceEnabled() {
        Context context = WoowApplication.getAppContext();
        if (context == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName self = new ComponentName(context, WoowAccessibilityService.class);
        for (String service : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(service);
            if (self.equals(component)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the accessibility settings, where the user turns the service on. */
    public static Intent createPermissionDialogIntent() {
        return getSettingsIntent();
    }

    /** Opens the accessibility settings, where the user turns the service off. */
    public static Intent getDisableIntent() {
        return getSettingsIntent();
    }

    public static Intent getSettingsIntent() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only the window-state changes the service is configured for arrive here; the lock screen
        // itself is driven by the screen on/off receivers.
    }

    @Override
    public void onInterrupt() {
    }
}
