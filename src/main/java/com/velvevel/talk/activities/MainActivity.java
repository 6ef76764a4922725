/*
 * Runs the main screen: a five-page ViewPager driven by a custom tab strip, a toolbar with a
 * navigation drawer, per-tab badges, a call banner, a connectivity bar and lazily built tournament
 * dialogs. onCreate builds the views and adapter, picks the start tab from saved state and intent
 * extras, and runs push-driven actions. onNewIntent repeats that intent handling for later
 * launches. onResume registers receivers, recomputes badges and applies a one-shot tab selection
 * guarded by processedIntentId. onBroadcastIntent updates BadgeCountView and TabHolder by action,
 * then forwards the intent to the page fragments, while page changes pass through the pager
 * listener's onPageSettled.
 */
package com.velvevel.talk.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.ironsource.adqualitysdk.sdk.R;
import com.nimbusds.jose.shaded.json.JSONObject;
import com.velvevel.talk.activities.reports.ReportProblemActivity;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.exceptions.TalkProtocolException;
import com.velvevel.talk.features.offlinewebsites.LocalOfflineWebsite;
import com.velvevel.talk.fragments.ContactsFragment;
import com.velvevel.talk.fragments.PersonalFrag;
import com.velvevel.talk.fragments.TournamentsNavFragment;
import com.velvevel.talk.fragments.VisibleViewFragment;
import com.velvevel.talk.fragments.login.dialogs.TwoFactorApprovalDialog;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.PromotionsManager;
import com.velvevel.talk.managers.notifications.NotificationIds;
import com.velvevel.talk.managers.offerwall.IronSourceManager;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.new_arch.repository.manager.ResettableBusinessManager;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.AccountAction;
import com.velvevel.talk.pojos.interfaces.Action;
import com.velvevel.talk.pojos.interfaces.ActivityView;
import com.velvevel.talk.pojos.interfaces.DialogCallback;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.views.BadgeCountView;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.PrivateRequestNotice;
import com.velvevel.talk.pojos.webservice.ScanResult;
import com.velvevel.talk.pojos.ws.userlog.UserLogEarningsView;
import com.velvevel.talk.tournaments.databinding.TournamentsInfoDialogBinding;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketDialogs;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;
import com.velvevel.talk.tournaments.viewmodel.tickets.TicketsView;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ads.AdUtils;
import com.velvevel.talk.utils.ads.singleplacement.AdPlacementListener;
import com.velvevel.talk.utils.ads.singleplacement.AdWaterfallSinglePlacement;
import com.velvevel.talk.views.BaseDialogFragment;
import com.velvevel.talk.views.IconMessageDialog;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.PagerSlidingTabStrip;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.adapters.GalleryPagerAdapter;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;
import com.velvevel.talk.views.fullscreendialogs.PersonalizedAdsDialog;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.pojolib.backendapi.account.UserProfile;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.pojolib.backendapi.ubi.UbiDailyRewardStatusType;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;

import javax.inject.Inject;

public class MainActivity extends Hilt_MainActivity implements DialogCallback, Action, TicketsView {

    /**
     * Assigned 0 in the static initializer below rather than inline, so it is not a compile-time
     * constant for other classes that read it.
     */
    public static final int NONE;
    /**
     * Created in onCreate; onPause calls removeCallbacksAndMessages(null) on it, which drops every
     * runnable and message still queued on this handler.
     */
    private Handler timerHandler;
    /**
     * Alert built in onActivityResult from a QR scan result and kept until onResume, which shows
     * it once and sets this back to null.
     */
    private WoowAlertDialog pendingAlert;
    /**
     * Built on first use by showInfoDialog and reused afterwards; dismissInfoDialog only acts
     * while it is showing.
     */
    private Dialog infoDialog;
    /**
     * Each of these three dialogs is created only when first asked to be visible while currentPage
     * is 0, then reused.
     */
    private Dialog locationDialog;
    private Dialog dailyOfferDialog;
    private Dialog tournamentDialog;
    @Inject
    TicketService ticketService;
    /**
     * True when the intent or saved state asks for the invite dialog; while true,
     * updateDialogTitle retitles currentDialog. showDialog and onDismiss both reset it to false.
     */
    private boolean showInviteDialog;
    /**
     * Dialog last passed to showDialog; onDismiss clears it. Only updateDialogTitle reads it.
     */
    private Dialog currentDialog;
    private DrawerLayout drawerLayout;
    /**
     * Set to true by onNewIntent. Once true, onResume no longer treats a "tel:" data URI on the
     * intent as a number to dial.
     */
    private boolean intentChanged;
    /**
     * Id of the last notification intent whose EARNINGS_TYPE_INTENT_KEY was handled in onResume.
     * It is saved and restored with the instance state, so a recreated activity skips an intent
     * carrying the same id; 0 means nothing handled yet.
     */
    private double processedIntentId;
    /**
     * Interstitial placement created once by loadAdPlacement. onPageSettled and createAdPlacement
     * call it without a null check, so it must exist before the first page settles.
     */
    private AdWaterfallSinglePlacement adPlacement;
    /**
     * The single permission prompt on screen; both permission request methods return early while
     * it is showing, so two prompts never stack.
     */
    private IconMessageDialog permissionDialog;
    PagerSlidingTabStrip pagerTabStrip;
    Toolbar toolbar;

    private ViewPager viewPager;
    private GalleryPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    /**
     * Holds the inflated tab views and their badge TextViews; built in onCreate before the tab
     * strip receives the tab layouts.
     */
    private TabHolder tabHolder;
    /**
     * Last known counts and balance; refreshBalance compares the session balance against it to
     * decide whether the toolbar text needs rewriting.
     */
    private BadgeCountView badgeCounts;
    /**
     * Banner that refreshOfflineBanner shows while there is a current or held call; a tap on it
     * starts the call activity through openDrawerFromBanner.
     */
    private RelativeLayout offlineBanner;
    /**
     * Orientation passed to each page's onOrientationChanged; set in onCreate,
     * onConfigurationChanged and onResume.
     */
    private boolean isPortrait;
    private LoadingDialog loadingDialog;

    /**
     * Connectivity bar; refreshOfflineBanner sets its colour and visibility and onPause hides it.
     */
    private RelativeLayout offlineBar;
    /**
     * Looked up by the same view id that TabHolder.inflateTabLayouts uses for
     * notificationsBadgeText.
     */
    private TextView offlineBarText;

    private View firstDivider;
    private View secondDivider;
    /**
     * Request code given to the personalized ads dialog; onActivityResult asks for the location
     * permission when a RESULT_OK comes back with it.
     */
    private final int REQUEST_CODE_LOCATION_PERMISSION = 555667;
    /**
     * Alias of this, passed where the permission manager and dialog builders take the activity.
     */
    private MainActivity self = this;

    /**
     * Page to show when the activity starts. Defaults to 2; saved state, then intent extras, may
     * override it, and onRestoreInstanceState and scrollToCurrentTab read it.
     */
    private int selectedTab = 2;
    /**
     * Page last reported by onPageSelected (also set by onRestoreInstanceState and onResume). The
     * location, daily offer and tournament dialogs only appear while it is 0.
     */
    private int currentPage = 2;

    private final Handler handler = new Handler();
    private final boolean tabRestoreEnabled = false;
    /**
     * Set when a configuration change arrives before the tab strip and pager exist; onCreate
     * replays onConfigurationChanged with the current configuration if it is set.
     */
    private boolean pendingConfigChange = false;

    /**
     * Starts true and onPause sets it false; while still true, tab choices made by onNewIntent and
     * onResume also overwrite selectedTab.
     */
    private boolean onDialogPresented = true;

    static {
        NONE = 0;
    }

    /**
     * Builds the PendingIntent a notification uses to open this activity. The clubs notification
     * id adds tab index 1 under MainActivity.BUNDLE_SELECTED_TAB_INDEX, the extra onCreate and
     * onResume read to pick the page.
     */
    public static PendingIntent createMainPendingIntent(final Context context,
            final int notificationId) {
        final Intent mainActivityIntent = new Intent(context, MainActivity.class);
        if (notificationId == NotificationIds.getClubsId()) {
            mainActivityIntent
                    .putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 1);
        }
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(mainActivityIntent);

