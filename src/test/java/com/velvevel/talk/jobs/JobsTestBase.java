package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.ResponseFuture;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.StorageManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.webservice.WsSession;

import com.android.volley.CacheDispatcher;
import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ralrevan.RequestManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the job tests share: the API on a MockWebServer on this machine (no domain lookup), answering
 * each request from {@link #answers} by the longest matching path start ({} otherwise) and keeping
 * every request; a signed-in user whose onboarding is done; waiting on the main looper.
 */
public abstract class JobsTestBase {
    protected static final String USER = "4915550001";
    protected static final String ACCOUNT = "acc-1";

    protected MockWebServer server;
    protected final Map<String, MockResponse> answers = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    /**
     * The main thread's animation clock, which within a frame never goes below the time it last
     * reported, brought to this test's clock (read outside a frame): left at the now of an earlier
     * test's startedAs, a smooth scroll started in a frame of this test would never end.
     */
    @Before
    public void animationClockAtTheTestsTime() {
        AnimationUtils.currentAnimationTimeMillis();
    }

    @Before
    public void startServer() throws Exception {
        finishRequestsLeftOver();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String best = null;
                synchronized (answers) {
                    for (String start : answers.keySet()) {
                        if (request.getPath().startsWith(start) && (best == null || start.length() > best.length())) best = start;
                    }
                    return best == null ? new MockResponse().setBody("{}") : answers.get(best);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
        // the sign-in's charities sync answered as a server answers it (the default {} holds no list)
        answer("/v3/account/charities", 200, "{\"isDefault\":true,\"charities\":[]}");
        // and its do-good status with an empty history (AutoDonationsManager copies the list; {} holds none)
        answer("/v3/do-good/status", 200, "{\"expireTime\":0,\"counter\":0,\"highscore\":0,\"autoDonationHistoryItems\":[]}");
        // the balance the start asks for (WsManager.onEarningsResponse reads both numbers)
        answer("/v3/earnings/balance", 200, "{\"balance\":\"0\",\"delta\":\"0\"}");
        // and the earnings tab, as a server answers it with its history row (EarningsMenu reads the
        // items, which UserLogEarningsView keeps null for an empty list)
        answer("/v3/fivetabs/combined-earnings", 200, "{\"id\":\"e0\",\"date\":0,\"items\":[{\"id\":\"key_my_earning_history\","
                + "\"order\":1,\"groupId\":0,\"value\":\"\",\"valueType\":\"STRING\"}]}");
    }

    @After
    public void stopServer() throws Exception {
        finishBackgroundWork();
        // A refused sign-in's restart (AppContainer.onAppStart) allows the domain check again: the
        // next test's application start would run it, and its answer point the API elsewhere.
        noDomainLookup();
        server.shutdown();
    }

    protected void answer(String pathStart, int code, String body) {
        synchronized (answers) {
            answers.put(pathStart, new MockResponse().setResponseCode(code).setBody(body));
        }
    }

    /**
     * At a test's end, what the app still does in the background is finished within the test, as
     * the app's singletons outlive it: work left on the app's threads (the start's storage load,
     * the chat events' pool, the stores' writers) would otherwise change the next test's fresh
     * managers. The requests still under way (and those held back for a sign-in) are cancelled,
     * and the main looper runs until the network library has finished each: an answer it handed
     * to the main looper was dropped when Robolectric reset the looper, and a request never
     * finished kept its tag pending, so the class's later requests of that tag were discarded as
     * duplicates (DISCARD_NEW) and a later test waited for earnings or boards never asked for.
     */
    protected static void finishBackgroundWork() throws InterruptedException {
        BackendApi.getInstance().resumeRequests();
        String left = backgroundWork();
        for (long end = System.currentTimeMillis() + 60000; !left.isEmpty() && System.currentTimeMillis() < end; left = backgroundWork()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("the app's work left at the test's end", "", left);
    }

    /**
     * The app's coroutines may start a request after an earlier test's finishBackgroundWork (a
     * cached list read first, then fetched): its answer, handed to the main looper, was dropped
     * when Robolectric reset the looper, so the request would never finish (its tag left pending
     * for DISCARD_NEW, and each later test's end waiting for it). Once Volley's dispatchers wait
     * for work and the main looper has run what they handed it, each request still left is
     * cancelled and finished as Volley finishes a cancelled request at its delivery.
     */
    private static void finishRequestsLeftOver() throws InterruptedException {
        await(() -> {
            ShadowLooper.idleMainLooper();
            return requestsLeft().isEmpty() || Thread.getAllStackTraces().entrySet().stream()
                    .filter(thread -> thread.getKey() instanceof NetworkDispatcher || thread.getKey() instanceof CacheDispatcher)
                    .allMatch(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getMethodName().equals("take")
                            && frame.getClassName().equals(PriorityBlockingQueue.class.getName())));
        });
        ShadowLooper.idleMainLooper();
        ExecutorDelivery atOnce = new ExecutorDelivery(Runnable::run);
        for (Request<?> request : requestsLeft()) atOnce.postError(request, new VolleyError());
    }

    /** The requests not finished yet in the app's queues, cancelled. */
    private static List<Request<?>> requestsLeft() {
        List<Request<?>> left = new ArrayList<>();
        for (RequestQueue queue : Arrays.asList(RequestManager.getInstance().getMainQueue(), RequestManager.getInstance().getCurrentQueue())) {
            queue.cancelAll(left::add);
        }
        return left;
    }

    /**
     * The requests not finished yet (cancelled here), and the threads that run the app's code (idle
     * pool threads wait outside it), with the app's frame each is in, but for those that wait
     * without end for an answer to a request that was cancelled (ResponseFuture.get).
     */
    private static String backgroundWork() {
        StringBuilder left = new StringBuilder();
        for (Request<?> request : requestsLeft()) left.append(request.getTag()).append(' ');
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            List<StackTraceElement> frames = Arrays.asList(thread.getValue());
            frames.stream().filter(frame -> !frame.getClassName().startsWith(JobsTestBase.class.getPackage().getName() + ".")
                            && (frame.getClassName().startsWith("com.velvevel.") || frame.getClassName().startsWith("com.torlarex.") || frame.getClassName().startsWith("ralrevan.")))
                    .findFirst()
                    .filter(frame -> thread.getKey() != Thread.currentThread()
                            && frames.stream().noneMatch(waits -> waits.getClassName().equals(ResponseFuture.class.getName())))
                    .ifPresent(frame -> left.append(thread.getKey().getName()).append(" at ").append(frame).append(' '));
        }
        return left.toString();
    }

    /** Stored credentials and a web-service session with its token, as after a sign-in, with onboarding done. */
    protected static void signedIn() throws Exception {
        // the application's start loads what it stored (a roster read then replaces the contacts
        // the test put in) on a thread of its own; the test signs in once that load is over
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith(StorageManager.class.getName() + "$"))) {
                thread.getKey().join(60000);
            }
        }
        WsSession session = new WsSession();
        session.setUsername(USER);
        session.setPassword("secret");
        AppContainer.getInstance().getUserCache().setWsSession(session);
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        AppContainer.getInstance().getUserSession().getUserProfile().setWsAccountId(ACCOUNT);
        storeCredentials(USER, "secret");
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true);
        // the sign-in's token, which the requests that depend on the login wait for (without it they
        // went out only when an earlier test or the start had left one)
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, "auth-1"), null);
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        // as the start marks it when it finds the stored credentials (AppContainer.loadUserCredentials)
        AppContainer.getInstance().getOnboardingManager().setLoaded(true);
    }

    /**
     * Credentials as the login screen stores them, read back the way the application's start
     * reads them (WoowApplication.onCreate -> AppContainer.initialize).
     */
    protected static void storedCredentials(String user, String password) throws InterruptedException {
        storeCredentials(user, password);
        AppContainer.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * The store writes on its own executor of two threads, so a write may land after a later one
     * (an earlier user's name over this one's): each is waited for until it has landed. Reading
     * the values back would not tell, as they may be the earlier test's already.
     */
    private static void storeCredentials(String user, String password) throws InterruptedException {
        AtomicInteger stored = new AtomicInteger();
        AppStorage.getInstance().getClearableSecurePrefsStore().setStringAsync("username", user, written -> stored.incrementAndGet(), null);
        AppStorage.getInstance().getClearableSecurePrefsStore().setStringAsync("password", password, written -> stored.incrementAndGet(), null);
        await(() -> stored.get() == 2);
    }

    /** The screen that startFromTheLauncher started last, for a test to drive as a device does when the user leaves it. */
    protected static ActivityController<MainActivity> launcherScreen;

    /** The launcher started as the system does (a screen that finishes in onCreate is not resumed); the service it asks for is then run. */
    protected static MainActivity startFromTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).create();
        launcherScreen = c;
        if (!c.get().isFinishing()) {
            c.start().postCreate(null).resume().visible();
        }
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("service not started", service);
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        return c.get();
    }

    /**
     * The README's start as a seeded user: the API on the backend stand-in, the user's credentials
     * stored and onboarding done, the launcher started; returns once the backend and the chat
     * engine stand-in (which takes the user's roster from the seed) have signed the user in.
     */
    protected static MainActivity startedAs(String user) throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the device's clock at now, as LaunchApp sets it
        String standIn = BackendStandIn.start();
        AppContainer.getInstance().initManagers();
        // the boards' store as a new install has it: a board an earlier test's server stored, of a
        // newer version than the stand-in's, would be read in place of those the stand-in serves
        AtomicInteger cleared = new AtomicInteger();
        for (LeaderboardScope scope : LeaderboardScope.values()) {
            AppStorage.getInstance().getLeaderboardStore().saveBoardEntriesAsync(scope, new ArrayList<>(), done -> cleared.incrementAndGet(), null);
        }
        await(() -> cleared.get() == LeaderboardScope.values().length);
        // the sync times, as the application's start loads them into the (now replaced) WsManager
        AppContainer.getInstance().getWsManager().loadSyncTimestamps();
        AppContainer.getInstance().clearWoowService();
        storedCredentials(user, "secret");
        // The API on the stand-in only once the session holds this user's credentials: a request
        // the earlier sign-in (signedIn) still had under way reaches the stand-in with a token it
        // does not know, and the refresh its 401 starts signs in with the session's credentials
        // (the test server's user before, whom the stand-in refused: the app then wiped its storage).
        BackendApi.getInstance().getConfig().setPrimaryDomain(standIn);
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);
        MainActivity main = startFromTheLauncher();
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        // the sign-in's syncs answered (the charities come last), so none is left for a later test's server
        await(AppContainer.getInstance().getWsManager()::isCharitiesSynced);
        return main;
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000; // CI machines may have two cores
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The app's start has registered the device with Pushy (its task, on AsyncTask's serial executor, has posted its token). */
    protected static void pushyRegistered() throws InterruptedException {
        java.util.concurrent.CountDownLatch before = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(before::countDown);
        await(() -> before.getCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The first request whose path starts so, or null. */
    protected RecordedRequest request(String pathStart) {
        synchronized (requests) {
            for (RecordedRequest r : requests) if (r.getPath().startsWith(pathStart)) return r;
        }
        return null;
    }

    /** How many requests' paths started so. */
    protected int requestCount(String pathStart) {
        synchronized (requests) {
            return (int) requests.stream().filter(r -> r.getPath().startsWith(pathStart)).count();
        }
    }

    protected RecordedRequest awaitRequest(String pathStart) throws InterruptedException {
        await(() -> request(pathStart) != null);
        return request(pathStart);
    }

    protected static boolean showsText(View view, String text) {
        return find(view, text) != null;
    }

    /** Long-presses the row showing this text: its nearest long-clickable view. */
    protected static void longPressRow(View list, String text) {
        View row = find(list, text);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
    }

    /** The whole view shows in its window. */
    protected static boolean shownWhole(View view) {
        Rect seen = new Rect();
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** The first text view under the view (or the view itself) showing exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out on a phone-sized area first, where it stands on its screen, so that its rows are bound. */
    protected static boolean listShows(View list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 720, list.getTop() + 4000);
        return showsText(list, text);
    }

    /** The screen the activity started last, with the Intent it was given. */
    protected static Intent nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A browser is installed: web pages the app opens are started. */
    protected static void browserInstalled() {
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    /** The screen of that class the activity starts next (others it starts meanwhile are passed over). */
    protected static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        return started(from, screen.getName());
    }

    /** What the activity starts next with that action or screen class name (others it starts meanwhile are passed over). */
    protected static Intent started(Activity from, String classOrAction) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = nextStarted(from); found[0] == null && next != null; next = nextStarted(from)) {
                if (classOrAction.equals(next.getAction())
                        || next.getComponent() != null && classOrAction.equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
