/*
 * Base activity that swaps fragments, shows toasts, handles engage callbacks, and keeps the top
 * bar's call banner and reconnecting banner in step with the call manager and the user cache.
 * Lifecycle callbacks go to a WoowRoot delegate built with this activity: onCreate and onDestroy
 * call its onStart and onStop, onStart and onStop register and unregister its receivers, and
 * onPause and onResume also pause and resume the offerwall platform status. onResume looks up the
 * topBar view and refreshes it. Broadcast, call-state and connection events all lead to
 * updateTopBar, which only logs and returns when the layout has no topBar view.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvevel.engage.domain.EngageListener;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.settings.SettingsFinishCallback;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.ads.singleplacement.AdEventsListener;
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener;
import com.velvevel.talk.views.BaseDialogFragment;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;

public class WoowRootActivity extends AppCompatActivity implements RootActivityListener, EngageListener {

    /**
     * Created when the field is initialized, so it already exists when onCreate runs; every
     * lifecycle and engage callback below goes through it.
     */
    protected WoowRoot delegate = new WoowRoot(this);

    // Views
    protected TopBarLayout topBar;

    /**
     * Generic method to replace a fragment on the given layout.
     *
     * @param container Container where the fragment will be replaced.
     * @param fragment Fragment to be added.
     */
    protected void replaceFragment(int container, Fragment fragment, String tag, boolean addToBackStack) {
        // A fragment that is not yet added is put in the container under the tag and shown. One
        // that is already added is only shown again, and the container and tag go unused in that
        // case. Nothing already in the container is removed.
        if(!fragment.isAdded()) {
            // A true flag pushes the transaction with a null name, so Back undoes it. Otherwise
            // disallowAddToBackStack makes any addToBackStack call on this transaction throw.
            if (addToBackStack) {
                // commit() schedules the transaction instead of running it at once, and throws if
                // it is called after the activity state was saved.
                getSupportFragmentManager().beginTransaction()
                        .add(container, fragment, tag)
                        .addToBackStack(null)
                        .show(fragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(container, fragment, tag)
                        .disallowAddToBackStack()
                        .show(fragment)
                        .commit();
            }
        } else {
            if (addToBackStack) {
                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .show(fragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .disallowAddToBackStack()
                        .show(fragment)
                        .commit();
            }
        }
    }

    /**
     * Registers the callback as a listener on the delegate.
     */
    public void handleSettingsUpdate(SettingsFinishCallback settingsFinishCallback) {
        delegate.addListener(settingsFinishCallback);
    }

    /**
     * consumeIntent and forwardToOtherScreens both return the delegate's result for the intent, so
     * a subclass can override either one on its own.
     */
    protected boolean consumeIntent(Intent intent) {
        return delegate.forwardToOtherScreens(intent);
    }

    protected boolean forwardToOtherScreens(Intent intent) {
        return delegate.forwardToOtherScreens(intent);
    }

    /**
     * Will be overwritten in all activities that support ad placements.
     *
     * @return A new instance of an ad placement.
     */
    public AdPlacementListener createAdPlacement() {
        // Throws for any subclass that does not override it, and puts the concrete class name in
        // the message.
        throw new IllegalStateException("WoowRootActivity you need to Override this method in your activity: " + this.getClass().getName());
    }

    /**
     * Will be overwritten in all activities that host single placement ad fragments.
     *
     * @return The listener of the ad events of the hosted placement.
     */
    public AdEventsListener getAdEventsListener() {
        throw new IllegalStateException("WoowRootActivity you need to Override this method in your activity: " + this.getClass().getName());
    }

    /**
     * This method will remove the given fragment from the current stack of
     * fragments.
     *
     * @param fragment Fragment to be removed.
     */
    public void removeFragment(Fragment fragment) {
        // The removal is only scheduled, so the fragment stays attached until the manager runs
        // pending transactions.
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commit();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Bundle data) {
        // Builds an Intent from the bundle through BaseDialogFragment, so dialog results reach the
        // normal onActivityResult path.
        onActivityResult(requestCode, resultCode, BaseDialogFragment.createResultIntent(data));
    }

    public void showFullscreenDialog(StatusBannerDialog fragment) {
        // Hands the dialog to the delegate's removeListener and does nothing else.
        delegate.removeListener(fragment);
    }

    protected void showToastResource(int resId) {
        showToast(getResources().getString(resId));
    }

    /**
     * Each engage callback goes straight to the delegate: in-app items to showEngageDialog, self
     * navigation to startIntentsFor, and links to openLink with ignoreQueryItems passed through.
     */
    @Override
    public void showInApp(EngageItem engageItem) {
        delegate.showEngageDialog(engageItem);
    }

    @Override
    public void navigateSelf(String url) {
        delegate.startIntentsFor(url);
    }

    @Override
    public void openUrl(String url, boolean ignoreQueryItems) {
        delegate.openLink(url, ignoreQueryItems);
    }

    protected void showToast(final String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    protected void showToastWithDuration(final String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    /**
     * Update topbar info.
     */
    protected void updateTopBar() {
    	Log.d("updateTopBar", "updateTopBar");
        // Call screens never get banner updates, and activities without a topBar view stop here
        // after logging.
        if(topBar == null || this instanceof CallActivity) {
        	Log.e(WoowRootActivity.class.getSimpleName(), "No topbar for activity: " + this);

        	return;
		}

        // The active-call banner depends on two sources from the call manager: the current call
        // and the held phone verification.
        RelativeLayout activeCallBar = (RelativeLayout) topBar.getActiveCallBar();

        CallPojo activeCall = AppContainer.getInstance().getCallManager().getCurrentCall();
        PhoneVerificationView phoneVerification = AppContainer.getInstance().getCallManager().getHeldCall();

        if(activeCallBar != null) {
            // The banner is hidden only when there is neither a current call nor a held
            // verification.
            if(activeCall == null && phoneVerification == null) {
            	activeCallBar.setVisibility(View.GONE);
            } else {

            	activeCallBar.setVisibility(View.VISIBLE);

                TextView callStateTextView = activeCallBar.findViewById(R.id.alertBarTextView);

                // && binds tighter than ||, so this reads as (a current call with a view model,
                // not ACTIVE, and either with no date or on remote hold) OR (a held verification
                // that has expired). Example: a non-ACTIVE call with a null date takes this
                // branch, while an ACTIVE call with no expired verification takes the else branch.
                if(activeCall != null && activeCall.getCallViewModel() != null &&
                        activeCall.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE &&
                                (activeCall.getCallViewModel().getDate() == null ||
                                        (activeCall.getCallViewModel().getDate() != null && activeCall.getCallViewModel().isRemoteHold())) ||
                        (phoneVerification != null && phoneVerification.isExpired())){

                    // Both branches set the same four properties (background, text colour, text
                    // and left icon), so the banner never mixes the two looks.
                    activeCallBar.setBackgroundColor(getResources().getColor(2131099954));
                    callStateTextView.setTextColor(getResources().getColor(2131099948));
                    callStateTextView.setText(getResources().getString(2132018206));
                    callStateTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2131233190), null, null, null);
                } else {
                    activeCallBar.setBackgroundColor(getResources().getColor(2131099956));
                    callStateTextView.setTextColor(getResources().getColor(2131099989));
                    callStateTextView.setText(getResources().getString(2132020286));
                    // This branch loads its icon through VectorDrawableCompat, while the other
                    // uses getDrawable.
                    callStateTextView.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), 2131232765, null), null, null, null);
                }
            }
        }

        // The reconnecting banner handles three cases: no network, network while connecting, and
        // network while not logged in.
        final RelativeLayout reconnectingBar = (RelativeLayout) topBar.getReconnectingBar();
        if (reconnectingBar != null) {
            if(!NetworkUtils.isNetworkConnected(this)) {
				Log.d("updateTopBar", "! isNetworkAvailable");
                topBar.getReconnectingBarTextView().setText(getString(2132020289));
                reconnectingBar.setBackgroundColor(getResources().getColor(2131100682));

				// The toast fires only when the banner becomes visible, so repeated updates while
				// offline do not show it again.
				if (reconnectingBar.getVisibility() != View.VISIBLE) {
					showToastResource(2132018314);
				}

                reconnectingBar.setVisibility(View.VISIBLE);
            } else {
				Log.d("updateTopBar", "isNetworkAvailable");
                if (AppContainer.getInstance().getUserCache().isConnecting()) {
                    // While connecting, the banner switches look and hides after one second only
                    // if it is visible and shows the same text that the five-second check below
                    // sets.
                    if (reconnectingBar.getVisibility() == View.VISIBLE &&
                        topBar.getReconnectingBarTextView().getText().toString().equals(getString(2132020288))) {
                            topBar.getReconnectingBarTextView().setText(getString(2132020287));
                            reconnectingBar.setBackgroundColor(getResources().getColor(2131100680));

                            // new Handler() binds to the calling thread's looper, so the hide runs
                            // on that thread one second later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (reconnectingBar != null) {
                                        reconnectingBar.setVisibility(View.GONE);
                                    }
                                }
                            }, 1000);
                    }
                } else if(delegate.isTermsFlowActivity(this)) {
                    // Terms-flow activities dismiss a visible banner the same way, without
                    // checking its text.
                    if (reconnectingBar.getVisibility() == View.VISIBLE) {
                        topBar.getReconnectingBarTextView().setText(getString(2132020287));
                        reconnectingBar.setBackgroundColor(getResources().getColor(2131100680));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (reconnectingBar != null) {
                                    reconnectingBar.setVisibility(View.GONE);
                                }
                            }
                        }, 1000);
                    }
                } else {
                    // When not logged in, the banner is hidden now and the check runs again after
                    // five seconds. The banner and toast appear only if the session is then
                    // neither connecting nor logged in, so a reconnect within five seconds shows
                    // nothing. Each call that reaches here posts its own delayed check.
                    if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!AppContainer.getInstance().getUserCache().isConnecting()
                                        && !AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {

                                    // topBar is read when the runnable runs, five seconds after it
                                    // was posted.
                                    if (topBar != null) {
                                        topBar.getReconnectingBarTextView().setText(getString(2132020288));
                                    }

                                    if (reconnectingBar != null) {
                                        reconnectingBar.setBackgroundColor(getResources().getColor(2131100681));
                                        reconnectingBar.setVisibility(View.VISIBLE);
                                    }

                                    showToastResource(2132018307);
                                }
                            }
                        }, 5000);

                        // Runs before the posted check fires, so the banner stays hidden during
                        // the grace period.
                        reconnectingBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        // The intent must carry an action, because equals is called on it. Only call-destroy,
        // call-hold and connecting-status actions refresh the bar.
        if(intent.getAction().equals("IMediaEngineListener.MSG_CALL_DESTROY") ||
                intent.getAction().equals("IMediaEngineListener.MSG_CALL_ON_HOLD") ||
                intent.getAction().equals("CONNECTING_STATUS_CHANGED")) {
            updateTopBar();
        }
    }

    /**
     * Call-state and connection changes refresh the bar the same way as the matching broadcasts.
     */
    @Override
    public void onCallStateChanged() {
        updateTopBar();
    }

    @Override
    public void onConnectionChanged() {
        updateTopBar();
    }

    /**********************************************************************************
     Service Integration
     ***********************************************************************************
     */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate's onStart is tied to creation and its onStop to destruction, while the
        // receivers follow the onStart and onStop pair.
        delegate.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        delegate.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A tracker failure is rethrown in debuggable builds. Otherwise it is sent to the crash
        // listener and the pause goes on.
        try {
			// Tracker
			AppContainer.getInstance().getOfferwallManager().getPlatformStatus().pause(this);
		} catch(Exception e) {
        	if(NetworkUtils.isDebuggable()) {
        		throw e;
			} else {
				CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), e, null);
			}
		}

        delegate.onPause();

        // The banner is hidden on pause, and onResume works it out again through updateTopBar.
        if (topBar != null && topBar.getReconnectingBar() != null) {
            topBar.getReconnectingBar().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
			// Tracker
			AppContainer.getInstance().getOfferwallManager().getPlatformStatus().resume(this);
		} catch(Exception e) {
        	if(NetworkUtils.isDebuggable()) {
        		throw e;
			} else {
				CrashDispatcher.dispatchCrash(WoowApplication.getInstance().getCrashListener(), e, null);
			}
		}

        delegate.onResume();

        // Looked up after the delegate resumes and before updateTopBar, so the refresh uses this
        // layout's bar.
        topBar = (TopBarLayout) findViewById(R.id.topBar);

        updateTopBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.v("TEST_ENGAGE", "onSaveInstance " + this);
    }

    @Override
    protected void onStart() {
        // Receivers registered here are unregistered in onStop, so they stay active only while the
        // activity is started.
        super.onStart();

        // Subscribe for intents
        delegate.registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unsubscribe for intents
        delegate.unregisterReceivers();
    }
}
