package com.velvevel.talk.managers.notifications;

import android.os.AsyncTask;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

import me.pushy.sdk.Pushy;

/**
 * Registers the device with Pushy (devices without Google Play services) off the main thread and
 * keeps the device token in AppContainer (lastUsername), which the login sends to the chat server
 * as the DEVICE_ID_PUSHYME device id. While logged in it is sent at once.
 */
public class PushyRegistrationTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = "PushyRegistrationTask";

    @Override
    protected String doInBackground(Void... params) {
        try {
            return Pushy.register(WoowApplication.getAppContext());
        } catch (Exception e) {
            AppLogger.error(TAG, "Pushy registration failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String deviceToken) {
        if (deviceToken == null || deviceToken.isEmpty()) {
            return;
        }
        AppContainer.getInstance().setLastUsername(deviceToken);
        if (AppContainer.getInstance().getUserCache() != null && AppContainer.getInstance().getUserCache().isJabberLoggedIn()
                && AppContainer.getInstance().getWoowTalkApi() != null) {
            String installId = AppContainer.getInstance().getFileManager().getInstallationId();
            if (installId != null && !installId.isEmpty()) {
                AppContainer.getInstance().getWoowTalkApi().SetDeviceID(deviceToken,
                        com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE.DEVICE_ID_PUSHYME, installId);
            }
            AppContainer.getInstance().getOfflineManager().registerPushToken(deviceToken, "pushy");
        }
    }
}
