/*
 * Keeps one process-wide pair of thread pools, one for database work and one for preferences work.
 * It runs callables or runnables on the chosen pool through AsyncExecutor, with success and error
 * callbacks. init or initDefaults must run before execute or executeRunnable, because only they
 * create the pools. The logger and crash reporter held here are passed along with every task.
 */
package com.torlarex.storagelib;

import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.ThreadPool;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExecutorConfig {

    private CrashListener crashReporter;

    private AtomicBoolean initialized = new AtomicBoolean(false);

    private ThreadPool dbPool;

    private ThreadPool prefsPool;

    private Logger logger;

    /**
     * Volatile for the double-checked locking in getInstance, the same pattern AppStorage uses.
     */
    private static volatile ExecutorConfig instance;
    private static final Object instanceLock = new Object();

    private ExecutorConfig() {}

    public static ExecutorConfig getInstance() {
        ExecutorConfig result = instance;

        if (result == null) {
            synchronized (instanceLock) {
                result = instance;

                if (result == null) {
                    result = new ExecutorConfig();
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * Creates each pool only when its field is null, so init after initDefaults, or init called
     * twice, keeps the existing pools.
     */
    private void initPools() {
        if (dbPool == null) {
            dbPool = new ThreadPool(4, 60, "DB_THREAD_POOL");
        }
        if (prefsPool == null) {
            prefsPool = new ThreadPool(2, 60, "PREFS_THREAD_POOL");
        }
    }

    /**
     * Picks the executor by pool type. A null poolType makes the enum switch throw
     * NullPointerException, and a pool that is still null fails on getExecutor.
     */
    public <T> void execute(Callable<T> action, ExecutorType poolType, GenericEntity<T> callback, StorageEntity errorCallback) {
        switch (poolType) {
            case DB:
                AsyncExecutor.executeWithCallbacks(action, dbPool.getExecutor(), callback, errorCallback, logger, crashReporter);
                break;
            case PREFS:
                AsyncExecutor.executeWithCallbacks(action, prefsPool.getExecutor(), callback, errorCallback, logger, crashReporter);
                break;
        }
    }

    /**
     * Same routing as execute, for a Runnable with a Void callback.
     */
    public <T> void executeRunnable(Runnable action, ExecutorType poolType, GenericEntity<Void> callback, StorageEntity errorCallback) {
        switch (poolType) {
            case DB:
                AsyncExecutor.executeRunnableWithCallbacks(action, dbPool.getExecutor(), callback, errorCallback, logger, crashReporter);
                break;
            case PREFS:
                AsyncExecutor.executeRunnableWithCallbacks(action, prefsPool.getExecutor(), callback, errorCallback, logger, crashReporter);
                break;
        }
    }

    public CrashListener getCrashReporter() {
        return crashReporter;
    }

    public Logger getLogger() {
        return logger;
    }

    public enum ExecutorType {
        DB, PREFS;
    }

    /**
     * Replaces the logger and crash reporter on each call, then makes sure the pools exist.
     */
    public void init(Logger logger, CrashListener crashReporter) {
        this.logger = logger;
        this.crashReporter = crashReporter;
        initPools();
    }

    /**
     * Leaves the logger and crash reporter as they were, which is null if init has never run, and
     * they are passed as-is with each task.
     */
    public void initDefaults() {
        initPools();
    }
}
