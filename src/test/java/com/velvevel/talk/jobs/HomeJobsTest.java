package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.fragments.login.dialogs.TwoFactorApprovalDialog;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LeaderboardsManager;
import com.velvevel.talk.views.IconMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.IntSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The launcher's main screen of a signed-in user against a local server: what pushes hand it
 * (two-factor approval requests, the tab to show) and the leaderboards page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobsTestBase {

    private static final String TWO_FA = "com.velvevel.talk.NOTIFICATION_BROADCAST_2FA_AUTH_REQUEST";

    private ActivityController<MainActivity> launcher;

    @Before
    public void user() throws Exception {
        signedIn();
    }

    /** The test leaves the main screen as a device does: paused, stopped and destroyed. */
    @After
    public void leave() {
        if (launcher != null) launcher.pause().stop().destroy();
    }

    /** The launcher as the system starts it for a user whose onboarding is done. */
    private MainActivity openMain() throws Exception {
        return openMain(null);
    }

    /** The launcher as openMain starts it, opened with the link (a VIEW intent) when there is one. */
    private MainActivity openMain(String link) throws Exception {
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT + "\",\"type\":\"USER\","
                + "\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        Application app = RuntimeEnvironment.getApplication();
        // the leaderboards as a new process holds them, not as an earlier test's start left them
        AppContainer.getInstance().setLeaderboardsManager(new LeaderboardsManager());
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(app);
        await(() -> "secret".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)));
        AppContainer.getInstance().loadUserCredentials(app);
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null);
        Intent start = link == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link), app, MainActivity.class);
        launcher = Robolectric.buildActivity(MainActivity.class, start).setup();
        return launcher.get();
    }

    @Test
    public void phoneNumberLinkOpensTheDialpadToCallIt() throws Exception {
        MainActivity main = openMain("tel:+4915550002");

        Intent dial = started(main, com.velvevel.talk.activities.DialpadActivity.class);
        assertEquals("+4915550002", dial.getStringExtra("BUNDLE_CALL_PHONE_VIA_WOOW").replace(" ", ""));
    }

    /** Waits as await does, letting 100 ms pass on the main looper before each look (the screens get the app's broadcasts there). */
    private void awaitOn(java.util.function.BooleanSupplier done) throws InterruptedException {
        await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /** The notification's Intent for a login request from another device, as the push builds it. */
    private Intent twoFactorPush(MainActivity main) {
        return new Intent(main, MainActivity.class).setAction(TWO_FA)
                .putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_TYPE", "LOGIN")
                .putExtra("com.velvevel.talk.EXTRA_DEVICE_CONFIRMATION_TOKEN", "conf-1")
                .putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_LOCATION_INFO", "Berlin, Germany")
                .putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_DEVICE_PLATFORM", "Pixel, Android")
                .putExtra("com.velvevel.talk_EXTRA_2FA_REQUEST_DEVICE_CLIENT_TYPE", "App");
    }

    private Dialog shownApproval(MainActivity main) throws InterruptedException {
        DialogFragment[] shown = new DialogFragment[1];
        awaitOn(() -> (shown[0] = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(TwoFactorApprovalDialog.TAG)) != null
                && shown[0].getDialog() != null);
        return shown[0].getDialog();
    }

    @Test
    public void twoFactorPushShowsTheRequestAndApprovesIt() throws Exception {
        answer("/v3/authentication/authorize", 200, "{}");
        MainActivity main = openMain();
        launcher.newIntent(twoFactorPush(main));
        Dialog dialog = shownApproval(main);
        assertEquals(main.getString(R.string.f_title_login), ((TextView) dialog.findViewById(R.id.d2fa_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.d2fa_details)).getText().toString().contains("Berlin, Germany"));

        dialog.findViewById(R.id.d2fa_approve_button).performClick();
        RecordedRequest approve = awaitRequest("/v3/authentication/authorize");
        assertTrue(approve.getBody().readUtf8().contains("conf-1"));
        // Approved: the dialog closes.
        awaitOn(() -> main.getSupportFragmentManager().findFragmentByTag(TwoFactorApprovalDialog.TAG) == null);
    }

    @Test
    public void declineFromTheNotificationUnauthorizesAndShowsTheDeclinedDialog() throws Exception {
        answer("/v3/authentication/unauthorize", 200, "{}");
        MainActivity main = openMain();
        launcher.newIntent(twoFactorPush(main).putExtra("com.velvevel.talk.EXTRA_2FA_REQUEST_ACTION_DECLINE", true));
        assertTrue(awaitRequest("/v3/authentication/unauthorize").getBody().readUtf8().contains("conf-1"));
        Dialog dialog = shownApproval(main);
        assertEquals(main.getString(R.string.f_declined_title_login), ((TextView) dialog.findViewById(R.id.d2fa_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.d2fa_approve_button).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.d2fa_change_password).getVisibility());
    }

    @Test
    public void expiredRequestShowsTheExpiredDialog() throws Exception {
        answer("/v3/authentication/authorize", 400, "{}");
        MainActivity main = openMain();
        launcher.newIntent(twoFactorPush(main));
        Dialog dialog = shownApproval(main);
        dialog.findViewById(R.id.d2fa_approve_button).performClick();
        awaitRequest("/v3/authentication/authorize");
        TextView title = dialog.findViewById(R.id.d2fa_title);
        awaitOn(() -> main.getString(R.string.f_expired_title).contentEquals(title.getText()));
        assertEquals(View.GONE, dialog.findViewById(R.id.d2fa_deny_button).getVisibility());
    }

    @Test
    public void pushSelectsTheTabItNames() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // A notification's Intent reaching the running launcher (paused, new Intent, resumed).
        launcher.pause().newIntent(new Intent(main, MainActivity.class).putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0)).resume();
        awaitOn(() -> pager.getCurrentItem() == 0);
    }

    /** The notifications question the main screen asks at its start, in words: Not now asks the system nothing, Continue asks it. */
    @Test
    public void startAsksForNotificationsAndContinueAsksTheSystem() throws Exception {
        // the location the start may ask for first already given
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = openMain();
        View ask = notificationsQuestion();
        assertTrue(showsText(ask, main.getString(R.string.notifications_permission)));
        find(ask, "Not now").performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(notificationsQuestionShown());

        // the main screen's next start asks again
        launcher.pause().resume();
        find(notificationsQuestion(), "Continue").performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(28, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        assertNull(notificationsQuestionShown());
    }

    /**
     * From the start as ada: the main screen's counts read plainly, 12sp and at least 4.5:1 on their
     * grounds: the menu button's, the Earn tab's, and the latter still once its tab is selected.
     */
    @Test
    public void mainScreensCountsReadPlainlyOnTheirGrounds() throws Exception {
        MainActivity main = startedAs("ada");
        launcher = launcherScreen; // left as a device leaves it, after the test
        TextView menu = main.findViewById(R.id.drawer_text_my_wow_notifications_count);
        TextView earn = main.findViewById(R.id.topbar_earnings_new_event_count_text);
        // (ada's 3 and 8 from the start; fewer once an earlier test's start has seen some)
        awaitOn(() -> menu.getVisibility() == View.VISIBLE && menu.getText().toString().matches("\\d+")
                && earn.getVisibility() == View.VISIBLE && earn.getText().toString().matches("\\d+"));
        float twelveSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, main.getResources().getDisplayMetrics());
        assertEquals(twelveSp, menu.getTextSize(), 0.01f);
        assertEquals(twelveSp, earn.getTextSize(), 0.01f);
        int menuGround = ((BitmapDrawable) menu.getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(ColorUtils.calculateContrast(menu.getCurrentTextColor(), menuGround) >= 4.5);
        IntSupplier earnGround = () -> ((ColorDrawable) earn.getBackground().getCurrent()).getColor();
        int unselected = earnGround.getAsInt();
        assertTrue(ColorUtils.calculateContrast(earn.getCurrentTextColor(), unselected) >= 4.5);
        // the Earn tab selected: its count on the selected ground, told apart from the other
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        awaitOn(earn::isSelected);
        assertTrue(earnGround.getAsInt() != unselected);
        assertTrue(ColorUtils.calculateContrast(earn.getCurrentTextColor(), earnGround.getAsInt()) >= 4.5);
    }

    private static View notificationsQuestionShown() {
        View shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof IconMessageDialog && dialog.isShowing()) shown = dialog.getWindow().getDecorView();
        }
        return shown;
    }

    private View notificationsQuestion() throws InterruptedException {
        awaitOn(() -> notificationsQuestionShown() != null);
        return notificationsQuestionShown();
    }

    private static final String PERSONAL = "{\"reset_date\":1700000000000,\"leaderboards\":[{\"location_type\":\"COUNTRY\","
            + "\"leaderboard_type\":\"PERSONAL\",\"version\":7,\"leaderboard\":[{\"account_id\":\"acc-2\",\"username\":\"4915550002\","
            + "\"first_name\":\"Bob\",\"rank\":1,\"earnings\":12.5,\"do_good_highscore\":{\"current_counter\":1,\"highscore\":2}},{\"account_id\":\"" + ACCOUNT + "\",\"username\":\"" + USER + "\","
            + "\"first_name\":\"Me\",\"rank\":2,\"earnings\":3,\"do_good_highscore\":{\"current_counter\":0,\"highscore\":0}}],\"you\":{\"account_id\":\"" + ACCOUNT + "\",\"username\":\"" + USER + "\","
            + "\"first_name\":\"Me\",\"rank\":2,\"earnings\":3,\"do_good_highscore\":{\"current_counter\":0,\"highscore\":0}}}]}";

    @Test
    public void leaderboardsTabLoadsTheServersBoardAndOpensItsInfo() throws Exception {
        answer("/v3/account/my-profile/leaderboards/personal", 200, PERSONAL);
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        awaitRequest("/v3/account/my-profile/leaderboards/personal");
        // The server's board is stored and read back: the user's rank is the tab badge's.
        awaitOn(() -> AppContainer.getInstance().getLeaderboardsManager().getBadgeRank() == 2
                && main.findViewById(R.id.btnLeaderboardInfo) != null);
        // The board's rows are drawn in place of the placeholders.
        awaitOn(() -> showsText(main.findViewById(R.id.leaderboardTopLayout), "Bob")
                && main.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // The play tab's badge shows the own entry's rank change on the board not yet shown, as its row does: held
        TextView badge = main.findViewById(R.id.topbar_leaderboards_new_event_count_text);
        awaitOn(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("\u25AC", badge.getText().toString());
        awaitOn(() -> main.findViewById(R.id.delta_rank) != null);
        assertEquals("\u25AC", ((TextView) main.findViewById(R.id.delta_rank)).getText().toString());

        main.findViewById(R.id.btnLeaderboardInfo).performClick();
        Intent info = nextStarted(main);
        assertEquals(LeaderboardInfoActivity.class.getName(), info.getComponent().getClassName());
        LeaderboardInfoActivity screen = Robolectric.buildActivity(LeaderboardInfoActivity.class, info).setup().get();
        assertTrue(showsText(screen.getWindow().getDecorView(), screen.getString(R.string.LM_INFO_HEADER_3)));
        // the list draws no arrow over the headers' first letters (the adapter draws one at their end)
        assertNull(ReflectionHelpers.getField(screen.findViewById(R.id.listView), "mGroupIndicator"));
    }

    /** The Ranks badge draws the own entry's fall with ▼, as its row does. */
    @Test
    public void ranksBadgeShowsTheOwnEntrysFall() throws Exception {
        answer("/v3/account/my-profile/leaderboards/personal", 200, PERSONAL.replace("\"rank\":2,", "\"rank\":2,\"rank_delta\":-1,"));
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        TextView badge = main.findViewById(R.id.topbar_leaderboards_new_event_count_text);
        awaitOn(() -> badge.getVisibility() == View.VISIBLE && main.findViewById(R.id.delta_rank) != null);
        assertEquals("\u25BC", badge.getText().toString());
        assertEquals("\u25BC1", ((TextView) main.findViewById(R.id.delta_rank)).getText().toString());
    }

    @Test
    public void leaderboardsTeamAndProductsTabsOpenAndAskForTheirBoards() throws Exception {
        answer("/v3/account/my-profile/leaderboards/team", 200, PERSONAL.replace("PERSONAL", "TEAM"));
        answer("/v3/account/my-profile/leaderboards/products", 200, PERSONAL.replace("\"PERSONAL\"", "\"PRODUCT\",\"product\":\"GAMES\""));
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        awaitOn(() -> main.findViewById(R.id.leaderboards_team_tab) != null);
        main.findViewById(R.id.leaderboards_team_tab).performClick();
        assertEquals("GET", awaitRequest("/v3/account/my-profile/leaderboards/team").getMethod());
        // The podium shows another user's rank disabled, still opaque and dark on its white ground
        awaitOn(() -> main.findViewById(R.id.leaderboard_list_rv) != null && listShows(main.findViewById(R.id.leaderboard_list_rv), "1"));
        TextView othersRank = (TextView) find(main.findViewById(R.id.leaderboard_list_rv), "1");
        assertFalse(othersRank.isEnabled());
        assertTrue(Color.alpha(othersRank.getCurrentTextColor()) == 255 && Color.luminance(othersRank.getCurrentTextColor()) < 0.2f);
        // The podium has its users: the board's empty state is hidden beside it
        View podium = (View) main.findViewById(R.id.leaderboard_list_rv).getParent().getParent();
        assertEquals(View.GONE, podium.findViewById(R.id.leaderboard_list_empty_tv).getVisibility());
        main.findViewById(R.id.leaderboards_packages_tab).performClick();
        assertEquals("GET", awaitRequest("/v3/account/my-profile/leaderboards/products").getMethod());
        // The products board is headed by its type's name
        awaitOn(() -> main.findViewById(R.id.page_list) != null && listShows(main.findViewById(R.id.page_list), "Games"));
    }

    /** From the start as bob on the stand-ins: the personal board's own entry is his first place, not ada's second. */
    @Test
    public void personalBoardsOwnEntryFromTheStartIsTheSignedInUsers() throws Exception {
        MainActivity main = startedAs("bob");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        awaitOn(() -> showsText(main.findViewById(R.id.leaderboardTopLayout), "Ada"));
        assertEquals(1, AppContainer.getInstance().getLeaderboardsManager().getBadgeRank());
    }

    /**
     * From the start as ada: the Ranks page's Country / Region switch, in words, tells the chosen
     * one apart in readable colours; Region shows the region board (Frida first, ada third), Country
     * the country board again (Bob first, ada second).
     */
    @Test
    public void personalBoardsSwitchBetweenCountryAndRegion() throws Exception {
        MainActivity main = startedAs("ada");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        awaitOn(() -> main.findViewById(R.id.stats_container) != null && main.findViewById(R.id.stats_container).getVisibility() == View.VISIBLE);
        View choice = main.findViewById(R.id.stats_container);
        ViewGroup rows = main.findViewById(R.id.leaderboardTopLayout);
        for (String[] chosen : new String[][] {{"Region", "Country", "Frida", "#3"}, {"Country", "Region", "Bob", "#2"}}) {
            find(choice, chosen[0]).performClick();
            awaitOn(() -> showsText(rows.getChildAt(0), chosen[2]) && showsText(rows.findViewById(R.id.me_header), chosen[3]));
            TextView on = (TextView) find(choice, chosen[0]), off = (TextView) find(choice, chosen[1]);
            assertTrue(on.isSelected() && !off.isSelected() && on.getCurrentTextColor() != off.getCurrentTextColor());
            for (TextView tab : new TextView[] {on, off}) {
                assertTrue(ColorUtils.calculateContrast(tab.getCurrentTextColor(), ((ColorDrawable) tab.getBackground().getCurrent()).getColor()) >= 4.5);
            }
        }
        launcherScreen.pause().stop().destroy();
    }

    /** An unranked user (as cy) on a board already shown: the Ranks badge has no change to show and stays hidden. */
    @Test
    public void ranksBadgeOfAnUnrankedUserOnABoardShownIsHidden() throws Exception {
        String you = PERSONAL.substring(PERSONAL.indexOf("\"you\""));
        answer("/v3/account/my-profile/leaderboards/personal", 200, PERSONAL.replace("\"version\":7,", "\"version\":7,\"shown\":1,")
                .replace(you, you.replace("\"rank\":2", "\"rank\":-1")));
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        awaitOn(() -> AppContainer.getInstance().getLeaderboardsManager().getCountryLeaderboard() != null
                && showsText(main.findViewById(R.id.leaderboardTopLayout), "Bob"));
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.topbar_leaderboards_new_event_count_text).getVisibility());
    }

    /**
     * From the start as ada, her personal boards not yet shown and her own entry risen by 2: the Ranks
     * badge shows the rise, goes once the Ranks page was opened and left, and stays gone when the main screen resumes.
     */
    @Test
    public void ranksBadgeGoesOnceThePersonalBoardWasSeen() throws Exception {
        BackendStandIn.start();
        JsonObject boards = ((JsonObject) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(BackendStandIn.class, "running"), "data"))
                .getAsJsonObject("leaderboards");
        JsonObject seeded = boards.getAsJsonObject("personal");
        boards.add("personal", JsonParser.parseString(seeded.toString().replace("\"shown\":2", "\"shown\":0")
                .replace("\"username\":\"ada\",", "\"username\":\"ada\",\"rank_delta\":2,")));
        try {
            MainActivity main = startedAs("ada");
            launcher = launcherScreen;
            ViewPager pager = main.findViewById(R.id.pager);
            TextView badge = main.findViewById(R.id.topbar_leaderboards_new_event_count_text);
            pager.setCurrentItem(3, false);
            awaitOn(() -> badge.getVisibility() == View.VISIBLE);
            assertEquals("\u25B2", badge.getText().toString());
            // the board seen: its rows drawn on the page
            awaitOn(() -> showsText(main.findViewById(R.id.leaderboardTopLayout), "Bob"));
            pager.setCurrentItem(2, false);
            awaitOn(() -> badge.getVisibility() == View.GONE);
            launcher.pause().resume();
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, badge.getVisibility());
        } finally {
            boards.add("personal", seeded);
        }
    }
}
