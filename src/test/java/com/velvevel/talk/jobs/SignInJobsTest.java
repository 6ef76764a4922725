package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.HaveAccountActivity;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.ReferralPreloadActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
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
 * Start and sign-in jobs driven through the real screens: the launcher's routing, the "have an
 * account" choice, and username/password sign-in against a MockWebServer ending in the chat
 * engine stand-in's login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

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
        // The container outlives the methods of this class: fresh managers and no service, as at a start.
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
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

    /** The next request the server got; the main looper idles meanwhile (bodies are queued from it). */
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

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static Class<?> next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen started", i);
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launchSignedOutOpensTheReferralCheck() {
        // A screen that finishes in onCreate is not started or resumed, as on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        assertTrue(main.isFinishing());
        assertEquals(ReferralPreloadActivity.class, next(main));
    }

    @Test
    public void haveAnAccountLeadsToTheLoginScreen() {
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.HAVE_AN_ACCOUNT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        assertEquals(HaveAccountActivity.class, next(main));

        HaveAccountActivity have = Robolectric.buildActivity(HaveAccountActivity.class).setup().get();
        have.findViewById(R.id.va_signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class, next(have));
        assertTrue(have.isFinishing());
        assertEquals(LoginManager.LoginStep.FINISHED, AppContainer.getInstance().getUserCache().getLoginStep());
    }

    /** The login screen with id and password typed in and the login button clicked. */
    private LoginActivity typeAndLogin(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_input_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen asked for the background service; the system would now create it.
        Intent service = shadowOf(app()).getNextStartedService();
        assertNotNull("service not started", service);
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        return login;
    }

    @Test
    public void signInWithUsernameAndPasswordLogsIntoChat() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"4915550001\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}"));
        LoginActivity login = typeAndLogin("alice", "secret");

        RecordedRequest req = takeRequest();
        assertNotNull("no sign-in request", req);
        assertEquals("POST", req.getMethod());
        assertEquals("/v3/authentication/signin4", req.getPath());
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"alice\"") && body.contains("\"password\":\"secret\""));

        LoginManager lm = AppContainer.getInstance().getUserCache();
        idleUntil(lm::isFullyLoggedIn);
        assertEquals("alice@chatapp.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        // The login screen hands over to the main screen.
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class, next(login));
    }

    @Test
    public void wrongPasswordShowsAnErrorAndNoChatLogin() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        LoginActivity login = typeAndLogin("alice", "wrong");

        assertNotNull("no sign-in request", takeRequest());
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        LoginManager lm = AppContainer.getInstance().getUserCache();
        assertFalse(lm.isWsLoggedIn());
        assertFalse(lm.isFullyLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void twoFactorRequiredOpensTheOtpScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(424).setBody("{}"));
        LoginActivity login = typeAndLogin("alice", "secret");

        assertNotNull("no sign-in request", takeRequest());
        idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginOtpOrBypass") != null);
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("FragmentLoginOtpOrBypass")
                instanceof com.velvevel.talk.fragments.login.TwoFactorValidationFragment);
        assertFalse(AppContainer.getInstance().getUserCache().isWsLoggedIn());
    }
}
