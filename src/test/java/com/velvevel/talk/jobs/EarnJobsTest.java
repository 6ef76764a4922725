package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.awards.AwardsCategoriesActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.webservice.WsSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Earning screens of a signed-in user against a local server: awards categories
 * (AwardsCategoriesActivity -> WsManager.requestAwardsSummary -> award store -> list).
 */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest {
    private static final String USER = "4915550002";
    private static final String ACCOUNT = "acc-2";

    private MockWebServer server;
    private final List<RecordedRequest> requests = new ArrayList<>();
    private MockResponse awardsResponse;

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void signedIn() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                if (request.getPath().startsWith("/v3/award/category")) return awardsResponse;
                return new MockResponse().setBody("{}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        AppContainer.getInstance().getUserCache().setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        AppContainer.getInstance().getUserSession().getUserProfile().setWsAccountId(ACCOUNT);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("username", USER);
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("password", "secret");
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true);
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private RecordedRequest request(String pathStart) {
        synchronized (requests) {
            for (RecordedRequest r : requests) if (r.getPath().startsWith(pathStart)) return r;
        }
        return null;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (showsText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Hands the app's broadcasts to the receivers the screen registered, as Android does: with the
     * registering activity as the context (Robolectric hands them its ContextImpl, which the app's
     * NotificationReceiver does not take for a screen).
     */
    private static boolean deliverBroadcasts(Activity screen) {
        ShadowApplication app = shadowOf(screen.getApplication());
        List<Intent> sent = new ArrayList<>(app.getBroadcastIntents());
        app.clearBroadcastIntents();
        for (Intent intent : sent) {
            for (BroadcastReceiver receiver : app.getReceiversForIntent(intent)) receiver.onReceive(screen, intent);
        }
        return true;
    }

    private static boolean listShows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return showsText(list, text);
    }

    @Test
    public void awardsCategoriesFromServerAreListed() throws Exception {
        awardsResponse = new MockResponse().setBody("{\"newAwardsCount\":1,\"categories\":[{\"code\":\"feathers\","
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
