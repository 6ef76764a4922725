/*
 * Clears the Volley caches of the main and current queues held by RequestManager. It also cancels
 * specific requests on the main queue by a key that RequestManager.buildKey makes from a request
 * class's HTTP method, an optional country code and its URL. The country list key includes the
 * given country code, so only the request built for that code matches; the three leaderboard keys
 * pass null in its place.
 */
package com.torlarex.networklib;

import com.torlarex.networklib.requests.CountryListRequest;
import com.torlarex.networklib.requests.LeaderboardPersonalRequest;
import com.torlarex.networklib.requests.LeaderboardProductsRequest;
import com.torlarex.networklib.requests.LeaderboardTeamRequest;
import ralrevan.RequestManager;

public class VolleyCacheManager {
    /**
     * Calls getCache().clear() on both the main and the current queue.
     */
    public void clearCaches() {
        RequestManager.getInstance().getMainQueue().getCache().clear();
        RequestManager.getInstance().getCurrentQueue().getCache().clear();
    }

    public void cacheRequestCache(String countryCode) {
        String key = RequestManager.buildKey(CountryListRequest.getHttpMethod(), countryCode, CountryListRequest.buildUrl());
        // Only the main queue is searched; a request with the same key on the current queue is not
        // touched here.
        RequestManager.cancelByTag(RequestManager.getInstance().getMainQueue(),key);
    }

    public void cacheFirstRequestCache() {
        String key = RequestManager.buildKey(LeaderboardPersonalRequest.getHttpMethod(), null, LeaderboardPersonalRequest.buildUrl());
        RequestManager.cancelByTag(RequestManager.getInstance().getMainQueue(),key);
    }

    public void cacheSecondRequestCache() {
        String key = RequestManager.buildKey(LeaderboardProductsRequest.getHttpMethod(), null, LeaderboardProductsRequest.buildUrl());
        RequestManager.cancelByTag(RequestManager.getInstance().getMainQueue(),key);
    }

    public void cacheThirdRequestCache() {
        String key = RequestManager.buildKey(LeaderboardTeamRequest.getHttpMethod(), null, LeaderboardTeamRequest.buildUrl());
        RequestManager.cancelByTag(RequestManager.getInstance().getMainQueue(),key);

    }
}
