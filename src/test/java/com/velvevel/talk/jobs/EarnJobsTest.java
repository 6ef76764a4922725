package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.torlarex.storagelib.AppStorage;
import com.torvito.sdk.offerwall.OfferwallActivity;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.OfferWallHelpActivity;
import com.velvevel.talk.activities.awards.AwardsCategoriesActivity;
import com.velvevel.talk.activities.offerwall.InstantEarnActivity;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsitesManager;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.BackendApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Earning screens of a signed-in user against a local server: the launcher's earnings tab and what
 * its items open, awards categories (AwardsCategoriesActivity -> WsManager.requestAwardsSummary ->
 * award store -> list).
 */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest extends JobsTestBase {

    @Before
    public void user() throws Exception {
        signedIn();
    }

    private static final String EARNINGS_TAB = "{\"id\":\"e1\",\"date\":1700000000000,\"items\":["
            + "{\"id\":\"offerwall\",\"order\":1,\"groupId\":0,\"value\":\"5\",\"valueType\":\"STRING\"},"
            + "{\"id\":\"autodonation\",\"order\":2,\"groupId\":0,\"value\":\"1\",\"valueType\":\"STRING\"},"
            + "{\"id\":\"key_my_earning_history\",\"order\":3,\"groupId\":0,\"value\":\"\",\"valueType\":\"STRING\"}]}";

    private org.robolectric.android.controller.ActivityController<MainActivity> launcher;

    /**
     * Waits up to 60 s (a machine running several Robolectric JVMs is slow to lay a tab out and to
     * store the server's answer), letting 100 ms pass on the main looper before each look: the
     * screens get the app's broadcasts there and redraw on short delays (50 ms debounces).
     */
    private void awaitOn(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The launcher as the system starts it for a user whose onboarding is done. */
    private MainActivity openMain() throws Exception {
        // The sign-in the launcher's service makes; requests that wait for a login go out after it.
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"" + ACCOUNT + "\",\"type\":\"USER\","
                + "\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        // The tournaments tab's lists (an unreadable reply takes the tournaments repository down).
        answer("/v3/games/tournaments/list", 200, "[]");
        Application app = RuntimeEnvironment.getApplication();
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(app);
        await(() -> "secret".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)));
        AppContainer.getInstance().loadUserCredentials(app);
        // The chat login of the signed-in session (as the launcher check harness does it).
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        this.launcher = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        return this.launcher.get();
    }

    /** The earnings tab, filled as after a sign-in (LoginManager asks WsManager.requestEarningsTab). */
    private MainActivity openEarningsTab() throws Exception {
        answer("/v3/fivetabs/combined-earnings", 200, EARNINGS_TAB);
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        AppContainer.getInstance().getWsManager().requestEarningsTab(main);
        String offers = main.getString(R.string.offerwall_personal_frag_title);
        awaitOn(() -> listShows(main.findViewById(R.id.earnings_frag_list), offers));
        return main;
    }

    private static View item(MainActivity main, String id) {
        return main.findViewById(R.id.earnings_frag_list).findViewWithTag(id);
    }

    @Test
    public void earningsTabListsTheServersSources() throws Exception {
        MainActivity main = openEarningsTab();

        assertEquals("GET", request("/v3/fivetabs/combined-earnings").getMethod());
        assertTrue(showsText(main.findViewById(R.id.earnings_frag_list), main.getString(R.string.earnings_item_do_good)));
    }

    @Test
    public void offerWallOpensTheTorvitoWallWithTheServersTransaction() throws Exception {
        answer("/v3/offerwall/client/offerwall/callback", 200, "{\"txId\":\"tx-9\"}");
        MainActivity main = openEarningsTab();
        item(main, "offerwall").performClick();
        Intent open = nextStarted(main);
        assertEquals(InstantEarnActivity.class.getName(), open.getComponent().getClassName());

        InstantEarnActivity earn = Robolectric.buildActivity(InstantEarnActivity.class, open).setup().get();
        earn.findViewById(R.id.view_instant_earn_card_container_peanut_labs).performClick();
        assertEquals("/v3/offerwall/client/offerwall/callback?provider=TORVITO&type=WALL",
                awaitRequest("/v3/offerwall/client/offerwall/callback").getPath());
        Intent[] wall = new Intent[1];
        awaitOn(() -> (wall[0] != null || (wall[0] = nextStarted(earn)) != null));
        assertEquals(OfferwallActivity.class.getName(), wall[0].getComponent().getClassName());
        assertTrue(wall[0].getStringExtra("offerwall_params").contains("sb=tx-9"));
        // The SDK's screen opens with what the app handed it; its notice stand-in has no wall to give.
        OfferwallActivity sdk = Robolectric.buildActivity(OfferwallActivity.class, wall[0]).setup().get();
        awaitOn(() -> sdk.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertTrue(showsText(sdk.findViewById(R.id.error), "The offerwall is not available"));
    }

    @Test
    public void gigPagesPopUpFromItsScriptThreadShowsTheMessage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.torvito.sdk.offerwall.SubActivity.class)
                .putExtra(com.torvito.sdk.offerwall.SubActivity.TYPE, com.torvito.sdk.offerwall.SubActivity.GIGS_ITEM_PAGE)
                .putExtra("gigs_link", "https://gigs.example/item?id=5");
        com.torvito.sdk.offerwall.SubActivity gig = Robolectric.buildActivity(com.torvito.sdk.offerwall.SubActivity.class, open).setup().get();
        com.torvito.sdk.common.ExtendWebViewFragment.CustomJavascriptInterface bridge = (com.torvito.sdk.common.ExtendWebViewFragment.CustomJavascriptInterface)
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) gig.findViewById(R.id.web)).getJavascriptInterface("gigs");
        Throwable[] thrown = new Throwable[1];
        // page script calls the bridge on a WebView thread
        Thread script = new Thread(() -> {
            try {
                bridge.popUp("Task saved");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        script.start();
        script.join();
        assertEquals(null, thrown[0]);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(showsText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Task saved"));
    }

    /** The next screen the activity starts whose component or action is the one asked for. */
    private Intent awaitStarted(android.app.Activity screen, String classOrAction) throws InterruptedException {
        Intent[] found = new Intent[1];
        // await asks once more after the wait, so a found Intent is kept.
        awaitOn(() -> {
            for (Intent i = found[0] == null ? nextStarted(screen) : null; i != null; i = nextStarted(screen)) {
                if (classOrAction.equals(i.getAction()) || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void offerWallListsTheServersOffersAndOpensTheChosenOne() throws Exception {
        answer("/v3/offerwall/offers", 200, "{\"id\":\"req-7\",\"offers\":{\"FYBER\":[{\"provider\":\"FYBER\",\"id\":\"of-1\","
                + "\"name\":\"Install the game\",\"description\":\"Reach level 5\",\"lowResThumbUrl\":\"\",\"payout\":120,\"types\":[]}]}}");
        MainActivity main = openEarningsTab();
        item(main, "offerwall").performClick();
        InstantEarnActivity earn = Robolectric.buildActivity(InstantEarnActivity.class, nextStarted(main)).setup().get();
        earn.findViewById(R.id.view_instant_earn_card_container_fyber).performClick();
        Intent open = awaitStarted(earn, com.velvevel.talk.activities.offerwall.FyberOfferWallNavDrawerActivity.class.getName());
        com.velvevel.talk.activities.offerwall.FyberOfferWallNavDrawerActivity wall = Robolectric.buildActivity(
                com.velvevel.talk.activities.offerwall.FyberOfferWallNavDrawerActivity.class, open).setup().get();

        // The wall asks for its offers once the advertising id is fetched (GAID_INFO_RETRIEVED).
        RecyclerView offers = wall.findViewById(R.id.offerList);
        awaitOn(() -> listShows(offers, "Install the game"));
        assertEquals("POST", request("/v3/offerwall/offers").getMethod());
        offers.getChildAt(0).performClick();
        Intent offer = awaitStarted(wall, com.velvevel.talk.activities.offerwall.FyberOfferActivity.class.getName());
        assertEquals("of-1", offer.getStringExtra("BUNDLE_FYBER_OFFER_ID"));
    }

    @Test
    public void dailyOfferAskedByTheEarningsTabOpensFromInstantEarn() throws Exception {
        answer("/v3/offerwall/daily-offer", 200, "{\"provider\":\"FYBER\",\"id\":\"daily-1\",\"name\":\"Todays offer\","
                + "\"description\":\"Play 5 minutes\",\"lowResThumbUrl\":\"\",\"payout\":50,\"dailyOffer\":true,\"types\":[]}");
        // The earnings tab asks for the daily offer once the advertising id is fetched (GAID_INFO_RETRIEVED).
        MainActivity main = openEarningsTab();
        awaitOn(() -> AppContainer.getInstance().getOfferwallManager().hasDailyOffer());
        assertEquals("POST", request("/v3/offerwall/daily-offer").getMethod());

        InstantEarnActivity earn = Robolectric.buildActivity(InstantEarnActivity.class).setup().get();
        earn.findViewById(R.id.action_primary_button).performClick();
        com.velvevel.talk.activities.offerwall.FyberOfferActivityDialog dialog = Robolectric.buildActivity(
                com.velvevel.talk.activities.offerwall.FyberOfferActivityDialog.class,
                awaitStarted(earn, com.velvevel.talk.activities.offerwall.FyberOfferActivityDialog.class.getName())).setup().get();
        assertTrue(!dialog.isFinishing());
        // The offer has no high-resolution picture; the dialog still heads it with its payout.
        String title = dialog.getString(R.string.offer_wall_offer_cta_dialog, "50.00");
        awaitOn(() -> title.contentEquals(((android.widget.TextView) dialog.findViewById(R.id.text_offer_title)).getText()));
        dialog.findViewById(R.id.text_payout).performClick();
        Intent offer = awaitStarted(dialog, com.velvevel.talk.activities.offerwall.FyberOfferActivity.class.getName());
        assertEquals("daily-1", offer.getStringExtra("BUNDLE_FYBER_OFFER_ID"));
        assertTrue(offer.getBooleanExtra("BUNDLE_FYBER_DAILY_OFFER_FLAG", false));
    }

    @Test
    public void earningsHistoryOpensTheSitesRedirectInTheBrowser() throws Exception {
        MainActivity main = openEarningsTab();
        browserInstalled();

        item(main, "key_my_earning_history").performClick();
        String url = awaitStarted(main, Intent.ACTION_VIEW).getDataString();
        assertTrue(url, url.contains("/redirect?token="));
        assertTrue(url, url.contains("&userAccountId=" + ACCOUNT));
        assertTrue(url, url.contains("&page=%2Fearn%2Fearnings%2Fhistory"));
    }

    @Test
    public void doGoodOpensFromTheEarningsTabWithTheServersDonationHistory() throws Exception {
        answer("/v3/do-good/status", 200, "{\"expireTime\":0,\"counter\":3,\"highscore\":10,\"autoDonationHistoryItems\":[]}");
        MainActivity main = openEarningsTab();
        item(main, "autodonation").performClick();
        Intent open = awaitStarted(main, com.velvevel.talk.activities.DoGoodActivity.class.getName());

        com.velvevel.talk.activities.DoGoodActivity screen = Robolectric.buildActivity(com.velvevel.talk.activities.DoGoodActivity.class, open).setup().get();
        assertTrue(screen.findViewById(R.id.charityPager) != null);
        // The status the sign-in's sync asks for (WsManager.syncUserLogs -> requestAutoDonationStatus).
        AppContainer.getInstance().getWsManager().requestAutoDonationStatus();
        assertEquals("GET", awaitRequest("/v3/do-good/status").getMethod());
        awaitOn(() -> AppContainer.getInstance().getAutoDonationsManager().getCounter() == 3);
        assertEquals(10, AppContainer.getInstance().getAutoDonationsManager().getHighscore());
    }

    /** A running do-good status from the server stays shown as running once it is stored. */
    @Test
    public void doGoodStatusFromTheServerKeepsAutoDonationsActive() throws Exception {
        answer("/v3/do-good/status", 200, "{\"expireTime\":4102444800000,\"counter\":4,\"highscore\":9,\"autoDonationHistoryItems\":[]}");
        openMain();
        AppContainer.getInstance().getWsManager().requestAutoDonationStatus();
        awaitOn(() -> AppContainer.getInstance().getAutoDonationsManager().getCounter() == 4);
        assertTrue(AppContainer.getInstance().getAutoDonationsManager().isAutoDonationActive());
    }

    @Test
    public void promotionLinkLoadsTheTitledPromotionsIntoTheInbox() throws Exception {
        answer("/v3/account/user/promotions", 200, "[{\"id\":\"p1\",\"created\":1000,\"name\":\"spring\",\"topic\":\"sale\","
                + "\"content\":{\"layoutType\":\"TEXT\",\"languages\":{\"en\":{\"preview\":{\"title\":\"Big sale\",\"subtitle\":\"Today only\"}}}}},"
                + "{\"id\":\"p2\",\"created\":2000,\"content\":{\"languages\":{\"en\":{\"preview\":{\"title\":\"\"}}}}}]");
        MainActivity main = openMain();
        // The link an engage message carries.
        main.openUrl("engage://promotion/view", false);
        assertEquals("POST", awaitRequest("/v3/account/user/promotions").getMethod());
        Intent open = awaitStarted(main, com.velvevel.talk.activities.PromotionsActivity.class.getName());

        com.velvevel.talk.activities.PromotionsActivity inbox = Robolectric.buildActivity(com.velvevel.talk.activities.PromotionsActivity.class, open).setup().get();
        // A promotion without a preview title is dropped.
        assertEquals(1, AppContainer.getInstance().getPromotionsManager().getPromotions().size());
        assertTrue(listShows(inbox.findViewById(R.id.promotions_messages_listview), "Big sale"));
    }

    @Test
    public void leaderboardsTabAsksForThePersonalLeaderboard() throws Exception {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        assertEquals("/v3/account/my-profile/leaderboards/personal?size=11",
                awaitRequest("/v3/account/my-profile/leaderboards/personal").getPath());
        // The personal board is the tab's first page.
        awaitOn(() -> main.findViewById(R.id.leaderboardTopLayout) != null);
    }

    @Test
    public void earningsTutorialSiteStreamedWithoutALengthIsInstalled() throws Exception {
        ByteArrayOutputStream site = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(site)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<h1>How earnings add up</h1>".getBytes());
        }
        BackendApi.getInstance().getConfig().setSecondaryDomain(server.url("/static/offline_websites.json").toString());
        answer("/static/offline_websites.json", 200, "[{\"name\":\"combined.earnings\",\"language\":\"en\",\"version\":\"2\","
                + "\"timestamp\":5,\"url\":\"" + server.url("/static/combined.earnings/en.zip") + "\"}]");
        // the zip streamed in chunks, with no Content-Length
        synchronized (answers) {
            answers.put("/static/combined.earnings/en.zip", new MockResponse().setChunkedBody(new Buffer().write(site.toByteArray()), 64));
        }

        AppContainer.getInstance().getOfflineWebsitesManager().requestDownload(RuntimeEnvironment.getApplication(),
                OfflineWebsitesManager.createDefaultWebsites(RuntimeEnvironment.getApplication()));
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".offline_websites/combined.earnings/en/index.html");
        awaitOn(page::exists);
    }

    @Test
    public void earningsBannerAsksForTheAdWaterfallAndHidesWithoutAnAd() throws Exception {
        answer("/v3/ads/waterfall/android", 200, "[]");
        MainActivity main = openEarningsTab();
        // What the connectivity receiver reports to the launcher.
        main.onConnectionChanged();
        assertEquals("GET", awaitRequest("/v3/ads/waterfall/android").getMethod());
        View banner = main.findViewById(R.id.earnings_frag_banner_ad_view);
        awaitOn(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void awardsCategoryOpensFromTheMenuAndMarksANewAwardSeen() throws Exception {
        answer("/v3/award/category?accountId", 200, "{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
                + "\"earned\":3,\"total\":10,\"newAwardsCount\":1,\"timestamp\":1000}]}");
        answer("/v3/award/category/feathers", 200, "{\"code\":\"feathers\",\"awards\":[{\"code\":\"feather\","
                + "\"timestamp\":1000,\"target\":1,\"progress\":1,\"earned\":true,\"seen\":false}]}");
        MainActivity main = openMain();
        // The drawer's awards row.
        main.findViewById(R.id.personal_row_payments).performClick();
        AwardsCategoriesActivity categories = Robolectric.buildActivity(AwardsCategoriesActivity.class,
                awaitStarted(main, AwardsCategoriesActivity.class.getName())).setup().get();
        RecyclerView rows = categories.findViewById(R.id.awards_list);
        awaitOn(() -> listShows(rows, "30%"));
        for (int i = 0; i < rows.getChildCount(); i++) if (showsText(rows.getChildAt(i), "30%")) rows.getChildAt(i).performClick();

        Intent open = awaitStarted(categories, com.velvevel.talk.activities.awards.AwardsCategoryActivity.class.getName());
        com.velvevel.talk.activities.awards.AwardsCategoryActivity category = Robolectric.buildActivity(com.velvevel.talk.activities.awards.AwardsCategoryActivity.class, open).setup().get();
        assertEquals("/v3/award/category/feathers?accountId=" + ACCOUNT, awaitRequest("/v3/award/category/feathers").getPath());
        RecyclerView awards = category.findViewById(R.id.items_list);
        awaitOn(() -> listShows(awards, category.getString(R.string.awards_title)) && awards.getChildCount() > 2);
        // The rows' text starts below the header's band (the rows overlap by 20 dp); an award's
        // picture and the header's icon keep the summary icon's 48 dp
        View header = awards.getChildAt(0), row = awards.getChildAt(1), picture = row.findViewById(R.id.award_image), icon = header.findViewById(R.id.icon);
        assertTrue(row.getTop() + picture.getTop() >= header.getBottom());
        int size = Math.round(48 * category.getResources().getDisplayMetrics().density);
        assertTrue(picture.getWidth() == size && picture.getHeight() == size);
        assertTrue(icon.getWidth() == size && icon.getHeight() == size);
        // The newly earned award (the row after the header) is marked seen when opened.
        awards.getChildAt(1).performClick();
        RecordedRequest seen = awaitRequest("/v3/award/category/feathers/feather");
        assertEquals("PUT", seen.getMethod());
    }

    @Test
    public void feathersLinkOpensTheLevelsForAnotherAccountAndTheFeatherAwardsForOwn() throws Exception {
        MainActivity main = openMain();
        // What a notification's account link hands on (NotificationsActivity.onQueryChanged).
        com.velvevel.talk.utils.AppNavigation.openFeathersOrAwards(main, "acc-2");
        Intent open = awaitStarted(main, com.velvevel.talk.activities.ViewFeathersActivity.class.getName());
        com.velvevel.talk.activities.ViewFeathersActivity levels = Robolectric.buildActivity(com.velvevel.talk.activities.ViewFeathersActivity.class, open).setup().get();
        assertTrue(listShows(levels.findViewById(R.id.level_skin_items), levels.getString(R.string.badge_title_rookie)));
        levels.findViewById(R.id.button_dialog_close).performClick();
        assertTrue(levels.isFinishing());

        com.velvevel.talk.utils.AppNavigation.openFeathersOrAwards(main, ACCOUNT);
        open = awaitStarted(main, com.velvevel.talk.activities.awards.AwardsCategoryActivity.class.getName());
        assertEquals(com.velvevel.talk.pojos.enums.AwardCategoryType.AWARDS_CATEGORY_FEATHER.getId(), open.getStringExtra("AWARDS_CATEGORY_ID"));
    }

    @Test
    public void dailyRewardNotificationShowsTheRewardAndCollectsIt() throws Exception {
        answer("/v3/earnings/collectable/status", 200, "{\"status\":\"READY_TO_COLLECT\",\"targetTime\":" + (System.currentTimeMillis() + 3600000L)
                + ",\"records\":[{\"amount\":0.5,\"doGood\":0,\"recordType\":\"DAILY_INCOME\"}]}");
        answer("/v3/earnings/collectable/collect", 200, "{}");
        MainActivity main = openMain();
        // The daily reward notification's Intent reaches the running launcher.
        launcher.newIntent(new Intent(main, MainActivity.class).setAction("com.velvevel.talk.NOTIFICATION_BROADCAST_DAILY_REWARD_OPEN")
                .putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2));
        assertEquals("GET", awaitRequest("/v3/earnings/collectable/status").getMethod());
        androidx.fragment.app.Fragment[] shown = new androidx.fragment.app.Fragment[1];
        awaitOn(() -> (shown[0] = main.getSupportFragmentManager().findFragmentByTag("DailyRewardParentDialogFragment")) != null
                && shown[0].getView() != null && shown[0].getView().findViewById(R.id.collect) != null);
        // The first time a tutorial page comes first; its button leads on to the reward.
        shown[0].getView().findViewById(R.id.collect).performClick();
        awaitOn(() -> shown[0].getChildFragmentManager().findFragmentById(R.id.root_container)
                instanceof com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward.DailyRewardCollectFragment);
        awaitOn(() -> shown[0].getView().findViewById(R.id.collect) != null);
        shown[0].getView().findViewById(R.id.collect).performClick();
        assertEquals("PUT", awaitRequest("/v3/earnings/collectable/collect").getMethod());
        // Collected: the tutorial's last page follows.
        awaitOn(() -> shown[0].getChildFragmentManager().findFragmentById(R.id.root_container)
                instanceof com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward.DailyRewardParentFragment);
        // The reward was shown once (its two receivers each asked to show it), so none is left behind to collect again.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward.DailyRewardDialogFragment).count());
    }

    /** The UBI tutorial (the earnings page's UBI entry opens it): its first page, reached back from the last through the page dots, leads on with "next". */
    @Test
    public void ubiTutorialsFirstPageReachedBackFromTheLastSaysNext() throws Exception {
        android.app.Activity earnings = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.velvevel.talk.utils.AppNavigation.openUBITutorial(earnings);
        com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial.UBITutorialActivity tutorial = Robolectric.buildActivity(
                com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial.UBITutorialActivity.class, nextStarted(earnings)).setup().get();
        tutorial.binding.firstButton.performClick();
        tutorial.binding.firstButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(tutorial.getString(R.string.registration_successful), tutorial.binding.firstButton.getText().toString());

        tutorial.binding.tabs.getTabAt(0).select();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(tutorial.getString(R.string.next), tutorial.binding.firstButton.getText().toString());
    }

    /** Finish on the UBI tutorial's last page completes the tutorial, the case that calls onTutorialFinished. */
    @Test
    public void ubiTutorialFinishedOnItsLastPageIsCompleted() throws Exception {
        android.app.Activity earnings = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.velvevel.talk.utils.AppNavigation.openUBITutorial(earnings);
        com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial.UBITutorialActivity tutorial = Robolectric.buildActivity(
                com.velvevel.talk.new_arch.kt.presentation.ui.ubi.tutorial.UBITutorialActivity.class, nextStarted(earnings)).setup().get();
        for (int page = 0; page < 3; page++) {
            tutorial.binding.firstButton.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertTrue(tutorial.isFinishing());
        assertTrue(tutorial.getViewModel().isCompleted());
    }

    /** The computer tutorial (the earnings page's computer entry opens it) shows the computer app's pages. */
    @Test
    public void computerTutorialShowsTheComputerPages() throws Exception {
        org.robolectric.android.controller.ActivityController<com.velvevel.talk.activities.ComputerTutorialActivity> tutorial =
                tutorialOpenedBy(com.velvevel.talk.utils.AppNavigation::openComputerTutorial, com.velvevel.talk.activities.ComputerTutorialActivity.class);
        assertTrue(showsText(tutorial.get().getWindow().getDecorView(), tutorial.get().getString(R.string.computer_tutorial_title_1)));
        tutorial.pause().stop().destroy();
    }

    @Test
    public void webEarnTutorialShowsEachStepTitleAsThePageTitle() throws Exception {
        org.robolectric.android.controller.ActivityController<com.velvevel.talk.activities.SmartWebTutorialActivity> tutorial =
                tutorialOpenedBy(com.velvevel.talk.utils.AppNavigation::openSmartWebTutorial, com.velvevel.talk.activities.SmartWebTutorialActivity.class);
        assertEquals(tutorial.get().getString(R.string.offer_wall_first_step_title),
                ((android.widget.TextView) tutorial.get().findViewById(R.id.title)).getText().toString());
        tutorial.pause().stop().destroy();
    }

    /** The tutorial screen that the navigation call starts from an earnings screen, set up. */
    private static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> tutorialOpenedBy(
            java.util.function.Consumer<android.app.Activity> open, Class<T> screen) {
        android.app.Activity earnings = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        open.accept(earnings);
        org.robolectric.android.controller.ActivityController<T> tutorial = Robolectric.buildActivity(screen, nextStarted(earnings)).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return tutorial;
    }

    @Test
    public void refusedOfferWallOpeningShowsTheErrorAndNoWall() throws Exception {
        answer("/v3/offerwall/client/offerwall/callback", 400, "{}");
        InstantEarnActivity earn = Robolectric.buildActivity(InstantEarnActivity.class).setup().get();
        earn.findViewById(R.id.view_instant_earn_card_container_peanut_labs).performClick();
        awaitRequest("/v3/offerwall/client/offerwall/callback");
        awaitOn(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(earn.getString(R.string.generic_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(earn));
    }

    @Test
    public void awardsCategoriesFromServerAreListed() throws Exception {
        answer("/v3/award/category", 200, "{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
                + "\"earned\":3,\"total\":10,\"newAwardsCount\":1,\"timestamp\":1000}]}");

        AwardsCategoriesActivity screen = Robolectric.buildActivity(AwardsCategoriesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.awards_list);
        await(() -> listShows(list, "30%"));

        RecordedRequest request = request("/v3/award/category");
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/award/category?accountId=" + ACCOUNT, request.getPath());
        // The summary row counts the category's awards: 3 unlocked, 7 locked of 10.
        assertTrue(listShows(list, "7"));
        assertTrue(listShows(list, "10"));
    }

    @Test
    public void awardsSummaryShowsTheNewCountsWhenTheScreenIsBackAfterAnAwardIsEarned() throws Exception {
        answer("/v3/award/category", 200, "{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
                + "\"earned\":3,\"total\":10,\"newAwardsCount\":1,\"timestamp\":1000}]}");
        org.robolectric.android.controller.ActivityController<AwardsCategoriesActivity> screen = Robolectric.buildActivity(AwardsCategoriesActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.awards_list);
        await(() -> listShows(list, "30%"));

        answer("/v3/award/category", 200, "{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
                + "\"earned\":4,\"total\":10,\"newAwardsCount\":1,\"timestamp\":2000}]}");
        screen.pause().resume();
        await(() -> listShows(list, "40%"));
        // The summary row counts 4 unlocked and 6 locked now.
        assertTrue(listShows(list, "6"));
    }

    @Test
    public void offerWallHelpOpenedSignedOutClosesAndForwardsToTheSignIn() throws Exception {
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        await(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);

        org.robolectric.android.controller.ActivityController<OfferWallHelpActivity> help = Robolectric.buildActivity(OfferWallHelpActivity.class).create();

        assertTrue(help.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(help.get()).getComponent().getClassName());
        help.destroy();
    }
}
