/*
 * Runs the earnings tab: it builds an EarningsModel from the user session and the earnings
 * manager, binds it to an EarningsFragLayout, and routes each tile click to navigation helpers,
 * deep links or activities, usually logging an event through the offline manager. Broadcast
 * intents handed to updateReceived reload parts of the model. Model changes are batched on the
 * hndUpdates Handler and applied 50 ms after the last request. onCreateView must run first, since
 * it creates the model, the handler and the layout. onResume shows the layout and reloads the
 * model, and onPause hides it and drops pending updates. The advertising ID is fetched at
 * creation, and again after a login that follows a lost connection; a GAID_INFO_RETRIEVED intent
 * then triggers the daily offer request, whose result toggles the daily offer display.
 */
package com.velvevel.talk.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NetworkHealthActivity;
import com.velvevel.talk.activities.WebTutorialActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.NotFoundException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.pojos.views.EarningsModel;
import com.velvevel.talk.pojos.ws.AccountInfo2;
import com.velvevel.talk.pojos.ws.EarningsTile;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.DeepLinkUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.ads.AdTargetingHelper;
import com.velvevel.talk.views.EarningsFragLayout;
import com.torlarex.commons.asynctask.AsyncTaskRunner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that manages the layout of the earnings tab.
 */
public class EarningsFrag extends TabbedAdRootFrag<EarningsFragLayout> implements FragmentCallbacks {

    // ================================ //
    // CONSTANTS
    // ================================ //

    //Constants - Tags for this class.
    private static final String TAG = "EarningsFrag";
    // ================================ //
    // Fields
    // ================================ //

    /**
     * Represents the layout for this fragment.
     */
    protected EarningsFragLayout layout;

    /**
     * The handler for the updates to the model.
     */
    private Handler hndUpdates;

    /**
     * The model to be passed to the layout of the fragment.
     */
    private EarningsModel earningsModel;


    /**
     * Set at creation when no network is available and set by onConnectionLost; onLoggedInSuccess
     * reads it to retry the advertising ID fetch once, then clears it.
     */
    private boolean isConnectionWasLost = false;
    // ================================ //


