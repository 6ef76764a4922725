package com.torlarex.avatarslib;

import com.torlarex.commons.ThreadPool;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;

/**
 * The shared thread pool, logger and crash reporter of the avatars library. Set once by
 * AvatarBitmapsManager before its repositories start.
 */
public class AvatarDependencies {

    private static final AvatarDependencies INSTANCE = new AvatarDependencies();

    private ThreadPool commons;
    private Logger logger;
    private CrashListener crashReporter;

    private AvatarDependencies() {
    }

    public static AvatarDependencies getInstance() {
        return INSTANCE;
    }

    public void init(ThreadPool threadPool, Logger logger, CrashListener crashReporter) {
        this.commons = threadPool;
        this.logger = logger;
        this.crashReporter = crashReporter;
    }

    /** The pool that decodes, renders and writes avatars. */
    public ThreadPool getCommons() {
        return commons;
    }

    public Logger getLogger() {
        return logger;
    }

    public CrashListener getCrashReporter() {
        return crashReporter;
    }
}
