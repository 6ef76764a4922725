package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Sign-in through the login screen against the backend stand-in that the start uses (no MockWebServer). */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInJobsTest {

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void setUp() throws Exception {
        BackendApi.getInstance().getConfig().setPrimaryDomain(BackendStandIn.start());
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The login screen with id and password typed in and login clicked; the service it asks for is run. */
    private static LoginActivity typeAndLogin(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_input_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("service not started", service);
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        return login;
    }

    @Test
    public void seededUserSignsInAndReachesTheMainScreen() throws Exception {
        LoginActivity login = typeAndLogin("ada", "secret");

        LoginManager lm = AppContainer.getInstance().getUserCache();
        idleUntil(lm::isFullyLoggedIn);
        assertEquals("ada@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        assertEquals("acc-ada", AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithAnError() throws Exception {
        LoginActivity login = typeAndLogin("ada", "not-her-password");

        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        LoginManager lm = AppContainer.getInstance().getUserCache();
        assertFalse(lm.isWsLoggedIn());
        assertFalse(lm.isFullyLoggedIn());
        assertFalse(login.isFinishing());
    }
}
