/*
 * Maps a LiveData's values on a caller-supplied executor instead of the main thread. A
 * MediatorLiveData observes the source, and each change schedules the map function through
 * AsyncExecutor. The result is posted back with postValue, so several results posted before the
 * main thread runs may reach observers only as the latest one.
 */
package com.torlarex.commons.livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.torlarex.commons.AsyncExecutor;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;

import java.util.concurrent.Executor;

public class LiveDataMapper {

    public static <X, Y> LiveData<Y> mapInBackground(final LiveData<X> source, final Function<X, Y> mapFunction, final Executor executor, final Logger logger, final CrashListener crashListener) {
        final MediatorLiveData<Y> mediatorLiveData = new MediatorLiveData<>();
        mediatorLiveData.addSource(source, new Observer<X>() {

            @Override
            public void onChanged(final X value) {
                AsyncExecutor.executeRunnableWithLogging(() -> postMappedValue(mediatorLiveData, mapFunction, value),
                        executor,
                        null,
                        logger,
                        crashListener);
            }

            private <Y, X> void postMappedValue(final MediatorLiveData<Y> mediatorLiveData, final Function<X, Y> mapFunction, final X value) {
                Y mappedValue = mapFunction.apply(value);
                // postValue is needed because this runs on the executor thread, where LiveData
                // does not allow setValue.
                mediatorLiveData.postValue(mappedValue);
            }
        });
        return mediatorLiveData;
    }

}
