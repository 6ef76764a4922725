/*
 * Static helpers that fill request header maps and build cache keys from the session, device and
 * token values held by RequestManager's singleton.
 */
package ralrevan;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class RequestUtils {

    /**
     * Each header is added only when its value is non-empty, so a missing session or device id
     * leaves the map untouched instead of writing an empty header.
     */
    static void addAuthHeaders(Map<String, String> headerParams) {
        if (!TextUtils.isEmpty(RequestManager.getInstance().getSessionId())) {
            headerParams.put("Authorization", "WOOWAUTH: " + RequestManager.getInstance().getSessionId());
        }
        if (!TextUtils.isEmpty(RequestManager.getInstance().getDeviceId())) {
            headerParams.put("User-Agent", RequestManager.getInstance().getDeviceId());
        }
    }

    static void addDeviceTokenHeader(Map<String, String> headerParams) {
        if (!TextUtils.isEmpty(RequestManager.getInstance().getToken())) {
            headerParams.put("X-DEVICE-TOKEN", RequestManager.getInstance().getToken());
        }
    }

    /**
     * Joins method, URL and method name with dashes. For example, method 1, url /users and
     * methodName list give 1-/users-list.
     */
    static String buildCacheKey(int method, String url, String methodName) {
        String uniqueString = url;

        if (TextUtils.isEmpty(uniqueString)) {
            uniqueString = "";
        }

        return Integer.toString(method) + "-" + uniqueString + "-" + methodName;
    }

    static Map<String, String> defaultHeaders() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Content-Type", "application/json");
        headerParams.put("Accept-Language", RequestManager.getInstance().getBaseUrl());
        addAuthHeaders(headerParams);
        return headerParams;
    }

    /**
     * Does nothing when the queue or its cache is null or the key is empty.
     */
    static void removeFromCache(com.android.volley.RequestQueue requestQueue, String cacheKey) {
        if (requestQueue != null && !TextUtils.isEmpty(cacheKey)) {
            com.android.volley.Cache cache = requestQueue.getCache();
            if (cache != null) {
                cache.remove(cacheKey);
            }
        }
    }
}
