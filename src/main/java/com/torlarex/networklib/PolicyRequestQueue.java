/*
 * Gates requests on login and device-token state before they reach a Volley queue that subclasses
 * reach through the abstract enqueue, cancel, lookup, clear and header-update methods. add first
 * applies the duplicate policy, then either sends the request on through enqueue or parks it in
 * queuedRequests. handleAuthTokenChange and handleJWETokenChange later update headers on parked
 * requests and release them once their tokens exist. discardNewTags records the tags of
 * DISCARD_NEW requests that were sent or parked, and the cancel and clear paths prune it. Every
 * change to the list and the set happens inside a method synchronized on the instance.
 */
package com.torlarex.networklib;

import android.text.TextUtils;

import com.torlarex.networklib.pojos.enums.requestpolicies.DuplicatePolicy;
import com.torlarex.networklib.pojos.enums.requestpolicies.RequestDependency;
import com.torlarex.networklib.pojos.enums.requestpolicies.SecurityPolicy;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.utillib.ScreenUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class allows Volley requests to depend on login and device token state changes.
 * It allows a custom policy to be added to each Request, allowing custom Request queue behavior
 */
abstract class PolicyRequestQueue<T> {
    /**
     * Log tag for every message from this queue; nothing here assigns it.
     */
    String tag;
    /**
     * Requests held back until their tokens exist, kept in arrival order, which is the order both
     * token handlers scan.
     */
    private List<QueuedRequest<T>> queuedRequests;
    /**
     * Tags of DISCARD_NEW requests that were sent or parked. cancelDiscardNewRequests walks this
     * set, while add decides duplicates through isTagPending instead.
     */
    private Set<String> discardNewTags = new HashSet<>();

    public PolicyRequestQueue(){
        queuedRequests = new ArrayList<>();
    }

    /**
     * Called for every request that enqueue or queue handles, so every tag must be non-empty and
     * every policies object non-null or this throws, after the request has already gone to Volley
     * or the pending list. Only DISCARD_NEW tags are stored.
     */
    private synchronized void addDiscardNewTag(String requestTag, RequestPolicies policies){
        if (TextUtils.isEmpty(requestTag)) {
            throw new IllegalArgumentException("Can't add an empty request tag to requestsWithDuplicateDiscardNewPolicy");
        }

        if (policies == null) {
            throw new IllegalArgumentException("Can't add a request tag to requestsWithDuplicateDiscardNewPolicy if RequestQueuePolicies is null");
        }

        if (policies.getDuplicatePolicy() == DuplicatePolicy.DISCARD_NEW) {
            NetworkManager.getInstance().logMessage(LogLevel.V, tag, "addTagToDiscardNewPolicyList() -> " + requestTag);
            discardNewTags.add(requestTag);
        }
    }



    /**
     * Adds a request according to its policies, in a critical section.
     *
     * @param request the request to add
     */
    protected synchronized void add(T request, String tag, RequestPolicies policies) {
        // A null request is ignored before policies are checked, so a null request with null
        // policies does not throw.
        if (request == null) {
            return;
        }

        if (policies == null) {
            throw new IllegalArgumentException("Must define policies for a Request to be able to enqueue it.");
        }

        // Duplicate rules run before dependency routing. DISCARD_NEW drops the new request when
        // its tag is parked here or known to Volley.
        if (policies.getDuplicatePolicy() == DuplicatePolicy.DISCARD_NEW && isTagPending(tag)) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Request already in queue, discarding: " + tag);
            return;
        }

