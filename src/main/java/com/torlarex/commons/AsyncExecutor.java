package com.torlarex.commons;

import android.os.AsyncTask;

import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.pojolib.logging.Logs;
import com.torlarex.utillib.ExceptionUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Provides helper methods for executing a {@link Runnable} or {@link Callable} in a given {@link Executor}
 * instance.
 * <p>
 * This class handles creating instances of an {@link AsyncTask} for running the provided code using a
 * given {@code Executor}, and additionally accepts an optional {@link SuccessCallback} instance to
 * notify when the execution of code succeeded.
 * <p>
 * This class is essentially a thin wrapper around an {@link AsyncTask}, however the help functions make
 * it very easy to use this class in the place of using {@code AsyncTask} directly.
 * <p>
 * Additionally, this implementation adds support for executing code within an error handling block and
 * a method for notifying failure. To use the error handling block, use one of the
 * {@link #executeWithErrorCallback(Callable, Executor, SuccessCallback, ErrorCallback)} helper methods.
 * <p>
 * The Callable publicly accessible methods will compute the corresponding code within a background thread
 * using the given Executor instance, and notify the provided callbacks (if any) once the computed result
 * is ready on the main thread.
 */
public class AsyncExecutor {
    /**
     * When set, exceptions thrown by the executed code are rethrown after being reported.
     */
    public static boolean crashOnError;

    /**
     * Runs the provided {@link Callable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success.
     *
     * @param callable Callable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param <T> Generic return type of the Callable and SuccessCallback instances
     */
    public static <T> void execute(final Callable<T> callable, final Executor executor, final SuccessCallback<T> callback) {
        // Only success is reported to the caller; a failure is still printed, logged and
        // dispatched in doInBackground.
        executeWithCallbacks(callable, executor, callback, null, null, null);
    }

    /**
     * Runs the provided {@link Callable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success, or the {@link ErrorCallback} on failure.
     *
     * @param callable Callable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param errorCallback ErrorCallback to notify upon an error
     * @param <T> Generic return type of the Callable and SuccessCallback instances
     */
    public static <T> void executeWithErrorCallback(final Callable<T> callable, final Executor executor, final SuccessCallback<T> callback, final ErrorCallback errorCallback) {
        // No logger or crash reporter is passed; the error callback still receives the exception.
        executeWithCallbacks(callable, executor, callback, errorCallback, null, null);
    }

    /**
     * Runs the provided {@link Callable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success.
     * <p>
     * Any exceptions thrown in the Callable will be logged to the {@link Logger} and {@link CrashListener}, if
     * provided.
     *
     * @param callable Callable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param logger Logger instance to write the exception to
     * @param crashReporter CrashListener instance to report and write the exception to
     * @param <T> Generic return type of the Callable and SuccessCallback instances
     */
    public static <T> void executeWithLogging(final Callable<T> callable, final Executor executor, final SuccessCallback<T> callback, final Logger logger, final CrashListener crashReporter) {
        executeWithCallbacks(callable, executor, callback, null, logger, crashReporter);
    }

    /**
     * Runs the provided {@link Callable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success, or the {@link ErrorCallback} on failure.
     * <p>
     * Any exceptions thrown in the Callable will be logged to the {@link Logger} and {@link CrashListener}, if
     * provided.
     *
     * @param callable Callable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param errorCallback ErrorCallback to notify upon an error
     * @param logger Logger instance to write the exception to
     * @param crashReporter CrashListener instance to report and write the exception to
     * @param <T> Generic return type of the Callable and SuccessCallback instances
     */
    public static <T> void executeWithCallbacks(final Callable<T> callable, final Executor executor, final SuccessCallback<T> callback, final ErrorCallback errorCallback, final Logger logger, final CrashListener crashReporter) {
        // Checked on the caller's thread before any task exists, so a missing argument throws here
        // instead of reaching the error callback.
        if (callable == null) {
            throw new IllegalArgumentException("Must provide a Callable");
        } else if (executor == null) {
            throw new IllegalArgumentException("Must provide an Executor");
        }

        // A new task is built per call because an AsyncTask instance can only be executed once.
        CallableTask<T> task = new CallableTask<T>(callable, callback, errorCallback, logger, crashReporter);
        // compute() runs on the given executor; callbacks still arrive through onPostExecute on
        // the main thread.
        task.executeOnExecutor(executor);
    }

    /**
     * Runs the provided {@link Runnable} using the given {@link Executor}.
     *
     * @param runnable Runnable containing code to run
     * @param executor Executor to use for running the code
     */
    public static <T> void executeRunnable(final Runnable runnable, final Executor executor) {
        // Nothing is notified on success or failure; an exception is only printed, logged and
        // dispatched.
        executeRunnableWithCallbacks(runnable, executor, null, null, null, null);
    }

    /**
     * Runs the provided {@link Runnable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success.
     *
     * @param runnable Runnable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     */
    public static void executeRunnableWithCallback(final Runnable runnable, final Executor executor, final SuccessCallback<Void> callback) {
        executeRunnableWithCallbacks(runnable, executor, callback, null, null, null);
    }

    /**
     * Runs the provided {@link Runnable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success, or the {@link ErrorCallback} on failure.
     * <p>
     * Any exceptions thrown in the Runnable will be logged to the {@link Logger} and {@link CrashListener}, if
     * provided.
     *
     * @param runnable Runnable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param errorCallback ErrorCallback to notify upon an error
     * @param logger Logger instance to write the exception to
     * @param crashReporter CrashListener instance to report and write the exception to
     */
    public static void executeRunnableWithCallbacks(final Runnable runnable, final Executor executor, final SuccessCallback<Void> callback, final ErrorCallback errorCallback, final Logger logger, final CrashListener crashReporter) {
        // Checked on the caller's thread before any task exists, so a missing argument throws here
        // instead of reaching the error callback.
        if (runnable == null) {
            throw new IllegalArgumentException("Must provide a Runnable");
        } else if (executor == null) {
            throw new IllegalArgumentException("Must provide an Executor");
        }

        // A runnable has no result, so a success callback always receives null.
        RunnableTask<Void> task = new RunnableTask<Void>(runnable, callback, errorCallback, logger, crashReporter);
        task.executeOnExecutor(executor);
    }

    /**
     * Runs the provided {@link Runnable} using the given {@link Executor} and notifies the given
     * {@link SuccessCallback} on success.
     * <p>
     * Any exceptions thrown in the Runnable will be logged to the {@link Logger} and {@link CrashListener}, if
     * provided.
     *
     * @param runnable Runnable containing code to run
     * @param executor Executor to use for running the code
     * @param callback SuccessCallback to notify upon success
     * @param logger Logger instance to write the exception to
     * @param crashReporter CrashListener instance to report and write the exception to
     */
    public static void executeRunnableWithLogging(final Runnable runnable, final Executor executor, final SuccessCallback<Void> callback, final Logger logger, final CrashListener crashReporter) {
        executeRunnableWithCallbacks(runnable, executor, callback, null, logger, crashReporter);
    }

    /**
     * Runs compute() in the background, then on the main thread notifies exactly one of the two
     * callbacks, or neither if that callback is null.
     */
    private static abstract class BaseTask <T> extends AsyncTask<Void, Void, T> {
        protected Exception exception;
        protected SuccessCallback<T> callback;
        protected ErrorCallback errorCallback;
        protected Logger logger;
        protected CrashListener crashReporter;

        BaseTask(SuccessCallback<T> callback, ErrorCallback errorCallback, Logger logger, CrashListener crashReporter) {
            this.callback = callback;
            this.errorCallback = errorCallback;
            this.logger = logger;
            this.crashReporter = crashReporter;
        }

        @Override
        protected T doInBackground(Void... params) {
            // Only Exception is caught; an Error from compute() leaves doInBackground without
            // being recorded, logged or dispatched.
            try {
                return compute();
            } catch(Exception e) {
                e.printStackTrace();
                // onPostExecute checks this field, not the result, to tell failure apart from a
                // legitimate null result.
                exception = e;
                Logs.logError(logger, "CALLABLE_EXEC_ASYNC_TASK", null, exception);
                CrashDispatcher.dispatchCrash(crashReporter, exception, null);

                // With crashOnError set, the exception leaves doInBackground after it has been
                // printed, logged and dispatched, instead of returning null.
                if (crashOnError) {
                    ExceptionUtils.sneakyThrow(e);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(T result) {
            // On failure the success callback is never called, even when it is set.
            if (exception != null) {
                if (errorCallback != null) {
                    errorCallback.onError(exception);
                }

                return;
            } else if (callback != null) {
                callback.onSuccess(result);
            }
        }

        /**
         * Runs on the background thread; any Exception thrown here is handled by doInBackground.
         */
        abstract T compute() throws Exception;
    }

    /**
     * Adapts a Callable; its return value becomes the task result passed to onSuccess.
     */
    private static class CallableTask<T> extends BaseTask<T> {
        private Callable<T> callable;

        CallableTask(Callable<T> callable, SuccessCallback<T> callback, ErrorCallback errorCallback, Logger logger, CrashListener crashReporter) {
            super(callback, errorCallback, logger, crashReporter);
            this.callable = callable;
            // These repeat assignments already made by BaseTask's constructor; errorCallback is
            // set only there.
            this.callback = callback;
            this.logger = logger;
            this.crashReporter = crashReporter;
        }

        @Override
        T compute() throws Exception {
            return callable.call();
        }
    }

    /**
     * Adapts a Runnable; compute() returns null, so success callbacks receive null.
     */
    private static class RunnableTask<T> extends BaseTask<T> {
        private Runnable runnable;

        RunnableTask(Runnable runnable, SuccessCallback<T> callback, ErrorCallback errorCallback, Logger logger, CrashListener crashReporter) {
            super(callback, errorCallback, logger, crashReporter);
            this.runnable = runnable;
            // These repeat assignments already made by BaseTask's constructor; errorCallback is
            // set only there.
            this.callback = callback;
            this.logger = logger;
            this.crashReporter = crashReporter;
        }

        @Override
        T compute() throws Exception {
            runnable.run();
            return null;
        }
    }
}
