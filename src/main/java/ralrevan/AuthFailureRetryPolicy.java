/*
 * Ends retries at once on a 401 or 403 auth failure, only logging it; any other error falls
 * through to the base policy's backoff and retry count.
 */
package ralrevan;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torlarex.pojolib.logging.LogLevel;

public class AuthFailureRetryPolicy extends BackoffRetryPolicy {
    public AuthFailureRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier, Request request) {
        super(initialTimeoutMs, maxRetries, backoffMultiplier, request);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (isAuthError(error)) {
            RequestManager.getInstance().logEvent(
                    LogLevel.V,
                    "Volley",
                    "Retry request: " + request.getTag() + " -> auth failure"
            );
            // Throwing before super.retry means the failure handler is never notified and the
            // retry count is not advanced.
            throw error;
        }

        super.retry(error);
    }
}
