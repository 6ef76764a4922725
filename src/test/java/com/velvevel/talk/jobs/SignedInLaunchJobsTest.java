package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.ShowAdAfterCallActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Launching with stored credentials on an install that has not been through onboarding: the
 * service logs in again against a MockWebServer and the chat engine stand-in, and the launcher
 * hands over to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
// The sign-out resets what outlives a method (the domain check, the network library): it comes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SignedInLaunchJobsTest extends JobsTestBase {

    static final String SIGNIN_OK = "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"4915550001\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}";

    @Test
    public void launchWithStoredCredentialsLogsInAgainAndOpensOnboarding() throws Exception {
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        storedCredentials("alice", "secret");

        MainActivity main = startFromTheLauncher();

        RecordedRequest req = awaitRequest("/v3/authentication/signin4");
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"alice\"") && body.contains("\"password\":\"secret\""));
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        assertEquals("alice@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        // A fresh install has no onboarding step stored: the launcher hands over to its first screen.
        assertTrue(main.isFinishing());
        Intent next = nextStarted(main);
        assertNotNull("no screen started", next);
        assertEquals(StartOnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signOutWhenTheRatingAfterACallFromAPushIsLeft() throws Exception {
        // Signed in, chat included, as the service leaves a sign-in.
        signedIn();
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        await(login::isFullyLoggedIn);

        Intent after = ShowAdAfterCallActivity.newIntent(RuntimeEnvironment.getApplication())
                .putExtra("com.velvevel.talk.android.CONVERSATION_ID", "bob@chat.example")
                .putExtra(ShowAdAfterCallActivity.CALL_INITIATED_FROM_PUSH, true);
        ShowAdAfterCallActivity rate = Robolectric.buildActivity(ShowAdAfterCallActivity.class, after).setup().get();
        rate.findViewById(com.velvevel.talk.R.id.btn_close).performClick();
        ShadowLooper.idleMainLooper();

        // The engine is logged out and the session no longer counts as signed in.
        await(() -> !login.isJabberLoggedIn());
        assertTrue(rate.isFinishing());
        assertFalse(AppContainer.getInstance().getWoowTalkApi().UserLoggedIn());
        assertFalse(login.isFullyLoggedIn());
    }
}
