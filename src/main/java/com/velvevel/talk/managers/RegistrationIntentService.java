/*
 * Fetches a GCM registration token for this app instance on a background worker and routes it by
 * login state. onHandleIntent picks the live or beta sender ID from the release stage held by
 * AppContainer, asks InstanceID for a token under that sender, and hands the token to
 * storeRegistrationToken. For a logged-in user the token goes straight to the server with the
 * installation ID; otherwise it waits on AppContainer.
 */
package com.velvevel.talk.managers;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE;
import com.torlarex.pojolib.enums.ReleaseStage;
import com.velvevel.talk.utils.AppLogger;

public class RegistrationIntentService extends IntentService{
    private static final String TAG = "RegIntentService";
    private static final String[] GCM_SCOPES = {"global"}; // Not used

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token;
        try {
            // Token fetch and storage run under a lock on the TAG string constant, so they cannot
            // interleave with other code locking on that same string.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                AppLogger.debug("RegIntentService", "GCM Sender ID : " + ((AppContainer.getInstance().getReleaseStage() == ReleaseStage.LIVE) ? "YOUR_LIVE_GCM_SENDER_ID" : "YOUR_BETA_GCM_SENDER_ID"));

                token = instanceID.getToken(
                        ((AppContainer.getInstance().getReleaseStage() == ReleaseStage.LIVE) ? "YOUR_LIVE_GCM_SENDER_ID"
                                                            : "YOUR_BETA_GCM_SENDER_ID")
                        , "GCM",
                        null);

                storeRegistrationToken(token);
            }
        } catch (Exception e) {
            // Any failure, including a failed token request, is only logged: nothing is stored and
            // the intent is not retried.
            Log.d(TAG, "Failed to complete token refresh", e);
            AppLogger.info(TAG,"GCM Registration Token: " + e.getMessage());
        }
    }

    private void storeRegistrationToken(String token) {
        // If the user isn't logged in, keep the token on the AppContainer until login
        if(AppContainer.getInstance().getUserCache().isJabberLoggedIn()){
            AppLogger.info(TAG,"RegistrationIntentService - Already logged in - GCM Registration Token sent to server");

            String deviceInstallationId = AppContainer.getInstance().getFileManager().getInstallationId();
            AppLogger.info(TAG,"RegistrationIntentService - Already logged in - Install ID " + deviceInstallationId);

            // A logged-in user with an empty installation ID gets neither a server call nor a
            // cached token, so the token is dropped.
            if (! deviceInstallationId.isEmpty()){
                AppContainer.getInstance().getWoowTalkApi().SetDeviceID(token, DEVICE_ID_TYPE.DEVICE_ID_GCM, deviceInstallationId);
            }

        } else {
            AppLogger.info(TAG,"RegistrationIntentService - Not logged in - GCM Registration Token set on AppContainer");

            AppContainer.getInstance().setPushToken(token);
        }
    }
}
