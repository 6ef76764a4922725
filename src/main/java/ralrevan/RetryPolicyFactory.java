/*
 * Maps a RetryType to a new RetryPolicy bound to one request, choosing a policy class and its
 * numeric settings per type. Only createRetryPolicy is public, and each call builds a fresh
 * policy.
 */
package ralrevan;

import com.android.volley.RetryPolicy;

/**
 * Factory for creating retry polices.
 */
public class RetryPolicyFactory {

    private RetryPolicy createAuthRetryPolicy(com.android.volley.Request request) {
        return new AuthFailureRetryPolicy(15000, 10, 1.0F, request);
    }

    /**
     * Timeout goes first and attempts second, so the default type gives BackoffRetryPolicy(15000,
     * 10, 1.0F) and the reduced-timeout type gives BackoffRetryPolicy(10000, 1, 1.0F).
     */
    private RetryPolicy createTimedRetryPolicy(int attempts, int timeout, com.android.volley.Request request) {
        return new BackoffRetryPolicy(timeout, attempts, 1.0F, request);
    }

    private RetryPolicy createSigninRetryPolicy(com.android.volley.Request request) {
        return new UnauthorizedRetryPolicy(15000, 7, 1.0F, request);
    }

    private RetryPolicy createDefaultRetryPolicy(com.android.volley.Request request) {
        return createTimedRetryPolicy(10, 15000, request);
    }

    private RetryPolicy createReducedTimeoutPolicy(com.android.volley.Request request) {
        return createTimedRetryPolicy(1, 10000, request);
    }

    public enum RetryType {
        WOW_DEFAULT_RETRY_COUNT,
        WOW_SIGNIN_RETRY_POLICY,
        WOW_SINGLE_RETRY_REDUCED_TIMEOUT,
        WOW_NO_RETRY_ON_AUTH_FAILURE
    }

    public RetryPolicy createRetryPolicy(RetryType retryType, com.android.volley.Request request) {
        // Checking first turns a null type into IllegalArgumentException instead of the
        // NullPointerException that a switch on null would throw.
        if (retryType == null || request == null) {
            throw new IllegalArgumentException("Cannot create retry policy.");
        }

        switch (retryType) {
            case WOW_DEFAULT_RETRY_COUNT:
                return createDefaultRetryPolicy(request);
            case WOW_SIGNIN_RETRY_POLICY:
                return createSigninRetryPolicy(request);
            case WOW_NO_RETRY_ON_AUTH_FAILURE:
                return createAuthRetryPolicy(request);
            case WOW_SINGLE_RETRY_REDUCED_TIMEOUT:
                return createReducedTimeoutPolicy(request);
            // All four constants have cases, so this line is reached only if a constant is added
            // without one.
            default:
                throw new IllegalArgumentException("Cannot create retry policy.");
        }
    }

}
