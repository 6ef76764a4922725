package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.settings.LeaderboardPrivacyActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.webservice.WsSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Settings screens of a signed-in user: what a switch stores and what it sends to the backend
 * (a MockWebServer on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String USER = "4915550001";

    private MockWebServer server;

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void signedIn() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        AppContainer.getInstance().getUserCache().setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", "secret");
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true);
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The next request to the path; others the screens send on the way (country list...) are passed over. */
    private RecordedRequest nextRequest(String path) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getPath())) {
                return request;
            }
        }
        return null;
    }

    private static CheckBox openLeaderboardPrivacy() {
        LeaderboardPrivacyActivity screen = Robolectric.buildActivity(LeaderboardPrivacyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.cbLeaderboardActive);
    }

    @Test
    public void leaderboardForFriendsOnlyIsStoredAndSentToTheBackend() throws Exception {
        CheckBox friendsOnly = openLeaderboardPrivacy();
        assertFalse(friendsOnly.isChecked());

        friendsOnly.performClick();

        RecordedRequest request = nextRequest("/v3/account/my-profile/privacy");
        assertNotNull(request);
        assertEquals("PUT", request.getMethod());
        assertEquals("FRIENDS", new JSONObject(request.getBody().readUtf8()).getString("leaderboardsSettings"));
        assertEquals(AccountPrivacyType.FRIENDS,
                AppContainer.getInstance().getUserSession().getPrivacySettings().getLeaderboardsSettings());
    }

    @Test
    public void storedFriendsOnlyShowsCheckedAndUncheckingMakesTheLeaderboardPublic() throws Exception {
        AppContainer.getInstance().getUserSession().getPrivacySettings().setLeaderboardsSettings(AccountPrivacyType.FRIENDS);
        CheckBox friendsOnly = openLeaderboardPrivacy();
        assertTrue(friendsOnly.isChecked());

        friendsOnly.performClick();

        RecordedRequest request = nextRequest("/v3/account/my-profile/privacy");
        assertNotNull(request);
        assertEquals("PUBLIC", new JSONObject(request.getBody().readUtf8()).getString("leaderboardsSettings"));
    }
}
