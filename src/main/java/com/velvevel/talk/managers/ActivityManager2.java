package com.velvevel.talk.managers;

import android.content.Context;

import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.utils.AppLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity list: the latest history entry of each contact, keyed by contact id, and the count
 * of unread activities for the badge. Readers and writers synchronize on getLock(). It is
 * registered as a LoginManager listener; the login and connection events need nothing from it,
 * because the list is refilled from the cache and the count from the stored badge counter.
 */
public class ActivityManager2 implements LifecycleCallbacks {

    private final Object lock = new Object();
    private final Map<String, HistoryEntry> entries = new LinkedHashMap<>();
    private int unreadCount;

    public Object getLock() {
        return lock;
    }

    /**
     * Replaces the list with the entries stored by the StorageManager. Without a StorageManager the
     * list stays as it is.
     */
    public void loadFromCache(Context context) {
        try {
            Map<String, HistoryEntry> stored = AppContainer.getInstance().getStorageManager().loadContacts();
            synchronized (lock) {
                entries.clear();
                entries.putAll(stored);
            }
        } catch (TalkStateException e) {
            AppLogger.debug("ActivityManager2", "loadFromCache without a storage manager");
        }
    }

    public Map<String, HistoryEntry> getEntries() {
        synchronized (lock) {
            return new LinkedHashMap<>(entries);
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onSaveState() {
    }

    @Override
    public void onRestoreState() {
    }
}
