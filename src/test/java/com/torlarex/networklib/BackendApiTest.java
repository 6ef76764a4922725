package com.torlarex.networklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torlarex.networklib.pojos.requestbodies.RefreshAuthTokenRequestBody;
import com.torlarex.networklib.pojos.responses.CountryListResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.networklib.utils.ListenerRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * BackendApi initialised as WoowApplication.initNetworkLib does it (NetworkSession + BackendApi.init,
 * release build: the current queue is the certificate-pinned one), its primary domain set to a
 * MockWebServer on 127.0.0.1; requests go through the real Volley queues.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendApiTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Application app = RuntimeEnvironment.getApplication();

        ListenerRegistry listeners = new ListenerRegistry();
        // As LogListener: asked for a device (JWE) token, it hands one to the session.
        listeners.setLogListener(() -> BackendApi.getInstance().getConfig().setSessionToken("jwe-token"));
        listeners.setRefreshTokenProvider(() -> new RefreshAuthTokenRequestBody("user", "pass"));
        listeners.setErrorListener((error, body) -> { });

        NetworkSession session = new NetworkSession(app, "old-auth", "https://api.primary-domain.example",
                "https://static-resources.primary-domain.example/android", "en", "1.0", false, false, listeners);
        BackendApi.getInstance().init(session, app, null, null);
        // The one setting every request's URL is built from.
        BackendApi.getInstance().getConfig().setPrimaryDomain("http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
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

    private static RequestPolicies policy(RequestQueuePolicyType type) {
        return RequestQueuePolicyMapper.toRequestQueuePolicy(type);
    }

    @Test
    public void successIsParsedIntoItsResponseClass() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"countryList\":[{\"code\":\"RO\",\"name\":\"Romania\","
                + "\"displayName\":\"Romania\",\"prefixes\":\"40\",\"parentPrefix\":\"40\"}]}"));
        AtomicReference<CountryListResponse> result = new AtomicReference<>();

        BackendApi.getInstance().getCountryList(policy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                result::set, (error, tag) -> { });
        await(() -> result.get() != null);

        assertEquals(200, result.get().getStatusCode());
        assertEquals("RO", result.get().getData().getCountryList().get(0).getIsoCode());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v3/location/countries", request.getPath());
        assertEquals("en", request.getHeader("Accept-Language"));
    }

    @Test
    public void errorStatusReachesErrorCallbackAsTypedError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(429).setBody("{\"restricted_until\":1700000000}"));
        AtomicReference<RestrictionsErrorResponse> error = new AtomicReference<>();
        AtomicReference<String> errorName = new AtomicReference<>();

        // The app's policy for this call: depends on login, secure (pinned) queue.
        BackendApi.getInstance().getInstantOffersStatus(policy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_CANCEL_EXISTING),
                response -> { }, (response, name) -> { error.set(response); errorName.set(name); });
        await(() -> errorName.get() != null);

        assertNotNull(error.get());
        assertEquals(429, error.get().getStatusCode());
        assertEquals(1700000000L, error.get().getData().getRestrictedUntil());
        assertEquals("ServerError", errorName.get());
        assertEquals("/v3/offerwall/restrictions", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void authFailureRefreshesTokenAndRetriesRequest() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"account\":{\"token\":\"new-auth\"}}"));
        server.enqueue(new MockResponse().setBody("{\"countryList\":[]}"));
        AtomicReference<EmptyResponse> error = new AtomicReference<>();
        AtomicReference<CountryListResponse> result = new AtomicReference<>();

        BackendApi.getInstance().getCountryList(policy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                result::set, (response, name) -> error.set(response));
        await(() -> result.get() != null);

        // (a 401 without any body breaks inside Volley's HurlStack: null error stream)
        // The 401 is not retried as it stands: it reaches the error callback ...
        assertEquals(401, error.get().getStatusCode());
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v3/location/countries", first.getPath());
        // ... the auth token is refreshed (sign-in with the stored credentials, device token attached) ...
        RecordedRequest refresh = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v3/authentication/signin4", refresh.getPath());
        assertEquals("jwe-token", refresh.getHeader("X-DEVICE-TOKEN"));
        // ... and the request is sent again with the new token.
        RecordedRequest retried = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v3/location/countries", retried.getPath());
        assertEquals("WOOWAUTH: new-auth", retried.getHeader("Authorization"));
        assertEquals("new-auth", BackendApi.getInstance().getConfig().getAuthToken());
    }

    @Test
    public void replyThatDoesNotParseEndsTheWaitOfAFuture() throws Exception {
        server.enqueue(new MockResponse().setBody("not json"));
        ResponseFuture<LocationInfoResponse, EmptyResponse> future = ResponseFuture.newInstance();

        // As WsManager.uploadUserLogEvents asks for the server's time.
        BackendApi.getInstance().getLocationInfo(policy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), future, future);
        await(future::isDone);

        assertThrows(ExecutionException.class, future::get);
    }
}
