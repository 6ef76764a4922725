package ralrevan;

/**
 * This RequestQueue is tracking every request and validates the requests
 * if they are implementing QueueAccessible.
 */

@SuppressWarnings("WeakerAccess")
public class AccessibleRequestQueue extends TrackingRequestQueue {

    public AccessibleRequestQueue(com.android.volley.b cache, com.android.volley.h network) {
        super(cache, network);
    }

    /**
     * Requests that don't implement QueueAccessible are rejected before they are tracked or
     * queued.
     */
    @Override
    public <T> com.android.volley.n<T> a(com.android.volley.n<T> request) {
        if (!(request instanceof QueueAccessible)) {
            Throwable accessibleError = new Throwable();
            throw new RuntimeException("To use this queue Request must implement QueueAccessible", accessibleError);
        }
        return super.a(request);
    }
}
