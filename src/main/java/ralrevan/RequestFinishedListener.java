package ralrevan;

/**
 * Listener for when a Request moves out of the queue.
 */

public interface RequestFinishedListener {
    /**
     * Receives the request once it leaves the queue. Raw type, so any response type is accepted.
     */
    void onRequestFinished(com.android.volley.Request request);
}
