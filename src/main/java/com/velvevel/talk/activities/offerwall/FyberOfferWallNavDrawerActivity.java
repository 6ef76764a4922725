/*
 * Shows an offer wall in a navigation-drawer screen whose model mirrors the offers and provider
 * info held in AppContainer's offer-wall data. Each time the screen resumes or the connection
 * changes, init clears that shared data and resets the drawer; for a logged-in user it also asks
 * for client config and starts a background GAID task. The receivers registered in onResume feed
 * results back through onBroadcastIntent. The GAID broadcast triggers the offers request, and
 * config or offers broadcasts call updateDrawer, which copies the shared data into the model and
 * refreshes the layout. The drawer listener turns menu and list taps into tracked events, URL
 * openings or new screens.
 */
package com.velvevel.talk.activities.offerwall;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvevel.talk.activities.NotificationReceiver;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.pojos.views.offerwall.OfferWallItem;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.views.offerwall.FyberOfferWallNavDrawerLayout;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProviderInfoFyber;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProvider;

import java.util.List;
import com.torlarex.storagelib.AppStorage;

public class FyberOfferWallNavDrawerActivity extends OfferWallNavDrawerRootActivity<OfferWallItem, FyberOfferWallNavDrawerLayout, FyberOfferWallNavDrawerLayout.OfferWallListener> {

    /**
     * Handlers for drawer and list taps, handed to the base class through createViewListener.
     * Every tracked event name picks its Yes or No variant from whether the shared data currently
     * holds a daily offer.
     */
    private FyberOfferWallNavDrawerLayout.OfferWallListener navListener = new FyberOfferWallNavDrawerLayout.OfferWallListener() {

        @Override
        public void onPrivacyClick() {

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Privacy" : "A_IE_DailyOffer_No_FyberMenu_Privacy",
                    null);

            // checkPermission with true gates the action; when it fails the tap does nothing more,
            // although the event above has already been tracked.
            if (!PermissionUtils.checkPermission(FyberOfferWallNavDrawerActivity.this, true))
                return;

            layout.closeDrawerIfOpen();

            // The subtitle holds the privacy URL copied in updateDrawer. Until provider info
            // arrives it may be empty, and the tap then only closes the drawer.
            if (TextUtils.isEmpty(model.getSubtitle()))
                return;

            NavigationUtils.openUrl(FyberOfferWallNavDrawerActivity.this, model.getSubtitle());
        }

        @Override
        public void onGuidelinesClick() {

            if (!PermissionUtils.checkPermission(FyberOfferWallNavDrawerActivity.this, true))
                return;

            layout.closeDrawerIfOpen();

            // The domain from the domain check replaces the placeholder before the URL is opened.
            NavigationUtils.openUrl(FyberOfferWallNavDrawerActivity.this, "https://www.{DOMAIN_NAME}/guidelines".replace("{DOMAIN_NAME}", AppContainer.getInstance().getDomainCheck().getDomain()));
        }

        @Override
        public void onHelpClick() {

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Help_Open" : "A_IE_DailyOffer_No_FyberMenu_Help_Open",
                    null);

            // Stores false under the badge key each time help opens, before the help screen
            // starts.
            AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_fyber_help_menu_badge", false);

