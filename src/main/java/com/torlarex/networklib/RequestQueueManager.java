/*
 * Thin facade over one VolleyRequestQueue created at construction; each method forwards to it.
 * resetQueue forwards to addFinishListener, and the two token-change callbacks forward to the
 * queue's auth and JWE handlers.
 */
package com.torlarex.networklib;

class RequestQueueManager {
    private VolleyRequestQueue queue;

    RequestQueueManager(){
        queue = new VolleyRequestQueue();
    }

    void enqueue(com.android.volley.Request<?> request, RequestPolicies policies){
        queue.enqueueWithTag(request,policies);
    }


    void clearAll() {
        queue.clearAll();
    }

    void cancelByTag(String requestTag) {
        queue.cancelByTag(requestTag);
    }

    void cancelDiscardNewRequests() {
        queue.cancelDiscardNewRequests();
    }

    void resetQueue() {
        queue.addFinishListener();
    }

    public void onAuthTokenChanged(){
        queue.handleAuthTokenChange();
    }

    public void onJweTokenChanged(){
        queue.handleJWETokenChange();
    }
}
