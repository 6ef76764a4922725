/*
 * Bound service that returns the sync binder of one ContactsSyncAdapter. The adapter is created on
 * first bind and kept in a static field, so later binds in the same process reuse it.
 */
package com.velvevel.talk.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ContactsSyncService extends Service {
    private static ContactsSyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        if (syncAdapter == null) {
            syncAdapter = new ContactsSyncAdapter(this, true);
        }
        return syncAdapter.getSyncAdapterBinder();
    }
}
