package com.torlarex.networklib;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import ralrevan.RequestManager;
import ralrevan.TrackingRequestQueue;

/**
 * Volley binding for PolicyRequestQueue. The primary queue is RequestManager's main queue and the
 * secondary is its current queue.
 */
class VolleyRequestQueue extends PolicyRequestQueue<Request> {


    VolleyRequestQueue() {
        tag = "QUEUE_VOLLEY";
    }


    /**
     * If the request is null, then it will not be enqueued. If the request
     * has a tag which is not a {@link String}, an exception will be thrown.
     *
     * @param request to enqueue
     * @param policies to apply to the request
     */
    void enqueueWithTag(Request request, RequestPolicies policies) {
        if (request == null) {
            return;
        }

        // A null tag fails this check too. Tags must be Strings because tracking, duplicate checks
        // and cancellation all key on the tag's string form.
        if (!(request.getTag() instanceof String)) {
            throw new IllegalArgumentException("Request tag must be a String.");
        }

        super.add(request, request.getTag().toString(), policies);
    }

    @Override
    protected void enqueueNormal(Request request) {
        RequestManager.getInstance().getMainQueue().add(request);
    }

    @Override
    protected void enqueueSecure(Request request) {
        RequestManager.getInstance().getCurrentQueue().add(request);
    }

    /**
     * One listener is registered on both queues, so a tag is released whichever queue ran the
     * request. Requests with null or non-String tags are ignored.
     */
    void addFinishListener() {
        // Stop tracking a request's tag once the request has finished
        RequestQueue.RequestFinishedListener listener = new RequestQueue.RequestFinishedListener<Request>() {
            @Override
            public void onRequestFinished(Request request) {
                if (request.getTag() != null && request.getTag() instanceof String) {
                    VolleyRequestQueue.super.removeTag(request.getTag().toString());
                }
            }
        };
        RequestManager.getInstance().getMainQueue().addRequestFinishedListener(listener);
        RequestManager.getInstance().getCurrentQueue().addRequestFinishedListener(listener);
    }

    @Override
    protected void updateAuthHeader(Request request) {
        // AuthFailureError is only printed, not rethrown, so the caller carries on as if the
        // headers had been applied.
        try {
            RequestManager.addHeaders(request.getHeaders());
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void updateDeviceTokenHeader(Request request) {
        // As above, a failure here is logged and swallowed.
        try {
            Log.v("RequestQueueVolley", "!!! updateDevIdInReq " + request.getTag());
            RequestManager.addAuthHeaders(request.getHeaders());
        } catch (AuthFailureError e) {
            Log.v("RequestQueueVolley", "updateDevIdInReq ERROR");
            e.printStackTrace();
        }
    }

    @Override
    protected void clearVolleyQueue() {
        RequestManager.getInstance().cancelAll();
    }

    @Override
    protected void cancelVolleyRequest(String tag) {
        // Cancels in both queues, because a request with this tag may have been sent through
        // either one.
        RequestManager.getInstance().getMainQueue().cancelAll(tag);
        RequestManager.getInstance().getCurrentQueue().cancelAll(tag);
    }

    /**
     * The casts assume both queues are TrackingRequestQueue instances; if either is not, this
     * throws ClassCastException.
     */
    @Override
    protected boolean containsVolleyTag(String tag) {

        // Both queues are tracking queues that keep the tags of their requests.
        return ((TrackingRequestQueue) RequestManager.getInstance().getMainQueue()).isTracked(tag)
                || ((TrackingRequestQueue) RequestManager.getInstance().getCurrentQueue()).isTracked(tag);
    }

}
