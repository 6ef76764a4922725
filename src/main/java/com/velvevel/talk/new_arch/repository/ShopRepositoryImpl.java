/*
 * Serves shop lists and shop details to the business layer through four resource objects, each
 * created lazily by its getter and dropped by reset(). A network call returns a MutableLiveData
 * that its callbacks fill with a Result. A successful response is mapped to entities and written
 * to the shop store on the commons executor. Each resource then exposes rows read back from the
 * store, mapped to models in the background. The getters must run before sendReport, refreshShops,
 * updateStatus and setFavorite, because those methods dereference the fields without null checks.
 * A stored "show_shops_badge" flag is read by isLoading, written by setLoadingEnabled, and turned
 * on by both default-list resources after they save.
 */
package com.velvevel.talk.new_arch.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.business.ShopManager;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;
import com.velvevel.talk.new_arch.business.entity.shop.ShopItem;
import com.velvevel.talk.new_arch.business.entity.shop.ShopSection;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.repository.mapper.ShopMapper;
import com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams.PagedLoadParams;
import com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams.ShopListLoadParams;
import com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams.ShopLoadParams;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.livedata.LiveDataMapper;
import com.torlarex.livedatalib.networkboundresource.NetworkBoundResource;
import com.torlarex.livedatalib.networkboundresource.NetworkOnlyResource;
import com.torlarex.livedatalib.pojos.Result;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ShopGetShopsResponse;
import com.torlarex.networklib.pojos.responses.ShopNOResponse;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.pojolib.livedata.Resource;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopKeys;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;

import java.net.HttpURLConnection;
import java.util.List;

public class ShopRepositoryImpl implements ShopManager {

    /**
     * filteredShopsResource and defaultShopsResource both read the DEFAULT rows of the shop store,
     * searchShopsResource reads SEARCH rows, and shopDetailsResource reads a single row by key.
     */
    private FilteredShopsResource filteredShopsResource;
    private DefaultShopsResource defaultShopsResource;
    private SearchShopsResource searchShopsResource;
    private ShopDetailsResource shopDetailsResource;


    /**
     * Cancels in-flight requests by their request tag for the list, search and details calls, then
     * detaches the matching resource's network source. Each detach is null-guarded, so this may
     * run before any getter. defaultShopsResource is not touched here.
     */
    @Override
    public void loadShops() {
        BackendApi.getInstance().cancelRequests("ShopGetShopsRequest");
        if(filteredShopsResource != null) {
            filteredShopsResource.detachNetworkSource();
        }
        BackendApi.getInstance().cancelRequests("ShopSearchRequest");
        if(searchShopsResource != null) {
            searchShopsResource.detachNetworkSource();
        }
        BackendApi.getInstance().cancelRequests("ShopGetShopDetailsRequest");
        if(shopDetailsResource != null) {
            shopDetailsResource.detachNetworkSource();

        }
    }

