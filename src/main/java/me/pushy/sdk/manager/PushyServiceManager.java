/*
 * Starts the Pushy socket service, through its performAction entry point with the start action,
 * only when a device token has been persisted for this device.
 */
package me.pushy.sdk.manager;

import android.content.Context;

import me.pushy.sdk.persistence.PushyPersistence;
import me.pushy.sdk.services.PushySocketService;

public class PushyServiceManager {

    public static void startSocketService(final Context context) {

        // Get persisted Pushy device token
        String deviceToken = PushyPersistence.getToken(context);

        // Device not registered?
        if (deviceToken == null) {
            return;
        }

        PushySocketService.performAction(context, "Pushy.START");
    }
}
