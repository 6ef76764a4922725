/*
 * Backs an earnings screen: it fills an EarningsMenu model from the user session and the earnings
 * manager, binds it to the inflated EarningsFragLayout, and turns the layout's tap callbacks into
 * tracked events plus navigation. Broadcast intents from the web-service layer drive model
 * refreshes, banner refreshes and the daily-offer request and redraw. Model redraws go through one
 * Handler that merges bursts into a single post after 50 ms, and onPause clears that handler's
 * queue. onCreateView must run before the other callbacks, because it creates the model, the
 * handler and the layout they use.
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
import com.velvevel.talk.activities.DoGoodActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NetworkHealthActivity;
import com.velvevel.talk.activities.WebTutorialActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.TalkProtocolException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.EarningsMenu;
import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.FormatUtils;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.views.BannerAdContainer;
import com.velvevel.talk.views.EarningsFragLayout;
import com.torlarex.commons.asynctask.TaskExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningsFragment extends VisibleViewFragment<EarningsFragLayout> {

    /**
     * Set in onCreateView and returned by getContentView; most callbacks check it for null because
     * they can arrive before the view exists.
     */
    protected EarningsFragLayout layout;
    /**
     * Created in onCreateView; refreshEarningsModel and the broadcast branches skip their work
     * while it is null, but the listener and the scheduled redraw use it without a check.
     */
    private EarningsMenu earningsModel;
    /**
     * Bound to the looper of the thread that runs onCreateView, and used for the debounced redraws
     * in scheduleLayoutUpdate; onPause drops whatever is still queued on it.
     */
    private Handler handler;
    /**
     * Read by isPendingRefresh and written by setPendingRefresh; when true, onConnectionChanged
     * starts the ad-id fetch again. It is a separate field from the inherited pendingRefresh that
     * reloadData checks.
     */
    private boolean pendingRefresh2 = false;

    /**
     * Callbacks the layout fires on taps; most first call PermissionUtils.checkAccess with true
     * and return quietly if it refuses, then log an event through the offline manager before
     * navigating or sending a request.
     */
    private EarningsFragLayout.EarningsListener viewListener = new EarningsFragLayout.EarningsListener() {
        @Override
        public void onTopReleased() {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_SendInvite_Pink", null);
            AppNavigation.openSendInvite(getActivity());
        }

        @Override
        public void onTopClicked() {
            // The access check comes before tracking, so a refused tap logs no event.
            if (!PermissionUtils.checkAccess(getActivity(), true)) return;
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Network", null);
            NavigationUtils.openMainLink(getActivity(), "/earn/earnings/statistics");
        }

        @Override
        public void onCoinsCollected() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) return;
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_ResetEarningsDelta", null);
            // No local model change happens here; the request goes to the web-service manager with
            // the activity as its context.
            AppContainer.getInstance().getWsManager().requestEarningsDelta(getActivity());
        }

        @Override
        public void onBottomClicked() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) return;
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Earnings", null);
            NavigationUtils.openMainLink(getActivity(), "/earn/earnings/history");
        }

        @Override
        public void onNetworkCollected() {
            if (!PermissionUtils.checkAccess(getActivity(), true)) return;
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_ResetNetworkDelta", null);
            AppContainer.getInstance().getWsManager().requestNetworkDelta(getActivity());
        }

        @Override
        public void onItemClicked(View view) {
            // Each item view carries its source id as a String tag; findItem looks that id up in
            // the model, and a tag with no matching item ends the tap at the null check.
            EarningSourceItem earningSourceItem = earningsModel.findItem((String) view.getTag());

            if (earningSourceItem == null) return;
            // Listed categories open a fixed destination, UNDEFINED falls back to a path built
            // from the item id, and a category with no case does nothing.
            switch (earningSourceItem.getSourceCategory()) {
                case NETWORK_HEALTH:
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_NetworkHealth", null);
                    Intent networkHealthIntent = new Intent(getActivity(), NetworkHealthActivity.class);
                    EarningsFragment.this.startActivity(networkHealthIntent);
                    break;
                case UBI:
                    AppNavigation.openUBITutorial(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_UBI");
                    break;
                case REMIT:
                    AppNavigation.openRemitTutorial(getActivity(), true);
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Remit", null);
                    break;
                case KEYPAD:
                    AppNavigation.openDialpad(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Keypad", null);
                    break;
                // Switches the hosting MainActivity to tab 0 instead of opening a screen; the cast
                // throws ClassCastException if the fragment sits in another activity.
                case GAMES:
                    ((MainActivity) getActivity()).setTabPosition(0);
                    break;
                case WEB_CASHOUT:
                    openCashOut();
                    break;
                case MISSED_EARNINGS:
                    openMissedEarnings();
                    break;
                case MY_EARNING_HYSTORY:
                    openEarningsHistory();
                    break;
                case COMPETITIONS:
                    openCompetitions();
                    break;
                // Reuses onTopClicked, so it gets the same access check, event and destination.
                case NETWORK_DETAILS:
                    onTopClicked();
                    break;
                case WEB_EARN:
                    AppNavigation.openSmartWebTutorial(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_WebEarn", null);
                    break;
                // Logs the same event name as WEB_EARN.
                case COMPUTER:
                    AppNavigation.openComputerTutorial(getActivity());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_WebEarn", null);
                    break;
                case DO_GOOD:
                    Intent dogoodIntent = new Intent(getActivity(), DoGoodActivity.class);
                    EarningsFragment.this.startActivity(dogoodIntent);
                    break;
                case OFFERS:
                    openOfferWall();
                    break;
                case SHOP:
                    openShop();
                    break;
                // This case and TUTORIAL both start WebTutorialActivity with a site name and the
                // device default language as extras; only the site name differs.
                case INCOME_INEQUALITY:
                    Intent incomeInequlityintent = new Intent(getActivity(), WebTutorialActivity.class);
                    incomeInequlityintent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME"
                            , "income.inequality");
                    incomeInequlityintent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE"
                            , FormatUtils.getDefaultLanguage(getActivity()));
                    EarningsFragment.this.startActivity(incomeInequlityintent);
                    break;
                case TUTORIAL:
                    Intent tutorialIntent = new Intent(getActivity(), WebTutorialActivity.class);
                    tutorialIntent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME"
                                            , "combined.earnings");
                    tutorialIntent.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE"
                                            , FormatUtils.getDefaultLanguage(getActivity()));
                    EarningsFragment.this.startActivity(tutorialIntent);
                    break;
                case FLIPKART:
                    openFlipkartStore();
                    break;
                // Sources without a fixed category open by id through openEarningSource.
                case UNDEFINED:
                    openEarningSource(earningSourceItem.getId());
                    break;

            }
        }

        // The title and subtitle passed here are the banner texts refreshEarningsModel copied from
        // the session's personal info.
        @Override
        public void onBannerClicked() {
            AppNavigation.openShopLink(getActivity()
                                        , earningsModel.getTitle()
                                        , earningsModel.getSubtitle());
        }
    };




    /**
     * Returns null until onCreateView has run.
     */
    @Override
    public EarningsFragLayout getContentView() {
        return layout;
    }

    // UI
    /*
    * Updates daily offer information (if available) and refresh layout
    * */
    private void updateDailyOffer() {
        // Check prerequisites
        if(getActivity() == null) {
            return;
        } else if(!NetworkUtils.isNetworkConnected(getActivity())) {
            return;
        }

        // The flag reflects the offerwall manager's state at this moment; the redraw goes through
        // scheduleLayoutUpdate so it merges with other updates queued within 50 ms.
        layout.setShowDailyOffer(AppContainer.getInstance().getOfferwallManager().hasDailyOffer());
        scheduleLayoutUpdate(); // Redraw
    }

    /*
    * Handle GAID information, send/update server WS accordingly
    * */
    private void handleGaidInfo(Intent intent) {
        // Check prerequisites
        if(getActivity() == null) {
            // The detached check also keeps requireContext below from throwing
            // IllegalStateException.
            return;
        } else if(!NetworkUtils.isNetworkConnected(getActivity())) {
            return;
        }else {
            // A missing limit-ad-tracking extra is sent as false. Nothing is sent while detached
            // or offline.
            // The daily offer is asked with them (OFFERWALL_FYBER_DAILY_OFFER_RECEIVED follows).
            AppContainer.getInstance().getWsManager().requestFyberDailyOffer(intent.getStringExtra("GAID_INFO_ID")
                                                            , intent.getBooleanExtra("GAID_INFO_IS_LAT_ENABLED", false)
                                                            , AppContainer.getInstance().isGooglePlayServicesAvailable(requireContext()));
        }
    }
    // Trigger async load of ad data
    private void startAsyncLoad() {
        // The task result is not kept here; this runs from onCreateView and again from
        // onConnectionChanged when the pending flag is set.
        AdUtils.GaidFetchTask fetchTask = new AdUtils.GaidFetchTask();
        new TaskExecutor<>(fetchTask).execute(new Void[0]);
    }
    /**
     * Access check, then an event logged without data, then the clubs screen opened with false.
     */
    private void openCompetitions() {
        if(!PermissionUtils.checkAccess(EarningsFragment.this.getActivity(), true)) return;
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_CompetitionsTap");
        AppNavigation.openClubs(getActivity(), false);
    }

    private void openCashOut() {
        if(!PermissionUtils.checkAccess(EarningsFragment.this.getActivity(), true)) return;
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_CashOut", null);
        NavigationUtils.openMainLink(getActivity(), "/account/cashout");
    }

    /**
     * Same access check, event name and destination as onBottomClicked in the listener.
     */
    private void openEarningsHistory() {
        if(!PermissionUtils.checkAccess(EarningsFragment.this.getActivity(), true)) return;
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Earnings", null);
        NavigationUtils.openMainLink(getActivity(), "/earn/earnings/history");
    }

    /**
     * A JSONException from put is only printed and the event is still tracked with whatever data
     * holds; the destination is the help link opened with null.
     */
    private void openFlipkartStore() {
        if(!PermissionUtils.checkAccess(EarningsFragment.this.getActivity(), true)) return;
        JSONObject data = new JSONObject();
        try {
            data.put("storeIdentifier", "flipkart");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_StoreCredit", data);
        NavigationUtils.openHelpLink(getContext(), null);
    }

    /**
     * Unlike most handlers there is no access check; the offer wall opens first, and a second
     * event is logged only when a daily offer is flagged at that moment.
     */
    private void openOfferWall() {
        AppNavigation.openInstantEarn(getActivity());
        AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_OfferWall", null);
        if(AppContainer.getInstance().getOfferwallManager().hasDailyOffer()) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_OfferWall_DailyOffer_Yes_Title_Open");
        }
    }

    /**
     * No access check and no event tracking; opens the shop with false.
     */
    private void openShop() {
        AppNavigation.openShop(getActivity()
                                , false);
    }

    /**
     * The event is tracked before encoding; the id is URL-encoded as UTF-8 before it goes into the
     * path, so an id "a b" becomes "a+b".
     */
    private void openEarningSource(String id) {
        if(!PermissionUtils.checkAccess(EarningsFragment.this.getActivity(), true)) return;
        try {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_EM_Shop", null);
            String link = String.format("/earn/earnings/earning-sources/%1$s", URLEncoder.encode(id, "UTF-8"));
            NavigationUtils.openMainLink(getActivity(), link);
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the model, the handler and the layout in that order and wires them together before
     * the first lifecycle callback that uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.verbose("USER_VISIBLE", "EarningsFrag.onCreateView() -> isVisibleToUser: " + this.getUserVisibleHint());

        // Model
        this.earningsModel = new EarningsMenu();
        try {
            // The currency is seeded from the profile's badge url; a TalkException only leaves it
            // unset until refreshEarningsModel sets it again.
            this.earningsModel.setCurrency(AppContainer.getInstance().getUserSession().getUserProfile().getBadgeUrl());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // View
        this.handler = new Handler();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.layout = (EarningsFragLayout) inflater.inflate(R.layout.fragment_earnings, container, false);
        layout.setViewListener(viewListener);
        layout.setEarningsModel(earningsModel);
        // Reads the two edit fields into the model and shows the deltas; text that doesn't parse,
        // including empty text, sets 0, so "abc" in the bonus field gives a bonus of 0f.
        layout.findViewById(R.id.button_grow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    earningsModel.setBonusRate(Float.parseFloat(((EditText) layout.findViewById(R.id.bonus_rate)).getText().toString()), false);

                } catch (NumberFormatException e) {
                    earningsModel.setBonusRate(0f, false);
                }

                try {
                    // Earnings are parsed as int and widened to long, so input above
                    // Integer.MAX_VALUE throws NumberFormatException and falls back to 0.
                    earningsModel.setTotalEarnings(Integer.parseInt(((EditText) layout.findViewById(R.id.earnings)).getText().toString()), false);
                } catch (NumberFormatException e) {
                    earningsModel.setTotalEarnings(0L, false);
                }

                layout.showDeltas();
            }
        });

        // Passes the raw text to the model's parseItems, then empties the field so the same text
        // is not parsed twice.
        layout.findViewById(R.id.button_parse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsModel.parseItems(((TextView) layout.findViewById(R.id.items_to_parse)).getText().toString());
                ((TextView) layout.findViewById(R.id.items_to_parse)).setText("");
            }
        });

        // While offline, mark the ad data load to be repeated once connected again
        this.pendingRefresh = false;
        // The inherited pendingRefresh is cleared first, while pendingRefresh2 is set through
        // setPendingRefresh from the connectivity check.
        this.setPendingRefresh(!NetworkUtils.isNetworkConnected(WoowApplication.getAppContext()));

        // Trigger ad data preloading
        startAsyncLoad();
        return this.layout;
    }

    @Override
    public void onDestroy() {
        // The layout is null if the view was never created, so the banner call is skipped then.
        BannerAdContainer layout = this.layout;
        if (layout != null) {
            // BannerAdContainer.loadAd releases the banner view (CustomBannerAdView.destroy).
            layout.loadAd();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unbinds the model from the layout before the view is torn down; the model is used
        // without a null check, so onCreateView must have run.
        this.earningsModel.unbindView(this.layout);
        super.onDestroyView();
    }

    /**
     * Hides the layout, clears its animations and drops every queued post on the field handler,
     * including a pending redraw, so no model refresh runs while paused.
     */
    @Override
    public void onPause() {
        if (this.layout != null) {
            this.layout.setVisibleToUser(false);
            this.layout.onAnimationsCleared();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLogger.verbose("USER_VISIBLE", "EarningsFrag.onResume() -> isVisibleToUser: " + this.getUserVisibleHint()
                + "; isInterActive: " + NetworkUtils.isScreenOn(WoowApplication.getAppContext()));

        if (this.layout != null) {
            layout.onEarningsReset();

            // Visible only when all four hold: the user-visible hint, attachment, screen on and no
            // overlay.
            boolean visibility = this.getUserVisibleHint() && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getAppContext()) && !this.hasOverlay();
            this.layout.setVisibleToUser(visibility);

            // Update daily offer information
            updateDailyOffer();
        }

        // Runs even when the layout is null; refreshEarningsModel returns on its own if the
        // fragment is detached or the model is missing.
        this.refreshEarningsModel();

        // A fresh Handler, not the field one, so onPause does not cancel this post; visible is
        // read when it fires one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(visible)
                    updateContactsFlag();
            }
        }, 1000L);
        super.onResume();
    }

    /**
     * Gaining focus resets the earnings animation and losing it clears animations.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (this.layout != null) {

            if (hasFocus) {
                this.layout.onEarningsReset();

            } else {
                this.layout.onAnimationsCleared();
            }

        }
    }

    /**
     * The pager can call this before the view exists, so super is always called and the rest
     * returns early while the layout is null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.verbose("USER_VISIBLE", "EarningsFrag.setUserVisibleHint(): " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (this.layout == null) return;
        if (isVisibleToUser) this.layout.onAnimationsPaused();
        // Uses the same four conditions as onResume, with the new hint in place of
        // getUserVisibleHint.
        this.layout.setVisibleToUser(isVisibleToUser && isAdded() && NetworkUtils.isScreenOn(WoowApplication.getAppContext()) && !this.hasOverlay());
    }

    @Override
    public void onBroadcastIntent(Intent intent) {
        if (intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED")) {
            if (this.earningsModel != null) {
                try {
                    // The item store is replaced from the earnings manager; a
                    // TalkProtocolException skips both the store and the contacts flag, but the
                    // redraw below still runs.
                    this.earningsModel.setItemStore(AppContainer.getInstance().getEarningsManager().getEarnings());
                    if(this.visible) updateContactsFlag();
                } catch (TalkProtocolException e) {
                }
                this.scheduleLayoutUpdate();

            }
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            // The banner is refreshed only while the fragment is flagged visible and the layout
            // exists.
            if (this.visible && this.layout != null) {
                this.layout.refreshAd();
            }
            if (this.earningsModel != null)
                this.earningsModel.getBonusRate();
            this.refreshEarningsModel();
            if (this.earningsModel != null)
                this.earningsModel.getBonusRate();

        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_UPDATED")) {
            // Reloads balance, rates, currency and banner texts from the session.
            refreshEarningsModel();

        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {

            if (this.visible && this.layout != null) {
                this.layout.refreshAd();
            }

        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {

            if (this.visible) {
                this.layout.refreshAd();
            }

        } else if(intent.getAction().equals("com.velvevel.talk.android.GAID_INFO_RETRIEVED")) {
            // handleGaidInfo reads the id and limit-ad-tracking extras from this intent.
            handleGaidInfo(intent);

        } else if(intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_RECEIVED")
                || intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_NOT_RECEIVED")) {
            updateDailyOffer();
        }
    }

    /**
     * Returns pendingRefresh2, not the inherited pendingRefresh.
     */
    public boolean isPendingRefresh() {
        return pendingRefresh2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the deltas for the new configuration; the layout is used without a null check.
        this.layout.showDeltas();
    }

    public void openMissedEarnings() {
        // Uses checkAccessDefault instead of checkAccess with true, and logs no event.
        if(!PermissionUtils.checkAccessDefault(getActivity())) return;
        NavigationUtils.openMainLink(getActivity(), "/missed-earnings");
    }

    private void refreshEarningsModel() {
        if (!isAdded()) return;
        if (this.earningsModel == null)
            return;
        try {
            PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getPersonalInfo();
            // Balance is gross balance minus total earnings, and the cast to long drops any
            // fraction: 150.7 and 100.2 give 50.5, stored as 50.
            this.earningsModel.setBalance((long) (personalInfo.getGrossBalance() - personalInfo.getTotalEarnings()));
            this.earningsModel.setTotalEarnings((long) personalInfo.getTotalEarnings());

            // The rate excludes the bonus, which is stored on its own, so gross 12 with bonus 2
            // gives rate 10 and bonus 2.
            this.earningsModel.setRate(personalInfo.getGrossRate() - personalInfo.getBonus());
            this.earningsModel.setBonusRate(personalInfo.getBonus());
            this.earningsModel.setCurrency(AppContainer.getInstance().getUserSession().getUserProfile().getBadgeUrl());
            this.earningsModel.setTitle(personalInfo.getBannerTitle());
            this.earningsModel.setSubtitle(personalInfo.getBannerSubtitle());

            // When called on the handler's thread, the delayed post runs after the item store
            // below is set, so the redraw sees both updates.
            this.scheduleLayoutUpdate();

        } catch (TalkException e) {
            e.printStackTrace();
        }
        try {
            // Kept outside the first try, so the item store is refreshed even when reading
            // personal info failed.
            this.earningsModel.setItemStore(AppContainer.getInstance().getEarningsManager().getEarnings());
        } catch (TalkProtocolException e) {
        }
    }

    /**
     * When the earnings kind equals the literal "1", ignoring case, earnings are marked read with
     * "0" and true using the application context; a TalkProtocolException is swallowed and nothing
     * is marked.
     */
    private void updateContactsFlag() {
        try {
            if (getContext() == null) return;
            Context context = getContext().getApplicationContext();
            if ("1".equalsIgnoreCase(AppContainer.getInstance().getEarningsManager().getEarnings().getKind())) {
                AppContainer.getInstance().getEarningsManager().markEarningsRead(
                        "0", true,context);
            }

        } catch (TalkProtocolException e) {
        }
    }

    private void scheduleLayoutUpdate() {
        if (this.handler == null) return;
        // Avoid redrawing layout more than 20 times a second (50ms window between updates)
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EarningsFragment.this.earningsModel.refresh();
            }
        }, 50L);
    }




    /**
     * Writes pendingRefresh2 only.
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh2 = pendingRefresh;
    }

    @Override
    public void setBusy(boolean b) {
        // Unused
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Marks the fragment visible, refreshes the model once if the inherited pendingRefresh was
     * set, then clears that flag; the contacts flag is updated on every call.
     */
    @Override
    public void reloadData() {
        visible = true;
        if(this.pendingRefresh) {
            this.pendingRefresh = false;
            this.refreshEarningsModel();
        }

        updateContactsFlag();
    }

    @Override
    public void onConnectionChanged() {
        // Nothing happens while detached or before the layout exists.
        if(!this.isAdded()) return;
        BannerAdContainer layout = this.layout;
        if(layout != null) {
            // showAd resumes a loaded banner or starts the first load.
            layout.showAd();
            // The flag is set when onCreateView finds no network or a call state change arrives,
            // so a reconnect then starts the ad-id fetch again exactly once.
            if(this.isPendingRefresh()) {
                startAsyncLoad();
                this.setPendingRefresh(false);
            }
        }
    }

    /**
     * Hides the banner and sets the pending flag so the next onConnectionChanged starts the ad-id
     * fetch again.
     */
    @Override
    public void onCallStateChanged() {
        BannerAdContainer layout = this.layout;
        if(layout != null) {
            layout.hide();
        }
        this.setPendingRefresh(true);
    }

    /**
     * Its only effect is clearing visible, which stops the delayed contacts-flag check and the
     * visible-gated banner refreshes.
     */
    @Override
    public void hideKeyboard() {
        visible = false;
    }
}
