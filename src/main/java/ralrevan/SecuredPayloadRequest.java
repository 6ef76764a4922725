package ralrevan;

import com.android.volley.Response;

/**
 * Payload request that calls {@link #setShouldRetryConnectionErrors(boolean)} with true on construction.
 * Follows the {@link #attachBaseUrl} flag to decide whether the cache key built in
 * {@link #getCacheKey()} includes {@link RequestManager#getBaseUrl()} of
 * {@link RequestManager#getInstance()}.
 *
 * @param <T> the response type
 */
public abstract class SecuredPayloadRequest<T> extends PayloadRequest<T> {
    /**
     * Allow {@link RequestUtils#buildCacheKey(int, String, String)} to take the base URL
     * as a key input.
     */
    private boolean attachBaseUrl;

    public SecuredPayloadRequest(int method, String path, String tag,
                                 Response.ErrorListener
                                         errorListener, boolean attachBaseUrl) {
        super(method, path, tag, errorListener);
        // Runs after PayloadRequest's setShouldRetryConnectionErrors(false), so this value wins. The other constructors chain
        // through this one.
        setShouldRetryConnectionErrors(true);
        this.attachBaseUrl = attachBaseUrl;
    }

    @Override
    public String getCacheKey() {
        // The base URL is read on every call, so setBaseUrl changes the keys of later calls. With
        // attachBaseUrl false the second input is "".
        return RequestUtils.buildCacheKey(getMethod(),
                attachBaseUrl ? RequestManager.getInstance().getBaseUrl()
                        : "", getUrl());
    }

    public SecuredPayloadRequest(int method, String URL, String tag, Response.Listener<T> listener, Response.ErrorListener errorListener,
                                 boolean attachBaseUrl) {
        this(method, URL, tag, errorListener, attachBaseUrl);
        this.listener = listener;
    }

    public SecuredPayloadRequest(int method, String URL, String tag, byte[] byteData,
                                 Response.Listener<T> listener, Response.ErrorListener errorListener, boolean attachBaseUrl) {
        // Chains through the listener constructor, so setShouldRetryConnectionErrors(true) and attachBaseUrl are set before
        // body.
        this(method, URL, tag, listener, errorListener, attachBaseUrl);
        this.body = byteData;
    }
}
