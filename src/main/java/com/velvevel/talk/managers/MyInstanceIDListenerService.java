/*
 * onTokenRefresh reads the current token from FirebaseInstanceId, logs which sender applies for
 * the build type, and hands the token to sendTokenToServer. That method branches on the chat login
 * flag held in the shared user cache.
 */
package com.velvevel.talk.managers;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.velvevel.talk.api.datatypes.DEVICE_ID_TYPE;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.AppLogger;

/**
 * Sends refreshed push tokens to the server, or keeps them on AppContainer until the user logs in.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        AppLogger.verbose(TAG, "OnTokenRefresh FCM Sender ID : " + (AppUtils.isProduction() ? "YOUR_PRODUCTION_SENDER_ID" : "YOUR_TEST_SENDER_ID"));

        sendTokenToServer(refreshedToken);
    }


    private void sendTokenToServer(final String token) {
        if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            AppLogger.debug(TAG, "Already logged in - FCM Registration Token sent to server");
            String from = AppContainer.getInstance().getFileManager().getInstallationId();
            AppLogger.debug(TAG, "Already logged in - Install ID " + from);
            // An empty installation id skips all registration, and in that case the token is
            // neither sent nor stored on AppContainer.
            if (!from.isEmpty()) {
                // Both calls use the same installation id: first an empty token under the GCM
                // type, then the refreshed token under the FCM type.
                AppContainer.getInstance().getWoowTalkApi().SetDeviceID("", DEVICE_ID_TYPE.DEVICE_ID_GCM, from);
                AppContainer.getInstance().getWoowTalkApi().SetDeviceID(token, DEVICE_ID_TYPE.DEVICE_ID_FCM, from);

                // The offline manager receives the same token, tagged with the string fcm.
                AppContainer.getInstance().getOfflineManager().registerPushToken(token, "fcm");
            }
        } else {
            AppLogger.debug(TAG, "Not logged in - FCM Registration Token set on AppContainer");
            AppContainer.getInstance().setPushToken(token);
        }
    }
}
