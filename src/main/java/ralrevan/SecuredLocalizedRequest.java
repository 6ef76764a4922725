package ralrevan;

import android.text.TextUtils;

import com.android.volley.Response;

/**
 * Localized request that calls {@link #setShouldRetryConnectionErrors(boolean)} with true on construction.
 * Follows the {@link #attachBaseUrl} flag to decide whether the cache key built in
 * {@link #getCacheKey()} includes the {@link #acceptLanguage} or, when that is empty,
 * {@link RequestManager#getBaseUrl()} of {@link RequestManager#getInstance()}.
 *
 * @param <T> the response type
 */
public abstract class SecuredLocalizedRequest<T> extends LocalizedRequest<T> {
    /**
     * Allow {@link RequestUtils#buildCacheKey(int, String, String)} to take the accept
     * language or base URL as a key input.
     */
    private boolean attachBaseUrl;

    /**
     * @param method the HTTP method
     * @param path the request URL
     * @param requestBody the body
     * @param acceptLanguage sent as Accept-Language header when not empty
     * @param tag the TAG
     * @param attachBaseUrl whether the cache key includes the language or base URL
     * @param clazz the response listener
     * @param errorListener the error listener
     */
    public SecuredLocalizedRequest(int method, String path, String requestBody,
                                   String acceptLanguage, String tag, boolean attachBaseUrl,
                                   Response.Listener<T> clazz, Response.ErrorListener
                                           errorListener) {
        super(method, path, requestBody, acceptLanguage, tag, clazz, errorListener);
        // Overrides the setShouldRetryConnectionErrors(false) set by the LocalizedRequest constructor, so it must stay after
        // super.
        setShouldRetryConnectionErrors(true);
        this.attachBaseUrl = attachBaseUrl;
    }

    @Override
    public String getCacheKey() {
        // TextUtils.isEmpty treats null as empty, so a missing language falls back to the base URL
        // current when getCacheKey() is called.
        String language = TextUtils.isEmpty(acceptLanguage)
                ? RequestManager.getInstance().getBaseUrl()
                : acceptLanguage;
        // With attachBaseUrl false the second input is "", so neither language nor base URL
        // affects the key.
        return RequestUtils.buildCacheKey(getMethod(),
                attachBaseUrl ? language : "", getUrl());
    }
}
