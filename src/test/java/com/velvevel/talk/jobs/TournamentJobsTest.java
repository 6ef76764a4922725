package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.tournaments.view.TournamentsActivity;
import com.velvevel.talk.tournaments.view.tournament.TournamentFragment;
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Tournaments list (TournamentsListFragment -> TournamentsListViewModel -> TournamentsRepository ->
 * BackendApi.getTournamentsList) in its Hilt host TournamentsActivity, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest {
    private static final String TICKETS = "{\"accountId\":\"acc-1\",\"availableTickets\":3,"
            + "\"availableAdvertisements\":false,\"activeTournaments\":true}";

    private MockWebServer server;
    private final List<RecordedRequest> requests = new ArrayList<>();
    private MockResponse listResponse;
    private MockResponse leaderboardResponse;
    private MockResponse joinResponse;
    private String tickets = TICKETS;

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                if (request.getPath().startsWith("/v3/games/tournaments/list")) return listResponse;
                if (request.getPath().equals("/v3/games/tournaments/tickets")) return new MockResponse().setBody(tickets);
                if (request.getPath().startsWith("/v3/games/tournaments/leaderboard/")) return leaderboardResponse;
                if (request.getPath().endsWith("?mode=ticket")) return joinResponse;
                return new MockResponse().setBody("{}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
        // Signed in (as a sign-in answer leaves it): the list request depends on the login's auth token.
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, "auth-1"), null);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", "user-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private View openList() {
        TournamentsActivity activity = Robolectric.buildActivity(TournamentsActivity.class).setup().get();
        TournamentsListFragment fragment = new TournamentsListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private RecordedRequest listRequest() {
        return request("/v3/games/tournaments/list");
    }

    private RecordedRequest request(String pathStart) {
        synchronized (requests) {
            for (RecordedRequest r : requests) if (r.getPath().startsWith(pathStart)) return r;
        }
        return null;
    }

    /** The details screen as TournamentsFragment opens it: a TournamentFragment with the tournamentId argument. */
    private View openTournament(String tournamentId) {
        TournamentsActivity activity = Robolectric.buildActivity(TournamentsActivity.class).setup().get();
        TournamentFragment fragment = new TournamentFragment();
        Bundle args = new Bundle();
        args.putString("tournamentId", tournamentId);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    private static String leaderboard(String id, String stage) {
        return "{\"compositeTournament\":{\"tournament\":{\"id\":\"" + id + "\",\"gameId\":\"g-7\","
                + "\"gameName\":\"Jewel Rush\",\"participants\":41,\"maxParticipants\":100,"
                + "\"startTime\":1000,\"finishTime\":4102444800000,\"teaserUrl\":\"http://127.0.0.1:1/g-7.png\"},"
                + "\"user\":{\"rank\":0,\"seen\":true,\"userTournamentState\":\"" + stage + "\"}},"
                + "\"leaderboard\":[]}";
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void playableTournamentsFromServerAreListed() throws Exception {
        listResponse = new MockResponse().setBody("[{\"tournament\":{\"id\":\"t-1\",\"gameId\":\"g-1\","
                + "\"gameName\":\"Bubble Quest\",\"participants\":12,\"maxParticipants\":100,"
                + "\"startTime\":1000,\"finishTime\":4102444800000,\"teaserUrl\":\"http://127.0.0.1:1/g-1.png\"},"
                + "\"user\":{\"rank\":0,\"seen\":false,\"userTournamentState\":\"open\"}}]");

        View root = openList();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 4000);
            return showsText(list, "Bubble Quest");
        });

        RecordedRequest request = listRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/games/tournaments/list?type=playable&historyLengthDays=30", request.getPath());
        assertEquals("WOOWAUTH: auth-1", request.getHeader("Authorization"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.titleText).getVisibility());
    }

    @Test
    public void tournamentDetailsFromServerAndJoinWithTicket() throws Exception {
        tickets = "{\"accountId\":\"acc-1\",\"availableTickets\":3,\"availableAdvertisements\":true,\"activeTournaments\":true}";
        leaderboardResponse = new MockResponse().setBody(leaderboard("t-7", "open"));
        joinResponse = new MockResponse().setBody("{}");

        View root = openTournament("t-7");
        await(() -> root.findViewById(R.id.tournamentCallToAction) != null && showsText(root, "Jewel Rush"));

        RecordedRequest details = request("/v3/games/tournaments/leaderboard/");
        assertEquals("GET", details.getMethod());
        assertEquals("/v3/games/tournaments/leaderboard/?tournamentId=t-7&leaders=4&rest=11", details.getPath());

        root.findViewById(R.id.tournamentCallToAction).performClick();
        await(() -> request("/v3/games/tournaments/t-7") != null);
        RecordedRequest join = request("/v3/games/tournaments/t-7");
        assertEquals("POST", join.getMethod());
        assertEquals("/v3/games/tournaments/t-7?mode=ticket", join.getPath());
    }

    @Test
    public void joinRefusedByServerShowsServiceUnavailable() throws Exception {
        tickets = "{\"accountId\":\"acc-1\",\"availableTickets\":1,\"availableAdvertisements\":true,\"activeTournaments\":true}";
        leaderboardResponse = new MockResponse().setBody(leaderboard("t-8", "open"));
        joinResponse = new MockResponse().setResponseCode(409).setBody("{\"message\":\"full\"}");

        View root = openTournament("t-8");
        await(() -> root.findViewById(R.id.tournamentCallToAction) != null);
        root.findViewById(R.id.tournamentCallToAction).performClick();
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("POST", request("/v3/games/tournaments/t-8").getMethod());
        assertEquals(root.getContext().getString(R.string.general_service_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void failedDetailsRequestShowsErrorFooter() throws Exception {
        // 5xx answers are retried with cool-downs (CustomBasicNetwork); a 4xx fails at once.
        leaderboardResponse = new MockResponse().setResponseCode(404).setBody("{}");

        View root = openTournament("t-9");
        await(() -> request("/v3/games/tournaments/leaderboard/") != null
                && root.findViewById(R.id.footer).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, root.findViewById(R.id.rootLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void failedListRequestHidesListAndShowsErrorTitle() throws Exception {
        listResponse = new MockResponse().setResponseCode(404).setBody("{}");

        View root = openList();
        View list = root.findViewById(R.id.recyclerView);
        await(() -> listRequest() != null && list.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, root.findViewById(R.id.titleText).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
    }
}
