/*
 * Tracks whether the backend allows ads and answers callbacks that wait for that result.
 * checkFraud queues the caller's callback and then either leaves it waiting while a check runs,
 * answers it at once from the stored flags, or sends a backend request. The success and failure
 * handlers of that request set the flags and drain the queue. clearStateAsync and
 * notifyCheckCompleteAsync make the same kind of change on the main looper. Separate counters
 * record ads loaded and clicked.
 */
package com.velvevel.talk.managers.adme;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.velvevel.talk.activities.WoowApplication;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdMeFraudChecker {

    public interface FraudCheckCallback {

        void onResult(boolean isFraudCheckApproved);
    }

    /**
     * Starts true, so until clearState or a backend response clears it, checkFraud only queues
     * callbacks and notifyCheckCompleteAsync does nothing.
     */
    private boolean checkRunning = true;
    private boolean approved;
    private boolean checkCompleted;
    /**
     * notifyCallbacks empties this queue, so each queued callback is called exactly once, with
     * whatever result arrives first.
     */
    private BlockingQueue<FraudCheckCallback> pendingCallbacks = new LinkedBlockingQueue<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void clearState() {
        // Answers every waiting callback with false, even though no check has produced a result.
        this.setApproved(false);
        this.setCheckCompleted(false);
        this.setCheckRunning(false);
        notifyCallbacks(false);
    }
    private void notifyInitialCheckComplete() {
        // Leaves checkRunning unchanged, unlike the backend response handlers.
        this.setApproved(true);
        this.setCheckCompleted(true);
        notifyCallbacks(true);

        Intent intent = new Intent("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE");
        WoowApplication.getAppContext().sendBroadcast(intent);
    }
    private void onCheckSuccess(StringMapResponse stringMapResponse) {
        approved = true;
        checkCompleted = true;
        checkRunning = false;
        notifyCallbacks(true);
    }
    private void onCheckFailure(EmptyResponse emptyResponse, String string) {
        // checkCompleted returns to false, so a later checkFraud answers false at once instead of
        // sending another request.
        approved = false;
        checkCompleted = false;
        checkRunning = false;
        notifyCallbacks(false);
    }

    public void clearStateAsync() {
        mainHandler.post(this::clearState);
    }
    public void notifyCheckCompleteAsync() {
        // While checkRunning is true the completion is dropped, not deferred.
        if (checkRunning) return;
        mainHandler.post(this::notifyInitialCheckComplete);
    }
    public boolean isCheckRunning() {
        return checkRunning;
    }
    public void checkFraud(FraudCheckCallback fraudCheckCallback) {
        // A null callback is skipped, but the steps below still run and may answer callbacks
        // queued by earlier calls.
        if (fraudCheckCallback != null) {
            pendingCallbacks.add(fraudCheckCallback);
        }
        if (checkRunning) return;
        // Decision order: a check still running leaves the callback queued; no completed check
        // answers false; an approved check answers true. Only a completed check that is not
        // approved reaches the request below.
        if (!checkCompleted) {
            notifyCallbacks(false);
            return;
        }
        if (approved) {
            notifyCallbacks(true);
            return;
        }
        // Set before the request, so calls made before the response arrives only queue their
        // callbacks instead of sending a second request.
        checkRunning = true;
        BackendApi.getInstance().checkAdsAllowed(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW), this::onCheckSuccess, this::onCheckFailure);
    }
    public boolean isCheckCompleted() {
        return checkCompleted;
    }
    public void notifyCallbacks(boolean fraudCheckResult) {
        while (!pendingCallbacks.isEmpty()) {
            pendingCallbacks.remove().onResult(fraudCheckResult);
        }
    }

    /**
     * Ads loaded and clicked in the placements guarded by the fraud check (call screen, after
     * call, in-app interstitial), counted since the app started; an ad request is pending from
     * the moment it is sent until an ad has loaded.
     */
    private int adsLoaded;
    private int adsClicked;
    private boolean adPending;

    public void trackAdLoaded() {
        adsLoaded++;
    }
    public void trackAdClicked() {
        adsClicked++;
    }
    public int getAdsLoaded() {
        return adsLoaded;
    }
    public int getAdsClicked() {
        return adsClicked;
    }
    public void setAdPending(boolean adPending) {
        this.adPending = adPending;
    }
    public boolean isAdPending() {
        return adPending;
    }

    /**
     * These setters change the flags without answering queued callbacks; only clearState and
     * notifyInitialCheckComplete follow them with notifyCallbacks.
     */
    public void setCheckRunning(boolean checkRunning) {
        this.checkRunning = checkRunning;
    }
    public void setApproved(boolean approved) {
        this.approved = approved;
    }
    public void setCheckCompleted(boolean checkCompleted) {
        this.checkCompleted = checkCompleted;
    }
}
