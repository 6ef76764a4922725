package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.managers.AppContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Launching with stored credentials on an install that has not been through onboarding: the
 * service logs in again against a MockWebServer and the chat engine stand-in, and the launcher
 * hands over to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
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
}
