package com.velvevel.talk.pojos.listeners;

import android.content.Context;

/**
 * Told when the advertise-me data starts syncing and when it was refreshed.
 */
public interface AdvertiseMeSyncListener {

    void onSyncStarted();

    void onRefresh(Context context);
}
