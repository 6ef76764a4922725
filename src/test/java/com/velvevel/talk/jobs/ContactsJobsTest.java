package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.OnboardingManager;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.ws.userprofiles.ProfileHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Contacts jobs, signed in: searching all users (SearchInWoowActivity -> WsManager.searchAccounts
 * -> /v3/accounts/free-search on a local server) and the results the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    private static final String USER = "4915550001";

    private MockWebServer server;
    /** Search requests the server got; other requests of the app are answered empty. */
    private final BlockingQueue<RecordedRequest> searches = new LinkedBlockingQueue<>();
    private volatile MockResponse searchAnswer;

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
                if (!request.getPath().equals("/v3/accounts/free-search")) {
                    return new MockResponse().setResponseCode(404);
                }
                searches.add(request);
                return searchAnswer;
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Signed in as the login screen leaves it: stored credentials, web session, engine login. */
    private static void signIn() throws Exception {
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", "secret");
        OnboardingManager onboarding = AppContainer.getInstance().getOnboardingManager();
        onboarding.setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        onboarding.setOnboardingFinished(RuntimeEnvironment.getApplication());
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        login.setWsLoggedIn(true);
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        idleUntil(login::isJabberLoggedIn);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Types the query into the search screen and taps search. */
    private static SearchInWoowActivity search(String query) {
        SearchInWoowActivity screen = Robolectric.buildActivity(SearchInWoowActivity.class).setup().get();
        EditText box = screen.findViewById(R.id.searchbox);
        box.setText(query);
        screen.findViewById(R.id.search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void searchListsTheAccountsTheServerFinds() throws Exception {
        signIn();
        searchAnswer = new MockResponse().setBody("[{\"id\":\"acc-7\",\"username\":\"4915550007\","
                + "\"firstName\":\"Ada\",\"lastName\":\"Lovelace\",\"country\":\"DE\"}]");

        SearchInWoowActivity screen = search("Ada");

        RecordedRequest request = searches.poll(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/v3/accounts/free-search", request.getPath());
        assertEquals("{\"offset\":0,\"limit\":100,\"query\":\"Ada\"}", request.getBody().readUtf8());

        ListView results = screen.findViewById(R.id.search_results);
        idleUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        ProfileHolder found = (ProfileHolder) results.getAdapter().getItem(0);
        assertEquals("4915550007@chat.example", found.getProfile().getUsernameWithDomain());
        assertEquals("Ada Lovelace", found.getProfile().getFullName());
    }

    @Test
    public void emptyAnswerShowsNoResults() throws Exception {
        signIn();
        searchAnswer = new MockResponse().setBody("[]");

        search("Nobody");

        searches.poll(5, TimeUnit.SECONDS);
        String expected = RuntimeEnvironment.getApplication().getString(R.string.no_results_found_in_woow);
        idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void blankQueryIsNotSent() throws Exception {
        signIn();

        search("   ");

        assertNull(searches.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void refusedSearchClosesTheProgressAndListsNothing() throws Exception {
        signIn();
        searchAnswer = new MockResponse().setResponseCode(400).setBody("{}");

        SearchInWoowActivity screen = search("Ada");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        assertNotNull(searches.poll(5, TimeUnit.SECONDS));
        idleUntil(() -> !progress.isShowing());
        ListView results = screen.findViewById(R.id.search_results);
        assertNull(results.getAdapter());
    }
}
