package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.offerwall.InstantEarnActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.offerwall.IronSourceManager;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.notificationModels.EarningsNotificationModel;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.tournaments.view.TournamentsActivity;
import com.velvevel.talk.tournaments.view.TournamentsFragment;
import com.velvevel.talk.tournaments.view.faq.FaqFragment;
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment;
import com.velvevel.talk.tournaments.view.tournaments_history_list.TournamentsHistoryListFragment;
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment;
import com.velvevel.talk.views.offerwall.InstantEarnLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Tournaments (list, details and join, tickets, the game, history, sharing, FAQ) in their Hilt host
 * TournamentsActivity, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest extends JobsTestBase {
    private static final String TICKETS = "/v3/games/tournaments/tickets";
    private static final String LEADERBOARD = "/v3/games/tournaments/leaderboard/";

    @Before
    public void user() throws Exception {
        signedIn();
        answer(TICKETS, 200, tickets(3, true));
        // Every device has an ANDROID_ID (the game's device token carries it); Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The device token, as the first request that needs one leaves it.
        BackendApi.getInstance().getConfig().getHelper().getErrorCallback().execute();
        await(() -> BackendApi.getInstance().getConfig().getSessionToken() != null);
        // The own profile, as the sign-in stores it (the tournament screens read the account id from it).
        WoowUserProfile own = AppContainer.getInstance().getUserSession().getUserProfile();
        AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(own));
        await(() -> AppStorage.getInstance().getUserProfileStore().getUserProfile(own.getUsernameWithDomain()) != null);
    }

    private static String tickets(int count, boolean ads) {
        return "{\"accountId\":\"acc-1\",\"availableTickets\":" + count + ",\"availableAdvertisements\":" + ads
                + ",\"activeTournaments\":true,\"totalJoinedCount\":17,\"totalWinnerCount\":5}";
    }

    private static String tournament(String id, String game, String stage, String user) {
        return "{\"tournament\":{\"id\":\"" + id + "\",\"gameId\":\"g-" + id + "\",\"gameName\":\"" + game + "\","
                + "\"participants\":41,\"maxParticipants\":100,\"startTime\":1000,\"finishTime\":4102444800000,"
                + "\"teaserUrl\":\"http://127.0.0.1:1/g.png\"},"
                + "\"user\":{\"rank\":2,\"userTournamentState\":\"" + stage + "\"" + user + "}}";
    }

    private static String leaderboard(String id, String stage) {
        return "{\"compositeTournament\":" + tournament(id, "Jewel Rush", stage, ",\"seen\":true") + ",\"leaderboard\":[]}";
    }

    private Fragment open(Fragment fragment) {
        TournamentsActivity activity = Robolectric.buildActivity(TournamentsActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The details screen as TournamentsFragment opens it: a TournamentFragment with the tournamentId argument. */
    private View openTournament(String tournamentId) {
        TournamentFragment fragment = new TournamentFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        fragment.setArguments(args);
        return open(fragment).requireView();
    }

    /** Two seconds pass, on the main looper and for the server's answers. */
    private static void settle() throws InterruptedException {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(2000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The next screen the app starts (from any of its contexts). */
    private static Intent awaitStarted() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The launcher as the system starts it (or as a notification's Intent opens it), chat logged in. */
    private MainActivity openMain(Intent intent) throws Exception {
        // A token refresh on the way signs in again with the stored credentials.
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"auth-1\",\"account\":{\"id\":\"" + ACCOUNT + "\","
                + "\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        answer("/v3/games/tournaments/list", 200, "[]");
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(RuntimeEnvironment.getApplication());
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The first fragment of that class below the given ones (the tab's nested screens). */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T below = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (below != null) return below;
        }
        return null;
    }

    private MainActivity openTournamentsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return openMain(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The playable tournaments list of the main screen's first tab, once it shows that text. */
    private RecyclerView playable(MainActivity main, String text) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            TournamentsListFragment fragment = find(main.getSupportFragmentManager().getFragments(), TournamentsListFragment.class);
            list[0] = fragment == null || fragment.getView() == null ? null : fragment.requireView().findViewById(R.id.recyclerView);
            return list[0] != null && listShows(list[0], text);
        });
        return list[0];
    }

    @Test
    public void playableTournamentsAndTicketBalanceFromServerAreListed() throws Exception {
        answer("/v3/games/tournaments/list?type=playable", 200, "[" + tournament("t-1", "Bubble Quest", "open", ",\"seen\":false") + "]");

        RecyclerView list = playable(openTournamentsTab(), "Bubble Quest");
        await(() -> listShows(list, "3"));

        RecordedRequest request = request("/v3/games/tournaments/list?type=playable");
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/games/tournaments/list?type=playable&historyLengthDays=30", request.getPath());
        assertEquals("WOOWAUTH: auth-1", request.getHeader("Authorization"));
        assertEquals("GET", request(TICKETS).getMethod());
        // The header counts joined and won tournaments beside the tickets.
        assertTrue(listShows(list, "17"));
        assertTrue(listShows(list, "5"));
    }

    @Test
    public void openedTournamentJoinedWithTicketOpensTheGameSignedIn() throws Exception {
        answer("/v3/games/tournaments/list?type=playable", 200, "[" + tournament("t-7", "Jewel Rush", "open", ",\"seen\":true") + "]");
        answer(LEADERBOARD, 200, leaderboard("t-7", "open"));
        MainActivity main = openTournamentsTab();
        playable(main, "Jewel Rush").getChildAt(1).performClick();

        View[] root = new View[1];
        await(() -> {
            TournamentFragment details = find(main.getSupportFragmentManager().getFragments(), TournamentFragment.class);
            root[0] = details == null ? null : details.getView();
            return root[0] != null && root[0].findViewById(R.id.tournamentCallToAction) != null && showsText(root[0], "Jewel Rush");
        });
        assertEquals("/v3/games/tournaments/leaderboard/?tournamentId=t-7&leaders=4&rest=11", request(LEADERBOARD).getPath());

        root[0].findViewById(R.id.tournamentCallToAction).performClick();
        RecordedRequest join = awaitRequest("/v3/games/tournaments/t-7");
        assertEquals("POST", join.getMethod());
        assertEquals("/v3/games/tournaments/t-7?mode=ticket", join.getPath());

        // The game opens in the browser on the games host, signed in by the auth and device tokens.
        Intent game = awaitStarted();
        Uri url = game.getData();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("games.primary-domain.example", url.getHost());
        assertEquals("/redirect", url.getPath());
        assertEquals("auth-1", url.getQueryParameter("token"));
        assertEquals("/gamezop/jewel-rush/g-t-7/light", url.getQueryParameter("page"));
        assertEquals("t-7", url.getQueryParameter("tournamentId"));
        assertEquals(5, url.getQueryParameter("x_device_token").split("\\.").length);
    }

    /** A reload that lowers the other super tournament's spots has the section count the largest left. */
    @Test
    public void superSectionCountsTheLargestSpotAmountAfterAReload() throws Exception {
        // The list puts the tournament with more participants first.
        String alpha = tournament("t-1", "Alpha Cup", "open", ",\"seen\":true").replace("\"participants\":41", "\"superTournament\":true,\"superTournamentSpotAmount\":50,\"participants\":60");
        String beta = tournament("t-2", "Beta Cup", "open", ",\"seen\":true").replace("\"participants\"", "\"superTournament\":true,\"superTournamentSpotAmount\":80,\"participants\"");
        answer("/v3/games/tournaments/list", 200, "[" + alpha + "," + beta + "]");
        org.robolectric.android.controller.ActivityController<TournamentsActivity> screen = Robolectric.buildActivity(TournamentsActivity.class).setup();
        TournamentsListFragment fragment = new TournamentsListFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        await(() -> listShows(list, "Beta Cup"));
        assertTrue(listShows(list, screen.get().getString(R.string.super_tournaments_list_description, 80)));

        answer("/v3/games/tournaments/list", 200, "[" + alpha + "," + beta.replace("Amount\":80", "Amount\":30") + "]");
        screen.pause().resume();
        String largestLeft = screen.get().getString(R.string.super_tournaments_list_description, 50);
        await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return listShows(list, largestLeft);
        });
        screen.pause().stop().destroy();
    }

    @Test
    public void userOutOfTicketsIsGivenOneAndTheOpenDetailsAskForTicketsOnce() throws Exception {
        answer(TICKETS, 200, tickets(0, true));
        answer(TICKETS + "/add", 200, tickets(1, true));
        answer("/v3/games/tournaments/list?type=playable", 200, "[" + tournament("t-2", "Space Race", "open", ",\"seen\":true") + "]");
        answer(LEADERBOARD, 200, leaderboard("t-2", "open"));
        MainActivity main = openTournamentsTab();
        playable(main, "Space Race").getChildAt(1).performClick();
        await(() -> find(main.getSupportFragmentManager().getFragments(), TournamentFragment.class) != null);

        // Without Play services no video can be watched for it: a ticket is asked for.
        assertEquals("POST", awaitRequest(TICKETS + "/add").getMethod());
        // then the tickets are not asked for again and again
        settle();
        int asked = requestCount(TICKETS);
        settle();
        assertEquals(asked, requestCount(TICKETS));
    }

    /** From the start as bob on the stand-ins, out of tickets: he is given one, and one it stays. */
    @Test
    public void userOutOfTicketsFromTheStartIsGivenOneThatStays() throws Exception {
        MainActivity main = startedAs("bob");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0, false);
        playable(main, "Space Race");
        // without Play services no video can be watched for it: the app asks for a ticket
        await(() -> BackendStandIn.account("bob").get("tickets").getAsInt() == 1);
        settle();
        settle();
        assertEquals(1, BackendStandIn.account("bob").get("tickets").getAsInt());
    }

    /** A ticket video watched to the end (its end told before its reward, as the SDK does) gives a ticket. */
    @Test
    public void ticketVideoWatchedToTheEndGivesATicket() throws Exception {
        answer(TICKETS + "/add", 200, tickets(4, true));
        // The video SDK and its manager as a new process starts them: their singletons outlive earlier tests.
        java.lang.reflect.Field manager = IronSourceManager.class.getDeclaredField("instance");
        java.lang.reflect.Field sdkListener = IronSource.class.getDeclaredField("rewardedVideoListener");
        manager.setAccessible(true);
        sdkListener.setAccessible(true);
        manager.set(null, null);
        sdkListener.set(null, null);
        MainActivity main = openTournamentsTab();
        await(() -> find(main.getSupportFragmentManager().getFragments(), TournamentsFragment.class) != null);

        InstantEarnActivity earn = Robolectric.buildActivity(InstantEarnActivity.class).setup().get();
        InstantEarnLayout layout = (InstantEarnLayout) ((ViewGroup) earn.findViewById(android.R.id.content)).getChildAt(0);
        layout.getOrangeVideosLayout().performClick();
        RewardedVideoListener sdk = (RewardedVideoListener) sdkListener.get(null);
        sdk.onRewardedVideoAdEnded();
        sdk.onRewardedVideoAdRewarded(null);

        assertEquals("POST", awaitRequest(TICKETS + "/add").getMethod());
    }

    /** From the start as ada on the stand-ins: the seeded tournaments end within hours or days, the leaderboard in days. */
    @Test
    public void seededTournamentsAndLeaderboardFromTheStartEndWithinDays() throws Exception {
        MainActivity main = startedAs("ada");
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        RecyclerView list = playable(main, "Bubble Quest");
        assertTrue(listShows(list, main.getString(R.string.tournament_left_hours, 19)));
        assertTrue(listShows(list, main.getString(R.string.tournament_left_hours, 71)));

        pager.setCurrentItem(3, false);
        // the board's countdown, drawn as time passes on the main looper
        await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            TextView countdown = main.findViewById(R.id.textViewLeaderboardTimer);
            return countdown != null && countdown.getText().toString().startsWith("03   :   23");
        });
    }

    @Test
    public void joinRefusedByServerShowsServiceUnavailable() throws Exception {
        answer(TICKETS, 200, tickets(1, true));
        answer(LEADERBOARD, 200, leaderboard("t-8", "open"));
        answer("/v3/games/tournaments/t-8", 409, "{\"message\":\"full\"}");

        View root = openTournament("t-8");
        await(() -> root.findViewById(R.id.tournamentCallToAction) != null);
        root.findViewById(R.id.tournamentCallToAction).performClick();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("POST", request("/v3/games/tournaments/t-8").getMethod());
        assertEquals(root.getContext().getString(R.string.general_service_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void openTournamentListingTheUserStillOpensItsShareDialog() throws Exception {
        answer(LEADERBOARD, 200, "{\"compositeTournament\":" + tournament("t-6", "Jewel Rush", "open", ",\"seen\":true")
                + ",\"leaderboard\":[{\"accountId\":\"" + ACCOUNT + "\",\"firstName\":\"Ada\",\"rank\":1,\"me\":true}]}");
        TournamentFragment fragment = new TournamentFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", "t-6");
        fragment.setArguments(args);
        View root = open(fragment).requireView();
        await(() -> showsText(root, "Jewel Rush"));
        settle();

        root.findViewById(R.id.shareBtn).performClick();
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("TournamentShareDialog") != null);
    }

    @Test
    public void failedDetailsRequestShowsErrorFooter() throws Exception {
        // 5xx answers are retried with cool-downs (CustomBasicNetwork); a 4xx fails at once.
        answer(LEADERBOARD, 404, "{}");

        View root = openTournament("t-9");
        await(() -> request(LEADERBOARD) != null && root.findViewById(R.id.footer).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, root.findViewById(R.id.rootLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void failedListRequestHidesListAndShowsErrorTitle() throws Exception {
        answer("/v3/games/tournaments/list", 404, "{}");

        View root = open(new TournamentsListFragment()).requireView();
        View list = root.findViewById(R.id.recyclerView);
        await(() -> request("/v3/games/tournaments/list") != null && list.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, root.findViewById(R.id.titleText).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void historyListsPastTournamentsAndTapCollectsWinnings() throws Exception {
        answer("/v3/games/tournaments/list", 200, "[" + tournament("t-3", "Space Race", "finished", ",\"seen\":false,\"earnings\":250") + "]");

        View root = open(new TournamentsHistoryListFragment()).requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        await(() -> listShows(list, "Space Race"));
        assertEquals("/v3/games/tournaments/list?type=history&historyLengthDays=30", request("/v3/games/tournaments/list").getPath());

        View coins = list.getChildAt(0).findViewById(R.id.coin_animation_scene);
        assertEquals(View.VISIBLE, coins.getVisibility());
        coins.performClick();
        RecordedRequest seen = awaitRequest("/v3/games/tournaments/t-3/seen");
        assertEquals("POST", seen.getMethod());
    }

    @Test
    public void shareInviteOpensShareSheetAndShareInAppOpensForward() throws Exception {
        answer(LEADERBOARD, 200, leaderboard("t-5", "open"));
        TournamentFragment fragment = new TournamentFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", "t-5");
        fragment.setArguments(args);
        View root = open(fragment).requireView();
        await(() -> showsText(root, "Jewel Rush"));

        root.findViewById(R.id.shareBtn).performClick();
        Fragment[] dialog = new Fragment[1];
        await(() -> (dialog[0] = fragment.getChildFragmentManager().findFragmentByTag("TournamentShareDialog")) != null
                && dialog[0].getView() != null);
        dialog[0].requireView().findViewById(R.id.share_out_btn).performClick();
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("/w/" + USER + "?"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("tournament_game_id=g-t-5"));

        root.findViewById(R.id.shareBtn).performClick();
        await(() -> dialog[0].getView() != null && dialog[0].isAdded());
        dialog[0].requireView().findViewById(R.id.share_in_wow_btn).performClick();
        Intent forward = awaitStarted();
        assertEquals("com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity", forward.getComponent().getClassName());
        assertEquals("t-5", forward.getStringExtra("tournamentId"));
        assertEquals("Jewel Rush", forward.getStringExtra("description"));
        assertTrue(forward.getBooleanExtra("IS_FROM_SHARE_TOURNAMENT_KEY", false));
    }

    @Test
    public void faqOpensFromTheTournamentsTabMenuAndOpensAnAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_f_a_q));
        String question = main.getString(R.string.tournaments_help_question_2);
        String answer = main.getString(R.string.tournaments_help_answer_2);
        await(() -> main.findViewById(R.id.lvExp) != null && listShows(main.findViewById(R.id.lvExp), question));
        ExpandableListView list = main.findViewById(R.id.lvExp);
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        assertFalse(listShows(list, answer));

        list.getChildAt(1).performClick();
        await(() -> listShows(list, answer));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void backOnTheFaqReturnsToTheTournaments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        await(() -> find(main.getSupportFragmentManager().getFragments(), TournamentsListFragment.class) != null);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_f_a_q));
        await(() -> main.findViewById(R.id.lvExp) != null);

        main.onBackPressed();
        await(() -> main.findViewById(R.id.lvExp) == null
                && find(main.getSupportFragmentManager().getFragments(), TournamentsListFragment.class) != null);
        assertFalse(main.isFinishing());
    }

    @Test
    public void tournamentWinningsNotificationOpensTheHistoryOfWinnings() throws Exception {
        answer("/v3/games/tournaments/list?type=history", 200, "[" + tournament("t-3", "Space Race", "finished", ",\"seen\":false,\"earnings\":250")
                + "," + tournament("t-4", "Moon Golf", "finished", ",\"seen\":true,\"earnings\":0") + "]");
        // The notification that tournament winnings arrived, and the screen its tap opens.
        EarningsNotificationModel notification = new EarningsNotificationModel(RuntimeEnvironment.getApplication(), "250", "TOURNAMENTS");
        MainActivity main = openMain(shadowOf(notification.getContentIntent()).getSavedIntent());

        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        await(() -> main.findViewById(R.id.enableSwitch) != null && ((CompoundButton) main.findViewById(R.id.enableSwitch)).isChecked()
                && listShows(main.findViewById(R.id.recyclerView), "Space Race"));
        // Only tournaments that earned something are listed.
        View history = (View) main.findViewById(R.id.enableSwitch).getParent();
        assertFalse(listShows(history.findViewById(R.id.recyclerView), "Moon Golf"));
    }
}
