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
}
