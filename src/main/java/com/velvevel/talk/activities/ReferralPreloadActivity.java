/*
 * Resolves an incoming referral link through a Branch session and sends the user to the referral
 * welcome screen, to login, or to the have-account screen. startBranchSession schedules a
 * 45-second timeout and starts the session, and BranchInitCallback.onInitFinished cancels that
 * timeout and picks the next screen from the returned parameters. Both paths share isVisible,
 * timeoutCount and the captured referral values. The first network-style failure or timeout shows
 * a retry error through the preload view and increments timeoutCount, so a later failure navigates
 * away instead of offering another retry.
 */
package com.velvevel.talk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.ReferralPreloadView;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to handle Branch link after a referral link has been used
 */

public class ReferralPreloadActivity extends Activity {
    /**
     * Recreated on every startBranchSession call; cleared on pause and when a callback arrives, so
     * at most one timeout is pending.
     */
    private Handler timeoutHandler;

    private ReferralPreloadView preloadView;

    /**
     * True between onStart and onStop; callbacks and timeouts that arrive while the activity is
     * stopped are ignored.
     */
    private boolean isVisible = false;

    /**
     * Set just before the session starts so the callback can report how long the session took.
     */
    private long startTime;

    /**
     * The welcome values parentUsername and signupEmail survive into onResume, which skips
     * straight to the welcome screen once both are set.
     */
    private String accountEmail, parentUsername, signupEmail;

    /**
     * Counts failures passed to reportBranchFailure; zero means the next failure still gets a
     * retry prompt rather than a navigation.
     */
    private int timeoutCount = 0;

    /**
     * Static and holding only a WeakReference, so a pending session callback does not keep a
     * finished activity reachable.
     */
    private static class BranchInitCallback implements Branch.BranchReferralInitListener {

        private WeakReference<ReferralPreloadActivity> activityRef;

        public BranchInitCallback(ReferralPreloadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            ReferralPreloadActivity theActivity = activityRef.get();
            if (theActivity == null || !theActivity.isVisible) {
                return;
            }
            // Cancels the pending timeout so it cannot also report a failure or navigate after
            // this result.
            theActivity.timeoutHandler.removeCallbacksAndMessages(null);

            long end = System.currentTimeMillis();

            AppLogger.debug("ReferralPreloadActivity", "BranchError is: " + error + " and ReferringParams: " + referringParams);

            JSONObject props = null;
            try {
                props = new JSONObject();
                // Elapsed milliseconds, e.g. startTime 1000 and end 3500 give a duration of 2500.
                props.put("duration", (end - theActivity.startTime));
            } catch (JSONException ignore) {
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Preload_Duration", props);

            if (error == null) {
                // Drops the link's preview fields so they are not sent with the success event.
                referringParams.remove("$og_description");
                referringParams.remove("$og_image_url");
                referringParams.remove("$og_title");

                AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Success", referringParams);
                try {
                    // getBoolean throws JSONException when the key is absent, which lands in the
                    // catch below and opens the have-account screen.
                    if (referringParams.getBoolean("+clicked_branch_link")) {

                        if (referringParams.has("parentUsername")) {

                            theActivity.parentUsername = referringParams.getString("parentUsername");
                            // getString throws if signupEmail is missing even when parentUsername
                            // is present, which also ends on the have-account screen.
                            theActivity.signupEmail = referringParams.getString("signupEmail");
                            if (!theActivity.isVisible || theActivity.parentUsername == null || theActivity.signupEmail == null) {
                                return;
                            }

                            // The parent username is stored as the auth token and the signup email
                            // as the auth secret before the welcome screen opens.
                            AppContainer.getInstance().getUserCache().setAuthToken(theActivity.parentUsername);
                            AppContainer.getInstance().getUserCache().setAuthSecret(theActivity.signupEmail);

                            theActivity.goToReferralWelcome();

                        } else if (referringParams.has("accountEmail")) {
                            theActivity.accountEmail = referringParams.getString("accountEmail");
                            // Stored as the auth secret before the visibility check, so it is
                            // saved even if the activity has stopped and no navigation follows.
                            AppContainer.getInstance().getUserCache().setAuthSecret(theActivity.accountEmail);

                            if (!theActivity.isVisible || theActivity.accountEmail == null) {
                                return;
                            }

                            theActivity.goToLogin(theActivity.accountEmail);
                        } else {
                            theActivity.goToHaveAccount();

                            AppLogger.error("ReferralPreloadActivity", "No branch info associated, shouldn't occur");
                        }
                    } else {
                        // A session that did not come from a clicked link goes to login with no
                        // prefilled email.
                        theActivity.goToLogin(null);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    theActivity.goToHaveAccount();
                }
            } else if (error.getErrorCode() == -113) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_No_Internet", null);
                theActivity.preloadView.showError(theActivity.getResources().getString(R.string.no_internet));
            } else {


                // Only the first failure with code -111 or -112 gets a retry prompt; every other
                // code, or any repeat, is tracked and leads to the have-account screen.
                if (theActivity.timeoutCount == 0 && (error.getErrorCode() == -111 || error.getErrorCode() == -112)) {
                    theActivity.reportBranchFailure("" + error.getErrorCode());
                } else {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("code", error.getErrorCode());
                    } catch (JSONException e1) {
                    }

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Failed", jsonObject);

                    if (theActivity.isVisible) {
                        theActivity.goToHaveAccount();
                    }
                }
            }
        }
    }