        // The notification id doubles as the request code, so each id gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one for that id, and a mutability
        // flag is required when targeting Android 12 or later.
        return stackBuilder
                .getPendingIntent(notificationId,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Refreshes page 0 with refreshTab(true); does nothing if page 0 is not a
     * TournamentsNavFragment. Used as the first callback of the tournament dialog.
     */
    private void reloadPersonalFragment() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(true);
        }
    }

    /**
     * Same as reloadPersonalFragment but with refreshTab(false); the tournament dialog's second
     * callback.
     */
    private void reloadPersonalFragmentOnResume() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(false);
        }
    }

    /**
     * Runs when a DialogCallback dialog closes. It marks the offerwall manager as refreshing, runs
     * its pending refresh if one is waiting and otherwise refreshes the ticket service.
     */
    private void refreshAccountAndSync() {
        AppContainer.getInstance().getOfferwallManager().setRefreshing(true);
        if (AppContainer.getInstance().getOfferwallManager().isRefreshPending()) {
            AppContainer.getInstance().getOfferwallManager().refresh();
        } else {
            ticketService.refresh();
        }

        // The refreshing flag is cleared on a 500 ms timer on the current thread's looper, not
        // when either refresh completes.
        new Handler().postDelayed(() -> clearAccountDataFlag(), 500L);
    }

    private static void clearAccountDataFlag() {
        AppContainer.getInstance().getOfferwallManager().setRefreshing(false);
    }

    /**
     * Shows the permission manager's prompt for coarse location only when it is not yet granted.
     * The 15 passed last is the request code onRequestPermissionsResult matches to store the
     * "access_coarse_location" flag.
     */
    private void requestLocationPermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        final PermissionDialogManager permissionDialogManager = AppContainer.getInstance()
                .getPermissionDialogManager();
        if (!permissionDialogManager
                .isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionDialog = permissionDialogManager.showDeniedPermissionsDialog(
                    self,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    getResources().getDrawable(2131233035),
                    new Drawable[]{self.getResources()
                            .getDrawable(2131233275)},
                    self.getString(2132019309),
                    15);
        }
    }

    private void requestNotificationPermission() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // devices skip the prompt. The 28 passed last matches the check in
        // onRequestPermissionsResult that stores "post_notifications".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final PermissionDialogManager permissionDialogManager = AppContainer.getInstance()
                    .getPermissionDialogManager();
            if (!permissionDialogManager
                    .isPermissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)) {
                permissionDialog = permissionDialogManager.showDeniedPermissionsDialog(
                        self,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        ResourcesCompat.getDrawable(getResources(), 2131233035, null),
                        new Drawable[]{ResourcesCompat.getDrawable(getResources(), 2131232864, null)},
                        self.getString(2132019593),
                        28);
            }
        }
    }

    /**
     * Sets the flag image for a country by its ISO code; either argument being null leaves the
     * view unchanged, which also covers a WeakReference that was already cleared.
     */
    private void showCountryFlag(ImageView flag, CountryObject countryObject) {
        if (flag != null && countryObject != null) {
            flag.setBackgroundResource(2131233598);
            flag.setPadding(1, 1, 1, 1);
            flag.setImageBitmap(
                    UiUtils.getCountryFlag(this, countryObject.getIsoCode()));
        }
    }

    /**
     * Installs the toolbar as the action bar and wires the drawer toggle. The drawer callbacks
     * read pagerAdapter and viewPager, which onCreate assigns after this call; they are only used
     * once the drawer actually moves.
     */
    private void setupToolbarAndDrawer() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setLogo(2131230891);
        }

        drawerLayout = (DrawerLayout) findViewById(2131362747);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, com.tapr.R.string.app_name, com.tapr.R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawer) {
                // Open toolbar popups and the soft keyboard would otherwise stay over the drawer.
                toolbar.dismissPopupMenus();
                UiUtils.hideKeyboard(MainActivity.this);

                // Only the visible page is told about the drawer, and only if it implements
                // VisibleViewFragment.
                final Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());

                if (fragment instanceof VisibleViewFragment) {
                    ((VisibleViewFragment) fragment).onDrawerOpened();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                final Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof VisibleViewFragment) {
                    ((VisibleViewFragment) fragment).onDrawerClosed();
                }
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toggle icon match whether the drawer is already open, for example
        // after recreation.
        drawerToggle.syncState();
    }

    /**
     * Both callbacks of the location dialog end in refreshTab(false) on page 0.
     */
    private void createLocationDialog() {
        locationDialog = TicketDialogs.createLocationDialog(this,
                () -> enableRefreshPersonal(),
                () -> disableRefreshPersonal());
    }

    /**
     * Both callbacks of the daily offer dialog end in refreshTab(false) on page 0.
     */
    private void createDailyOfferDialog() {
        dailyOfferDialog = TicketDialogs.createDailyOfferDialog(this,
                () -> enableRefreshDailyOffer(),
                () -> enableRefreshDailyOfferAgain());
    }

    /**
     * Plain dialog with no title bar, cancelable by back; tapping its icon dismisses it through
     * onInfoDialogClicked.
     */
    private void createInfoDialog() {
        infoDialog = new Dialog(this,
                com.torvito.sdk.R.style.Theme_AppCompat_Light_Dialog_Alert);

        final TournamentsInfoDialogBinding viewBinding = TournamentsInfoDialogBinding
                .inflate(getLayoutInflater());

        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setCancelable(true);
        infoDialog.setContentView(viewBinding.getRoot());
        viewBinding.icon.setOnClickListener(view -> onInfoDialogClicked(view));
    }

    /**
     * First callback refreshes page 0 with refreshTab(true), second with refreshTab(false).
     */
    private void createTournamentDialog() {
        tournamentDialog = TicketDialogs.createTournamentDialog(this,
                () -> reloadPersonalFragment(),
                () -> reloadPersonalFragmentOnResume());
    }

    private void onInfoDialogClicked(final View view) {
        dismissInfoDialog();
    }

    /**
     * Opens the full-screen, non-cancelable approval dialog with the token and request details
     * copied from the current intent's extras. expired and actionDecline travel as the strings
     * "true" or "false". The extras are read when this runs, so when it is called from a network
     * callback it sees whatever intent is current at that moment.
     */
    private void show2FADialog(final boolean expired, final boolean actionDecline) {
        final String token = getIntent().getExtras()
                .getString("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN");
        // The approval dialog always shows its close button.
        BaseDialogFragment.Builder dialogBuilder = new TwoFactorApprovalDialog.TwoFactorApprovalDialogLauncher();
        dialogBuilder.withFullScreen(true).withCancelable(false).withDismissOnTouchOutside(false)
                .withTag(TwoFactorApprovalDialog.TAG)
                .withExtra("BUNDLE_CONFIRMATION_TOKEN", token)
                .withExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE",
                        getIntent().getExtras().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE"))
                .withExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO",
                        getIntent().getExtras().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO"))
                .withExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM",
                        getIntent().getExtras().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM"))
                .withExtra("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE",
                        getIntent().getExtras().getString("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE"))
                .withExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_EXPIRED", Boolean.toString(expired))
                .withExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE", Boolean.toString(actionDecline));
        dialogBuilder.show(self);
    }

    /**
     * Aligns the pager with its current page. The offset is the pager width times the distance
     * from selectedTab: width 1080, current page 3 and selectedTab 2 give scrollTo(1080, 0), and
     * equal pages give 0.
     */
    private void scrollToCurrentTab() {
        pagerTabStrip.updateLandscapeView(viewPager.getCurrentItem());
        // getWidth is 0 before the pager is laid out, which is why onResume and
        // onConfigurationChanged run this again after 300 and 500 ms.
        int tabScrollX = viewPager.getWidth() * (viewPager.getCurrentItem() - selectedTab);
        pagerTabStrip.setCurrentPosition(viewPager.getCurrentItem());
        viewPager.scrollTo(tabScrollX, 0);
    }

    private void hideTabStrip() {
        pagerTabStrip.applyPortraitLayout();
    }

    /**
     * A NullPointerException from the strip's landscape layout is swallowed, so the call can run
     * before the strip is fully set up.
     */
    private void hideTabStripIcons() {
        try {
            pagerTabStrip.applyLandscapeLayout();
        } catch (NullPointerException e) {
        }
    }

    private void dismissInfoDialog() {
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    /**
     * Records the info screen view each time, then creates the dialog on first use.
     */
    private void showInfoDialog() {
        AppContainer.getInstance().getOfflineManager().trackScreen("A_G_Info");
        if (infoDialog == null) {
            createInfoDialog();
        }
        infoDialog.show();
    }

    /**
     * Creates, configures and loads the in-app interstitial only once; later calls keep the
     * existing placement.
     */
    private void loadAdPlacement() {
        if (adPlacement == null) {
            adPlacement = new AdWaterfallSinglePlacement(this, getSupportFragmentManager());
            adPlacement.setPlacement(AdPlacement.IN_APP_INTERSTITIAL);
            adPlacement.load();
        }
    }

    private void hideLoadingDialog() {
        AppLogger.verbose("test", "stopLoadingProgressTimeout");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs 500 ms later on the toolbar's queue. When the help key exists and the help website is
     * available, it adds the website to the chat page and recomputes the chat badge as the
     * activity count plus one for unseen help plus one if any promotions are unread.
     */
    private void refreshHelpBadge() {
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalOfflineWebsite helpWebsite = AppContainer.getInstance().getOfflineWebsitesManager()
                        .getWebsite("activity.cells", TextFormatUtils.getDefaultLanguage(MainActivity.this));

                if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().hasKeyDefault("id_help_shown_with_version")
                        && helpWebsite != null) {
                    // Page 2 is cast to ContactsFragment, so the page at index 2 must be that
                    // type.
                    final ContactsFragment contactsFragment = (ContactsFragment) pagerAdapter.getItem(2);
                    contactsFragment.getContentView().addOfflineWebsite(helpWebsite);

                    boolean hasHelpVersion = AppStorage.getInstance().getClearableStandardPrefsDefaultStore()
                            .hasKeyDefault("id_help_shown_with_version");

                    // Example: activity count 6, help key present with its flag still false, and 2
                    // unread promotions give 6 + 1 + 1 = 8.
                    int count = 0;
                    if (hasHelpVersion && !AppStorage.getInstance().getClearableStandardPrefsDefaultStore()
                            .readBoolean("id_help_shown_with_version", false)) {
                        count = 1;
                    }
                    // Unread promotions add one more to the badge
                    int total = AppContainer.getInstance().getPromotionsManager().getUnreadCount() > 0
                            ? count + 1 : count;
                    tabHolder.setChatBadge(badgeCounts.getActivityCount() + total, true);
                }
            }
        }, 500L);
    }

    /**
     * Does nothing until the user is fully logged in. With ad targeting allowed it goes straight
     * to the location permission; otherwise it may show the personalized ads dialog, whose result
     * onActivityResult turns into the location request.
     */
    private void showPermissionOrAd() {
        if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
            return;
        }
        if (AdUtils.isAdTargetingAllowed()) {
            requestLocationPermission();
        } else if (AdUtils.shouldShowPersonalizedAdsDialog()) {
            // The answers' words: yes_agree (2132020514) on the negative answer, which takes the
            // personalized ads; no_thanks (2132019533) on the positive one, which declines them.
            new PersonalizedAdsDialog.PersonalizedAdsFactory()
                    .withNegativeButton(2132020514).withPositiveButton(2132019533)
                    .withCancelable(false).withDismissOnTouchOutside(false)
                    .withFullScreen(true).withRequestCode(REQUEST_CODE_LOCATION_PERMISSION).show(self);
        }
    }

    /**
     * Shows the daily reward dialog only when the network is up and the stored current entry's
     * event type equals the READY_TO_COLLECT name; a missing entry or type stops the check without
     * error.
     */
    private void checkDailyReward() {
        if (DeviceUtils.isNetworkAvailable(this)
                && AppStorage.getInstance().getUbiEntryStore().getCurrentEntry() != null
                && AppStorage.getInstance().getUbiEntryStore().getCurrentEntry().getEventType() != null
                && AppStorage.getInstance().getUbiEntryStore().getCurrentEntry().getEventType()
                .equals(UbiDailyRewardStatusType.READY_TO_COLLECT.name())) {
            AppNavigation.showDailyRewardDialog(getSupportFragmentManager());
        }
    }

    /**
     * Copies the session's earnings balance into badgeCounts and, when it changed, rewrites the
     * toolbar balance text: 3.456 shows as "$ 3.46" and 0 or less hides the view. String.format
     * uses the default locale, so the decimal mark can be a comma.
     */
    private void refreshBalance() {
        try {
            float latest = AppContainer.getInstance().getUserSession().getStatus().getEarningsBalance();
            if (badgeCounts.getBalance() != latest) {
                badgeCounts.setBalance(latest);
                final TextView actionView = (TextView) findViewById(2131361885);
                if (actionView != null) {
                    if (badgeCounts.getBalance() > 0.0F) {
                        actionView.setText(String
                                .format("$ %.2f", Float.valueOf(badgeCounts.getBalance())));
                        actionView.setVisibility(View.VISIBLE);
                    } else {
                        actionView.setVisibility(View.GONE);
                    }
                }
            } else {
                badgeCounts.setBalance(latest);
            }
        } catch (TalkException e) {
            AppLogger.verbose("MainActivity",
                    "current account null " + e);
        } catch (NullPointerException e) {
            AppLogger.verbose("MainActivity",
                    "null balance " + e);
        }
    }

    /**
     * Page 0 when it is a TournamentsNavFragment, otherwise null; every caller checks for null
     * before use.
     */
    private TournamentsNavFragment getTournamentsFragment() {
        if (pagerAdapter.getItem(0) instanceof TournamentsNavFragment) {
            return (TournamentsNavFragment) pagerAdapter.getItem(0);
        }
        return null;
    }

    /**
     * Called by the chat page after its activity list changed.
     */
    @Override
    public void perform() {
        refreshBadges();
    }

    /**
     * Recomputes the chat badge from the managers. The activity count stored in badgeCounts is
     * unread activity plus unread promotions; help adds 1 when its key exists, its flag is false
     * and the help website is available; any unread promotion adds 1 more.
     */
    private void refreshBadges() {
        badgeCounts.setActivityCount(AppContainer.getInstance().getActivityManager().getUnreadActivityCount()
                + AppContainer.getInstance().getPromotionsManager().getUnreadCount());

        int helpCount = 0;
        if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().hasKeyDefault("id_help_shown_with_version")
                && !AppStorage.getInstance().getClearableStandardPrefsDefaultStore()
                .readBoolean("id_help_shown_with_version", false)
                && AppContainer.getInstance().getOfflineWebsitesManager()
                .getWebsite("activity.cells", TextFormatUtils.getDefaultLanguage(this)) != null) {
            helpCount = 1;
        }

        // Example: 4 unread activities and 2 unread promotions store 6; with unseen help the total
        // is 2, so the badge reads 8.
        int total = AppContainer.getInstance().getPromotionsManager().getUnreadCount() > 0
                ? helpCount + 1 : helpCount;

        tabHolder.setChatBadge(badgeCounts.getActivityCount() + total, true);
    }

    /**
     * Handles a 2FA push using its token and request type. An approve extra sends authorization, a
     * decline extra sends unauthorization, and neither opens the approval dialog. Both network
     * paths first need a connection and cancel the matching notification.
     */
    private void handle2FARequest() {
        final String token = getIntent().getExtras()
                .getString("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN");
        // AccountAction.valueOf throws when the request type extra is missing or names no
        // constant.
        final AccountAction action = AccountAction.valueOf(
                getIntent().getExtras().getString("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE"));
        AppLogger.debug("MainActivity", "handle2FARequest  " + action);

        if (getIntent()
                .getBooleanExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_APPROVE", false)) {
            if (!UiUtils.checkNetworkConnection(self, true)) {
                return;
            }
            if (action == AccountAction.LOGIN) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_PushLoginNewDevice_Authorize", null);
            } else if (action == AccountAction.CASHOUT) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_PushLoginCashout_Authorize", null);
            }
            AppContainer.getInstance().getNotificationManagerHelper().cancelNotificationType(action, token);
            // Approval success needs no UI; a 400 failure reopens the dialog marked expired.
            AppContainer.getInstance().getWsManager().authorizeDevice2FA(token,
                    response -> ignoreAuthResponse(response),
                    (response, message) -> onApproveFailure(response, message));
        } else if (getIntent()
                .getBooleanExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE", false)) {
            if (!UiUtils.checkNetworkConnection(self, true)) {
                return;
            }
            if (action == AccountAction.LOGIN) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_PushLoginNewDevice_Unauthorized", null);
            } else if (action == AccountAction.CASHOUT) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_2FA_PushLoginCashout_Unauthorized", null);
            }
            AppContainer.getInstance().getNotificationManagerHelper().cancelNotificationType(action, token);
            // A decline success reopens the dialog in decline mode; a 400 failure reopens it
            // marked expired. Other failure codes show nothing.
            AppContainer.getInstance().getWsManager()
                    .unauthorizeDevice2FA(getIntent().getExtras()
                                    .getString("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN"),
                            response -> onAuthDeclined(response),
                            (response, message) -> onDeclineFailure(response, message));
        } else {
            show2FADialog(false, false);
        }
    }

    /**
     * Only when the invite flag is set and a dialog is recorded, and only if that dialog has the
     * title view, appends ":" to the title string.
     */
    private void updateDialogTitle() {
        if (showInviteDialog) {
            Dialog dialog = currentDialog;
            if (dialog != null) {
                TextView title = (TextView) dialog.findViewById(2131362654);
                if (title != null) {
                    title.setText(getString(2132019355) + ":");
                }
            }
        }
    }

    /**
     * Stores the private push carried by the intent, or clears it. All five BUNDLE_PRIVATE_PUSH
     * extras must be present, since toString is called on each, and the timestamp must parse as a
     * long. Offline, a toast appears and the stored push is cleared.
     */
    private void handlePrivatePush() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras()
                .containsKey("BUNDLE_PRIVATE_PUSH")) {
            if (DeviceUtils.isNetworkAvailable(this)) {
                Bundle pushBundle = getIntent().getExtras();
                final String pushData = pushBundle.get("BUNDLE_PRIVATE_PUSH").toString();
                final String pushSession = pushBundle.get("BUNDLE_PRIVATE_PUSH_SESSION").toString();
                final String sInfo = pushBundle.get("BUNDLE_PRIVATE_PUSH_TS").toString();
                final String name = pushBundle.get("BUNDLE_PRIVATE_PUSH_AUTHOR_NAME").toString();
                final String ddata = pushBundle.get("BUNDLE_PRIVATE_PUSH_ENC").toString();

                PrivateRequestNotice privatePushInfo = new PrivateRequestNotice(
                        pushData,
                        name,
                        Long.parseLong(sInfo),
                        pushSession, ddata
                );
                AppContainer.getInstance().getRepositoryManager()
                        .setPrivatePush(privatePushInfo);

            } else {
                Toast.makeText(this, 2132019086, Toast.LENGTH_SHORT).show();
                AppContainer.getInstance().getRepositoryManager().setPrivatePush(null);
            }

            // Removing the extra keeps a later call, such as the one at the end of onNewIntent,
            // from storing the same push again.
            getIntent().removeExtra("BUNDLE_PRIVATE_PUSH");
        } else {
            // Any call without the extra clears a previously stored private push.
            AppContainer.getInstance().getRepositoryManager().setPrivatePush(null);
        }
    }

    /**
     * For the video notification action, logs one of four events chosen by login state and whether
     * a daily offer exists, then opens the video offer either way. Only onResume's tab selection
     * branch calls it.
     */
    private void handleVideoNotification() {
        if (getIntent().getAction() != null && getIntent().getAction().equals(
                "com.velvevel.talk.BROADCAST_VIDEO_NOTIFICATIONN_BROADCAST")) {

            if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                AppContainer.getInstance().getOfflineManager()
                        .trackEvent(AppContainer.getInstance().getOfferWallData().getDailyOffer() != null
                                ? "A_IE_VideoP21_Open_Online_DailyOffer_Yes"
                                : "A_IE_VdeoP21_Open_Online_DailyOffer_No", null);
                AppNavigation.openVideoOffer(this);

            } else {
                AppContainer.getInstance().getOfflineManager()
                        .trackEvent(AppContainer.getInstance().getOfferWallData().getDailyOffer() != null
                                ? "A_IE_VideoP21_Open_Push_DailyOffer_Notification_Received_Yes"
                                : "A_IE_VideoP21_Open_Push_DailyOffer_Notification_Received_No", null);
                AppNavigation.openVideoOffer(this);
            }
        }
    }

    /**
     * Lowered after the first visit to page 0, so the info dialog in onPageSelected appears once.
     */
    private void hideTournamentsInfoFlag() {
        AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_tournaments_info", false);
    }

    private void loadUserProfileForAccount() {
        UserProfile userProfile = LegacyCodeUtils.getCurrentUserProfile();

        if (userProfile != null && !TextUtils.isEmpty(userProfile.getWsAccountId())) {
            IronSourceManager.getInstance(ticketService)
                    .init(self, userProfile.getWsAccountId(), AdUtils.isAdTargetingAllowed());
        } else {
            // Profile not cached yet, load it from the database
            AppStorage.getInstance().getUserProfileStore().loadUserProfileAsync(
                    AppContainer.getInstance().getUserCache().getWsSession()
                            .getUsername() + "@chat.example",
                    profileBundle -> onProfileLoaded(profileBundle), null);
        }
    }

    private static void ignoreAuthResponse(StringMapResponse stringMapResponse) {
    }

    /**
     * Only status 400 reopens the approval dialog as expired; other failures are ignored.
     */
    private void onApproveFailure(EmptyResponse emptyResponse, String s) {
        if (emptyResponse.getStatusCode() == 400) {
            show2FADialog(true, false);
        }
    }

    private void onAuthDeclined(StringMapResponse stringMapResponse) {
        show2FADialog(false, true);
    }

    private void onDeclineFailure(EmptyResponse emptyResponse, String s) {
        if (emptyResponse.getStatusCode() == 400) {
            show2FADialog(true, false);
        }
    }

    /**
     * Async counterpart of loadUserProfileForAccount; a profile without an account id leaves
     * IronSource uninitialized.
     */
    private void onProfileLoaded(UserProfileBundle profileBundle) {
        UserProfile userProfile = WoowProfileMapper.toWoowProfileFromFull(profileBundle);
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getWsAccountId())) {
            IronSourceManager.getInstance(ticketService)
                    .init(self, userProfile.getWsAccountId(), AdUtils.isAdTargetingAllowed());
        }
    }

    /**
     * Every adapter item is cast to ActivityView, so each page fragment must implement it.
     */
    private void notifyTabsConfigChanged() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((ActivityView) pagerAdapter.getItem(i)).onOrientationChanged(isPortrait);
        }
    }

    /**
     * Tapping tab 0 while another page is current reloads tickets; tapping the page already shown
     * does not.
     */
    private void onPageTapped(final int position) {
        if (position == 0 && currentPage != position) {
            ticketService.reload(true);
        }
    }

    /**
     * Starts the call activity; it is the click handler of the call banner.
     */
    private void openDrawerFromBanner(final View view) {
        AppContainer.getInstance().getCallManager().startCallActivity(this);
    }

    private void openNavigationDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Promotions listener callback. It unregisters itself first so it fires once, opens the
     * promotions screen unless the activity is finishing, and zeroes the unread count both in
     * memory and as a pending database action.
     */
    private void openPromotions() {
        AppContainer.getInstance().getPromotionsManager().setListener(null);
        if (!isFinishing()) {
            startActivity(new Intent(this, PromotionsActivity.class));
            if (AppContainer.getInstance().getPromotionsManager().getUnreadCount() > 0) {
                AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);
                // Write pending operation to database in case it fails here
                AppStorage.getInstance().getTypeStore().insertAsync(
                        new PendingActionDSO(BadgeCounterType.UNREAD_PROMOTIONS_COUNT, "0"));
            }
        }
    }

    /**
     * Forwards the tapped action view's item to the page 2 fragment.
     */
    private void forwardMenuItemToPersonal(final MenuItem item, final View actionView) {
        pagerAdapter.getItem(2).onOptionsItemSelected(item);
    }

    /**
     * Also hides the hint view on first tap and stores "show_contacts_screen_moved" as false, so
     * onCreateOptionsMenu no longer shows it.
     */
    private void forwardMenuItemToContacts(final MenuItem item, final View actionView) {
        pagerAdapter.getItem(2).onOptionsItemSelected(item);
        if (actionView.findViewById(2131362544).getVisibility() == View.VISIBLE) {
            actionView.findViewById(2131362544).setVisibility(View.GONE);
            AppStorage.getInstance().getClearableStandardPrefsDefaultStore().setBoolean("show_contacts_screen_moved", false);
        }
    }

    /**
     * The WeakReference keeps the async profile load from holding the menu's ImageView; a cleared
     * reference gives null, which showCountryFlag ignores.
     */
    private void setCountryFlagFromProfile(final WeakReference<ImageView> icon, final UserProfileBundle profileBundle) {
        UserProfile profile = WoowProfileMapper.toWoowProfileFromFull(profileBundle);

        if (profile != null && !TextUtils.isEmpty(profile.getCountry())) {
            showCountryFlag(icon.get(), CountryRepository.getInstance().getCountry(profile.getCountry()));
        }
    }

    /**
     * Same pass as notifyTabsConfigChanged, used 250 ms after onResume.
     */
    private void notifyTabsResumed() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((ActivityView) pagerAdapter.getItem(i)).onOrientationChanged(isPortrait);
        }
    }

    /**
     * This and the next three methods all refresh page 0 with refreshTab(false).
     */
    private void disableRefreshPersonal() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(false);
        }
    }

    private void enableRefreshPersonal() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(false);
        }
    }

    private void enableRefreshDailyOffer() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(false);
        }
    }

    private void enableRefreshDailyOfferAgain() {
        TournamentsNavFragment personal = getTournamentsFragment();

        if (personal != null) {
            personal.refreshTab(false);
        }
    }

    /**
     * DialogCallback close hook; starts the account and ticket refresh.
     */
    @Override
    public void onClose() {
        refreshAccountAndSync();
    }

    /**
     * Refreshes the balance, then highlights the one tab layout matching the current page. The
     * index mapping 0 personal, 1 engage, 2 chat, 3 play, 4 icons follows the order given to
     * setTabsIcon in onCreate.
     */
    public void updateTabSelection() {
        refreshBalance();

        tabHolder.tabIconsLayout.setSelected(false);
        tabHolder.tabChatLayout.setSelected(false);
        tabHolder.tabPlayLayout.setSelected(false);
        tabHolder.tabPersonalLayout.setSelected(false);
        tabHolder.tabEngageLayout.setSelected(false);

        if (viewPager.getCurrentItem() == 4) {
            tabHolder.tabIconsLayout.setSelected(true);
        } else if (viewPager.getCurrentItem() == 2) {
            tabHolder.tabChatLayout.setSelected(true);
        } else if (viewPager.getCurrentItem() == 3) {
            tabHolder.tabPlayLayout.setSelected(true);
        } else if (viewPager.getCurrentItem() == 0) {
            tabHolder.tabPersonalLayout.setSelected(true);
        } else if (viewPager.getCurrentItem() == 1) {
            tabHolder.tabEngageLayout.setSelected(true);
        }
    }

    @Override
    public void openReportProblem() {
        startActivity(new Intent(this, ReportProblemActivity.class));
    }

    /**
     * Show requests are honoured only while page 0 is current; hide requests work on any page.
     */
    @Override
    public void setDailyOfferVisible(boolean visible) {
        if (visible) {
            if (currentPage == 0) {
                if (dailyOfferDialog == null) {
                    createDailyOfferDialog();
                }
                dailyOfferDialog.show();
            }
        } else {
            if (dailyOfferDialog != null && dailyOfferDialog.isShowing()) {
                dailyOfferDialog.dismiss();
            }
        }
    }

    /**
     * Same visibility rules as setDailyOfferVisible, for the tournament dialog.
     */
    @Override
    public void setTournamentDialogVisible(boolean visible) {
        if (visible) {
            if (currentPage == 0) {
                if (tournamentDialog == null) {
                    createTournamentDialog();
                }
                tournamentDialog.show();
            }
        } else {
            if (tournamentDialog != null && tournamentDialog.isShowing()) {
                tournamentDialog.dismiss();
            }
        }
    }

    /**
     * Clears the recorded dialog and the invite flag so updateDialogTitle stops retitling.
     */
    @Override
    public void onDismiss() {
        currentDialog = null;
        showInviteDialog = false;
    }

    /**
     * Tells every created page fragment to refresh. Fragments are found by the
     * "android:switcher:<pager id>:<index>" tag that FragmentPagerAdapter gives its pages; pages
     * not yet created return null and are skipped.
     */
    public void notifyTabsRefresh() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:2131363599:" + i);
            if (fragment != null && fragment instanceof ActivityView) {
                ((ActivityView) fragment).refresh();
            }
        }
    }

    /**
     * Refreshes the balance for every action, updates the badge or view that the action concerns,
     * then forwards the intent to each page and the PersonalFrag. The action must be non-null,
     * since it is compared with equals.
     */
    @Override
    public void onBroadcastIntent(final Intent intent) {
        refreshBalance();
        if (intent.getAction().equals("com.velvevel.talk.android.ACTIVITY_CHANGED")) {
            refreshBadges();
        } else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
            refreshBadges();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED")
                || intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED")
                || intent.getAction().equals("com.velvevel.talk.android.WOOW_NOTIFICATION_CHANGED")
                || intent.getAction().equals("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED")
                || intent.getAction().equals("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED")) {
            // The notifications badge counts account notifications plus users with birthdays; a
            // missing account keeps the previous count.
            try {
                badgeCounts.setNotificationsCount(Long.valueOf(AppContainer.getInstance().getUserSession()
                        .getCurrentAccount().getNotificationsCount()).intValue()
                        + AppContainer.getInstance().getContactManager().getBirthdayUserIds(true).size());
            } catch (TalkException e) {
                e.printStackTrace();
            }
            // The badge is not redrawn while the toolbar overflow menu is open.
            if (!toolbar.isOverflowMenuShowing()) {
                tabHolder.setNotificationsBadge(badgeCounts.getNotificationsCount(), true);
            }
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED")
                || intent.getAction().equals("com.velvevel.talk.android.WS_EARNINGS_TAB_READ")) {
            // A protocol error while reading earnings leaves the engage badge unchanged.
            try {
                badgeCounts.setEarningsCount(TextFormatUtils.parseCount(AppContainer.getInstance()
                        .getEarningsManager().getEarnings().getValue()));
                tabHolder.setEngageBadge(badgeCounts.getEarningsCount(), true);
            } catch (TalkProtocolException e) {
            }
        } else if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_DESTROY")
                || intent.getAction().equals("IMediaEngineListener.MSG_CALL_ON_HOLD")
                || intent.getAction().equals("CONNECTING_STATUS_CHANGED")) {
            // Call and connection state actions only affect the call banner and the connectivity
            // bar.
            refreshOfflineBanner();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            notifyTabsRefresh();
            try {
                badgeCounts.setNotificationsCount(Long.valueOf(AppContainer.getInstance().getUserSession()
                        .getCurrentAccount().getNotificationsCount()).intValue()
                        + AppContainer.getInstance().getContactManager().getBirthdayUserIds(true).size());
            } catch (TalkException e) {
                e.printStackTrace();
            }
            if (!toolbar.isOverflowMenuShowing()) {
                tabHolder.setNotificationsBadge(badgeCounts.getNotificationsCount(), true);
            }
        } else if (intent.getAction().equals("com.velvevel.talk.android.JABBER_STATUS_UPDATED")) {
            // Login status change: drops the loading dialog and refreshes the repository.
            hideLoadingDialog();
            AppContainer.getInstance().getRepositoryManager().refresh();
        } else if (intent.getAction().equals("com.velvevel.talk.android.HELP_RECEIVED")) {
            // The badge is recomputed after 500 ms instead of at once.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshBadges();
                }
            }, 500L);
        } else if (intent.getAction().equals("com.velvevel.talk.android.PROMOTIONS_CHANGED")) {
            ((ContactsFragment) pagerAdapter.getItem(2)).onBroadcastIntent(intent);
        } else if (intent.getAction().equals("com.velvevel.talk.android.LEADERBOARDS_CHANGED")) {
            // The leaderboard score is passed as an Integer, so null hides the play badge.
            badgeCounts.updateLeaderboardScore(AppContainer.getInstance().getLeaderboardsManager().getBadge(), true);
            tabHolder.setPlayBadge(badgeCounts.getLeaderboardScore(), true);
        } else if (intent.getAction().equals("WS_DAILY_REWARD_RECEIVED")) {
            AppLogger.debug("UBI_TEST", "MainActivity  updateReceived received WS_DAILY_REWARD_RECEIVED");
            checkDailyReward();
        }

        // Needed by fragments
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((RootActivityListener) pagerAdapter.getItem(i)).onBroadcastIntent(intent);
        }
        ((PersonalFrag) getSupportFragmentManager().findFragmentById(2131363239)).onBroadcastIntent(intent);
    }

    /**
     * Same visibility rules as setDailyOfferVisible, for the location dialog.
     */
    @Override
    public void setLocationDialogVisible(boolean visible) {
        if (visible) {
            if (currentPage == 0) {
                if (locationDialog == null) {
                    createLocationDialog();
                }
                locationDialog.show();
            }
        } else {
            if (locationDialog != null && locationDialog.isShowing()) {
                locationDialog.dismiss();
            }
        }
    }

    /**
     * Clears the account's pending reset flag first so onResume does not repeat the reset, then
     * moves to page 0, resets it as a PersonalFrag and locks portrait orientation.
     */
    public void resetToPersonalTab() {
        try {
            AppContainer.getInstance().getUserSession().getCurrentAccount().setPendingReset(false);
        } catch (TalkException e) {
            AppLogger.verbose("MainActivity", "CurrentAccountNullException " + e);
        }

        viewPager.setCurrentItem(0);

        ((PersonalFrag) pagerAdapter.getItem(0)).reset();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void hideAllDialogs() {
        setLocationDialogVisible(false);
        setDailyOfferVisible(false);
        setTournamentDialogVisible(false);
    }

    /**
     * Moves both the pager and the strip, since the strip does not follow setCurrentItem by itself
     * here.
     */
    public void setTabPosition(int position) {
        viewPager.setCurrentItem(position);
        pagerTabStrip.setCurrentPosition(position);
    }

    /**
     * Forwards the status change to each created page fragment found by its pager tag.
     */
    @Override
    public void onConnectionStatusChanged() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:2131363599:" + i);
            if (fragment != null && fragment instanceof ActivityView) {
                ((ActivityView) fragment).onConnectionStatusChanged();
            }
        }
    }

    /**
     * Updates the call banner and the connectivity bar, then forwards the status change to the
     * pages. The banner is hidden with no current and no held call.
     */
    protected void refreshOfflineBanner() {
        final CallPojo callPojo = AppContainer.getInstance().getCallManager().getCurrentCall();
        final PhoneVerificationView phoneVerificationView = AppContainer.getInstance()
                .getCallManager().getHeldCall();
        if (offlineBanner != null) {
            if (callPojo == null && phoneVerificationView == null) {
                offlineBanner.setVisibility(View.GONE);
            } else {
                offlineBanner.setVisibility(View.VISIBLE);
                TextView textView = (TextView) offlineBanner.findViewById(2131361918);
                // With && binding tighter than ||, the first look is used for a non-active current
                // call that is outgoing or answered, or for a pending held call. A ringing
                // unanswered incoming call, or an active one, gets the second look.
                if (callPojo != null && callPojo.getCallViewModel() != null
                        && callPojo.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE
                        && (!callPojo.getCallViewModel().isIncoming()
                        || callPojo.getCallViewModel().isIncoming() && callPojo.getCallViewModel().isAnswered())
                        || phoneVerificationView != null && phoneVerificationView.isPending()) {
                    offlineBanner.setBackgroundColor(getResources().getColor(2131099954));
                    textView.setTextColor(getResources().getColor(2131099948));
                    textView.setText(getResources().getString(2132018206));
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(2131233190), null, null, null);
                } else {
                    offlineBanner.setBackgroundColor(getResources().getColor(2131099956));
                    textView.setTextColor(getResources().getColor(2131099989));
                    textView.setText(getResources().getString(2132020286));
                    textView.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat
                            .create(getResources(), 2131232765, null), null, null, null);
                }
            }
        }

        // The bar's text view must exist in the layout; the delayed runnable below captures it.
        WoowTextViewMedium mainOfflineBarTextView = (WoowTextViewMedium) findViewById(2131363748);

        // No network: pages go offline and the bar shows its offline text at once.
        if (!DeviceUtils.isNetworkAvailable(this)) {
            notifyTabsOffline();
            mainOfflineBarTextView.setText(getString(2132020289));
            offlineBar.setBackgroundColor(getResources().getColor(2131100682));
            offlineBar.setVisibility(View.VISIBLE);
        } else if (AppContainer.getInstance().getUserCache().isConnecting()) {
            // While connecting, the bar is hidden now and shown with the reconnecting text only if
            // login has still not finished 5 seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Still not connected after the delay: show the reconnecting bar
                    if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
                        mainOfflineBarTextView.setText(MainActivity.this.getString(2132020288));
                        offlineBar.setBackgroundColor(
                                MainActivity.this.getResources().getColor(2131100681));
                        offlineBar.setVisibility(View.VISIBLE);
                    }
                }
            }, 5000L);
            // Comparing the visible bar's text with the reconnecting string is how the next branch
            // knows a reconnect just finished; it then shows the connected text for 1 second.
            offlineBar.setVisibility(View.GONE);
        } else if (AppContainer.getInstance().getUserCache().isJabberLoggedIn() && offlineBar
                .getVisibility() == View.VISIBLE && mainOfflineBarTextView.getText().toString()
                .equals(getString(2132020288))) {
            // Show connected message after reconnecting
            mainOfflineBarTextView.setText(getString(2132020287));
            offlineBar.setBackgroundColor(getResources().getColor(2131100680));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    offlineBar.setVisibility(View.GONE);
                }
            }, 1000L);
        }

        onConnectionStatusChanged();
    }

    /**
     * Requires loadAdPlacement to have run, since adPlacement is used without a null check.
     */
    @Override
    public AdPlacementListener createAdPlacement() {
        return adPlacement.getPlacementView();
    }

    /**
     * Checks the START edge while the other drawer calls use LEFT; the two are the same edge in
     * left-to-right layouts.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Tells each created page fragment that the network is unavailable.
     */
    public void notifyNetworkUnavailable() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:2131363599:" + i);
            if (fragment instanceof ActivityView) {
                ((ActivityView) fragment).onNetworkUnavailable();
            }
        }
    }

    /**
     * Result 1001 OK jumps to page 2 and returns before super; 909 with result 910 finishes the
     * activity; 1689 OK turns a QR scan result into a pending alert; an OK for the location
     * request code asks for the permission.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int titleId = 0;
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(2, false);
            pagerTabStrip.setCurrentPosition(2);
            return;
        }
        // The intent must be non-null for a 1689 OK result. A missing scan extra falls back to
        // ERROR's ordinal, and an ordinal outside the enum range throws.
        if (requestCode == 909 && resultCode == 910) {
            finish();
        } else if (requestCode == 1689 && resultCode == Activity.RESULT_OK) {
            // Show the QR scan result message
            ScanResult result = ScanResult.values()[intent.getIntExtra(
                    "EXTRA_QR_CODE_SCAN_RESULT", ScanResult.ERROR.ordinal())];
            int messageId;
            switch (result) {
                case SUCCESS:
                    titleId = 2132019903;
                    messageId = 2132019902;
                    break;
                case ALREADY_SCANNED:
                    titleId = 2132019896;
                    messageId = 2132019895;
                    break;
                case INVALID:
                    titleId = 2132019901;
                    messageId = 2132019900;
                    break;
                case FORBIDDEN:
                    titleId = 2132019899;
                    messageId = 2132019898;
                    break;
                case ERROR:
                    titleId = 2132019017;
                    messageId = 2132019897;
                    break;
                // NO_CONNECTION keeps titleId at 0, so that alert has only a message.
                case NO_CONNECTION:
                    messageId = 2132019086;
                    break;
                default:
                    messageId = 0;
                    break;
            }

            // Shown in onResume, an inactive activity cannot show the alert
            pendingAlert = new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK, titleId, messageId).build();
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            requestLocationPermission();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The current page gets the back press next; only if it does not handle it does the default
     * back action run.
     */
    @Override
    public void onBackPressed() {
        // If the drawer is open, back closes it instead of leaving the activity
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (!((ActivityView) pagerAdapter
                .getItem(viewPager.getCurrentItem())).handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * With the strip and pager ready, it records the orientation, switches the strip layout,
     * notifies pages after 250 ms, rescrolls after 300 and 500 ms, and refreshes the bar and the
     * pages. Otherwise it only sets pendingConfigChange for onCreate to replay.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pagerTabStrip != null && viewPager != null) {
            final int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isPortrait = false;
                // Landscape also re-highlights the current tab before the strip hides its icons.
                updateTabSelection();
                hideTabStripIcons();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                isPortrait = true;
                hideTabStrip();
            }
            viewPager.postDelayed(() -> notifyTabsConfigChanged(), 250L);
            Runnable scrollRunnable = () -> scrollToCurrentTab();
            viewPager.postDelayed(scrollRunnable, 300L);
            viewPager.postDelayed(scrollRunnable, 500L);
            refreshOfflineBanner();

            if (!DeviceUtils.isNetworkAvailable(this)) {
                notifyNetworkUnavailable();
            } else {
                notifyTabsRefresh();
            }
            return;
        }
        pendingConfigChange = true;
    }

    /**
     * requestWindowFeature must run before content is set. When consumeIntent reports the launch
     * intent handled, the activity finishes without building its UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (consumeIntent(getIntent())) {
            finish();
            return;
        }
        timerHandler = new Handler();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        setContentView(2131558513);

        setupToolbarAndDrawer();

        offlineBar = (RelativeLayout) findViewById(2131363747);
        offlineBarText = (TextView) findViewById(2131362748);
        firstDivider = findViewById(2131363059);
        secondDivider = findViewById(2131364278);

        AppLogger.verbose("MainActivity", "Main activity onCreate after setContentView");

        // Leaderboard tab value handed to the adapter, set only when the engage tab index is 3 and
        // the leaderboard extra exists.
        String tabToSelect = null;
        getWindow().setBackgroundDrawable(null);

        inflater = LayoutInflater.from(this);

        badgeCounts = new BadgeCountView();
        // inflater is set just above because inflateTabLayouts uses it; the tab layouts must exist
        // before setTabsIcon.
        tabHolder = new TabHolder();
        tabHolder.inflateTabLayouts();

        viewPager = (ViewPager) findViewById(2131363599);
        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("MainActivity.ENGAGE_SELECTED_TAB_INDEX")
                    && getIntent().getExtras().getInt("MainActivity.ENGAGE_SELECTED_TAB_INDEX") == 3
                    && getIntent().getExtras().containsKey("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX")) {
                tabToSelect = getIntent().getExtras().getString("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX");
            }

            // Each tournament push action registers a receiver for its broadcast and then sends
            // that broadcast with the push's extras; the registration comes first so the broadcast
            // is not sent before the receiver exists. The action strings differ, so at most one
            // block runs.
            if (getIntent().getAction() != null) {
                if (getIntent().getAction().equals("END_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("END_TOURNAMENT_PUSH_RECEIVED"));
                    Intent intent = new Intent("END_TOURNAMENT_PUSH_RECEIVED");
                    intent.putExtra("tournamentId",
                            getIntent().getExtras().getString("tournamentId"));
                    intent.putExtra("openedFromTournamentEndedPush",
                            getIntent().getExtras().getBoolean("openedFromTournamentEndedPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
                if (getIntent().getAction().equals("START_SUPER_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                    AbstractMap<String, Object> params = new JSONObject();
                    params.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                    AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                            "A_Push_Tournaments_SuperTournament", params);
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("START_SUPER_TOURNAMENT_PUSH_RECEIVED"));
                    Intent intent = new Intent("START_SUPER_TOURNAMENT_PUSH_RECEIVED");
                    intent.putExtra("tournamentId",
                            getIntent().getExtras().getString("tournamentId"));
                    intent.putExtra("openedFromSuperTournamentStartedPush",
                            getIntent().getExtras().getBoolean("openedFromSuperTournamentStartedPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
                if (getIntent().getAction().equals("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED_ACTION")) {
                    AbstractMap<String, Object> params = new JSONObject();
                    params.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                    AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                            "A_Push_Tournaments_SuperTournament2", params);
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED"));
                    Intent intent = new Intent("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED");
                    intent.putExtra("tournamentId",
                            getIntent().getExtras().getString("tournamentId"));
                    intent.putExtra("openedFromSuperTournament10HoursPush",
                            getIntent().getExtras().getBoolean("openedFromSuperTournament10HoursPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
                if (getIntent().getAction().equals("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED_ACTION")) {
                    AbstractMap<String, Object> params = new JSONObject();
                    params.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                    AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                            "A_Push_Tournaments_SuperTournament3", params);
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED"));
                    Intent intent = new Intent("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED");
                    intent.putExtra("tournamentId",
                            getIntent().getExtras().getString("tournamentId"));
                    intent.putExtra("openedFromSuperTournament5HoursPush",
                            getIntent().getExtras().getBoolean("openedFromSuperTournament5HoursPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
                if (getIntent().getAction().equals("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED_ACTION")) {
                    AbstractMap<String, Object> params = new JSONObject();
                    params.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                    AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                            "A_Push_Tournaments_SuperTournament4", params);
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED"));
                    Intent intent = new Intent("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED");
                    intent.putExtra("tournamentId",
                            getIntent().getExtras().getString("tournamentId"));
                    intent.putExtra("openedFromSuperTournament1HourPush",
                            getIntent().getExtras().getBoolean("openedFromSuperTournament1HourPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
                if (getIntent().getAction().equals("EARNINGS_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                    AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                            new IntentFilter("EARNINGS_TOURNAMENT_PUSH_RECEIVED"));
                    Intent intent = new Intent("EARNINGS_TOURNAMENT_PUSH_RECEIVED");
                    intent.putExtra("checkOnlyEarningsInHistory",
                            getIntent().getExtras().getBoolean("checkOnlyEarningsInHistory"));
                    intent.putExtra("openedFromTournamentEarningsPush",
                            getIntent().getExtras().getBoolean("openedFromTournamentEarningsPush"));
                    intent.putExtra("doNotRefreshPlayGamesTab",
                            getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                    sendBroadcast(intent);
                }
            }
        }

        // The adapter gets the leaderboard tab value at construction; onNewIntent later passes a
        // new one with setUserId.
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), tabToSelect);

        // With five pages, an offscreen limit of 4 keeps every page alive from any position, so
        // getItem casts and tag lookups can reach all of them once created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        pagerTabStrip = (PagerSlidingTabStrip) findViewById(2131364153);

        // The order of these layouts fixes the page index each tab stands for.
        pagerTabStrip.setTabsIcon(new RelativeLayout[]{tabHolder.tabPersonalLayout, tabHolder.tabEngageLayout,
                tabHolder.tabChatLayout, tabHolder.tabPlayLayout,
                tabHolder.tabIconsLayout});
        pagerTabStrip.layoutInflater = inflater;
        pagerTabStrip.setViewPager(viewPager);
        pagerTabStrip.setOnUserClickListener(position -> onPageTapped(position));

        offlineBanner = (RelativeLayout) findViewById(2131361917);
        offlineBanner.setOnClickListener(view -> openDrawerFromBanner(view));

        // Precedence for the start page: saved state, then the intent's tab index, then, for fresh
        // starts only, the engage index, promotions (page 2) and mass invites (page 1). Example:
        // engage index 3 with OPEN_PROMOS gives 2.
        selectedTab = 2;

        if (savedInstanceState != null) {
            selectedTab = savedInstanceState
                    .getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
            showInviteDialog = savedInstanceState
                    .getBoolean("MainActivity.BUNDLE_SHOW_INVITE_DIALOG_FROM_LS", false);
        }

        // An intent relaunched from recents carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY; skipping
        // it keeps stale notification extras from choosing the tab or repeating one-shot actions.
        if (getIntent() != null && getIntent().getExtras() != null
                && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            if (getIntent().getExtras()
                    .containsKey("MainActivity.BUNDLE_SELECTED_TAB_INDEX")) {
                selectedTab = getIntent().getExtras()
                        .getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX");
            }
            showInviteDialog = getIntent().getExtras()
                    .getBoolean("MainActivity.BUNDLE_SHOW_INVITE_DIALOG_FROM_LS", false);

            // Special start actions only when the activity is not being recreated
            if (savedInstanceState == null) {
                if (getIntent().getExtras()
                        .containsKey("MainActivity.ENGAGE_SELECTED_TAB_INDEX")) {
                    selectedTab = getIntent().getExtras().getInt("MainActivity.ENGAGE_SELECTED_TAB_INDEX");
                }

                if (getIntent().getExtras().getBoolean("MainActivity.ENGAGE_OPEN_DRAWER")) {
                    getIntent().getExtras().putBoolean("MainActivity.ENGAGE_OPEN_DRAWER", false);
                    new Handler().postDelayed(() -> openNavigationDrawer(), 500L);
                }

                // With promotions already loaded, the screen opens now and the unread count is
                // zeroed in memory and in storage; otherwise openPromotions runs once they arrive.
                if (getIntent().getExtras().getBoolean("MainActivity.OPEN_PROMOS")) {
                    selectedTab = 2;
                    // Open promotions right away if available, else when they are received
                    if (AppContainer.getInstance().getPromotionsManager().getPromotions().size() > 0) {
                        startActivity(new Intent(this, PromotionsActivity.class));
                        AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);
                        AppStorage.getInstance().getTypeStore().insertAsync(new PendingActionDSO(
                                BadgeCounterType.UNREAD_PROMOTIONS_COUNT,
                                "0"));
                    } else {
                        PromotionsManager.PromotionsListener promotionsListener = () -> openPromotions();
                        AppContainer.getInstance().getPromotionsManager().setListener(promotionsListener);
                    }
                }

                if (getIntent().getExtras().getBoolean("MainActivity.ENGAGE_MASS_INVITES")) {
                    getIntent().getExtras()
                            .putBoolean("MainActivity.ENGAGE_MASS_INVITES", false);

                    selectedTab = 1;
                    AppNavigation.openMassInvites(this);
                }

                // The 2FA push is handled here only on a fresh start; a recreated activity does
                // not resend the approval.
                if (getIntent().getAction() != null && getIntent().getAction().equals(
                        "com.velvevel.talk.NOTIFICATION_BROADCAST_2FA_AUTH_REQUEST")
                        && getIntent().getExtras()
                        .containsKey("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN")) {
                    handle2FARequest();
                }
            }
        }

        // The page listener is attached only below, so this first selection notifies the fragment
        // directly; currentPage keeps its value until a later page event or onResume sets it.
        this.pagerTabStrip.setCurrentPosition(selectedTab);
        ((ActivityView) pagerAdapter.getItem(selectedTab)).onTabSelected();
        viewPager.setCurrentItem(selectedTab, false);

        this.pagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Page index waiting for a settle, -1 when none; scrolling mirrors a non-idle scroll
            // state; dragging marks a user drag that has not ended yet.
            int pendingPosition = -1;
            boolean scrolling = false;
            boolean dragging = false;

            // Runs once per page change: hides the keyboard, sends orientation to the new page,
            // selects it and deselects the others, shows the interstitial on pages 0, 1 and 3,
            // re-highlights the tab and rebuilds the menu for the new page.
            private void onPageSettled() {
                // Hide opened keyboard
                ((InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(viewPager.getWindowToken(), 0);

                ((ActivityView) pagerAdapter.getItem(currentPage)).onOrientationChanged(isPortrait);

                // Notify tabs about visibility change
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    if (i == currentPage) {
                        ((ActivityView) pagerAdapter.getItem(i)).onTabSelected();
                    } else {
                        ((ActivityView) pagerAdapter.getItem(i)).onTabDeselected();
                    }
                }

                if (currentPage == 0 || currentPage == 1 || currentPage == 3) {
                    adPlacement.show();
                }
                updateTabSelection();

                toolbar.dismissPopupMenus();

                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            // A page selected mid-scroll is settled only when the scroll goes idle. Example, swipe
            // from 2 to 3: DRAGGING sets scrolling and dragging, onPageSelected(3) leaves 3
            // pending, and IDLE settles page 3, clears pending and reloads tickets.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    scrolling = true;
                } else {
                    scrolling = false;
                }

                if (state == ViewPager.SCROLL_STATE_IDLE && pendingPosition >= 0) {
                    scrolling = false;
                    onPageSettled();
                    pendingPosition = -1;
                }

                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (dragging) {
                        ticketService.reload(true);
                        dragging = false;
                    }
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING && !dragging) {
                    dragging = true;
                }
            }

            // Programmatic changes such as setCurrentItem(x, false) arrive with scrolling false,
            // so they settle at once instead of waiting for IDLE.
            @Override
            public void onPageSelected(int position) {
                pendingPosition = position;
                currentPage = position;

                if (!scrolling) {
                    onPageSettled();
                    pendingPosition = -1;
                }
                // The first visit to page 0 shows the info dialog, then clears the flag so it is
                // not shown again.
                if (position == 0 && AppStorage.getInstance().getClearableStandardPrefsDefaultStore()
                        .readBoolean("show_tournaments_info", true)) {
                    showInfoDialog();
                    hideTournamentsInfoFlag();
                }
            }
        });

        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The menu is rebuilt slightly later, 100 ms in portrait and 200 ms in landscape, once the
        // page is in place.
        viewPager.postDelayed(this::invalidateOptionsMenu, isPortrait ? 100 : 200);

        updateTabSelection();

        handlePrivatePush();

        // Replays a configuration change that arrived before the pager and strip existed.
        if (pendingConfigChange) {
            onConfigurationChanged(getResources().getConfiguration());
        }

        showPermissionOrAd();
        // Must run before the first page settles, because onPageSettled and createAdPlacement use
        // adPlacement without a null check.
        loadAdPlacement();
        loadUserProfileForAccount();

        Log.v("MainActivity", "Main activity onCreate finished");
    }

    /**
     * Inflates the menu of the current page; page 3 gets none. On page 2 the two action views
     * forward taps to that page's fragment, the balance text is filled when positive, and the hint
     * view appears on phones until dismissed.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        refreshBalance();
        final MenuInflater menuInflater = getMenuInflater();
        if (viewPager.getCurrentItem() == 4) {
            menuInflater.inflate(2131689484, menu);
        } else if (viewPager.getCurrentItem() == 2) {
            menuInflater.inflate(2131689472, menu);

            final MenuItem personalItem = menu.findItem(2131361887);
            final ViewGroup actionView = (ViewGroup) personalItem.getActionView();

            actionView.setOnClickListener((view) -> forwardMenuItemToPersonal(personalItem, view));

            if (badgeCounts.getBalance() > 0.0F) {
                ((TextView) actionView.findViewById(2131361885))
                        .setText(String.format("$ %.2f", Float.valueOf(badgeCounts.getBalance())));
            }

            final MenuItem contactItem = menu.findItem(2131361908);
            final ViewGroup actionViewContacts = (ViewGroup) contactItem.getActionView();

            actionViewContacts
                    .setOnClickListener((view) -> forwardMenuItemToContacts(contactItem, view));

            if (AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("show_contacts_screen_moved", true)
                    && !AppUtils.isTablet()) {
                actionViewContacts.findViewById(2131362544).setVisibility(View.VISIBLE);
            }
        } else if (viewPager.getCurrentItem() == 0) {
            menuInflater.inflate(2131689482, menu);
        } else if (viewPager.getCurrentItem() == 1) {
            menuInflater.inflate(2131689476, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * setIntent makes getIntent return the new intent for everything below and for onResume. -1 in
     * selectedTabIndex means leave the page as it is.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        // With mass invites requested, tabIndex stays 1; otherwise it takes the engage index, -1
        // when absent. Example: an intent with only BUNDLE_SELECTED_TAB_INDEX ends with -1 here,
        // so onResume does the move.
        int tabIndex = 1;
        intentChanged = true;
        if (consumeIntent(getIntent())) {
            finish();
            return;
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            int engageTabIndex = getIntent().getExtras()
                    .containsKey("MainActivity.ENGAGE_SELECTED_TAB_INDEX")
                    ? getIntent().getExtras().getInt("MainActivity.ENGAGE_SELECTED_TAB_INDEX") : -1;
            boolean openDrawer = getIntent().getExtras().containsKey("MainActivity.ENGAGE_OPEN_DRAWER");
            int selectedTabIndex = 2;
            // An open-drawer request shows page 2 first and opens the drawer 500 ms later.
            if (openDrawer) {
                getIntent().getExtras().remove("MainActivity.ENGAGE_OPEN_DRAWER");

                pagerTabStrip.setCurrentPosition(2);
                ((ActivityView) pagerAdapter.getItem(2)).onTabSelected();
                viewPager.setCurrentItem(2, false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                }, 500L);
            }
            if (getIntent().getExtras().getBoolean("MainActivity.ENGAGE_MASS_INVITES")) {
                getIntent().getExtras().putBoolean("MainActivity.ENGAGE_MASS_INVITES", false);
                AppNavigation.openMassInvites(this);
            } else {
                tabIndex = engageTabIndex;
            }

            // OPEN_PROMOS keeps selectedTabIndex at 2 and opens promotions only if they are
            // already loaded; unlike onCreate, no listener waits for them.
            if (getIntent().getExtras().containsKey("MainActivity.OPEN_PROMOS")) {
                getIntent().getExtras().remove("MainActivity.OPEN_PROMOS");
                if (AppContainer.getInstance().getPromotionsManager().getPromotions().size() > 0) {
                    startActivity(new Intent(this, PromotionsActivity.class));
                    AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);
                    AppStorage.getInstance().getTypeStore().insertAsync(new PendingActionDSO(
                            BadgeCounterType.UNREAD_PROMOTIONS_COUNT,
                            "0"));
                }
            } else {
                selectedTabIndex = tabIndex;
            }

            if (getIntent().getAction() != null && getIntent().getAction().equals(
                    "com.velvevel.talk.NOTIFICATION_BROADCAST_2FA_AUTH_REQUEST")
                    && getIntent().getExtras()
                    .containsKey("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN")) {
                handle2FARequest();
            }

            // The receiver is registered before the request so the WS_DAILY_REWARD_RECEIVED branch
            // of onBroadcastIntent can call checkDailyReward when the answer arrives.
            if (getIntent().getAction() != null && getIntent().getAction().equals(
                    "com.velvevel.talk.NOTIFICATION_BROADCAST_DAILY_REWARD_OPEN")) {
                AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                        new IntentFilter("WS_DAILY_REWARD_RECEIVED"));
                AppContainer.getInstance().getWsManager().requestUbiDailyReward(this);
            }

            Bundle extras = getIntent().getExtras();
            String playTabToSelect = null;
            if (extras != null) {

                // A leaderboard extra with engage index 3 selects page 3 and is passed on to the
                // adapter below.
                if (getIntent().getExtras().containsKey("MainActivity.ENGAGE_SELECTED_TAB_INDEX")
                        && getIntent().getExtras().getInt("MainActivity.ENGAGE_SELECTED_TAB_INDEX") == 3
                        && getIntent().getExtras().containsKey("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX")) {
                    playTabToSelect = getIntent().getExtras().getString("MainActivity.SELECTED_LEADERBOARDS_TAB_INDEX");
                    selectedTabIndex = 3;
                }

                // Each tournament push action registers its receiver, sends its broadcast and
                // selects page 0, like the matching blocks in onCreate.
                if (getIntent().getAction() != null) {
                    if (getIntent().getAction().equals("END_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("END_TOURNAMENT_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("END_TOURNAMENT_PUSH_RECEIVED");
                        intentLatest.putExtra("tournamentId", getIntent()
                                .getExtras().getString("tournamentId"));
                        intentLatest.putExtra("openedFromTournamentEndedPush",
                                getIntent().getExtras().getBoolean("openedFromTournamentEndedPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                    if (getIntent().getAction().equals("START_SUPER_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                        AbstractMap<String, Object> paramsSuper = new JSONObject();
                        paramsSuper.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                        AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                                "A_Push_Tournaments_SuperTournament", paramsSuper);
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("START_SUPER_TOURNAMENT_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("START_SUPER_TOURNAMENT_PUSH_RECEIVED");
                        intentLatest.putExtra("tournamentId", getIntent()
                                .getExtras().getString("tournamentId"));
                        intentLatest.putExtra("openedFromSuperTournamentStartedPush",
                                getIntent().getExtras().getBoolean("openedFromSuperTournamentStartedPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                    if (getIntent().getAction().equals("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED_ACTION")) {
                        AbstractMap<String, Object> paramsSuper = new JSONObject();
                        paramsSuper.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                        AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                                "A_Push_Tournaments_SuperTournament2", paramsSuper);
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("SUPER_TOURNAMENT_10_HOURS_PUSH_RECEIVED");
                        intentLatest.putExtra("tournamentId", getIntent()
                                .getExtras().getString("tournamentId"));
                        intentLatest.putExtra("openedFromSuperTournament10HoursPush",
                                getIntent().getExtras().getBoolean("openedFromSuperTournament10HoursPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                    if (getIntent().getAction().equals("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED_ACTION")) {
                        AbstractMap<String, Object> paramsSuper = new JSONObject();
                        paramsSuper.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                        AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                                "A_Push_Tournaments_SuperTournament3", paramsSuper);
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("SUPER_TOURNAMENT_5_HOURS_PUSH_RECEIVED");
                        intentLatest.putExtra("tournamentId", getIntent()
                                .getExtras().getString("tournamentId"));
                        intentLatest.putExtra("openedFromSuperTournament5HoursPush",
                                getIntent().getExtras().getBoolean("openedFromSuperTournament5HoursPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                    if (getIntent().getAction().equals("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED_ACTION")) {
                        AbstractMap<String, Object> paramsSuper = new JSONObject();
                        paramsSuper.put("tournamentId", getIntent().getExtras().getString("tournamentId"));
                        AppContainer.getInstance().getOfflineManager().trackEventWithParams(
                                "A_Push_Tournaments_SuperTournament4", paramsSuper);
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("SUPER_TOURNAMENT_1_HOUR_PUSH_RECEIVED");
                        intentLatest.putExtra("tournamentId", getIntent()
                                .getExtras().getString("tournamentId"));
                        intentLatest.putExtra("openedFromSuperTournament1HourPush",
                                getIntent().getExtras().getBoolean("openedFromSuperTournament1HourPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                    if (getIntent().getAction().equals("EARNINGS_TOURNAMENT_PUSH_RECEIVED_ACTION")) {
                        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this),
                                new IntentFilter("EARNINGS_TOURNAMENT_PUSH_RECEIVED"));
                        Intent intentLatest = new Intent("EARNINGS_TOURNAMENT_PUSH_RECEIVED");
                        intentLatest.putExtra("checkOnlyEarningsInHistory",
                                getIntent().getExtras().getBoolean("checkOnlyEarningsInHistory"));
                        intentLatest.putExtra("openedFromTournamentEarningsPush",
                                getIntent().getExtras().getBoolean("openedFromTournamentEarningsPush"));
                        intentLatest.putExtra("doNotRefreshPlayGamesTab",
                                getIntent().getExtras().getBoolean("doNotRefreshPlayGamesTab"));
                        sendBroadcast(intentLatest);
                        selectedTabIndex = 0;
                    }
                }
            }

            if (selectedTabIndex != -1) {
                pagerTabStrip.setCurrentPosition(selectedTabIndex);

                if (playTabToSelect != null) {
                    pagerAdapter.setUserId(playTabToSelect);
                }

                // selectedTab only follows while onDialogPresented is still true.
                if (onDialogPresented) {
                    selectedTab = selectedTabIndex;
                }

                viewPager.setCurrentItem(selectedTabIndex, false);

                // Posted to run after the page change; skipped when the intent asked for the
                // drawer, so the delayed open above is not undone.
                if (!getIntent().getExtras().containsKey("MainActivity.ENGAGE_OPEN_DRAWER")) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    });
                }
            }
        }

        // Runs for every new intent; one without the private push extra clears the stored push.
        handlePrivatePush();
    }

    /**
     * Chat page menu ids go to page 2's fragment, two ids go to page 4's fragment, and the FAQ
     * item falls back to the default handling when page 0 is not a TournamentsNavFragment.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Log.d("MainActivity", "onOptionsItemSelected:" + item.getTitle());
        switch (item.getItemId()) {
            case 2131361874:
            case 2131361885:
            case 2131361887:
            case 2131361907:
            case 2131361908:
                return pagerAdapter.getItem(2)
                        .onOptionsItemSelected(item);
            case 2131361889: {
                final TournamentsNavFragment tournamentsNavFragment =
                        getTournamentsFragment();

                if (tournamentsNavFragment != null) {
                    tournamentsNavFragment.showFaq();
                    return true;
                }
                return super.onOptionsItemSelected(item);
            }
            case 2131361906:
                showInfoDialog();
                return true;
            case 2131361913:
            case 2131361914:
                return pagerAdapter.getItem(4)
                        .onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Drops the timer handler's pending work and ends the window in which intent tab choices
     * update selectedTab, then hides the keyboard and the bar and clears pending web requests.
     */
    @Override
    protected void onPause() {
        timerHandler.removeCallbacksAndMessages(null);
        onDialogPresented = false;
        super.onPause();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        offlineBar.setVisibility(View.GONE);
        AppContainer.getInstance().getWsManager().clearPendingRequests();
    }

    /**
     * On page 4, fills the country flag in the menu from the cached profile, or loads the profile
     * asynchronously when no country is cached. The page 4 menu must contain that item and flag
     * view.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        if (viewPager.getCurrentItem() == 4) {
            final ImageView iconFlag = (ImageView) ((ViewGroup) menu.findItem(2131363165).getActionView())
                    .findViewById(2131363144);
            final UserProfile userProfile = LegacyCodeUtils.getCurrentUserProfile();
            if (userProfile != null && !TextUtils.isEmpty(userProfile.getCountry())) {
                showCountryFlag(iconFlag, CountryRepository.getInstance().getCountry(userProfile.getCountry()));
            } else {
                WeakReference<ImageView> icon = new WeakReference<>(iconFlag);
                AppStorage.getInstance().getUserProfileStore().loadUserProfileAsync(
                        AppContainer.getInstance().getUserCache().getWsSession()
                                .getUsername() + "@chat.example",
                        (profileBundle) -> setCountryFlagFromProfile(icon, profileBundle), null);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All results go to the permission manager first; the checks below only look at the first
        // result, since each request above asks for one permission.
        AppContainer.getInstance().getPermissionDialogManager()
                .savePermissionResults(permissions, grantResults);

        if (requestCode == 15 && grantResults.length > 0) {
            final boolean isActionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("access_coarse_location", isActionGranted);
        }
        if (requestCode == 28 && grantResults.length > 0) {
            final boolean isActionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            AppStorage.getInstance().getFlagPrefsStore().setBoolean("post_notifications", isActionGranted);
        }
    }

    /**
     * Runs after onStart and before onResume. It restores the page and processedIntentId, moves
     * the pager and strip and tells the restored page it is selected.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle state) {
        super.onRestoreInstanceState(state);

        selectedTab = state.getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
        processedIntentId = state.getDouble("MainActivity.BUNDLE_PROCESSED_INTENT_ID");
        viewPager.setCurrentItem(selectedTab, false);
        pagerTabStrip.setCurrentPosition(selectedTab);
        currentPage = selectedTab;
        ((ActivityView) pagerAdapter.getItem(currentPage)).onTabSelected();
    }

    /**
     * The invite flag is read before super.onResume so updateDialogTitle can retitle the recorded
     * dialog first.
     */
    @Override
    protected void onResume() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            showInviteDialog = getIntent().getExtras()
                    .getBoolean("MainActivity.BUNDLE_SHOW_INVITE_DIALOG_FROM_LS", false);
        }
        updateDialogTitle();
        super.onResume();
        Log.v("MainActivity",
                "Main activity onResume started " + AppContainer.getInstance().getUserCache().isJabberLoggedIn());
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            hideTabStripIcons();
        } else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            hideTabStrip();
            pagerTabStrip.setExpectedViewToShowInLandscape(-1);
        }

        // Pages get orientation 250 ms later; the scroll runs now and again at 300 and 500 ms,
        // when the pager width is final.
        viewPager.postDelayed(() -> notifyTabsResumed(), 250L);
        scrollToCurrentTab();
        Runnable scrollRunnable = () -> scrollToCurrentTab();
        viewPager.postDelayed(scrollRunnable, 300L);
        viewPager.postDelayed(scrollRunnable, 500L);
        try {
            // A reset requested on the account moves back to page 0; a missing account only prints
            // the stack trace.
            if (AppContainer.getInstance().getUserSession().getCurrentAccount().isPendingReset()) {
                resetToPersonalTab();
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // One registration per action. Actions that have no branch in onBroadcastIntent only get
        // the balance refresh and the forwarding to pages there.
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.HELP_RECEIVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.ACTIVITY_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_EARNINGS_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_INVITATIONS_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WOOW_NOTIFICATION_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("CONNECTING_STATUS_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.EMOTICONS_LOADED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.USER_SETTINGS_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.AUTO_DONATIONS_READ"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_EARNINGS_TAB_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_EARNINGS_TAB_READ"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.PROMOTIONS_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.LEADERBOARDS_CHANGED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.WS_NETWORK_CONTACTS_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_RECEIVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_NOT_RECEIVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.GAID_INFO_RETRIEVED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.DAILY_OFFER_OPEN_NOTIFICATION_BROADCAST"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.BROADCAST_VIDEO_NOTIFICATIONN_BROADCAST"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.NOTIFICATION_BROADCAST_2FA_AUTH_REQUEST"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED"));
        AppUtils.registerAppReceiver(this, NotificationReceiver.of(this), new IntentFilter("WS_DAILY_REWARD_RECEIVED"));

        refreshBalance();
        refreshBadges();

        UserLogEarningsView earnings = null;
        try {
            earnings = AppContainer.getInstance().getEarningsManager().getEarnings();
        } catch (TalkProtocolException e) {
        }

        // When earnings cannot be read, the engage badge keeps its last count.
        if (earnings != null) {
            badgeCounts.setEarningsCount(TextFormatUtils.parseCount(earnings.getValue()));
        }

        // Badges set on resume do not animate.
        tabHolder.setEngageBadge(badgeCounts.getEarningsCount(), false);

        try {
            badgeCounts.setNotificationsCount(Long.valueOf(AppContainer.getInstance().getUserSession()
                    .getCurrentAccount().getNotificationsCount()).intValue()
                    + AppContainer.getInstance().getContactManager().getBirthdayUserIds(true).size());
        } catch (TalkException e) {
            e.printStackTrace();
        }

        tabHolder.setNotificationsBadge(badgeCounts.getNotificationsCount(), false);

        badgeCounts.setLeaderboardScore(AppContainer.getInstance().getLeaderboardsManager().getBadge());
        tabHolder.setPlayBadge(badgeCounts.getLeaderboardScore(), false);

        updateTabSelection();

        refreshOfflineBanner();
        // Select the tab requested by the intent that started the activity
        if (getIntent() != null) {
            // Runs only for an intent carrying a tab index that was not relaunched from history
            // and whose id differs from processedIntentId, or when nothing has been processed yet.
            // The id survives recreation through saved state, while the removals below change only
            // this Intent object.
            if (getIntent().getExtras() != null && getIntent().getExtras()
                    .get("MainActivity.BUNDLE_SELECTED_TAB_INDEX") != null
                    && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
                    && (processedIntentId == 0.0
                    || getIntent().getExtras()
                    .getDouble("MainActivity.BUNDLE_PROCESSED_INTENT_ID") != processedIntentId)) {

                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                viewPager.setCurrentItem(getIntent().getExtras()
                        .getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX"), false);
                pagerTabStrip.setCurrentPosition(getIntent().getExtras()
                        .getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX"));
                currentPage = getIntent().getExtras()
                        .getInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX");

                if (onDialogPresented) {
                    selectedTab = currentPage;
                }

                if (getIntent().getAction() != null && getIntent().getAction().equals(
                        "com.velvevel.talk.BIRTHDAY_NOTIFICATION_BROADCAST")) {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Birthday_Notification_Open", null);
                }

                if (getIntent().getAction() != null && getIntent().getAction().equals(
                        "com.velvevel.talk.DAILY_OFFER_OPEN_NOTIFICATION_BROADCAST")) {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_IE_DailyOffer_Notification_Tap", null);
                    AppNavigation.openDailyOffer(this);
                }

                // Only reached when the intent also carries a tab index.
                handleVideoNotification();

                getIntent().removeExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX");
                getIntent().removeExtra("MainActivity.BUNDLE_SHOW_INVITE_DIALOG_FROM_LS");

                // Check for special notifications
                if (getIntent().getExtras() != null) {
                    // processedIntentId is recorded only when an earnings type is present. Each
                    // known type logs an event or opens a screen and then removes the key; unknown
                    // types keep it.
                    String specialNotification = getIntent().getExtras()
                            .getString("EARNINGS_TYPE_INTENT_KEY");

                    if (!TextUtils.isEmpty(specialNotification)) {
                        // Save id of handled Intent
                        processedIntentId = getIntent().getExtras()
                                .getDouble("MainActivity.BUNDLE_PROCESSED_INTENT_ID", 0.0);

                        if ("DAILY".equals(specialNotification)) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_DailyEarnings", null);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("HOURLY".equals(specialNotification)) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_HourlyEarnings", null);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("SHOP_PURCHASE_APPROVED".equals(specialNotification)) {
                            AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_ShopPurchaseAccepted", null);
                            AppNavigation.openShop(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("DAILY_MATCH".equals(specialNotification)) {
                            AppNavigation.openMatches(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("MATCH_ENDED".equals(specialNotification)) {
                            AppNavigation.openMatches(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("COMPETITION_ENDED".equals(specialNotification)) {
                            AppNavigation.openMatches(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("NEXT_OPPONENT".equals(specialNotification)) {
                            AppNavigation.openMatches(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        } else if ("ONGOING".equals(specialNotification) || "FINAL_RESULTS".equals(
                                specialNotification) || "FREE_AGENT".equals(specialNotification)
                                || "CAPTAIN".equals(specialNotification)) {
                            AppNavigation.openCompetition(this, false);
                            getIntent().removeExtra("EARNINGS_TYPE_INTENT_KEY");
                        }
                    }
                }

            } else if (!intentChanged && getIntent().getDataString() != null && getIntent()
                    .getDataString().startsWith("tel:")) {
                String phone = TextFormatUtils
                        .formatPhoneNumber(this,
                                PhoneNumberUtils.getNumberFromIntent(getIntent(), this));
                if (phone != null && !phone.startsWith("+")) {
                    phone = "+" + phone;
                }
                if (UiUtils.checkNetworkConnection(this, true)) {
                    final Intent dialpadIntent = new Intent(this, DialpadActivity.class);
                    dialpadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialpadIntent.putExtra("BUNDLE_CALL_PHONE_VIA_WOOW", phone);
                    startActivity(dialpadIntent);
                }

                // Clean intent to avoid handling the number again
                getIntent().setData(null);
                getIntent().setAction(null);
            }
        }

        // Shown here because the activity was not active when onActivityResult built it; cleared
        // so it shows once.
        if (pendingAlert != null) {
            pendingAlert.show();
            pendingAlert = null;
        }

        invalidateOptionsMenu();

        // Asked on every resume; the open-prompt check and the granted-permission check stop
        // repeats.
        requestNotificationPermission();
    }

    /**
     * Stores the current page rather than selectedTab, together with processedIntentId, for
     * onCreate and onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putInt("MainActivity.BUNDLE_SELECTED_TAB_INDEX", viewPager.getCurrentItem());
        outState.putDouble("MainActivity.BUNDLE_PROCESSED_INTENT_ID", processedIntentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Observed with this activity as lifecycle owner, so LiveData stops delivering once it is
        // destroyed. While loading, every page except 4 shows a "*" badge on the icons tab; the
        // value is unboxed, so it must not be null.
        ResettableBusinessManager.getInstance().getRepository().isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    if (viewPager.getCurrentItem() != 4) {
                        tabHolder.setIconsBadge("*", true);
                    }
                } else {
                    tabHolder.setIconsBadge(null, false);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Forwards focus changes to the created page fragments; viewPager must already have its
     * adapter. Gaining focus also refreshes the help badge.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:2131363599:" + i);
            if (fragment != null && fragment instanceof ActivityView) {
                ((ActivityView) fragment).onWindowFocusChanged(hasFocus);
            }
        }

        if (hasFocus) {
            refreshHelpBadge();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Records the dialog for updateDialogTitle and clears the invite flag; the dialog itself is
     * not shown here.
     */
    @Override
    public void showDialog(Dialog dialog) {
        currentDialog = dialog;
        showInviteDialog = false;
    }

    /**
     * Forwards the call change to every page, clears the offerwall refreshing flag, sends the
     * network-unavailable notice to pages whatever the network state, then refreshes the banner
     * and bar.
     */
    @Override
    public void onCallStateChanged() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((RootActivityListener) pagerAdapter.getItem(i)).onCallStateChanged();
        }

        AppContainer.getInstance().getOfferwallManager().setRefreshing(false);

        notifyNetworkUnavailable();

        refreshOfflineBanner();
    }

    /**
     * Forwards the change and refreshes the pages, the banner and the bar, then re-runs the
     * permission or personalized ads prompt, which does nothing until the user is fully logged in.
     */
    @Override
    public void onConnectionChanged() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ((RootActivityListener) pagerAdapter.getItem(i)).onConnectionChanged();
        }
        notifyTabsRefresh();

        refreshOfflineBanner();

        showPermissionOrAd();
    }

    /**
     * Tells each created page fragment it is offline; called by refreshOfflineBanner when no
     * network is available.
     */
    public void notifyTabsOffline() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final Fragment fragment = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:2131363599:" + i);
            if (fragment != null && fragment instanceof ActivityView) {
                ((ActivityView) fragment).onOffline();
            }
        }
    }

    /**
     * Inner class that uses the activity's inflater, resources and findViewById; onCreate calls
     * inflateTabLayouts before any badge setter is used.
     */
    class TabHolder {
        public RelativeLayout tabIconsLayout;
        public RelativeLayout tabChatLayout;
        public RelativeLayout tabPlayLayout;
        public RelativeLayout tabPersonalLayout;
        public RelativeLayout tabEngageLayout;

        private TextView chatBadgeText;
        private TextView playBadgeText;
        private TextView engageBadgeText;
        private TextView notificationsBadgeText;
        private TextView iconsBadgeText;

        /**
         * Inflated with a null parent; the tab strip adds these layouts. Ellipsizing is turned off
         * on each badge so its text is not cut with an ellipsis.
         */
        public void inflateTabLayouts() {
            tabIconsLayout = (RelativeLayout) inflater.inflate(2131558793, null);
            tabChatLayout = (RelativeLayout) inflater.inflate(2131558791, null);
            tabPlayLayout = (RelativeLayout) inflater.inflate(2131558792, null);
            tabPersonalLayout = (RelativeLayout) inflater.inflate(2131558789, null);
            tabEngageLayout = (RelativeLayout) inflater.inflate(2131558790, null);

            iconsBadgeText = (TextView) tabIconsLayout.findViewById(2131364338);
            iconsBadgeText.setEllipsize(null);
            chatBadgeText = (TextView) tabChatLayout.findViewById(2131364334);
            chatBadgeText.setEllipsize(null);
            playBadgeText = (TextView) tabPlayLayout.findViewById(2131364337);
            playBadgeText.setEllipsize(null);
            engageBadgeText = (TextView) tabEngageLayout.findViewById(2131364317);
            engageBadgeText.setEllipsize(null);

            // This badge comes from the activity layout, not from a tab layout.
            notificationsBadgeText = (TextView) findViewById(2131362748);
            notificationsBadgeText.setEllipsize(null);
        }

        public void setEngageBadge(final int number, final boolean animate) {
            setBadgeCount(number, animate, engageBadgeText);
        }

        public void setChatBadge(final int number, final boolean animate) {
            setBadgeCount(number, animate, chatBadgeText);
        }

        /**
         * null hides the badge. Negative, positive and zero scores each pick their own text and
         * background, for example -2 takes the first pair and 5 the second.
         */
        public void setPlayBadge(final Integer number, final boolean animate) {
            if (number == null) {
                playBadgeText.clearAnimation();
                playBadgeText.setVisibility(View.GONE);
            } else {
                int text;
                int background;

                if (number.intValue() < 0) {
                    text = 2132018126;
                    background = 2131231192;
                } else if (number.intValue() > 0) {
                    background = 2131231193;
                    text = 2132018128;
                } else {
                    background = 2131231194;
                    text = 2132018127;
                }

                playBadgeText.setVisibility(View.VISIBLE);
                playBadgeText.setBackgroundResource(background);
                playBadgeText.setText(
                        UiUtils.formatSpannedText(playBadgeText.getContext(),
                                (SpannedString) getResources().getText(text)));
                if (animate) {
                    final Animation animation = AnimationUtils
                            .loadAnimation(getApplicationContext(), R.anim.anim_main_activity_000c);
                    playBadgeText.startAnimation(animation);
                }
            }
        }

        /**
         * A count of 0 or less hides the badge; visible counts use the reverse backgrounds.
         */
        public void setNotificationsBadge(final int number, final boolean animate) {
            applyBadgeText(number <= 0 ? null : UiUtils.localizeNumber(String.valueOf(number)),
                    animate, notificationsBadgeText, true);
        }

        public void setBadgeCount(final int number, final boolean animate, TextView badge) {
            applyBadgeText(number <= 0 ? null : UiUtils.localizeNumber(String.valueOf(number)),
                    animate, badge, false);
        }

        /**
         * Empty labels hide the badge and set its text to a localized 0, so the next count is seen
         * as a change. Without that, a badge hidden at "3" and later set to 3 again would hit the
         * early return and stay hidden.
         */
        public void applyBadgeText(String label, boolean animate, TextView badge, boolean reverse) {
            if (TextUtils.isEmpty(label)) {
                badge.clearAnimation();
                badge.setVisibility(View.GONE);
                badge.setText(UiUtils.localizeNumber(String.valueOf(0)));
            } else {
                // An unchanged label skips layout, background and animation, so repeated refreshes
                // do not re-animate the badge.
                if (badge.getText().toString().equals(label)) {
                    return;
                }
                badge.setText(label);

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge
                        .getLayoutParams();

                // Long labels are centered, short ones are aligned to the icon
                if (label.length() >= 6) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    params.addRule(RelativeLayout.ALIGN_RIGHT, com.tapr.R.id.icon);
                }
                badge.setLayoutParams(params);

                // Labels longer than one character take the wide background, so "7" is narrow and
                // "12" is wide.
                if (reverse) {
                    badge.setBackgroundResource(badge.getText().length() > 1 ? 2131231189 : 2131231190);
                } else {
                    badge.setBackgroundResource(badge.getText().length() > 1 ? 2131233459 : 2131233460);
                }
                badge.setVisibility(View.VISIBLE);

                if (animate) {
                    badge.startAnimation(AnimationUtils
                            .loadAnimation(getApplicationContext(), R.anim.anim_main_activity_000c));
                }
            }
        }

        /**
         * Loading passes "*", which gets the narrow background; null hides the badge.
         */
        public void setIconsBadge(String label, final boolean animate) {
            applyBadgeText(label, animate, iconsBadgeText, false);
        }
    }
}
