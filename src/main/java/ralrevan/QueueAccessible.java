package ralrevan;

/**
 * Implement this interface in order to access the queue
 * that the Requests are added to.
 */

public interface QueueAccessible {

    /**
     * AccessibleRequestQueue refuses requests that don't implement this interface.
     */
    com.android.volley.RequestQueue getRequestQueue();

}
