package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.widget.EditText;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.analyticslib.db.AnalyticsStore;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The events the app tracks, sent to the backend once the user profile they belong to went out;
 * the user-log sync that brings the server's changes (profiles of contacts) at a start.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest extends JobsTestBase {

    @Before
    public void freshStart() throws Exception {
        // The container outlives the tests of this class: fresh managers, no service, signed out.
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
        if (AppContainer.getInstance().getWoowTalkApi() != null) AppContainer.getInstance().getWoowTalkApi().Logout();
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        await(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);
        answer("/v3/", 404, "{}");
        answer("/v3/authentication/signin4", 200, SignedInLaunchJobsTest.SIGNIN_OK);
    }

    @Test
    public void startOfASyncedUserFetchesTheUserLogAndStoresTheContactProfilesItCarries() throws Exception {
        answer("/v3/games/tournaments/list", 200, "[]");
        answer("/v3/user-log/get-log", 200, "[{\"eventType\":\"PROFILE\",\"time\":1800000000000,\"actualUser\":\"4915550009\","
                + "\"details\":{\"operationType\":\"UPDATED\",\"jsonContent\":{\"id\":\"acc-9\",\"username\":\"4915550009\",\"firstName\":\"Bob\"}}}]");
        Application app = RuntimeEnvironment.getApplication();
        // The roster was synced in full before, as the first sync after a sign-in leaves it.
        AppContainer.getInstance().getWsManager().setFullRosterSynced(true);
        AppContainer.getInstance().getWsManager().saveFullRosterState();
        // A start from the launcher icon by a user who signed in before: the service it starts signs in again.
        storedCredentials("alice", "secret");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);
        Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Robolectric.buildService(WoowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        // The sign-in's sync asks only for the changes since.
        RecordedRequest log = awaitRequest("/v3/user-log/get-log");
        assertEquals("POST", log.getMethod());
        assertTrue(log.getBody().readUtf8().contains("PROFILE"));
        // The changed profile of the contact is stored.
        await(() -> AppStorage.getInstance().getUserProfileStore().getUserProfile("4915550009@chat.example") != null);
        // The next sync asks from the newest change on.
        await(() -> AppContainer.getInstance().getWsManager().getUserLogTimestamp() == 1800000000000L);
    }

    @Test
    public void signInIsTrackedAndItsEventsAreSentWhenTheAppIsLeft() throws Exception {
        answer("/v3/info/", 200, "{}");
        // The server's clock, which the events' times are moved to.
        synchronized (answers) {
            answers.put("/v3/location/info", new MockResponse().setBody("{}").addHeader("X-Timestamp", "4000000000000"));
        }
        // The user signs in on the login screen; the service it asks for is run as the system would.
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.get().findViewById(R.id.login_input_id)).setText("alice");
        ((EditText) screen.get().findViewById(R.id.login_input_password)).setText("secret");
        screen.get().findViewById(R.id.button_login).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(WoowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);

        // The sign-in sends the user's profile; once the server took it, it is the stored copy.
        String userId = new JSONObject(awaitRequest("/v3/info/ppe").getBody().readUtf8()).getString("userId");
        assertFalse(userId.isEmpty());
        AnalyticsStore store = new AnalyticsStore(app);
        await(() -> store.getBasicUser() != null && userId.equals(store.getBasicUser().getUserId()));

        // The screen is switched off and the app leaves the foreground: the tracked events go out.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        screen.pause().stop();
        RecordedRequest sent = awaitRequest("/v3/info/ce");
        assertEquals("POST", sent.getMethod());
        JSONArray events = new JSONArray(sent.getBody().readUtf8());
        JSONObject login = null;
        for (int i = 0; i < events.length(); i++) {
            if ("A_Login".equals(events.getJSONObject(i).getString("eventType"))) login = events.getJSONObject(i);
        }
        assertNotNull(events.toString(), login);
        assertEquals(userId, login.getJSONObject("globalAttributes").getString("userId"));
        // The time request that came first gave the server's clock.
        assertTrue(login.getJSONObject("globalAttributes").getLong("created") > 3900000000000L);
    }
}