    /**
     * The listener for the layout, that lets us know when an item was clicked.
     */
    private EarningsFragLayout.ViewListener viewListener = new EarningsFragLayout.ViewListener() {

        // Resolves the clicked view to a tile through the model and dispatches on the tile type.
        // Some types go through handlers that first pass ViewUtils.checkRequirements, while others
        // navigate directly.
        @Override
        public void onItemClick(View view) {

            // Each tile view must carry its tile id as a String tag; a tag that matches no tile in
            // the model makes the click a no-op.
            EarningsTile tile = earningsModel.findTile((String) view.getTag());
            if (tile == null) {
                return;
            }

            switch (tile.getType()) {

                case KEYPAD:
                    NavigationUtils.openKeypad(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Keypad", null);
                    break;

                case AD_ME:
                    NavigationUtils.openAdMe(getActivity(), false);
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_AdMe", null);
                    break;

                case MY_EARNING_HYSTORY:
                    handleEarningsClick();
                    break;

                case OFFERS:
                    handleInstantOffersClick();
                    break;

                // Switches the host to tab 0 instead of opening a screen, so this case requires
                // the host activity to be a MainActivity.
                case DO_GOOD:
                    ((MainActivity) getActivity()).setTabPosition(0);
                    break;

                case WEB_EARN:
                    NavigationUtils.openWebEarn(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_WebEarn", null);
                    break;

                case SHOP:
                    handleShopNowClick();
                    break;

                case GAMES:
                    handleGamesPageClick();
                    break;

                case MISSED_EARNINGS:
                	onMissedEarningsClicked();
                	break;
                case LOCKSCREEN_ADS:
                	onLockScreenClicked();
                	break;
                // The tile's own id becomes part of the deep link path built in
                // handleUnknownSourceClick.
                case UNDEFINED:
                    handleUnknownSourceClick(tile.getId());
                	break;
                case WEB_CASHOUT:
                    handleDonateOrCashOutClick();
                    break;
                case INCOME_INEQUALITY:
                    // This case and TUTORIAL both open WebTutorialActivity with a site name and
                    // the current language, and differ only in the site name string.
                    Intent intentII = new Intent(getActivity(), WebTutorialActivity.class);

                    intentII.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "income.inequality");
                    intentII.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", LocaleUtils.getLanguage(getActivity()));
                    startActivity(intentII);
                    break;
                case TUTORIAL:
                    Intent intentTutorial = new Intent(getActivity(), WebTutorialActivity.class);

                    intentTutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
                    intentTutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", LocaleUtils.getLanguage(getActivity()));
                    startActivity(intentTutorial);
                    break;
                case FLIPKART:
                    handleFlipkartClick();
                    break;
                case NETWORK_DETAILS:
                    onNetworkStatisticsClick();
                    break;
                case COMPUTER:
                    NavigationUtils.openComputer(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_WebEarn", null);
                    break;
                case NETWORK_HEALTH:
                    // The event is logged before the activity starts, so it is recorded even if
                    // the launch fails.
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_NetworkHealth", null);
                    Intent intentNH = new Intent(getActivity(), NetworkHealthActivity.class);
                    startActivity(intentNH);
                    break;
            }
        }

        // If the requirements check fails, nothing is tracked and no path is opened.
        @Override
        public void onNetworkStatisticsClick() {

            if (!ViewUtils.checkRequirements(getActivity(), true)) {
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Network", null);
            String path = "/earn/earnings/statistics";
            DeepLinkUtils.openPath(getActivity(), path);
        }

        // Only asks the WS manager for a delta reset; the model itself is not touched here.
        @Override
        public void onResetNetworkDeltaClick() {

            if (!ViewUtils.checkRequirements(getActivity(), true)) {
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_ResetNetworkDelta", null);
            AppContainer.getInstance().getWsManager().requestNetworkDelta(getActivity());
        }

        // Uses the same event and path as handleEarningsClick, so the header link and the tile
        // behave the same way.
        @Override
        public void onEarningsHistoryClick() {

            if (!ViewUtils.checkRequirements(getActivity(), true)) {
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Earnings", null);
            String path = "/earn/earnings/history";
            DeepLinkUtils.openPath(getActivity(), path);
        }

        @Override
        public void onResetEarningsDeltaClick() {

            if (!ViewUtils.checkRequirements(getActivity(), true)) {
                return;
            }

            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_ResetEarningsDelta", null);
            AppContainer.getInstance().getWsManager().requestEarningsDelta(getActivity());
        }

        // Unlike the other link actions, this one opens the invite screen without a requirements
        // check.
        @Override
        public void onSendInviteClick() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_SendInvite_Pink", null);
            NavigationUtils.openInvite(getActivity());
        }

        // Shares the title and URL currently held by the model.
        @Override
        public void onShareEarningsClick() {

            NavigationUtils.shareEarnings(getActivity(),
                    earningsModel.getShareTitle(),
                    earningsModel.getShareUrl());
        }
    };

    @Override
    public void onConfigurationChanged(Configuration configuration){
        super.onConfigurationChanged(configuration);

        // Relies on the layout created in onCreateView to redraw for the new configuration.
        layout.refresh();
    }


    // ================================ //
    // Implementations
    // ================================ //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.debug("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + this.getUserVisibleHint());

        // Initialize the fields we need.
        earningsModel = new EarningsModel();
        try {
            // Loads the badge early so the first draw can show it. A TalkException leaves the
            // badge unset, and initEarningsModel tries again on resume.
            earningsModel.setBadgeUrl(AppContainer.getInstance().getUserSession().getUserProfile().getBadgeUrl());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        // A Handler built with no arguments binds to the looper of the calling thread, here the
        // main thread, so the batched applyChanges runs on the UI thread.
        hndUpdates = new Handler();

        // Inflate the layout.
        layout = (EarningsFragLayout) inflater.inflate(R.layout.fragment_earnings, container, false);
        // The listener and the model are attached before the layout can be clicked or refreshed.
        layout.setViewListener(viewListener);
        layout.setEarningsModel(earningsModel);

        // Debug - Earnings SETUP button
        layout.findViewById(R.id.coins_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    earningsModel.setCoins(Float.parseFloat(((EditText) layout.findViewById(R.id.coins_number)).getText().toString()), false);
                } catch (NumberFormatException e) {
                    earningsModel.setCoins(0.0f, false);
                }

                try {
                    // Integer.parseInt rejects decimals, so "3.0" here also falls back to zero
                    // connections.
                    earningsModel.setConnections(Integer.parseInt(((EditText) layout.findViewById(R.id.connections_number)).getText().toString()), false);
                } catch (NumberFormatException e) {
                    earningsModel.setConnections(0l, false);
                }

                layout.refresh();
            }
        });
        // Feeds the raw JSON pasted into the text field to the model, then clears the field.
        layout.findViewById(R.id.earnings_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earningsModel.importEarningsJson(((TextView) layout.findViewById(R.id.earnings_json)).getText().toString());
                ((TextView) layout.findViewById(R.id.earnings_json)).setText("");
            }
        });

