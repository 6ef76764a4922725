package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.OnboardingStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

/** The start's bootstrap requests, and the analytics user profile sent to the backend. */
@RunWith(RobolectricTestRunner.class)
public class EngageAnalyticsJobsTest extends JobsTestBase {

    /** A start from the launcher icon by a user who signed in before: the service it starts signs in again. */
    private ActivityController<MainActivity> coldStart() throws Exception {
        // What this test does not follow finds nothing on the server.
        answer("/v3/", 404, "{}");
        answer("/v3/authentication/signin4", 200, SignedInLaunchJobsTest.SIGNIN_OK);
        answer("/v3/games/tournaments/list", 200, "[]");
        // Signed out in memory, as a freshly started process is.
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        storedCredentials("alice", "secret");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("service not started", service);
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        return screen;
    }

    /**
     * One start (the app's singletons and stores outlive a test in this JVM, so the start's
     * requests are followed in one test): the bootstrap, then the analytics profile once the app is left.
     */
    @Test
    public void startAsksForVersionConfigurationAndCountriesAndLeavingSendsTheAnalyticsProfile() throws Exception {
        // A newer Android build than this one is out.
        answer("/v3/user/client/current/version", 200, "[{\"platform\":\"IOS\",\"versionCode\":\"1\"},{\"platform\":\"ANDROID\",\"versionCode\":\"999999\"}]");
        answer("/v3/location/countries", 200, "{\"countryList\":[{\"code\":\"DE\",\"name\":\"Germany\",\"displayName\":\"Germany\","
                + "\"prefixes\":\"49\",\"parentPrefix\":\"49\"}]}");
        answer("/v3/info/", 200, "{}");
        ActivityController<MainActivity> screen = coldStart();

        assertEquals("GET", awaitRequest("/v3/user/client/current/version").getMethod());
        await(() -> AppContainer.getInstance().getWsManager().isUpdateRequired());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.velvevel.talk.android.UPDATE_REQUIRED".equals(i.getAction())));
        assertEquals("GET", awaitRequest("/v3/client/configuration").getMethod());
        // The countries are kept for the phone number and profile screens.
        await(() -> CountryRepository.getInstance().getCountry("DE") != null);
        assertEquals("Germany", CountryRepository.getInstance().getCountry("DE").getName());

        // The screen is switched off and the app leaves the foreground: the profile goes out.
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(false);
        screen.pause().stop();
        RecordedRequest profile = awaitRequest("/v3/info/ppe");
        assertEquals("POST", profile.getMethod());
        String sent = profile.getBody().readUtf8();
        assertTrue(sent, sent.contains(USER));
    }
}
