/*
 * Bound service that builds a new WoowAccountAuthenticator on every bind, using the application
 * context from WoowApplication, and returns that authenticator's binder.
 */
package com.velvevel.talk.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvevel.talk.activities.WoowApplication;

public class WoowAuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        WoowAccountAuthenticator authenticator = new WoowAccountAuthenticator(WoowApplication.getAppContext());
        final IBinder binder = authenticator.getIBinder();
        return binder;
    }
}
