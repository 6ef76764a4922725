package com.torlarex.livedatalib.networkboundresource;

import androidx.lifecycle.LiveData;

import com.torlarex.livedatalib.pojos.LiveDataBase;
import com.torlarex.livedatalib.pojos.Result;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.livedata.Resource;

/**
 * NetworkOnlyResource is a simple implementation of {@link BaseNetworkResource} which only fetches data from the network.
 * Additionally, it can also observe a local source.
 *
 * @see BaseNetworkResource
 */
public abstract class NetworkOnlyResource<R, P extends LiveDataBase,
        S extends DataResponse<?>, E extends ErrorCarryingResponse<?>>
        extends BaseNetworkResource<R, P, S, E> {

    /**
     * At most one network source is attached at a time. It is replaced in fetchFromNetwork and
     * cleared in detachNetworkSource.
     */
    private LiveData<Result<S, E>> networkSource;

    /**
     * The network source is detached before dispatching, so each call reports at most one result.
     */
    private void onFetchResult(LiveDataBase request, Result<S, E> result) {
        detachNetworkSource();

        if (result.hasData()) {
            // The unchecked cast holds because request is always the P passed to fetchFromNetwork.
            onFetchSuccess((P) request, result.getData());
        } else {
            onFetchError((P) request, result.getError());
        }
    }

    /**
     * The local source is removed on its first value, so it emits only once.
     */
    private void onSourceValue(LiveData<R> source, Object response) {
        resultLiveData.removeSource(source);
        setResult(Resource.<R>error(null, (R) response));
    }

    private void onSourceFailure(LiveData<R> source, Object t) {
        resultLiveData.removeSource(source);
        setResult(Resource.<R>success((R) t));
    }

    public final void detachNetworkSource() {
        resultLiveData.removeSource(networkSource);
        networkSource = null;
    }

    /**
     * Emits a loading state and fetches the data from the server
     *
     * @param request The parameter needed to be sent in the server
     */
    public final void refresh(P request) {
        // Loading is emitted first so observers see it before any network result.
        setResult(Resource.<R>loading(null));
        fetchFromNetwork(request);
    }

    protected final void fetchFromNetwork(final P request) {
        // Detaching the previous call keeps a late response to an older request from overwriting a
        // newer one.
        detachNetworkSource();
        networkSource = createNetworkCall(request);
        resultLiveData.addSource(networkSource, result -> onFetchResult(request, result));
    }

    /**
     * Observes the local source once and emits its value as an error resource.
     *
     * @param request The parameter to build the local database request
     */
    protected final void observeLocal(P request) {
        final LiveData<R> localSource = loadFromDb(request);
        resultLiveData.addSource(localSource, response -> onSourceValue(localSource, response));
    }

    /**
     * Observes the local source once and emits its value as a success resource.
     *
     * @param request The parameter to build the local database request
     */
    protected final void observeLocalWithErrors(P request) {
        final LiveData<R> localSource = loadFromDb(request);
        resultLiveData.addSource(localSource, t -> onSourceFailure(localSource, t));
    }

    /**
     * Only the network source is detached. Local sources added by observeLocal stay attached until
     * they emit.
     */
    public final void reset() {
        detachNetworkSource();
        setResult(Resource.<R>none());
    }
}
