package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.velvevel.talk.R;
import com.velvevel.talk.tournaments.view.TournamentsActivity;
import com.velvevel.talk.tournaments.view.tournaments_list.TournamentsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
                if (request.getPath().equals("/v3/games/tournaments/tickets")) return new MockResponse().setBody(TICKETS);
                return new MockResponse().setBody("{}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
        // Signed in (as a sign-in answer leaves it): the list request depends on the login's auth token.
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, "auth-1"), null);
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
        synchronized (requests) {
            for (RecordedRequest r : requests) if (r.getPath().startsWith("/v3/games/tournaments/list")) return r;
        }
        return null;
    }

    @Test
    public void openingListRequestsPlayableTournamentsAsSignedInUser() throws Exception {
        listResponse = new MockResponse().setBody("[]");

        View root = openList();
        await(() -> listRequest() != null);

        RecordedRequest request = listRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/games/tournaments/list?type=playable&historyLengthDays=30", request.getPath());
        assertEquals("WOOWAUTH: auth-1", request.getHeader("Authorization"));
        // The list screen's views bind (title hidden until an error arrives).
        assertEquals(View.GONE, root.findViewById(R.id.titleText).getVisibility());
    }
}