        // Clears the inherited pending flag, because onResume runs initEarningsModel anyway; a
        // stale flag would make manageSelection reload a second time.
        updateModelOnShow = false;

        // Remembers whether the fragment started offline, so a later successful login retries the
        // advertising ID fetch.
        setConnectionWasLost(!ScreenUtils.isNetworkAvailable(WoowApplication.getAppContext()));

        // The daily offer request itself is sent only when a GAID_INFO_RETRIEVED intent reaches
        // updateReceived.
        getGAID();

        // Return the layout.
        return layout;
    }

    @Override
    public void onResume() {
        AppLogger.debug("USER_VISIBLE", "EarningsFrag.onResume() -> isVisibleToUser: " + this.getUserVisibleHint() + "; isInterActive: " + ScreenUtils.isAppInteractive(WoowApplication.getAppContext()));

        // Update the layout.
        if (layout != null) {
            // The visible state requires four conditions together: the user visible hint, the
            // fragment being attached, the app being interactive, and the drawer being closed.
            layout.show();
            layout.setVisibleToUser(this.getUserVisibleHint() && isAdded() && ScreenUtils.isAppInteractive(WoowApplication.getAppContext()) && !isDrawerOpen());
            checkDailyOffer();
        }

        // Validation for the model.
        initEarningsModel();

        // Update the tab, to mark it as read.
        // Delayed, so the user actually sees the unread Earnings tab.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInView) {
                    markTabAsRead();
                }
            }
        }, 1000);

        // Go on.
        super.onResume();
    }

    @Override
    public void onPause() {

        // Free layout resources.
        if (layout != null) {
            // Visibility is turned off before hiding, so the layout is not left in a visible state
            // while paused.
            layout.setVisibleToUser(false);
            layout.hide();
        }

        // Free updates handler.
        if (hndUpdates != null) {
            // Drops any queued applyChanges, so the model is not applied while paused; onResume
            // queues a new one through initEarningsModel.
            hndUpdates.removeCallbacksAndMessages(null);
        }

        // Go on.
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Release layout resources.
        if (layout != null) {
            // The layout is released only here, after onDestroyView has already detached it from
            // the model.
            layout.release();
        }

        // Go on.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Clear the model.
        earningsModel.clearListener(layout);

        // Go on.
        super.onDestroyView();
    }

    @Override
    public EarningsFragLayout getLayout() {
        return layout;
    }

    // ================================ //


    // ================================ //
    // Methods
    // ================================ //


    /**
     * Method that is responsible for initing/updating the whole model for the earnings layout.
     */
    private void initEarningsModel() {

        // Reloads the model only while the fragment is attached and the model exists.
        if (!isAdded()) {
            return;
        }

        if (earningsModel == null) {
            return;
        }

        // Set Coins, Badge.
        try {
            AccountInfo2 ai = AppContainer.getInstance().getUserSession().getStatus();
            // Each value is shown as its seen count plus the unseen difference. For example, 120
            // coins with 100 seen give a delta of 20 and displayed coins of 100.
            earningsModel.setDelta(ai.getCoins() - ai.getSeenCoins());
            earningsModel.setCoins(ai.getSeenCoins());
            earningsModel.setDelta(ai.getConnections() - ai.getSeenConnections());
            earningsModel.setConnections(ai.getSeenConnections());
            earningsModel.setBadgeUrl(AppContainer.getInstance().getUserSession().getUserProfile().getBadgeUrl());
            earningsModel.setDailyRate(ai.getDailyRate());
            earningsModel.setWeeklyRate(ai.getWeeklyRate());

            // The redraw is queued only when reading the session succeeded; a TalkException skips
            // every setter below the failing call.
            notifyModelChanged();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // If we have a saved earnings tab snapshot - update it.
        try {
            // The saved tab snapshot is applied on its own, so a missing snapshot leaves the
            // account values above in place.
            earningsModel.setEarningsTab(AppContainer.getInstance().getEarningsManager().getEarningsTab());
        } catch (NotFoundException e) {
            // No model yet. do nothing.
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Can run before onCreateView, which is why the layout is checked for null before any
        // layout call.
        AppLogger.debug("USER_VISIBLE", "EarningsFrag.setUserVisibleHint(): " + isVisibleToUser);

        // Go on.
        super.setUserVisibleHint(isVisibleToUser);

        // Validation.
        if (layout == null) {
            return;
        }

        // Manage the layout.
        if (isVisibleToUser) {
            // onVisible is called only on becoming visible, but the visible state is recomputed on
            // every call.
            layout.onVisible();
        }
        layout.setVisibleToUser(isVisibleToUser && isAdded() && (ScreenUtils.isAppInteractive(WoowApplication.getAppContext()) && !isDrawerOpen()));
    }

    @Override
    public void manageSelection() {

        // Mark it.
        isInView = true;

        // Pending model update?
        if (updateModelOnShow) {
            // A pending reload is used once: the flag is cleared before the model is rebuilt.
            updateModelOnShow = false;
            initEarningsModel();
        }

        // Mark the tab as read.
        markTabAsRead();
    }


    /**
     * Marks the Earnings tab as read
     */
    private void markTabAsRead() {
        // A tab value of "1", compared without case, is replaced by "0" using the application
        // context. Without a context or a saved tab, nothing changes.
        try {
            if (getContext() != null) {
                Context ctx = getContext().getApplicationContext();
                if ("1".equalsIgnoreCase(AppContainer.getInstance().getEarningsManager().getEarningsTab().getValue())) {
                    AppContainer.getInstance().getEarningsManager().setTabValue("0", true, ctx);
                }
            }
        } catch (NotFoundException e) {
            // Nothing to do.
        }
    }

    @Override
    public void manageUnselection() {
        // Stops delayed or broadcast-driven read marking while the tab is not selected.
        isInView = false;
    }

    @Override
    public void onLoggedInSuccess() {

        // Validate.
        if (!isAdded() || layout == null) {
            // Only an attached fragment with a layout reacts to the login.
            return;
        }

        // Inform the layout.
        layout.onLoggedIn();

        // Refresh the layout, when the user logged in.
        layout.onLoggedInRefresh();

        // If we have an issue loading the GAID, try again.
        if(isConnectionWasLost()) {
            // Retries the advertising ID fetch once per lost connection, then clears the flag.
            getGAID();
            setConnectionWasLost(false);
        }
    }

    @Override
    public void onConnectionLost() {

        // Inform the layout.
        if (layout != null) {
            layout.onConnectionLost();
        }
        // The flag is set even without a layout, so a retry still happens after the next login.
        setConnectionWasLost(true);
    }

    @Override
    public void updateReceived(Intent intent) {

        // WS - Earnings Tab has been updated.
        if (intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED")) {

            // Validate.
            if (earningsModel == null) {
                return;
            }

            // Update the tab.
            try {
                // Applies the new snapshot, then marks it read right away if the tab is on screen.
                earningsModel.setEarningsTab(AppContainer.getInstance().getEarningsManager().getEarningsTab());

                // Not read yet? Mark it.
                if (isInView) {
                    markTabAsRead();
                }

            } catch (NotFoundException e) {
                // Beware when accessing the tab earnings. Handle.
            }

            // The redraw is queued even when no snapshot exists.
            notifyModelChanged();
        }

        // Account Info has been UPDATED. YEY !! :-)
        else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {

            // AdMe FRAUD issue? Update the layout.
            if (isInView && layout != null) {
                layout.onAdMeUpdated();
            }

            // Clear the model pending changes, as the whole account info has been updated.
            if (earningsModel != null) {
                // Pending changes are cleared both before and after the reload, so the model ends
                // with none from either before or during initEarningsModel.
                earningsModel.clearPending();
            }

            // Update the whole model.
            initEarningsModel();

            // Clear the model pending changes, as the whole account info has been updated.
            if (earningsModel != null) {
                earningsModel.clearPending();
            }
        }

        // EARNINGS data updated.
        else if (intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_UPDATED")) {

            // Init the model.
            initEarningsModel();
        }

        // WS - AdMe profile updated.
        else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {

            // AdMe profile changed? Update the layout.
            if (isInView && layout != null) {
                layout.onAdMeUpdated();
            }
        }

        // AdMe - Fraud initial check complete.
        else if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {

            // AdMe finished a fraud check? Update the layout.
            if (isInView) {
                layout.onAdMeUpdated();
            }
        }

        if(intent.getAction().equals("com.velvevel.talk.android.GAID_INFO_RETRIEVED")) {
            // Forwards the advertising ID and the limit-ad-tracking flag from the intent extras.
            getDailyOffer(intent);
        }

        if(intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_RECEIVED")
                || intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_NOT_RECEIVED")) {
            checkDailyOffer();
        }
    }

    private void getDailyOffer(Intent intent) {
        if(getActivity() != null && ScreenUtils.isNetworkAvailable(getActivity())) {
            // A missing limit-ad-tracking extra is read as false.
            AppContainer.getInstance().getWsManager().requestDailyOffer(intent.getStringExtra("GAID_INFO_ID"),
                    intent.getBooleanExtra("GAID_INFO_IS_LAT_ENABLED", false));
        }
    }


    private void checkDailyOffer() {
        if(getActivity() != null && ScreenUtils.isNetworkAvailable(getActivity())) {
            // Shows or hides the daily offer according to the offerwall manager, then queues a
            // redraw; nothing happens while offline or detached.
            layout.setShowDailyOffer(AppContainer.getInstance().getOfferwallManager().hasDailyOffer());
            notifyModelChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Validate.
        if (layout == null) {
            // Focus can change before the layout exists, so it is checked first.
            return;
        }

        // Focus changed to this app?
        // enable the animations, update the layout.
        if (hasFocus) {
            layout.show();
        }

        // Otherwise.
        // disable the animations, update the layout.
        else {
            layout.hide();
        }
    }

    /**
     * Method that notifies the model that something changed, update the layout.
     */
    private void notifyModelChanged() {

        // Check the handler.
        if (hndUpdates == null) {
            // Before onCreateView there is no handler, so change notifications are ignored.
            return;
        }

        // Send the message.
        hndUpdates.removeCallbacksAndMessages(null);
        hndUpdates.postDelayed(new Runnable() {
            @Override
            public void run() {
                earningsModel.applyChanges();
            }
        }, 50); // Short delay, so close changes are applied together.
    }

    /**
     * Handles the click on the games tiles.
     */
    private void handleGamesPageClick() {
        // Opens the games screen with no requirements check or event.
        NavigationUtils.openGames(getActivity(), false);
    }

    /**
     * Handles the click on the donate/cashout tile
     */
    private void handleDonateOrCashOutClick() {
        // Logs the cashout event and opens the cashout path only when the requirements pass.
        if (!ViewUtils.checkRequirements(getActivity(), true)) {
            return;
        }

        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_CashOut", null);
        String path = "/account/cashout";
        DeepLinkUtils.openPath(getActivity(), path);
    }

    /**
     * Handles the click of the shop now button of the earnings tab.
     */
    private void handleShopNowClick() {
        // Opens the shop with no requirements check or event.
        NavigationUtils.openShop(getActivity(), false);
    }

    /**
     * Handles the click on the earnings tile
     */
    private void handleEarningsClick() {
        // Same guard, event and path as onEarningsHistoryClick.
        if (!ViewUtils.checkRequirements(getActivity(), true)) {
            return;
        }

        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Earnings", null);
        String path = "/earn/earnings/history";
        DeepLinkUtils.openPath(getActivity(), path);
    }

    public void onMissedEarningsClicked() {
        // Uses the one-argument checkRequirements overload and logs no event.
        if(!ViewUtils.checkRequirements(getActivity())) return;
        String path = "/missed-earnings";
        DeepLinkUtils.openPath(getActivity(), path);
    }

    public void onLockScreenClicked() {
        // Opens the lock screen feature, then logs the event.
        NavigationUtils.openLockscreen(getActivity());
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_LockscreenAds", null);
    }
    
    private void handleUnknownSourceClick(String id) {
        if (!ViewUtils.checkRequirements(getActivity(), true)) {
            return;
        }

        try {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Shop", null);
            // The id is URL-encoded as UTF-8. For example "a b/c" becomes "a+b%2Fc", giving
            // "/earn/earnings/earning-sources/a+b%2Fc".
            String path = String.format("/earn/earnings/earning-sources/%1$s", URLEncoder.encode(id, "UTF-8"));
            DeepLinkUtils.openPath(getActivity(), path);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the GAID to see the daily offer
     */
    private void getGAID() {
        // A new task is built on each call and handed to AsyncTaskRunner.
        AdTargetingHelper.AdvertisingIdTask advertisingIdTask = new AdTargetingHelper.AdvertisingIdTask();
        new AsyncTaskRunner<>(advertisingIdTask).execute();
    }

    private void handleInstantOffersClick() {
        NavigationUtils.openOffers(getActivity());
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_OfferWall", null);
    }

    private void handleFlipkartClick() {
        if (!ViewUtils.checkRequirements(getActivity(), true)) {
            return;
        }

        JSONObject properties = new JSONObject();
        try {
            // Adds the store identifier to the event properties; a failure is printed and the
            // event is sent without it.
            properties.put("storeIdentifier", "flipkart");
        } catch(JSONException e) {
            e.printStackTrace();
        }

        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_StoreCredit", properties);
        // The store is opened with null for both extra arguments.
        DeepLinkUtils.openStore(getContext(), null, null);
    }

    @Override
    public void manageOrientationChange(boolean isLandscape) {
        // Nothing to do.
    }

    /**
     * Returning false leaves back press handling to the host.
     */
    @Override
    public boolean consumeOnBackPressed() {
        // Nothing to do.
        return false;
    }

    /**
     * Nothing on this tab needs stopping.
     */
    public void stopAutomations() {
        // Nothing to do.
    }

    public boolean isConnectionWasLost() {
        // Reports whether a connection loss is still waiting for a login retry.
        return isConnectionWasLost;
    }

    public void setConnectionWasLost(boolean connectionWasLost) {
        // Also called from onCreateView with the initial network state.
        isConnectionWasLost = connectionWasLost;
    }

    // ================================ //
}
