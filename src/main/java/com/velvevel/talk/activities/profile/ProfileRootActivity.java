/*
 * Base screen for profile activities. Subclasses supply the layout, its listener, the model setup
 * and the options menu, and this class wires them together in onCreate. It also keeps the award
 * categories of the shared UserProfile2 model current. On each resume it registers for account,
 * earnings, rank and award broadcasts, lets the subclass initialise the model, shows stored awards
 * and asks the web service for a new summary. An award-summary broadcast later reloads the
 * categories from storage.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.AwardMapper;
import com.velvevel.talk.pojos.views.profile.UserProfile2;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.profile.ProfileLayout;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

/**
 * T is the concrete layout type that createLayout returns; it is kept in the raw-typed
 * profileLayout field so this class can call the shared ProfileLayout methods.
 */
public abstract class ProfileRootActivity<T extends ProfileLayout<?>> extends WoowRootActivity {

    /**
     * Created once in onCreate and also read by the award callback, which can arrive after the
     * screen is destroyed.
     */
    protected ProfileLayout profileLayout;
    /**
     * Shared model: created empty in onCreate, handed to the layout, initialised by the subclass
     * in initModel on each resume, and given award categories by loadAwards.
     */
    protected UserProfile2 profileModel;

    @Override
    public void onBroadcastIntent(final Intent intent) {
        // Award updates reload the categories from local storage; this action is registered in
        // onResume only while delegate.broadcastReceiver exists.
        if (intent.getAction().equals("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED")) {
            loadAwards(true);
        }
        super.onBroadcastIntent(intent);
    }

    /**
     * Asks the domain manager for the awards status of the given profile.
     */
    protected void requestAwardsForProfile(WoowUserProfile currentProfile) {
        // Only starts the request; nothing here waits for a reply, so new data reaches the screen
        // only through a later broadcast.
        AppContainer.getInstance().getWsManager().requestAwardsSummary(currentProfile.getWsAccountId(), WoowApplication.getInstance());
    }

    /**
     * Fetch awards categories.
     */
    protected void loadAwards(final boolean showDialog) {
        // Without a model there is no account id to load by, so the call does nothing.
        if (profileModel == null) {
            return;
        }
        AppStorage.getInstance().getAwardStore().loadAsync(profileModel.getAccountId(), new GenericEntity<List<Award2>>() {
            @Override
            public void onSuccess(List<Award2> list) {
                // The store answers asynchronously, so the activity may already be destroyed; in
                // that case the result is dropped rather than written into a dead model and view.
                if (!isDestroyed()) {
                    profileModel.setAwardsCategories(
                            AwardMapper.toWoowCategories(list)
                    );
                    // Copied to a local so the null check and the update use the same reference.
                    ProfileLayout profileLayoutTmp = profileLayout;
                    if (profileLayoutTmp != null) {
                        profileLayoutTmp.updateRecyclerView();
                    }
                }
            }
        });
    }

    /**
     * The concrete activity is responsible for creating the proper view
     */
    protected abstract T createLayout();

    /**
     * Creates the listener for the view events.
     */
    protected abstract ProfileLayout.ProfileListener createViewListener();

    protected abstract void initModel();

    protected abstract void setupOptionsMenu();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already run, so when consumeIntent reports the intent as handled the
        // screen can close before any layout is built.
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        // The model must exist before setModel hands it to the layout, and the listener is
        // attached before the layout becomes the content view.
        profileModel = new UserProfile2();

        profileLayout = createLayout();
        profileLayout.setViewListener(createViewListener());

        setContentView(profileLayout);
        profileLayout.setModel(profileModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu();
        // Returning false means Android shows no options menu for this activity, whatever
        // setupOptionsMenu did.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {

        // Receivers are registered before super.onResume, and only when the delegate has one; the
        // four actions cover account, earnings, rank and award updates.
        if (delegate.broadcastReceiver != null) {
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_EARNINGS_UPDATED"));
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));
            AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED"));
        }

        super.onResume();

        AppLogger.verbose("ProfileRootActivity", "Init Model ProfileRoot");
        // initModel runs first so that loadAwards and the request below see the model's account id
        // after the subclass has set it up.
        initModel();
        // Shows the stored awards at once, before any new summary is requested.
        loadAwards(false);

        // With no account id no request is sent; the log prints the model so the missing value can
        // be traced.
        if (profileModel == null || profileModel.getAccountId() == null) {
            AppLogger.debug("ProfileRootActivity", "can't getAwardsStatusFromWs rootModel:" + profileModel);
        } else {
            AppContainer.getInstance().getWsManager().requestAwardsSummary(profileModel.getAccountId(), WoowApplication.getInstance());
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Calls the domain manager to update the user profile
     */
    protected void updateProfile(WoowUserProfile userProfile) {
        AppContainer.getInstance().getContactManager().updateProfile(userProfile);
    }

    protected void setResultCode(int resultCode) {
        // An embedded activity sets its result on its parent, because the parent's result is the
        // one delivered to the caller; no data intent is attached in either case.
        if (getParent() == null) {
            setResult(resultCode, null);

        } else {
            getParent().setResult(resultCode, null);
        }
    }
}