    /**
     * The retry button restarts the session only when a network is connected; otherwise it shows
     * the no-internet message again.
     */
    private ReferralPreloadView.ReferralPreloadListener retryListener = new ReferralPreloadView.ReferralPreloadListener() {
        @Override
        public void onRetryClicked() {
            if (NetworkUtils.isNetworkConnected(ReferralPreloadActivity.this)) {
                startBranchSession();
            } else {
                preloadView.showError(getResources().getString(R.string.no_internet));
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preloadView = (ReferralPreloadView) View.inflate(this, R.layout.view_referral_preload, null);

        preloadView.setViewListener(retryListener);

        setContentView(preloadView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next session reads the new link's data.
        this.setIntent(intent);
        // Only parentUsername is cleared, but that is enough to stop onResume from taking the
        // welcome shortcut until a new callback sets it.
        parentUsername = null;
        if (NetworkUtils.isNetworkConnected(this)) {
            startBranchSession();
        } else {
            preloadView.showError(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (timeoutHandler != null) {
            // Stops the timeout from firing while paused; onResume starts a fresh session with a
            // new timeout.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both values are set only by a successful referral callback, so this resumes straight
        // into the welcome screen without another session.
        if (parentUsername != null && signupEmail != null) {
            goToReferralWelcome();
        } else if (NetworkUtils.isNetworkConnected(this)) {
            startBranchSession();
        } else {
            preloadView.showError(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.isVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isVisible = false;
    }

    private void startBranchSession() {
        Branch branch = null;

        // Non-live environments obtain the test instance. A null instance is handled below.
        if (NetworkUtils.isNonLiveEnvironment()) {
            // May return null, which the branch below turns into a tracked event and the
            // have-account screen.
            branch = Branch.getTestInstance(this);
        } else {
            branch = Branch.getInstance();
        }

        // Final copy so the timeout runnable can reset this same instance's session.
        final Branch finalBranch = branch;

        // Gives up on the Branch session if no callback arrived in time
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isVisible) {
                    return;
                }

                AppLogger.debug("ReferralPreloadActivity", "Branch preload timeout reached, timeoutCout: " + timeoutCount);
                // The first timeout resets the session and shows the retry prompt via
                // reportBranchFailure; a second one resets, tracks a failure and leaves for the
                // have-account screen.
                if (timeoutCount == 0) {
                    if (finalBranch != null) {
                        finalBranch.resetUserSession();
                    }

                    reportBranchFailure("internal-wow-timeout-1");
                } else {
                    if (finalBranch != null) {
                        finalBranch.resetUserSession();
                    }

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("code", "internal-wow-timeout-2");
                    } catch (JSONException e1) {
                    }

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Failed", jsonObject);

                    goToHaveAccount();
                }
            }
        };

        // Cancels any earlier timeout so repeated calls, e.g. from retry and onResume, keep only
        // one pending.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        // 45 * 1000 = 45000 ms before the session is treated as timed out.
        timeoutHandler.postDelayed(timeoutRunnable, 45 * 1000);

        if (branch != null) {
            startTime = System.currentTimeMillis();

            // Set on the activity's intent before init so the session is built from this intent as
            // a forced new session.
            getIntent().putExtra("branch_force_new_session", true);
            branch.sessionBuilder(this).withCallback(new BranchInitCallback(this)).withData(getIntent().getData()).init();
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Instance_Null", null);

            goToHaveAccount();
        }
    }

    /**
     * Tracks the failure code, shows the shared no-internet message as a retry prompt, and
     * increments timeoutCount so the next failure navigates away.
     */
    private void reportBranchFailure(String code) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("code", code);
        } catch (JSONException e1) {
        }

        AppContainer.getInstance().getOfflineManager().trackEvent("A_Branch_Failed", jsonObject);

        preloadView.showError(getResources().getString(R.string.no_internet));
        timeoutCount++;
    }

    private void goToHaveAccount() {
        Intent in = new Intent(this, HaveAccountActivity.class);
        startActivity(in);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void goToLogin(String email) {
        Intent in = new Intent(this, LoginActivity.class);

        // CLEAR_TOP lets an existing login screen in the task be reused with this intent.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (email != null) {
            in.putExtra("USER_EMAIL", email);
        }
        startActivity(in);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void goToReferralWelcome() {
        Intent in = new Intent(this, ReferralWelcomeActivity.class);

        // NEW_TASK with CLEAR_TASK empties the task, so back from the welcome screen cannot return
        // here.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // ReferralWelcomeActivity reads these two keys from its extras.
        in.putExtra("parent_username", parentUsername);
        in.putExtra("user_email", signupEmail);

        startActivity(in);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

}
