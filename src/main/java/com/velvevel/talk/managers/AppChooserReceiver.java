/*
 * For each extra of the received intent that holds a ComponentName, looks up the target app's
 * label. It then maps package, label and class name to a share target name and records an
 * "A_Share_Attempt" offline event with it. Each key is handled in its own try, so one bad extra
 * does not stop the others.
 */
package com.velvevel.talk.managers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.velvevel.talk.utils.DeviceUtils;

import java.util.Objects;

import org.json.JSONObject;

public class AppChooserReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseBundle b = intent.getExtras();
        // If the intent carries no extras, requireNonNull throws before the loop starts, outside
        // any try.
        for(String key: Objects.requireNonNull(b).keySet())
        {
            try {
                // A non-null extra that is not a ComponentName throws ClassCastException, which is
                // caught below so the loop moves on to the next key.
                ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                PackageManager packageManager = context.getPackageManager();

                if (componentName != null) {
                    String packageName = componentName.getPackageName();
                    ApplicationInfo info = null;
                    String appName = null;

                    // A package that is not installed throws NameNotFoundException, which skips
                    // only this key.
                    info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appName = info.loadLabel(packageManager).toString();

                    String socialPlatform = DeviceUtils.getShareTargetName(componentName.getPackageName(),
                            appName, componentName.getClassName());

                    JSONObject offlineEventExtras = new JSONObject();
                    offlineEventExtras.put("socialPlatform", socialPlatform);
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Share_Attempt", offlineEventExtras);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
