package com.velvevel.engage.dataaccess.mappers;

import androidx.lifecycle.LiveData;

import com.velvevel.engage.dataaccess.network.model.ApiResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 *
 * @param <R> Response body type
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    private final Type type;

    /**
     * @param type Response type the adapter is meant for
     */
    public LiveDataCallAdapter(Type type) {
        this.type = type;
    }

    /**
     * Returns the type of response the adapter is meant for.
     */
    @Override
    public Type responseType() {
        // Retrofit uses this type to pick the converter for the response body.
        return type;
    }

    /**
     * Converts the call into a LiveData that enqueues it once, when first active.
     */
    @Override
    public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
        return new LiveData<ApiResponse<R>>() {
            // compareAndSet makes sure the call is enqueued at most once, even when the LiveData
            // goes inactive and active again. A Retrofit Call cannot be executed twice.
            AtomicBoolean enqueued = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (enqueued.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // postValue can be called from any thread, so this does not depend on
                            // which thread Retrofit uses for callbacks.
                            postValue(new ApiResponse<>(response));
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            // Failures are also wrapped in an ApiResponse, so observers always get
                            // exactly one value, success or error.
                            postValue(new ApiResponse<R>(throwable));
                        }
                    });
                }
            }
        };
    }
}
