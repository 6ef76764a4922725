package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.awards.AwardsCategoriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Earning screens of a signed-in user against a local server: awards categories
 * (AwardsCategoriesActivity -> WsManager.requestAwardsSummary -> award store -> list).
 */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest extends JobsTestBase {

    @Before
    public void user() throws Exception {
        signedIn();
    }

    @Test
    public void awardsCategoriesFromServerAreListed() throws Exception {
        answer("/v3/award/category", 200, "{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
                + "\"earned\":3,\"total\":10,\"newAwardsCount\":1,\"timestamp\":1000}]}");

        AwardsCategoriesActivity screen = Robolectric.buildActivity(AwardsCategoriesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.awards_list);
        await(() -> deliverBroadcasts(screen) && listShows(list, "30%"));

        RecordedRequest request = request("/v3/award/category");
        assertEquals("GET", request.getMethod());
        assertEquals("/v3/award/category?accountId=" + ACCOUNT, request.getPath());
        // The summary row counts the category's awards: 3 unlocked, 7 locked of 10.
        assertTrue(listShows(list, "7"));
        assertTrue(listShows(list, "10"));
    }
}
