/*
 * Runs one load as a chain of single-value observations on a MediatorLiveData. The first database
 * value decides through shouldFetch whether to call the network. A successful response is saved on
 * the disk executor and the database is read again on the main thread; a failure emits an error
 * carrying the cached data. Each source is removed as soon as it delivers, so later database
 * changes are not forwarded. The constructor calls loadFromDb before a subclass's own field
 * initializers run, and the constructor and every addSource call must run on the main thread.
 */
package com.velvevel.engage.dataaccess;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.velvevel.engage.AppExecutors;
import com.velvevel.engage.dataaccess.network.model.ApiResponse;
import com.velvevel.engage.domain.model.Resource;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private AppExecutors executors;

    public NetworkBoundResource(AppExecutors executors) {
        this.executors = executors;
        // Observers first see loading with no data.
        result.setValue(Resource.loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> onDbLoaded(dbSource, data));
    }

    private void onDbLoaded(LiveData<ResultType> dbSource, ResultType data) {
        result.removeSource(dbSource);
        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource);
        } else {
            // Without a fetch the next database value becomes the success result; re-adding the
            // source can deliver the value it already holds.
            result.addSource(dbSource, newData -> dispatchDbValue(dbSource, newData));
        }
    }

    private void dispatchDbValue(LiveData<ResultType> dbSource, ResultType data) {
        result.removeSource(dbSource);
        setResultIfChanged(Resource.success(data));
    }

    private void fetchFromNetwork(LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> onFetchResponse(apiResponse, dbSource, response));
    }

    private void onFetchResponse(LiveData<ApiResponse<RequestType>> apiResponse, LiveData<ResultType> dbSource,
                                 ApiResponse<RequestType> response) {
        result.removeSource(apiResponse);
        Log.v("TEST_ENGAGE_NBR", "fetchResponse: " + response.isSuccessful()
                + " " + response.code + " " + response.errorMessage + " " + response.body);
        if (response.isSuccessful()) {
            // Only saving runs on the disk executor; the reload moves back to the main thread,
            // where addSource may be called.
            executors.getDiskIO().execute(() -> saveAndReload(response));
        } else {
            onFetchFailed();
            // The error keeps the cached rows as its data, so callers can show stale content next
            // to the message.
            result.addSource(dbSource,
                    newData -> dispatchFetchFailure(dbSource, response, newData));
        }
    }

    protected void onFetchFailed() {
    }

    private void saveAndReload(ApiResponse<RequestType> response) {
        saveCallResult(processResponse(response));
        executors.getMainThread().execute(() ->
                reloadFromDb());
    }

    private void reloadFromDb() {
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, newData -> dispatchCachedResult(dbSource, newData));
    }

    private void dispatchCachedResult(LiveData<ResultType> dbSource, ResultType newData) {
        result.removeSource(dbSource);
        setResultIfChanged(Resource.success(newData));
    }

    private void dispatchFetchFailure(LiveData<ResultType> dbSource, ApiResponse<RequestType> response,
                                      ResultType newData) {
        result.removeSource(dbSource);
        setResultIfChanged(Resource.error(response.errorMessage, newData));
    }

    private void setResultIfChanged(Resource<ResultType> newValue) {
        // Compares by reference, then with equals, and sets only on a difference, so an identical
        // reload does not notify observers again.
        if (result.getValue() != newValue) {
            if (result.getValue() == null || !result.getValue().equals(newValue)) {
                result.setValue(newValue);
            }
        }
    }

    // Called to save the result of the API response into the database
    protected abstract void saveCallResult(RequestType item);

    // Called with the data in the database to decide whether to fetch
    // potentially updated data from the network.
    protected abstract boolean shouldFetch(ResultType data);

    // Called to get the cached data from the database.
    protected abstract LiveData<ResultType> loadFromDb();

    // Called to create the API call.
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    /**
     * Subclasses can adapt the response here; the default returns the body as it is.
     */
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.body;
    }

    // Returns the LiveData that carries the state of this resource.
    public LiveData<Resource<ResultType>> getResult() {
        return result;
    }

}
