/*
 * Stops retrying at once when an auth failure carries status 401, logging it; other errors,
 * including a 403 auth failure, go to the base policy.
 */
package ralrevan;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torlarex.pojolib.logging.LogLevel;

public class UnauthorizedRetryPolicy extends BackoffRetryPolicy {
    public UnauthorizedRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier, Request request) {
        super(initialTimeoutMs, maxRetries, backoffMultiplier, request);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (error instanceof AuthFailureError
                && error.networkResponse.statusCode == 401) {
            RequestManager.getInstance().logEvent(
                    LogLevel.V,
                    "Volley",
                    "do not retry signin4 request for 401 "
            );
            // A 403 still reaches super.retry, which notifies the failure handler once before
            // rethrowing; a 401 skips that call.
            throw error;
        }

        super.retry(error);
    }
}