            openHelp();
        }

        @Override
        public void onOfferClick(FyberOfferWallOffer userOffer) {

            // Unlike the menu handlers, the event here is tracked only after the permission check
            // passes.
            if (!PermissionUtils.checkPermission(FyberOfferWallNavDrawerActivity.this, true))
                return;

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberList_DailyOffer_Open" : "A_IE_DailyOffer_No_FyberList_NormalOffer_Open",
                    null);

            Intent intent = new Intent(FyberOfferWallNavDrawerActivity.this, FyberOfferActivity.class);
            intent.putExtra("BUNDLE_FYBER_OFFER_ID", userOffer.getId());
            // SINGLE_TOP makes Android deliver the intent to an existing instance at the top of
            // the task instead of stacking a second one, so repeated taps do not pile up offer
            // screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @Override
        public void onCloseClick() {

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Close" : "A_IE_DailyOffer_No_FyberMenu_Close",
                    null);

            layout.closeDrawerIfOpen();
        }

        @Override
        public void onStatusClick() {

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberMenu_Status" : "A_IE_DailyOffer_No_FyberMenu_Status",
                    null);

            if (!PermissionUtils.checkPermission(FyberOfferWallNavDrawerActivity.this, true))
                return;

            layout.closeDrawerIfOpen();

            // The title holds the support URL set in updateDrawer, not display text. An empty
            // value ends the tap after the drawer closes.
            if (TextUtils.isEmpty(model.getTitle()))
                return;

            NavigationUtils.openUrl(FyberOfferWallNavDrawerActivity.this, model.getTitle());
        }

        @Override
        public void onListCloseClick() {

            AppContainer.getInstance().getOfflineManager().trackEvent(
                    (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberList_Close" : "A_IE_DailyOffer_No_FyberList_Close",
                    null);

            // Closing the list ends the whole activity, while onCloseClick only closes the drawer.
            finish();
        }

    };

    /**
     * Rebuilds state from scratch and runs on every onResume and connection change. A user who is
     * not fully logged in gets a drawer that is active only when the network is up, and no
     * requests are made. A logged-in user gets an active, non-loading drawer at once, plus the
     * requests whose replies arrive as broadcasts.
     */
    private void init() {

        //to clean possible old data
        AppContainer.getInstance().getOfferWallData().setOffers(null);
        AppContainer.getInstance().getOfferWallData().setProviderInfo(null);

        AppLogger.verbose("FYBER_OFFERWALL", "FyberOfferWallNavDrawerActivity.init() -> isLoggedIn: " + AppContainer.getInstance().getUserCache().isFullyLoggedIn() + "; isNetWorkAvailable: " + NetworkUtils.isNetworkConnected(FyberOfferWallNavDrawerActivity.this));
        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            updateDrawer(NetworkUtils.isNetworkConnected(FyberOfferWallNavDrawerActivity.this), false);
        } else {
            updateDrawer(true, false);

            // Client config is requested again when any link from the config down to the types
            // color map is null, when that map is empty, or when no offers are held.
            if (AppContainer.getInstance().getOfferWallConfigHolder().getClientConfig() == null || AppContainer.getInstance().getOfferWallConfigHolder().getClientConfig().getOfferWallConfig() == null || AppContainer.getInstance().getOfferWallConfigHolder().getClientConfig().getOfferWallConfig().getTypesConfig() == null || AppContainer.getInstance().getOfferWallConfigHolder().getClientConfig().getOfferWallConfig().getTypesConfig().getTypesColorMap() == null || AppContainer.getInstance().getOfferWallConfigHolder().getClientConfig().getOfferWallConfig().getTypesConfig().getTypesColorMap().isEmpty() || AppContainer.getInstance().getOfferWallData().getOffers() == null || AppContainer.getInstance().getOfferWallData().getOffers().isEmpty())
                AppContainer.getInstance().getWsManager().requestClientConfig();

            AppLogger.verbose("FYBER_OFFERWALL", "FyberOfferWallNavDrawerActivity.init() -> starting GAID task");
            // The task runs off the main thread. GAID_INFO_RETRIEVED, registered in onResume,
            // passes an ID and a limit-ad-tracking flag on with the offers request.
            AdUtils.GaidFetchTask gaidFetchTask = new AdUtils.GaidFetchTask();
            // An empty Void array is passed because the task takes no input.
            new TaskExecutor<>(gaidFetchTask).execute(new Void[0]);
        }
    }

    private void openHelp() {
        Intent intent = new Intent(this, FyberOffersHelpActivity.class);
        startActivity(intent);
    }

    /**
     * Copies the shared data into the model and refreshes it, which redraws the layout registered
     * as the model's listener. Offers come from the provider map under OfferWallProvider.FYBER and
     * become null when the map is absent. The support and privacy URLs go into title and subtitle
     * only when provider info exists; otherwise the old values stay.
     */
    private void updateDrawer(boolean isActive, boolean isLoading) {
        model.setActive(isActive);
        model.setLoading(isLoading);

        model.setOffers(AppContainer.getInstance().getOfferWallData().getOffers() != null ? (List<FyberOfferWallOffer>) AppContainer.getInstance().getOfferWallData().getOffers().get(OfferWallProvider.FYBER) : null);

        OfferWallProviderInfoFyber providerInfoFyber = AppContainer.getInstance().getOfferWallData().getProviderInfo() != null ? (OfferWallProviderInfoFyber) AppContainer.getInstance().getOfferWallData().getProviderInfo().get(OfferWallProvider.FYBER) : null;
        if (providerInfoFyber != null) {
            model.setTitle(providerInfoFyber.getSupportUrl());
            model.setSubtitle(providerInfoFyber.getPrivacyUrl());
        }

        model.refresh();
    }

    @Override
    public void onBackPressed() {
        // closeDrawerIfOpen returns true when it closed an open drawer. The back press is then
        // used up and the screen stays.
        if (layout.closeDrawerIfOpen())
            return;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate creates model, layout and listener, so it must run before layout is
        // used here.
        super.onCreate(savedInstanceState);

        setSupportActionBar(layout.getToolbar());

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.offer_wall_title));

        layout.setDrawerToggle(this);

        AppContainer.getInstance().getOfflineManager().trackEvent(
                (AppContainer.getInstance().getOfferWallData().getDailyOffer() != null) ? "A_IE_DailyOffer_Yes_FyberList_Open" : "A_IE_DailyOffer_No_FyberList_Open",
                null);
    }

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();

        AppLogger.verbose("FYBER_OFFERWALL", "FyberOfferWallNavDrawerActivity.onLoggedInSuccess() -> calling init");
        // A connection change re-runs the whole of init, so the shared offers are cleared and
        // fetched again.
        init();
    }

    @Override
    public void onBroadcastIntent(Intent intent) {

        AppLogger.verbose("FYBER_OFFERWALL", "FyberOfferWallNavDrawerActivity.updateReceived() -> intent.getAction(): " + intent.getAction());

        if (intent.getAction().equals("com.velvevel.talk.android.GAID_INFO_RETRIEVED")) {
            // The offers are asked with them (OFFERWALL_FYBER_OFFERS_UPDATED follows).
            AppContainer.getInstance().getWsManager().requestFyberOffers(intent.getStringExtra("GAID_INFO_ID"),
                    intent.getBooleanExtra("GAID_INFO_IS_LAT_ENABLED", false), AppContainer.getInstance().isGooglePlayServicesAvailable(this));
        }

        if (intent.getAction().equals("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED")
                || intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATED")
                || intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATE_FAILED")) {
            // model.isLoading is read before updateDrawer overwrites it. Traced:
            // CLIENT_CONFIG_UPDATED while not loading gives (true, false), and the same while
            // loading gives (false, false). Either offers broadcast gives (false, true).
            updateDrawer(intent.getAction().equals("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED") && !model.isLoading(),
                    intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATED") || intent.getAction().equals("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATE_FAILED"));
        }

        // The base handler still sees every action after the drawer is updated.
        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The four actions are registered before init runs, so broadcasts from the requests and
        // the GAID task it starts can reach onBroadcastIntent.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.GAID_INFO_RETRIEVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATE_FAILED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED"));

        init();
    }

    @Override
    protected void onPause() {
        // Backend requests are paused before the base class pauses. The init call on the next
        // resume starts requests again for a logged-in user.
        BackendApi.getInstance().pauseRequests();
        super.onPause();
    }

    @Override
    protected FyberOfferWallNavDrawerLayout.OfferWallListener createViewListener() {
        return navListener;
    }

    @Override
    protected FyberOfferWallNavDrawerLayout createLayout() {
        // Inflated with no parent; the base class then passes it to setContentView.
        return (FyberOfferWallNavDrawerLayout) View.inflate(this, R.layout.activity_fyber_offer_wall_nav_drawer, null);
    }

    @Override
    protected OfferWallItem createModel() {
        return new OfferWallItem();
    }

}
