package ralrevan;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.Map;

/**
 * Sends {@link #acceptLanguage} as Accept-Language header and remembers the queue set through
 * {@link #setRequestQueue(RequestQueue)} in {@link #requestQueue}.
 * The default retry policy is set and {@link #setShouldRetryConnectionErrors(boolean)} is called with false.
 *
 * @param <T> the POJO to map response
 */
public abstract class LocalizedRequest<T> extends JsonRequest implements QueueAccessible {

    protected RequestQueue requestQueue;
    protected Map<String, String> headers;
    protected String acceptLanguage;

    /**
     * @param httpMethod Request.Method.GET, Request.Method.PUT, etc.
     * @param url full resource path
     * @param requestBody the request body
     * @param acceptLanguage sent as Accept-Language header when not empty
     * @param tag the tag
     * @param listener receives the response
     * @param errorListener receives the error
     */
    public LocalizedRequest(int httpMethod, String url, String requestBody,
                            String acceptLanguage, String tag, Response.Listener<T> listener, Response.ErrorListener
                            errorListener) {
        super(httpMethod, url, requestBody, listener, errorListener);
        this.setTag(tag);
        this.acceptLanguage = acceptLanguage;
        // Subclasses may change this after super returns, as the secured requests do.
        this.setShouldRetryConnectionErrors(false);
        this.setRetryPolicy(new RetryPolicyFactory().createRetryPolicy(
                RetryPolicyFactory.RetryType.WOW_DEFAULT_RETRY_COUNT,
                this));
    }

    /**
     * Keeps the queue this request is added to.
     * @param requestQueue the custom request queue
     * @return Request itself
     */
    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        // Stored before delegating, so getRequestQueue reports the queue Volley assigned.
        this.requestQueue = requestQueue;
        return super.setRequestQueue(requestQueue);
    }

    /**
     * {@inheritDoc}
     * @return the request queue
     */
    @Override
    public RequestQueue getRequestQueue() {
        // Null until the request has been handed a queue.
        return requestQueue;
    }

    /**
     * Starts from {@link RequestUtils#defaultHeaders()}, adds the Accept-Language header when
     * present and merges the result into {@link #headers}.
     *
     * @return the merged headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh defaults map on every call.
        Map<String, String> newHeaders = RequestUtils.defaultHeaders();

        /** Format looks like --> Eg: {@code Accept-Language: en-US,en;q=0.5} */
        if (!TextUtils.isEmpty(this.acceptLanguage))
            newHeaders.put("Accept-Language", this.acceptLanguage);

        // The first call keeps the defaults map itself. Later calls merge into it, overwriting
        // same-named keys and keeping the rest, so headers a caller adds to the returned map
        // persist.
        if (null == headers) {
            headers = newHeaders;
        } else
            headers.putAll(newHeaders);

        return headers;
    }
}
