package com.velvevel.analyticslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.velvevel.analyticslib.db.AnalyticsStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void trackedEventsAreStoredThenHandedOnInOneBatch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the installed package's version (the manifest here carries none)
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "3.4.1-beta";
        CountDownLatch eventsSent = new CountDownLatch(1);
        CountDownLatch profileSent = new CountDownLatch(1);
        AtomicReference<String> batch = new AtomicReference<>();
        AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public boolean sendEvents(Context c, String jsonString) {
                batch.set(jsonString);
                eventsSent.countDown();
                return true;
            }

            @Override
            public String getSessionId(Context c) {
                return "s2";
            }

            @Override
            public void sendUserProfile(Context c, JSONObject object) {
                profileSent.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.init(context, listener, "device-1", true, "user-1");
        AnalyticsStore store = new AnalyticsStore(context);

        // events are sent only once a complete profile is stored
        manager.restoreProfile(true, "{\"userId\":\"user-1\",\"deviceId\":\"device-1\"}");
        waitFor(() -> store.getBasicUser() != null);
        manager.setUserId("user-1");

        int before = store.getEventCount();
        manager.startSession("s1");
        waitFor(() -> store.getEventCount() == before + 1);
        manager.trackEvent("opened", new JSONObject().put("screen", "home"));
        waitFor(() -> store.getEventCount() == before + 2);
        assertEquals(1, eventsSent.getCount());

        manager.pauseSession();
        assertTrue(eventsSent.await(3, TimeUnit.SECONDS));
        JSONArray events = new JSONArray(batch.get());
        int n = events.length();
        assertEquals(before + 3, n);
        assertEquals("_sessionStart", events.getJSONObject(n - 3).getString("eventType"));
        JSONObject opened = events.getJSONObject(n - 2);
        assertEquals("opened", opened.getString("eventType"));
        assertEquals("home", opened.getJSONObject("customAttributes").getString("screen"));
        assertEquals("_sessionPause", events.getJSONObject(n - 1).getString("eventType"));
        // handed on, so removed from the store
        waitFor(() -> store.getEventCount() == 0);
        // the filled in-memory profile differs from the stored one and is sent as well
        assertTrue(profileSent.await(3, TimeUnit.SECONDS));
    }

    /** A listener that sends nothing. */
    private static AnalyticsListener quiet() {
        return new AnalyticsListener() {
            @Override
            public boolean sendEvents(Context c, String jsonString) {
                return false;
            }

            @Override
            public String getSessionId(Context c) {
                return "s3";
            }

            @Override
            public void sendUserProfile(Context c, JSONObject object) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
    }

    @Test
    public void eventWithANestedPropertyIsStillStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "3.4.1";
        AnalyticsManager.getInstance().init(context, quiet(), "device-1", true, "user-1");
        AnalyticsStore store = new AnalyticsStore(context);
        int before = store.getEventCount();

        AnalyticsManager.getInstance().trackEvent("shared", new JSONObject().put("item", new JSONObject().put("id", 7)));
        waitFor(() -> store.getEventCount() == before + 1);
    }

    @Test
    public void userIdIsSetWhenTheAppHasNoVersionName() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = null;
        AnalyticsManager.getInstance().init(context, quiet(), "device-1", true, "user-1");

        AnalyticsManager.getInstance().setUserId("user-2");
        assertEquals("user-2", AnalyticsManager.getInstance().getProfile().getUserId());
    }
}
