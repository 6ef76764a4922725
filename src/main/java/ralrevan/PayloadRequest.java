package ralrevan;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends a raw byte[] body and remembers the queue it is added to.
 * The default retry policy is set and {@link #setShouldRetryConnectionErrors(boolean)} is called with false.
 *
 * @param <T> the response type
 */
public abstract class PayloadRequest<T> extends Request<T> implements QueueAccessible {

    protected RequestQueue requestQueue;
    protected byte[] body;
    protected Response.Listener<T> listener;
    protected Response.ErrorListener errorListener;
    private final Map<String, String> headers = new HashMap<>();

    /**
     *
     * @param httpMethod Request.Method.GET/PUT etc.
     * @param url full resource path
     * @param tag the tag
     * @param errorListener notify sender
     */
    public PayloadRequest(int httpMethod, String url, String tag,
                          Response.ErrorListener
                                  errorListener) {
        super(httpMethod, url, errorListener);
        this.errorListener = errorListener;
        setTag(tag);
        // Subclasses such as SecuredPayloadRequest set this to true after this constructor
        // returns.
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
        return requestQueue;
    }

    /**
     * Passes the response on to the listener if present.
     * @param response result
     */
    @Override
    protected void deliverResponse(T response) {
        // Read once into a local; with no listener the parsed response is dropped silently.
        Response.Listener<T> listener = this.listener;
        if (listener != null)
            listener.onResponse(response);
    }

    /**
     * @return the header map of this request
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map on every call, so headers a caller adds to it are kept by this request.
        return headers;
    }

    /**
     * @see Request#getBody()
     * @return the {@link #body}
     */
    @Override
    public byte[] getBody() {
        // Null unless the byte[] constructor was used.
        return body;
    }

    public PayloadRequest(int method, String URL, String tag, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        // The listener is assigned after the primary constructor, so it is still null while that
        // runs.
        this(method, URL, tag, errorListener);
        this.listener = listener;
    }

    public PayloadRequest(int method, String URL,  String tag, byte[] byteData,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, URL, tag, listener, errorListener);
        // The array is stored as given, not copied, so later changes by the caller reach the
        // request.
        this.body = byteData;
    }
}