    /**
     * Refreshes the network-only default list with page 1, limit 30 and the upper-cased user id,
     * e.g. "de" becomes "DE", so userId must be non-null. If getFavoriteShops() has not created
     * the resource yet, no request is sent and a RuntimeException is passed to the crash listener
     * instead of being thrown.
     */
    @Override
    public void addShop(String accountId, String userId) {
        if(defaultShopsResource != null) {
            defaultShopsResource.refresh(new PagedLoadParams(accountId, userId.toUpperCase(), 1, 30));
        } else {
            //Should not happen
            CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), new RuntimeException("NullNbrDefaultShopsBEFirst"), null);
        }
    }

    /**
     * Emits the stored "show_shops_badge" boolean, defaulting to false. It is set true by
     * setResult in either default-list resource once a save has happened and a SUCCESS or ERROR
     * result is delivered.
     */
    @Override
    public LiveData<Boolean> isLoading() {
        return AppStorage.getInstance().getClearableStandardPrefsDefaultStore().observeBoolean("show_shops_badge", false);
    }

    /**
     * The resource is built on the first call, and later calls reuse it until reset() sets the
     * field back to null.
     */
    @Override
    public LiveData<Resource<List<ShopItem>>> getShops() {
        if(filteredShopsResource == null) {
            filteredShopsResource = new FilteredShopsResource();

        }
        return filteredShopsResource.getResult();
    }

    /**
     * Needs getRecentShops() to have run first. The search resource is reset before the stored
     * SEARCH rows are cleared.
     */
    @Override
    public void sendReport(final String searchQuery, final String accountId, final String userId) {

        searchShopsResource.reset();
        // The stored rows of the previous search are cleared first; the search runs once that is done.
        AppStorage.getInstance().getShopStore().clearTypeAsync(ShopSortType.SEARCH,
                dataFound -> runSearch(accountId, userId, searchQuery, dataFound));
    }

    /**
     * Built on the first call and reused until reset().
     */
    @Override
    public LiveData<Resource<ShopSection>> getShopDetail() {
        if(shopDetailsResource == null) {
            shopDetailsResource = new ShopDetailsResource();

        }
        return shopDetailsResource.getResult();
    }

    /**
     * Only resets the details resource and sends no request. Needs getShopDetail() to have run
     * first.
     */
    @Override
    public void refreshShops() {
        shopDetailsResource.reset();
    }

    /**
     * Writes the flag observed by isLoading(). The two default-list resources call this with true.
     */
    @Override
    public void setLoadingEnabled(boolean b) {
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_shops_badge", b);
    }

    /**
     * Loads details for shopId. ShopDetailsResource.shouldFetch always returns true, so every call
     * goes to the network. Needs getShopDetail() first.
     */
    @Override
    public void updateStatus(String shopId, String accountId, SearchMode mode) {
        shopDetailsResource.load(new ShopLoadParams(accountId, shopId, mode));
    }

    /**
     * Returns the network-only default list, created on the first call. addShop is the method that
     * triggers its requests.
     */
    @Override
    public LiveData<Resource<List<ShopItem>>> getFavoriteShops() {
        if(defaultShopsResource == null) {
            defaultShopsResource = new DefaultShopsResource();

        }
        return defaultShopsResource.getResult();
    }

    /**
     * Returns the search results resource, created on the first call. sendReport is the method
     * that triggers its requests.
     */
    @Override
    public LiveData<Resource<List<ShopItem>>> getRecentShops() {
        if(searchShopsResource == null) {
            searchShopsResource = new SearchShopsResource();

        }
        return searchShopsResource.getResult();
    }

    /**
     * b becomes the value FilteredShopsResource.shouldFetch() returns for this and later loads.
     * The load uses page 1, limit 30 and the upper-cased user id. Needs getShops() first.
     */
    @Override
    public void setFavorite(String accountId, String userId, boolean b) {
        filteredShopsResource.shouldFetch = b;
        filteredShopsResource.load(new PagedLoadParams(accountId, userId.toUpperCase(), 1, 30));
    }

    /**
     * Each existing resource is reset and its field nulled, so the next getter call builds a new
     * resource.
     */
    @Override
    public void reset() {
        if(filteredShopsResource != null) {
            filteredShopsResource.reset();
            filteredShopsResource = null;
        }
        if(defaultShopsResource != null) {
            defaultShopsResource.reset();
            defaultShopsResource = null;
        }
        if(searchShopsResource != null) {
            searchShopsResource.reset();
            searchShopsResource = null;
        }
        if(shopDetailsResource != null) {
            shopDetailsResource.reset();
            shopDetailsResource = null;
        }
    }

    /**
     * Runs as the callback of clearTypeAsync. The query is upper-cased, e.g. "pizza" becomes
     * "PIZZA", and the user id is passed unchanged, unlike the default-list calls.
     */
    private void runSearch(final String accountId, final String userId, final String searchQuery, Boolean dataFound) {
        searchShopsResource.refresh(new ShopListLoadParams(accountId, userId, searchQuery.toUpperCase(),
                1, 30));
    }

    /**
     * insertAll adds rows rather than replacing the SEARCH set, which is why sendReport clears
     * that type before searching.
     */
    private static void saveSearchShops(ShopGetShopsResponse shopGetShopsResponse, ShopListLoadParams loadParams) {
        AppStorage.getInstance().getShopStore().insertAll(ShopMapper.toShopEntities(shopGetShopsResponse.getData().getShopNOs(), loadParams.getAccountId(),
                loadParams.getUserId(), false, SearchMode.SEARCH));
    }

    /**
     * postValue lets the network callback deliver from any thread. The Result wraps the success
     * response.
     */
    private static void postSearchShopsResponse(MutableLiveData<Result<ShopGetShopsResponse, EmptyResponse>> liveData, ShopGetShopsResponse shopGetShopsResponse) {
        liveData.postValue(new Result<>(shopGetShopsResponse));
    }

    /**
     * The error Result is built from the EmptyResponse alone.
     */
    private static void postSearchShopsError(MutableLiveData<Result<ShopGetShopsResponse, EmptyResponse>> liveData, EmptyResponse errorResponse, String messageId) {
        liveData.postValue(new Result<>(errorResponse));
    }

    private static void saveShopDetails(ShopNOResponse shopNOResponse, ShopLoadParams loadParams) {
        // ShopStore.saveAsync stores the section (the shop and its cash backs) on the DB executor.
        AppStorage.getInstance().getShopStore().saveAsync(ShopMapper.toShopDetailsEntity(shopNOResponse.getData(), loadParams.getAccountId(), loadParams.getSearchMode()), null);
    }

    /**
     * Watches the row stored under the key built from the given id and the storage type of
     * searchMode. distinctUntilChanged drops repeated equal emissions before the mapping to
     * ShopSection runs on the commons executor. The logger and crash listener are handed to the
     * mapper.
     */
    private LiveData<ShopSection> observeShopDetails(String accountId, SearchMode searchMode) {
        return LiveDataMapper.mapInBackground(Transformations.distinctUntilChanged(AppStorage.getInstance().getShopStore().getLiveById(ShopKeys.keyFor(accountId, ShopMapper.toStorageType(searchMode)))),
                ShopMapper::toShopDetailsModel, LegacyCodeUtils.getCommonsConfig().getExecutor(), WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
    }

    /**
     * Same wrapping as postShopsResponse, for the details call.
     */
    private static void postShopDetailsResponse(MutableLiveData<Result<ShopNOResponse, EmptyResponse>> liveData, ShopNOResponse shopGetShopsResponse) {
        liveData.postValue(new Result<>(shopGetShopsResponse));
    }

    private static void postShopDetailsError(MutableLiveData<Result<ShopNOResponse, EmptyResponse>> liveData, EmptyResponse errorResponse, String messageId) {
        liveData.postValue(new Result<>(errorResponse));
    }

    /**
     * Returns an empty LiveData at once. The success or error callback posts into it later, and
     * NetworkBoundResource observes that.
     */
    private LiveData<Result<ShopNOResponse, EmptyResponse>> fetchShopDetails(String shopId, SearchMode searchMode) {
        final MutableLiveData<Result<ShopNOResponse, EmptyResponse>> result = new MutableLiveData<>();
        BackendApi.getInstance().getShopDetails(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING), shopId,
                shopNOResponse -> {
                    postShopDetailsResponse(result, shopNOResponse);
                }, (errorResponse, messageId) -> {
                    postShopDetailsError(result, errorResponse, messageId);
                });
        return result;
    }

    /**
     * Maps every stored row of the mode's storage type to ShopItem models on the commons executor.
     * There is no distinctUntilChanged here, so each emission from the store is mapped.
     */
    private LiveData<List<ShopItem>> observeShopsFromDb(SearchMode searchMode) {
        return LiveDataMapper.mapInBackground(AppStorage.getInstance().getShopStore().getLiveByType(ShopMapper.toStorageType(searchMode)),
                ShopMapper::toShopModels, LegacyCodeUtils.getCommonsConfig().getExecutor(), WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
    }

    /**
     * Runs on the commons executor. The returned Boolean reports whether the DEFAULT list was
     * rewritten, and DefaultShopsResource stores it as shouldRefresh.
     */
    private static Boolean saveDefaultShops(ShopGetShopsResponse shopGetShopsResponse, PagedLoadParams loadParams) throws Exception {
        String savedAccount = AppStorage.getInstance().getShopStore().getSelectedId();
        // 200 always saves. 304 saves only if the stored selected id is empty or differs from the
        // user id. For example, 304 with stored "DE" and user "DE" skips the write and returns
        // FALSE, while 304 with stored "FR" and user "DE" writes and returns TRUE.
        if(shopGetShopsResponse.getStatusCode() == HttpURLConnection.HTTP_OK || (shopGetShopsResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED && (TextUtils.isEmpty(savedAccount) || !loadParams.getUserId().equals(savedAccount)))) {
            // saveAllForType swaps out the whole DEFAULT list, unlike saveFilteredShops
            // (saveAllForTypeAsync) and saveSearchShops (insertAll).
            AppStorage.getInstance().getShopStore().saveAllForType(ShopSortType.DEFAULT, ShopMapper.toShopEntities(shopGetShopsResponse.getData().getShopNOs(), loadParams.getAccountId(), loadParams.getUserId(), false, SearchMode.DEFAULT));
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private static void postShopsResponse(MutableLiveData<Result<ShopGetShopsResponse, EmptyResponse>> liveData, ShopGetShopsResponse shopGetShopsResponse) {
        liveData.postValue(new Result<>(shopGetShopsResponse));
    }

    private static void postShopsError(MutableLiveData<Result<ShopGetShopsResponse, EmptyResponse>> liveData, EmptyResponse errorResponse, String messageId) {
        liveData.postValue(new Result<>(errorResponse));
    }

    /**
     * The API takes limit before offset, so the arguments are passed in swapped order. Callers
     * pass the user id as accountId.
     */
    private LiveData<Result<ShopGetShopsResponse, EmptyResponse>> requestShops(String accountId, int offset, int limit) {
        final MutableLiveData<com.torlarex.livedatalib.pojos.Result<ShopGetShopsResponse, com.torlarex.networklib.pojos.responses.EmptyResponse>> result = new MutableLiveData<>();
        com.torlarex.networklib.BackendApi.getInstance().getShopsByCountry(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING), accountId, limit, offset,
                getShopsResponse -> postShopsResponse(result, getShopsResponse), (errorResponse, messageId) -> postShopsError(result, errorResponse, messageId));
        return result;
    }

    /**
     * The arguments are passed in the same limit-then-offset order as requestShops.
     */
    private LiveData<Result<ShopGetShopsResponse, EmptyResponse>> requestSearchShops(String search, String country, int offset, int limit) {
        final MutableLiveData<com.torlarex.livedatalib.pojos.Result<ShopGetShopsResponse, com.torlarex.networklib.pojos.responses.EmptyResponse>> result = new MutableLiveData<>();
        com.torlarex.networklib.BackendApi.getInstance().searchShops(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING), search, country, limit, offset,
                getShopsResponse -> postSearchShopsResponse(result, getShopsResponse), (errorResponse, messageId) -> postSearchShopsError(result, errorResponse, messageId));
        return result;
    }


    /**
     * Fetches details on every load. A stored section counts as usable only when it is non-null
     * and expanded. The response is saved on the commons executor, and the store observer built in
     * loadFromDb then emits the saved section.
     */
    private class ShopDetailsResource extends NetworkBoundResource<ShopSection, ShopLoadParams, ShopNOResponse, EmptyResponse> {

        @Override
        protected boolean shouldFetch(ShopSection data) {
            return true;
        }

        @Override
        protected LiveData<Result<ShopNOResponse, EmptyResponse>> createNetworkCall(ShopLoadParams loadParams) {
            return fetchShopDetails(loadParams.getShopId(), loadParams.getSearchMode());
        }

        @Override
        protected LiveData<ShopSection> loadFromDb(ShopLoadParams loadParams) {
            // The shop id is passed as the first argument of observeShopDetails, so it becomes
            // part of the storage key.
            return observeShopDetails(loadParams.getShopId(), loadParams.getSearchMode());
        }

        @Override
        protected boolean isResultUsable(ShopSection data) {
            return data != null && data.isExpanded();
        }

        @Override
        protected void onFetchSuccess(ShopLoadParams loadParams, ShopNOResponse response) {
            // This only saves; no callback is passed because the DB observer picks up the new row.
            AsyncExecutor.executeRunnableWithLogging(() -> saveShopDetails(response, loadParams), LegacyCodeUtils.getCommonsConfig().getExecutor(), null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());

        }

        @Override
        protected void onFetchError(ShopLoadParams loadParams, EmptyResponse err) {
        }
    }

    /**
     * A network-only search. On success it saves the rows, then switches to stored SEARCH rows
     * through observeLocalWithErrors. On error it shows whatever SEARCH rows are stored, through
     * observeLocal.
     */
    private class SearchShopsResource extends NetworkOnlyResource<List<ShopItem>, ShopListLoadParams, ShopGetShopsResponse, EmptyResponse> {

        @Override
        protected LiveData<List<ShopItem>> loadFromDb(ShopListLoadParams loadParams) {
            return observeShopsFromDb(SearchMode.SEARCH);
        }

        @Override
        protected LiveData<Result<ShopGetShopsResponse, EmptyResponse>> createNetworkCall(ShopListLoadParams loadParams) {
            // The user id fills the country argument of searchShops.
            return requestSearchShops(loadParams.getSearchQuery(), loadParams.getUserId(), loadParams.getOffset(), loadParams.getLimit());
        }

        @Override
        protected void onFetchError(ShopListLoadParams loadParams, EmptyResponse err) {
            observeLocal(loadParams);
        }

        @Override
        protected void onFetchSuccess(ShopListLoadParams loadParams, ShopGetShopsResponse response) {
            // The completion callback runs only after insertAll returns, so the DB observer starts
            // with the new rows already stored.
            AsyncExecutor.executeRunnableWithLogging(() -> saveSearchShops(response, loadParams), LegacyCodeUtils.getCommonsConfig().getExecutor(), (aVoid) -> {
                onSearchSaved(loadParams, aVoid);
            }, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        }

        private void onSearchSaved(ShopListLoadParams loadParams, Void aVoid) {
            observeLocalWithErrors(loadParams);
        }
    }

    /**
     * A network-only default list. shouldRefresh comes from the result of saveDefaultShops, so the
     * badge flag is turned on only after a save has rewritten the DEFAULT rows.
     */
    private class DefaultShopsResource extends NetworkOnlyResource<List<ShopItem>, PagedLoadParams, ShopGetShopsResponse, EmptyResponse> {
        private boolean shouldRefresh = false;

        @Override
        protected LiveData<List<ShopItem>> loadFromDb(PagedLoadParams loadParams) {
            return observeShopsFromDb(SearchMode.DEFAULT);
        }

        @Override
        protected LiveData<Result<ShopGetShopsResponse, EmptyResponse>> createNetworkCall(PagedLoadParams loadParams) {
            return requestShops(loadParams.getUserId(), loadParams.getOffset(), loadParams.getLimit());
        }

        @Override
        protected void onFetchError(PagedLoadParams loadParams, EmptyResponse err) {
            // On failure the stored DEFAULT rows are shown through observeLocal.
            observeLocal(loadParams);
        }

        @Override
        protected void setResult(Resource<List<ShopItem>> resourceResult) {
            super.setResult(resourceResult);
            // This is checked after the base class has published the result. LOADING results never
            // set the flag.
            if(shouldRefresh && (resourceResult.getStatus() == ResourceStatus.SUCCESS || resourceResult.getStatus() == ResourceStatus.ERROR)) {
                ShopRepositoryImpl.this.setLoadingEnabled(true);
            }
        }

        @Override
        protected void onFetchSuccess(PagedLoadParams loadParams, ShopGetShopsResponse response) {

            // Unlike the runnable variant, executeWithLogging hands the Boolean returned by
            // saveDefaultShops to the completion callback.
            AsyncExecutor.executeWithLogging(() -> saveDefaultShops(response, loadParams), LegacyCodeUtils.getCommonsConfig().getExecutor(), (shopsWritten) -> {
                onDefaultSaved(loadParams, shopsWritten);
            }, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        }

        /**
         * The resource observes the DB before it records the save result. shouldRefresh stays at
         * its new value for later results until another save returns FALSE.
         */
        private void onDefaultSaved(PagedLoadParams loadParams, Boolean shopsWritten) {
            observeLocalWithErrors(loadParams);
            shouldRefresh = shopsWritten;
        }
    }

    /**
     * A DB-backed default list. shouldFetch is package-visible so setFavorite can set it, and an
     * empty or null stored list counts as unusable. dataSaved, once true, stays true for the life
     * of this instance, so every later SUCCESS or ERROR result sets the badge flag again.
     */
    private class FilteredShopsResource extends NetworkBoundResource<List<ShopItem>, PagedLoadParams, ShopGetShopsResponse, EmptyResponse> {

        boolean shouldFetch = true;
        private boolean dataSaved = false;

        @Override
        protected LiveData<Result<ShopGetShopsResponse, EmptyResponse>> createNetworkCall(PagedLoadParams pagedLoadParams) {
            return requestShops(pagedLoadParams.getUserId(), pagedLoadParams.getOffset(), pagedLoadParams.getLimit());
        }

        @Override
        protected boolean isResultUsable(List<ShopItem> data) {
            // An empty stored list counts as unusable, the same as null.
            return data != null && !data.isEmpty();
        }

        @Override
        protected LiveData<List<ShopItem>> loadFromDb(PagedLoadParams pagedLoadParams) {
            return observeShopsFromDb(SearchMode.DEFAULT);
        }

        @Override
        protected boolean shouldFetch(List<ShopItem> data) {
            return shouldFetch;
        }

        @Override
        protected void setResult(Resource<List<ShopItem>> resourceResult) {
            super.setResult(resourceResult);
            // The check matches DefaultShopsResource.setResult but uses dataSaved, which
            // saveFilteredShops sets on the executor thread.
            if (dataSaved && (resourceResult.getStatus() == ResourceStatus.SUCCESS || resourceResult.getStatus() == ResourceStatus.ERROR)) {
                ShopRepositoryImpl.this.setLoadingEnabled(true);
            }
        }

        @Override
        protected void onFetchError(PagedLoadParams pagedLoadParams, EmptyResponse err) {
        }

        @Override
        protected void onFetchSuccess(PagedLoadParams pagedLoadParams, ShopGetShopsResponse response) {
            // No completion callback is passed, because the DEFAULT observer from loadFromDb emits
            // after saveAllForTypeAsync writes.
            AsyncExecutor.executeRunnableWithLogging(() -> saveFilteredShops(response, pagedLoadParams), LegacyCodeUtils.getCommonsConfig().getExecutor(), null, WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
        }

        // Saves on a fresh list, or on a not-modified list when the stored account differs
        private void saveFilteredShops(ShopGetShopsResponse shopGetShopsResponse, PagedLoadParams loadParams) {
            // Runs on the commons executor. dataSaved is set before the asynchronous write is
            // queued, so the flag can turn on before the rows are stored.
            String savedAccount = AppStorage.getInstance().getShopStore().getSelectedId();
            if(shopGetShopsResponse.getStatusCode() == HttpURLConnection.HTTP_OK || (shopGetShopsResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED && (TextUtils.isEmpty(savedAccount) || !loadParams.getUserId().equals(savedAccount)))) {
                dataSaved = true;
                AppStorage.getInstance().getShopStore().saveAllForTypeAsync(ShopSortType.DEFAULT, ShopMapper.toShopEntities(shopGetShopsResponse.getData().getShopNOs(), loadParams.getAccountId(), loadParams.getUserId(), false, SearchMode.DEFAULT));
            }
        }
    }


}
