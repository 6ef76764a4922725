package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.settings.LeaderboardPrivacyActivity;
import com.velvevel.talk.managers.AppContainer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Settings screens of a signed-in user: what a switch stores and what it sends to the backend
 * (a MockWebServer on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsTestBase {

    @Before
    public void user() throws Exception {
        signedIn();
    }

    private static CheckBox openLeaderboardPrivacy() {
        LeaderboardPrivacyActivity screen = Robolectric.buildActivity(LeaderboardPrivacyActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return screen.findViewById(R.id.cbLeaderboardActive);
    }

    @Test
    public void leaderboardForFriendsOnlyIsStoredAndSentToTheBackend() throws Exception {
        CheckBox friendsOnly = openLeaderboardPrivacy();
        assertFalse(friendsOnly.isChecked());

        friendsOnly.performClick();

        RecordedRequest request = awaitRequest("/v3/account/my-profile/privacy");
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

        RecordedRequest request = awaitRequest("/v3/account/my-profile/privacy");
        assertEquals("PUBLIC", new JSONObject(request.getBody().readUtf8()).getString("leaderboardsSettings"));
    }
}
