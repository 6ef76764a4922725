package com.torlarex.utillib;

import android.os.Looper;

public class ThreadUtils {

    /**
     * Ensures that the consumer's calling convention is run on the main thread
     * @param methodCaller The consumer's method that ensures to run on the main thread
     * @throws IllegalStateException if the consumer's method is not run on the main thread
     */
    public static void ensureMainThread(String methodCaller) {
        // A null name is rejected before the thread check, even on the main thread.
        if (methodCaller == null)
            throw new IllegalArgumentException("\"methodName\" is null");

        if(!isMainThread())
            throw new IllegalStateException(String.format("Cannot execute \"%s()\" on a background thread", methodCaller));
    }

    /**
     * Identifies if the thread used to execute a method is a main(UI) thread or not
     * @return {@code true} for main thread, otherwise {@code false}
     */
    public static boolean isMainThread() {
        // Compares threads, so this is true only on the thread that runs the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
