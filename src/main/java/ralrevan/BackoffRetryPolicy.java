package ralrevan;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.torlarex.pojolib.logging.LogLevel;

/**
 * Note: maxRetries of zero will retry unlimitedly
 * This does three main tasks. <br>
 * 1. Determine cancel or retry <br>
 * 2. Update backoff timer <br>
 * 3. Issue counter <br>
 */
public class BackoffRetryPolicy implements RetryPolicy {
    /**
     * Retries performed so far; starts at 0.
     */
    private int retryCount;
    private int currentTimeout;
    private final int maxRetries;
    private final float backoffMultiplier;
    protected boolean failureNotified;

    protected Request request;

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Logged before the decision, so auth failures and the final failure are logged too.
        RequestManager.getInstance().logEvent(
                LogLevel.V,
                "Volley",
                "Retry request: " + request
                        .getTag() + "; hasAttemptRemaining: " + hasAttemptsRemaining() + " "+ isAuthError(error)
        );

        // 401 and 403 are never retried. The failure handler fires at most once per policy
        // instance, and only when one is registered.
        if (isAuthError(error)) {
            if (RequestManager.getInstance().getFailureHandler() != null && !failureNotified) {
                failureNotified = true;
                RequestManager.getInstance().getFailureHandler().onRequestFinished(request);
            }
            // so you won't retry
            throw error;
        }

        // Example: 2500 ms with multiplier 1.5 grows to 6250. The compound assignment truncates
        // the float result back to int. The timeout grows even on the attempt that then fails.
        retryCount++;
        currentTimeout += currentTimeout * backoffMultiplier;
        // retryCount is raised before this check, so maxRetries 2 allows two retries and the third
        // call throws.
        if (!hasAttemptsRemaining()) {
            error.printStackTrace();
            throw error;
        }
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    /**
     * A maxRetries of zero allows indefinite retry.
     * @return true if this policy has attempts remaining, false otherwise
     */
    protected boolean hasAttemptsRemaining() {
        if (maxRetries == 0)
            return true;
        return retryCount <= maxRetries;
    }

    protected boolean isAuthError(VolleyError error){
        return error instanceof AuthFailureError
                && (error.networkResponse.statusCode == 403
                || error.networkResponse.statusCode == 401);
    }

    /**
     *
     * @param initialTimeoutMs the initial timeout
     * @param maxRetries the maximum number of retries, zero for unlimited
     * @param backoffMultiplier the factor by which the timeout grows on each retry
     * @param request the request this policy belongs to
     */
    public BackoffRetryPolicy(final int initialTimeoutMs, int maxRetries,
                              float backoffMultiplier, Request request) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
        this.request = request;

    }
}
