/*
 * Wraps a fixed-size ThreadPoolExecutor whose core and maximum sizes are both poolSize, fed by an
 * unbounded LinkedBlockingQueue. Callers submit through execute or reach the executor through
 * getExecutor. When the executor rejects a task, a RejectionHandler reports it to the crash
 * reporter and logger instead of throwing. The five-argument constructor runs the three-argument
 * one first, then installs a handler carrying the logger and crash reporter.
 */
package com.torlarex.commons;

import com.torlarex.pojolib.crashreporter.CrashDispatcher;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.pojolib.logging.Logs;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    public final static int cpuCount = Runtime.getRuntime().availableProcessors();

    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private ThreadPoolExecutor executor;
    private int keepAliveSeconds;
    private Logger logger;
    private CrashListener crashReporter;
    private String name;

    public ThreadPool(int poolSize, int keepAliveSeconds, String name) {
        // allowCoreThreadTimeOut(true) needs a positive keep-alive or ThreadPoolExecutor throws
        // IllegalArgumentException, so 0 or -5 becomes 1 second.
        if (keepAliveSeconds <= 0) {
            keepAliveSeconds = 1;
        }
        this.keepAliveSeconds = keepAliveSeconds;
        this.name = name;
        // poolSize must be at least 1, or this constructor throws IllegalArgumentException.
        executor = new ThreadPoolExecutor(poolSize, poolSize, this.keepAliveSeconds, TimeUnit.SECONDS, workQueue, Executors.defaultThreadFactory(), new RejectionHandler(name, logger, crashReporter));
        executor.allowCoreThreadTimeOut(true);
        // Starts poolSize threads at once; because core threads may time out, they end after
        // keepAliveSeconds without work and are recreated on demand.
        executor.prestartAllCoreThreads();
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public ThreadPool(int poolSize, int keepAliveSeconds, String name, Logger logger, CrashListener crashReporter) {
        this(poolSize, keepAliveSeconds, name);
        this.logger = logger;
        this.crashReporter = crashReporter;
        // the handler created above did not yet have the logger and crash reporter
        executor.setRejectedExecutionHandler(new RejectionHandler(name, logger, crashReporter));
    }

    public static class RejectionHandler implements RejectedExecutionHandler {
        private Logger logger;
        private CrashListener crashReporter;
        private String name;

        public RejectionHandler(String name, Logger logger, CrashListener crashReporter) {
            this.logger = logger;
            this.crashReporter = crashReporter;
            this.name = name;
        }

        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            String message = name + " rejected execution of task " + task.toString();
            RejectedExecutionException exception = new RejectedExecutionException(message);
            CrashDispatcher.dispatchCrash(crashReporter, exception, null);
            Logs.logError(logger, name, message, exception);
        }
    }
}
