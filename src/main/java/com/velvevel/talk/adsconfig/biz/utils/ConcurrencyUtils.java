/*
 * Thread helpers for this module: a guard that throws if it is not on the main thread, and a
 * LiveData map that runs its function on an executor.
 */
package com.velvevel.talk.adsconfig.biz.utils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torlarex.utillib.ThreadUtils;

import java.util.concurrent.Executor;

public class ConcurrencyUtils {

    public static void assertMainThread(String methodName) {
        if (methodName == null) {
            throw new IllegalArgumentException("\"methodName\" is null");
        }
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException(String.format("Cannot execute \"%s()\" on a background thread", methodName));
        }
    }

    /**
     * postValue hands the result to the main thread; if several posts arrive before the main
     * thread runs, only the last value is delivered.
     */
    private static void applyAndPost(Function function, Object value, MediatorLiveData result) {
        var mapped = function.apply(value);
        result.postValue(mapped);
    }

    private static void runAsync(Executor executor, Function function, MediatorLiveData result, Object sourceValue) {
        // Each source value is captured when it is emitted, so every emission is mapped
        // independently. With an executor that runs tasks in parallel, results can be posted in a
        // different order from the source values.
        executor.execute(() -> applyAndPost(function, sourceValue, result));
    }

    /**
     * Maps each value of the source on the given executor and posts the result.
     */
    public static <X, Y> LiveData<Y> mapAsync(LiveData<X> source, Function<X, Y> function, Executor executor) {
        if (source == null) {
            throw new IllegalArgumentException("\"source\" is null");
        }
        if (function == null) {
            throw new IllegalArgumentException("\"function\" is null");
        }
        if (executor == null) {
            throw new IllegalArgumentException("\"executor\" is null");
        }
        var result = new MediatorLiveData<Y>();
        // MediatorLiveData only listens to its source while the returned LiveData has active
        // observers, so no mapping happens until something observes the result.
        result.addSource(source, value -> runAsync(executor, function, result, value));
        return result;
    }

}
