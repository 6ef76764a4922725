package com.torlarex.networklib.pojos.enums.requestpolicies;

/**
 * Duplicates are judged by request tag. REFRESH_TOKEN is not a duplicate rule: the mapper gives it
 * only to RequestQueuePolicyType.REFRESH_TOKEN.
 */
public enum DuplicatePolicy {
    /**
     * No duplicate policy has been defined.
     */
    NOT_DEFINED,
    /**
     * When enqueueing a request which has a duplicate tag,
     * allow the duplicate to be added.
     */
    ALLOW_DUPLICATE,
    /**
     * When enqueueing a request which has a duplicate tag,
     * discard this request.
     */
    DISCARD_NEW,
    /**
     * When enqueuing a request which has a duplicate tag,
     * cancel the existing request and enqueue the new request.
     */
    CANCEL_EXISTING,
    /**
     * Marks the request being sent to the refresh auth token endpoint.
     */
    REFRESH_TOKEN

}
