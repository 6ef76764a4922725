/*
 * Base for resources that publish their state through one MediatorLiveData of Resource values.
 * Subclasses attach network and local LiveData sources to it and push states through setResult.
 * The hooks build the network call and the local source, and handle fetch success or error.
 */
package com.torlarex.livedatalib.networkboundresource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torlarex.livedatalib.pojos.LiveDataBase;
import com.torlarex.livedatalib.pojos.Result;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.livedata.Resource;

/**
 * A generic base class that provides a resource backed by a network request and a local source.
 *
 * @see NetworkOnlyResource
 */
public abstract class BaseNetworkResource<R, P extends LiveDataBase,
        S extends DataResponse<?>, E extends ErrorCarryingResponse<?>> {

    protected MediatorLiveData<Resource<R>> resultLiveData = new MediatorLiveData<>();

    /**
     * Exposed as plain LiveData, so callers can observe it but cannot post values.
     */
    public final LiveData<Resource<R>> getResult() {
        return resultLiveData;
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread; calling this from a background
     * thread throws.
     */
    protected void setResult(Resource<R> newValue) {
        resultLiveData.setValue(newValue);
    }

    protected abstract LiveData<Result<S, E>> createNetworkCall(P request);

    protected abstract LiveData<R> loadFromDb(P request);

    protected abstract void onFetchSuccess(P request, S response);

    protected abstract void onFetchError(P request, E errorResponse);
}
