/*
 * Root activity for tabbed screens that uses the same WoowRoot delegate, engage callbacks and
 * offerwall tracking, but never refreshes a top bar, because its three RootActivityListener
 * callbacks are empty. onCreate only calls super. Receivers are registered in onStart and
 * unregistered in onStop, and the delegate's onStop runs in onDestroy. onResume keeps the topBar
 * view only when it is a TopBarLayout, then resumes the delegate.
 */
package com.velvevel.talk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.velvevel.engage.domain.EngageListener;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.settings.SettingsFinishCallback;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.ads.singleplacement.AdEventsListener;
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener;
import com.velvevel.talk.views.BaseDialogFragment;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.fullscreendialogs.StatusBannerDialog;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;

public class WoowRootTabActivity extends AppCompatActivity implements RootActivityListener, EngageListener {

    /**
     * Created when the field is initialized, with this activity as its owner.
     */
    protected WoowRoot delegate = new WoowRoot(this);

    // Views
    protected TopBarLayout topBar;

    /**
     * Registers the callback as a listener on the delegate.
     */
    public void handleSettingsUpdate(SettingsFinishCallback settingsFinishCallback) {
        delegate.addListener(settingsFinishCallback);
    }

    protected boolean consumeIntent(Intent intent) {
        return delegate.forwardToOtherScreens(intent);
    }

    /**
     * Will be overwritten in all activities that support ad placements.
     *
     * @return A new instance of an ad placement.
     */
    public AdPlacementListener createAdPlacement() {
        // Throws for any subclass that does not override it, with the concrete class name in the
        // message.
        throw new IllegalStateException("WoowRootTabActivity you need to Override this method in your activity: " + this.getClass().getName());
    }

    /**
     * Will be overwritten in all activities that host single placement ad fragments.
     *
     * @return The listener of the ad events of the hosted placement.
     */
    public AdEventsListener getAdEventsListener() {
        throw new IllegalStateException("WoowRootTabActivity you need to Override this method in your activity: " + this.getClass().getName());
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Bundle data) {
        // Dialog results are wrapped into an Intent and go through the normal onActivityResult
        // path.
        onActivityResult(requestCode, resultCode, BaseDialogFragment.createResultIntent(data));
    }

    public void showFullscreenDialog(StatusBannerDialog fragment) {
        // Hands the dialog to the delegate's removeListener and does nothing else.
        delegate.removeListener(fragment);
    }

    /**
     * Engage callbacks go straight to the matching delegate methods.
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

    @Override
    public void onBackPressed()
    {
        // Only uses the default back handling.
        super.onBackPressed();
    }

    /**
     * Broadcast, call-state and connection events are all ignored here.
     */
    @Override
    public void onBroadcastIntent(Intent intent) {

    }

    @Override
    public void onCallStateChanged() {

    }

    @Override
    public void onConnectionChanged() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Log.v("WoowRootTabActivity", "WoowRoot onDestroy");

        super.onDestroy();

        // The delegate's onStop runs on destruction, while its receivers are released separately
        // in onStop.
        delegate.onStop();
    }

    @Override
    protected void onPause() {
        Log.v("WoowRootTabActivity", "WoowRoot onPause");

        super.onPause();

        // A tracker failure is rethrown in debuggable builds and sent to the crash listener
        // otherwise.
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
    }

    @Override
    protected void onResume() {
        Log.v("WoowRootTabActivity", "WoowRoot onResume");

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

        // The instanceof test also fails for null, so topBar keeps its earlier value when the
        // layout has no TopBarLayout with that id.
        if(findViewById(R.id.topBar) instanceof TopBarLayout) {
            topBar = (TopBarLayout) findViewById(R.id.topBar);
        }

        // The delegate resumes after topBar is stored.
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.v("TEST_ENGAGE", "onSaveInstance " + this);
    }

    @Override
    protected void onStart() {
        // Receivers registered here are released in onStop, so they stay active only while the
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
