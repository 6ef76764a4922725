/*
 * A process-wide singleton that gives the rest of the app one entry point to ad configuration by
 * forwarding clear, getConfig and refresh to an AdConfigSource. initialize must run once, on the
 * main thread, before any getInstance call. It sets up AdsConfigRepository with the given thread
 * pool and uses that repository as the source.
 */
package com.velvevel.talk.adsconfig.biz;

import androidx.lifecycle.LiveData;

import com.torlarex.commons.ThreadPool;
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;
import com.velvevel.talk.adsconfig.biz.exceptions.AlreadyInitializedException;
import com.velvevel.talk.adsconfig.biz.exceptions.NotInitializedException;
import com.velvevel.talk.adsconfig.biz.utils.ConcurrencyUtils;
import com.velvevel.talk.adsconfig.repo.AdsConfigRepository;

public class AdConfigManager {
    /**
     * Set once by initialize on the main thread; volatile so that getInstance calls on other
     * threads see the assigned instance.
     */
    private static volatile AdConfigManager instance;

    private final AdConfigSource source;

    /**
     * The repository must be initialized before its getInstance is read, so these two steps cannot
     * be swapped.
     */
    private AdConfigManager(ThreadPool miscOperationsThreadPool) {
        AdsConfigRepository.initialize(miscOperationsThreadPool);
        source = AdsConfigRepository.getInstance();
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            throw new NotInitializedException();
        }
        return instance;
    }

    public static void initialize(ThreadPool miscOperationsThreadPool) {
        // Runs before the duplicate check, so a second call from a background thread fails with
        // IllegalStateException rather than AlreadyInitializedException.
        ConcurrencyUtils.assertMainThread("initialize");
        if (instance != null) {
            throw new AlreadyInitializedException();
        }
        if (miscOperationsThreadPool == null) {
            throw new IllegalArgumentException("\"miscOperationsThreadPool\" is null");
        }
        instance = new AdConfigManager(miscOperationsThreadPool);
    }

    public void clear() {
        source.clear();
    }

    public LiveData<AdConfig2> getConfig() {
        return source.getConfig();
    }

    public void refresh() {
        source.refresh();
    }
}
