package ralrevan;

/**
 * This RequestQueue is tracking every request and validates the requests
 * if they are implementing QueueAccessible.
 */

@SuppressWarnings("WeakerAccess")
public class AccessibleRequestQueue extends TrackingRequestQueue {

    public AccessibleRequestQueue(com.android.volley.Cache cache, com.android.volley.Network network) {
        super(cache, network);
    }

    /**
     * Requests that don't implement QueueAccessible are rejected before they are tracked or
     * queued.
     */
    @Override
    public <T> com.android.volley.Request<T> add(com.android.volley.Request<T> request) {
        if (!(request instanceof QueueAccessible)) {
            Throwable accessibleError = new Throwable();
            throw new RuntimeException("To use this queue Request must implement QueueAccessible", accessibleError);
        }
        return super.add(request);
    }
}
