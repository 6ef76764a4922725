package com.torlarex.livedatalib.networkboundresource;

import androidx.lifecycle.LiveData;

import com.torlarex.livedatalib.pojos.LiveDataBase;
import com.torlarex.livedatalib.pojos.Result;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.livedata.Resource;

/**
 * A generic class that can provide a resource backed by both the local database and the
 * server.
 *
 * @see NetworkOnlyResource
 */
public abstract class NetworkBoundResource<R, P extends LiveDataBase, S extends DataResponse<?>, E extends ErrorCarryingResponse<?>> extends BaseNetworkResource<R, P, S, E> {

    /**
     * Limits cache-triggered fetches to one until reset(). load() can still fetch on later calls.
     */
    private boolean networkFetched;

    /**
     * The network source live data
     */
    private LiveData<Result<S, E>> networkLiveData;

    /**
     * The local database source live data
     */
    private LiveData<R> cacheLiveData;

    /**
     * Every cache emission updates the result when the value is usable, not only the first one.
     */
    private void onCacheChanged(LiveDataBase request, Object newData) {
        if (isResultUsable((R) newData)) setResult(Resource.success((R) newData));

        // Fetch from the network at most once per cache observation
        if (!networkFetched && shouldFetch((R) newData)) {
            networkFetched = true;
            fetchFromNetwork((P) request);
        }
    }

    /**
     * The network source is removed after its first result, so one call reports once.
     */
    private void onNetworkChanged(LiveDataBase request, Result<S, E> result) {
        resultLiveData.removeSource(networkLiveData);

        if (result.hasData()) {
            onFetchSuccess((P) request, result.getData());
        } else {
            onFetchError((P) request, result.getError());
            // The last cached value is re-emitted with the error so observers keep cached data. It
            // is null if the cache never emitted.
            setResult(Resource.error(null, cacheLiveData.getValue()));
        }
    }

    public final void detachNetworkSource() {
        resultLiveData.removeSource(networkLiveData);
        networkLiveData = null;
    }

    public final void detachCacheSource() {
        resultLiveData.removeSource(cacheLiveData);
        cacheLiveData = null;
    }

    /**
     * Starts observing the cache on the first call; on later calls fetches from the network
     * when the cached value should be refreshed.
     *
     * @param request The parameter needed to be sent in the server
     */
    public final void load(P request) {
        // The first call only attaches the cache. The fetch decision waits for the cache's first
        // value in onCacheChanged.
        if (cacheLiveData == null) {
            setResult(Resource.<R>loading(null));
            cacheLiveData = loadFromDb(request);
            resultLiveData.addSource(cacheLiveData, newData -> onCacheChanged(request, newData));

            return;
        }

        // Later calls decide from the cache's current value. Loading is shown only if that value
        // is unusable; otherwise the cached success stays visible during the fetch.
        if (shouldFetch(cacheLiveData.getValue())) {
            if (!isResultUsable(cacheLiveData.getValue())) {
                setResult(Resource.<R>loading(null));
            }

            fetchFromNetwork(request);
        }
    }

    /**
     * Fetch the data from the server, replacing any previous network source
     *
     * @param request The parameter needed to be sent in the server
     */
    protected final void fetchFromNetwork(final P request) {
        // Removing the old source keeps a response to an earlier request from reaching
        // onNetworkChanged.
        if (networkLiveData != null) {
            resultLiveData.removeSource(networkLiveData);
        }

        networkLiveData = createNetworkCall(request);
        resultLiveData.addSource(networkLiveData, result -> onNetworkChanged(request, result));
    }

    /**
     * Clearing networkFetched lets the next cache observation after load() trigger a fetch again.
     */
    public final void reset() {
        detachCacheSource();
        detachNetworkSource();
        setResult(Resource.<R>none());
        networkFetched = false;
    }

    /**
     * Decides whether the data should be fetched from the server
     *
     * @param cached the local data cached from the database
     * @return A boolean value whether to fetch the value or not
     */
    protected abstract boolean shouldFetch(R cached);

    /**
     * Called to check if the given cached value can be emitted as a result.
     *
     * @return true if the result is usable
     */
    protected abstract boolean isResultUsable(R cached);
}