        // Cancels every request with the tag and logs the same message even when none existed; the
        // new request then continues to routing.
        if (policies.getDuplicatePolicy() == DuplicatePolicy.CANCEL_EXISTING) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Request already in queue, canceling existing: " + tag);
            cancelByTag(tag);
        }


        // Drops the request while its own tag or a "SignInRequest" tag is pending.
        if (policies.getDuplicatePolicy() == DuplicatePolicy.REFRESH_TOKEN && (isTagPending(tag) || isTagPending("SignInRequest"))) {
            return;
        }

        if(policies.getDependencyPolicy() == RequestDependency.DEVICE_TOKEN) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on JWE, generating new,  and adding to pending requests queue: " + tag);
            // DEVICE_TOKEN requests always wait in the pending list, and the helper error callback is
            // then called on the helper's error callback.
            queue(new QueuedRequest<>(tag, request, policies));

            BackendApi.getInstance().getConfig().getHelper().getErrorCallback().execute();
        } else if (policies.getDependencyPolicy() == RequestDependency.LOGIN) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on login: " + tag);
            // With the screen off the request is sent at once even without an auth token. With the
            // screen on, an empty token parks the request until handleAuthTokenChange. For
            // example, screen on with token "" parks it, and screen off with token "" sends it.
            if(ScreenUtils.isScreenOn(BackendApi.getInstance().getConfig().getContext())) {
                if (TextUtils.isEmpty(BackendApi.getInstance().getConfig().getAuthToken())) {
                    NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on Login but no auth token, adding to pending requests queue: " + tag);
                    queue(new QueuedRequest<>(tag, request, policies));
                } else {
                    NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on Login and an auth token exists, adding to Volley queue: " + tag);
                    enqueue(tag, request, policies);
                }
            } else {
                NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on Login and an auth token exists, adding to Volley queue: " + tag);
                enqueue(tag, request, policies);
            }
        } else if(policies.getDependencyPolicy() == RequestDependency.LOGIN_AND_DEVICE_TOKEN){
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> Depends on login and device token: " + tag + " authToken empty? " + TextUtils.isEmpty(BackendApi.getInstance().getConfig().getAuthToken()));

            // Always parked, even when both tokens exist. The helper error callback runs now only
            // if an auth token exists; otherwise handleAuthTokenChange runs it later.
            queue(new QueuedRequest<>(tag, request, policies));

            if(!TextUtils.isEmpty(BackendApi.getInstance().getConfig().getAuthToken())) {
                BackendApi.getInstance().getConfig().getHelper().getErrorCallback().execute();
            }
        } else {
            // Any other dependency value, including null, sends the request straight on.
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "add() -> No dependency, adding to actual queue: " + tag);
            enqueue(tag, request, policies);

        }
    }

    /**
     * A null or non-SECURE security policy goes to the normal queue.
     */
    private void enqueue(String requestTag, T request, RequestPolicies policies) {
        if(policies.getSecurityPolicy() == SecurityPolicy.SECURE){
            enqueueSecure(request);
        } else {
            enqueueNormal(request);
        }

        addDiscardNewTag(requestTag, policies);
    }

    protected abstract void enqueueNormal(T request);
    protected abstract void enqueueSecure(T request);


    private synchronized void queue(QueuedRequest<T> wrapper) {
        queuedRequests.add(wrapper);
        addDiscardNewTag(wrapper.getTag(), wrapper.getPolicies());
    }



    /**
     * Clears the pending requests, the Volley queue and the discard-new tags.
     */
    synchronized void clearAll() {
        clearQueuedRequests();
        clearVolleyQueue();
        clearDiscardNewTags();
    }

    protected abstract void clearVolleyQueue();

    private synchronized void clearDiscardNewTags() {
        discardNewTags.clear();
    }

    private synchronized void clearQueuedRequests() {
        queuedRequests.clear();
    }


    /**
     * Cancel a request
     */
    synchronized void cancelByTag(String requestTag) {
        // Removes the tag from all three places: every parked request with that tag, the Volley
        // queue through the subclass, and the discard-new set.
        removeRequestsByTag(requestTag);
        cancelVolleyRequest(requestTag);
        removeDiscardNewTag(requestTag);
    }

    synchronized void cancelDiscardNewRequests() {
        // Each tag leaves the set through the iterator before cancelByTag runs, so the
        // removeDiscardNewTag call inside it finds nothing to remove and leaves the set unchanged
        // while the loop continues.
        for (Iterator<String> i = discardNewTags.iterator(); i.hasNext(); ) {
            String requestTag = i.next();
            NetworkManager.getInstance().logMessage(LogLevel.V, tag, "cancelRequestsWithDuplicateDiscardNewPolicy() -> " + requestTag);
            i.remove();
            cancelByTag(requestTag);
        }
    }



    protected abstract void cancelVolleyRequest(String tag);

    /**
     * LOGIN_AND_DEVICE_TOKEN counts for both this method and hasLoginPolicy, and a null policy
     * counts for neither.
     */
    private boolean hasDeviceTokenPolicy(RequestPolicies policies){
        if(policies == null){
            return false;
        } else {
            return policies.getDependencyPolicy() == RequestDependency.DEVICE_TOKEN ||
                    policies.getDependencyPolicy() == RequestDependency.LOGIN_AND_DEVICE_TOKEN;
        }
    }

    private boolean hasLoginPolicy(RequestPolicies policies){
        if(policies == null){
            return false;
        } else {
            return policies.getDependencyPolicy() == RequestDependency.LOGIN ||
                    policies.getDependencyPolicy() == RequestDependency.LOGIN_AND_DEVICE_TOKEN;
        }
    }

    protected abstract void updateDeviceTokenHeader(T request);

    protected abstract void updateAuthHeader(T request);



    synchronized void handleAuthTokenChange() {
        // Runs only with pending requests and a non-empty auth token. Login-only requests get the
        // new auth header and move to Volley. Requests also needing a device token keep waiting,
        // and the helper error callback runs once per such request.
        if(!queuedRequests.isEmpty() && !TextUtils.isEmpty(BackendApi.getInstance().getConfig().getAuthToken())) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleAuthTokenChange() -> begin iterating");
            for (Iterator<QueuedRequest<T>> iterator = queuedRequests.iterator(); iterator.hasNext();) {
                QueuedRequest<T> wrapper = iterator.next();
                T request = wrapper.getRequest();
                RequestPolicies policies = wrapper.getPolicies();

                if(!hasLoginPolicy(policies)){
                    continue;
                }
                NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleAuthTokenChange() -> updating auth token in request headers and adding to Volley queue: " + wrapper.tag);

                // Combined requests also get the auth header now, so when handleJWETokenChange
                // releases them later they already carry it.
                updateAuthHeader(request);

                if(!hasDeviceTokenPolicy(policies)) {
                    enqueue(wrapper.getTag(), request, policies);
                    iterator.remove();
                } else {
                    BackendApi.getInstance().getConfig().getHelper().getErrorCallback().execute();
                }
            }
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleAuthTokenChange() -> exiting");
        } else {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleAuthTokenChange() -> prerequisites not met, exiting");
        }
    }

    synchronized void handleJWETokenChange() {
        // Needs a non-empty session token from the config and at least one parked request. The
        // first parked request that needs a device token, and whose login need, if it has one, is
        // met by a non-empty auth token, is updated and sent. The break means each call releases
        // at most one request. Example: with list [LOGIN a, LOGIN_AND_DEVICE_TOKEN b, DEVICE_TOKEN
        // c] and no auth token, a needs no device token and b still waits for login, so only c is
        // sent.
        if(!queuedRequests.isEmpty() && !TextUtils.isEmpty(BackendApi.getInstance().getConfig().getSessionToken())) {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleJWETokenChange() -> begin iterating ");
            for (Iterator<QueuedRequest<T>> iterator = queuedRequests.iterator(); iterator.hasNext();) {
                QueuedRequest<T> wrapper = iterator.next();
                T request = wrapper.getRequest();
                RequestPolicies policies = wrapper.getPolicies();

                if (hasDeviceTokenPolicy(policies) && !(hasLoginPolicy(policies) && TextUtils.isEmpty(BackendApi.getInstance().getConfig().getAuthToken()))) {
                    NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleJWETokenChange() -> updating device token in request headers and adding to Volley queue: " + wrapper.tag);

                    updateDeviceTokenHeader(request);

                    enqueue(wrapper.getTag(), request, policies);

                    iterator.remove();

                    // We're only going to touch one queued item
                    break;
                }
            }
        } else {
            NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "handleJWETokenChange() -> prerequisites not met, exiting");
        }
    }

    protected abstract boolean containsVolleyTag(String tag);

    private synchronized boolean containsRequestTag(String requestTag) {
        Iterator<QueuedRequest<T>> iterator = queuedRequests.iterator();
        while(iterator.hasNext()) {
            QueuedRequest<T> wrapper = iterator.next();
            if(wrapper.getTag().equals(requestTag)){
                return true;
            }
        }
        return false;
    }

    synchronized boolean isTagPending(String tag){
        // Pending means parked here or reported by the subclass as present in the Volley queue.
        return containsRequestTag(tag) || containsVolleyTag(tag);
    }

    private synchronized void removeRequestsByTag(String requestTag){
        Iterator<QueuedRequest<T>> it = queuedRequests.iterator();
        while(it.hasNext()){
            QueuedRequest<T> wrapper = it.next();
            if(wrapper.getTag().equals(requestTag)){
                it.remove();
            }
        }
    }

    private synchronized void removeDiscardNewTag(String requestTag) {
        // Returning early on an empty set skips the log line.
        if (discardNewTags.isEmpty()) {
            return;
        }

        boolean success = discardNewTags.remove(requestTag);
        NetworkManager.getInstance().logMessage(LogLevel.V, this.tag, "removeTagFromDiscardNewPolicyList() -> removed " + requestTag + " from requestsWithDuplicateDiscardNewPolicy: " + success);
    }

    /**
     * Unlike cancelByTag, this only removes the discard-new mark; the request itself stays parked
     * or in Volley.
     */
    public void removeTag(String requestTag) {
        removeDiscardNewTag(requestTag);
    }

    /**
     * Pairs a parked request with its tag and policies so the token handlers can decide when to
     * release it.
     */
    static class QueuedRequest<T> {
        protected T request;
        protected String tag;
        protected RequestPolicies policies;

        QueuedRequest(String tag, T request, RequestPolicies policies) {
            this.tag = tag;
            this.request = request;
            this.policies = policies;
        }

        public RequestPolicies getPolicies() {
            return policies;
        }

        public T getRequest() {
            return request;
        }

        public String getTag() {
            return tag;
        }
    }
}
