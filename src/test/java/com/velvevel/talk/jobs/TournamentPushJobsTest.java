package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.notificationModels.SuperTournamentStartedNotification;
import com.velvevel.talk.pojos.notificationModels.TournamentEndedNotificationModel;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Tournament notifications (a tournament ended, a super tournament started): their tap opens the
 * main screen on the tournaments tab with that tournament's details. Apart from TournamentJobsTest,
 * since the tournaments these store stay in the class's shared store.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentPushJobsTest extends JobsTestBase {
    private static final String LEADERBOARD = "/v3/games/tournaments/leaderboard/";

    @Before
    public void user() throws Exception {
        signedIn();
        answer("/v3/games/tournaments/tickets", 200, "{\"accountId\":\"acc-1\",\"availableTickets\":3,\"availableAdvertisements\":true,"
                + "\"activeTournaments\":true,\"totalJoinedCount\":17,\"totalWinnerCount\":5}");
        answer("/v3/games/tournaments/list", 200, "[]");
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"auth-1\",\"account\":{\"id\":\"" + ACCOUNT + "\","
                + "\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        BackendApi.getInstance().getConfig().getHelper().getErrorCallback().execute();
        await(() -> BackendApi.getInstance().getConfig().getSessionToken() != null);
        WoowUserProfile own = AppContainer.getInstance().getUserSession().getUserProfile();
        AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(own));
        await(() -> AppStorage.getInstance().getUserProfileStore().getUserProfile(own.getUsernameWithDomain()) != null);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(RuntimeEnvironment.getApplication());
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getRepositoryManager() != null);
    }

    private static String leaderboard(String id, String stage) {
        return "{\"compositeTournament\":{\"tournament\":{\"id\":\"" + id + "\",\"gameId\":\"g-" + id + "\",\"gameName\":\"Jewel Rush\","
                + "\"participants\":41,\"maxParticipants\":100,\"startTime\":1000,\"finishTime\":4102444800000,"
                + "\"teaserUrl\":\"http://127.0.0.1:1/g.png\"},\"user\":{\"rank\":2,\"userTournamentState\":\"" + stage + "\",\"seen\":true}},"
                + "\"leaderboard\":[]}";
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T below = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (below != null) return below;
        }
        return null;
    }

    /** The main screen as the notification's tap opens it, once the tournaments tab shows that tournament. */
    private MainActivity tapAndAwaitDetails(PendingIntent tap, String tournamentId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(tap).getSavedIntent()).setup().get();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        await(() -> {
            TournamentFragment details = find(main.getSupportFragmentManager().getFragments(), TournamentFragment.class);
            return details != null && details.getView() != null && showsText(details.requireView(), "Jewel Rush");
        });
        assertEquals("/v3/games/tournaments/leaderboard/?tournamentId=" + tournamentId + "&leaders=4&rest=11", request(LEADERBOARD).getPath());
        // The tournament is consumed: a second pass (onResume) does not reopen it.
        assertFalse(main.getIntent().hasExtra("tournamentId"));
        return main;
    }

    @Test
    public void tournamentEndedNotificationOpensThatTournamentOnTheTournamentsTab() throws Exception {
        answer(LEADERBOARD, 200, leaderboard("t-6", "finished"));
        MainActivity main = tapAndAwaitDetails(new TournamentEndedNotificationModel(RuntimeEnvironment.getApplication(), "t-6", "Jewel Rush").getContentIntent(), "t-6");
        assertFalse(main.getIntent().hasExtra("openedFromTournamentEndedPush"));
    }

    @Test
    public void superTournamentStartedNotificationOpensThatTournamentOnTheTournamentsTab() throws Exception {
        answer(LEADERBOARD, 200, leaderboard("t-11", "open"));
        tapAndAwaitDetails(new SuperTournamentStartedNotification(RuntimeEnvironment.getApplication(), "t-11", "Jewel Rush").getContentIntent(), "t-11");
    }
}
