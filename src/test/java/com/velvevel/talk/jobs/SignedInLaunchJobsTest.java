package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Launching with stored credentials (the launcher routes and the service logs in again against a
 * MockWebServer and the chat engine stand-in), and signing out from there.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the container outlives the methods: launch, then sign out
public class SignedInLaunchJobsTest {

    private static final String SIGNIN_OK = "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"4915550001\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}";

    private MockWebServer server;

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest takeRequest() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Credentials as the login screen stores them, read back the way the application's start
     * reads them (WoowApplication.onCreate -> AppContainer.loadUserCredentials).
     */
    private static void storedCredentials(String user, String password) throws InterruptedException {
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", user);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", password);
        // The store writes on its own executor.
        idleUntil(() -> password.equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)));
        AppContainer.getInstance().loadUserCredentials(app());
    }

    /** The launcher screen started as the system does; the service it asks for is then run. */
    private MainActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // A screen that finishes in onCreate is not started or resumed, as on a device.
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).create();
        if (!c.get().isFinishing()) {
            c.start().postCreate(null).resume().visible();
        }
        MainActivity main = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app()).getNextStartedService();
        assertNotNull("service not started", service);
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        return main;
    }

    /** Launch with stored credentials; the service's sign-in is answered and chat logs in. */
    private MainActivity launchSignedIn() throws Exception {
        storedCredentials("alice", "secret");
        server.enqueue(new MockResponse().setResponseCode(200).setBody(SIGNIN_OK));
        MainActivity main = launch();

        RecordedRequest req = takeRequest();
        assertNotNull("no sign-in request", req);
        assertEquals("/v3/authentication/signin4", req.getPath());
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"alice\"") && body.contains("\"password\":\"secret\""));
        idleUntil(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        return main;
    }

    @Test
    public void launchWithStoredCredentialsLogsInAgainAndOpensOnboarding() throws Exception {
        MainActivity main = launchSignedIn();

        assertEquals("alice@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        // A fresh install has no onboarding step stored: the launcher hands over to its first screen.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(StartOnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signed in with onboarding done, the launcher stays open on its five tabs; a tap on a tab shows its page. */
    @Test
    public void launcherWithOnboardingDoneOpensItsFiveTabs() throws Exception {
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(com.velvevel.talk.pojos.enums.OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(app());
        // The tournaments tab's lists, read while the launcher builds its pages.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v3/authentication/signin4")) return new MockResponse().setBody(SIGNIN_OK);
                return new MockResponse().setBody(request.getPath().startsWith("/v3/games/tournaments/list") ? "[]" : "{}");
            }
        });
        // Already signed in by the launch before: the launcher comes up as the system starts it.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).create();
        MainActivity main = c.get();
        assertTrue(String.valueOf(shadowOf(main).getNextStartedActivity()), !main.isFinishing());
        c.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(com.velvevel.talk.R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The contacts page opens first.
        assertEquals(2, pager.getCurrentItem());
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(com.velvevel.talk.R.id.tabs)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
