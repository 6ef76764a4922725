package ralrevan;

import android.app.Application;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.torlarex.networklib.R;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Process-wide holder of the request queues and of the base URL, session, token and device values
 * that requests read. initialize must run first, since queue creation reads the context it sets.
 */
public class RequestManager {
    private static final Object instanceLock = new Object();
    private final Object sessionLock = new Object();
    private final Object tokenLock = new Object();

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private volatile static RequestManager instance;
    private RequestFinishedListener failureHandler;


    private RequestQueue mainQueue;
    private RequestQueue currentQueue;
    // When true, the current queue is the main queue
    private boolean useDefaultQueue;

    private com.torlarex.pojolib.crashreporter.CrashListener crashReporter;
    private com.torlarex.pojolib.logging.Logger logger;
    private Context context;
    private String baseUrl;
    private String deviceId;
    private String sessionId;
    private String token;


    public static void addHeaders(Map<String, String> headers) {
        RequestUtils.addAuthHeaders(headers);
    }

    public static void addAuthHeaders(Map<String, String> headers){
        RequestUtils.addDeviceTokenHeader(headers);
    }

    /**
     * The filter accepts every request, so tagged and untagged requests alike are cancelled.
     */
    private void cancelAllInQueue(RequestQueue queue) {
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /**
     * Built once; after that the main queue is kept for the life of the process.
     */
    private void initMainQueue() {
        if (mainQueue != null)
            return;
        mainQueue = getInstance().createDefaultQueue(this.context);
        VolleyLog.DEBUG = false;
    }

    /**
     * Also built once, so a later initialize call with a different useDefaultQueue does not
     * replace it. When the default queue is chosen, current and main are the same object.
     */
    private void initCurrentQueue() {
        if(currentQueue != null)
            return;

        VolleyLog.DEBUG = false;
        if (!useDefaultQueue) {
            currentQueue = createSslQueue(this.context);
        } else {
            initMainQueue();
            currentQueue = mainQueue;
        }
    }

    /**
     * Generates a cache key string from the request method and the two given strings.
     *
     * @param method the Volley Request method constant (i.e. Request.Method.GET).
     * @param url the first key input.
     * @param requestBody the second key input.
     * @return String
     */
    public static String buildKey(int method, String url, String requestBody) {
        return RequestUtils.buildCacheKey(method, url, requestBody);
    }

    public static RequestManager getInstance() {
        // Reading the volatile field into a local means the common path reads it only once.
        RequestManager obj = instance;
        if (obj == null) {
            synchronized (instanceLock) {
                obj = instance;
                if (obj == null) {
                    instance = obj = new RequestManager();
                }
            }
        }
        return obj;
    }

    /**
     * The cast holds because type 2 always builds an AccessibleRequestQueue.
     */
    private AccessibleRequestQueue createSslQueue(final Context context) {
        return (AccessibleRequestQueue) createQueue(context, null, 2);
    }

    private RequestQueue createDefaultQueue(final Context context) {
        return createQueue(context, null, 1);
    }

    // type 2 builds a queue whose stack trusts only the bundled certificates
    private RequestQueue createQueue(final Context context, com.android.volley.toolbox.BaseHttpStack stack, int type) {
        // Each queue kind uses its own cache directory, so the two disk caches never share files.
        File cacheDir = new File(context.getCacheDir(), type == 2 ? "volley-ssl" : "volley");
        com.android.volley.toolbox.BaseHttpStack newStack = stack;
        // A supplied stack wins over type. Both callers pass null, so the stack follows type: 2
        // gets the pinned socket factory, and any other value gets the platform default.
        if (newStack == null) {
            if (type == 2) {
                newStack = new HurlStack(null, createSslSocketFactory());
            } else {
                newStack = new HurlStack();
            }
        }
        CustomBasicNetwork network = new CustomBasicNetwork(newStack);

        RequestQueue queue;

        // Any type other than 2 yields a TrackingRequestQueue.
        if (type == 2) {
            queue = new AccessibleRequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            queue = new TrackingRequestQueue(new DiskBasedCache(cacheDir), network);
        }

        queue.start();
        return queue;
    }

    /**
     * Reads the context field, so it only works after initialize. Any failure while loading the
     * two raw certificates or building the context becomes an AssertionError, so queue creation
     * fails rather than falling back to system trust.
     */
    private SSLSocketFactory createSslSocketFactory() {

        try {
            // Load CAs from the raw resources
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            InputStream primaryInput = context.getResources().openRawResource(R.raw.primary);
            Certificate ca;
            try {
                ca = cf.generateCertificate(primaryInput);
            } finally {
                primaryInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store, so only the two entries added below become
            // trust anchors.
            keyStore.load(null, null);

            keyStore.setCertificateEntry("primary", ca);

            InputStream secondaryInput = context.getResources().openRawResource(R.raw.secondary);
            try {
                keyStore.setCertificateEntry("secondary", cf.generateCertificate(secondaryInput));
            } finally {
                secondaryInput.close();
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Sockets from this factory trust only this store, not the platform CA set.
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is presented.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void cancelByTag(RequestQueue queue, String tag) {
        RequestUtils.removeFromCache(queue, tag);
    }

    public void cancelAll() {
        cancelAllInQueue(mainQueue);
        cancelAllInQueue(currentQueue);
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Session and token each have their own lock; baseUrl and deviceId are read and written
     * without one.
     */
    public String getSessionId() {
        synchronized (sessionLock) {
            return this.sessionId;
        }
    }

    public String getToken() {
        synchronized (tokenLock) {
            return this.token;
        }
    }

    public RequestQueue getMainQueue() {
        return mainQueue;
    }

    public RequestFinishedListener getFailureHandler() {
        return failureHandler;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public RequestQueue getCurrentQueue() {
        return currentQueue;
    }

    /**
     * Provide all information that App cannot derive from itself and create the request
     * queues. The base URL and session ID can be updated later through
     * {@link #setBaseUrl(String)} and {@link #setSessionId(String)}.
     *
     * @param baseUrl the language code, sent as Accept-Language header and used in cache keys
     * @param sessionId the session ID
     * @param deviceId the device ID
     * @param useDefaultQueue whether the current queue is the main queue
     */
    public void initialize(Application application,
                           String baseUrl,
                           String sessionId,
                           String deviceId,
                           boolean useDefaultQueue, RequestFinishedListener failureHandler, com.torlarex.pojolib.logging.Logger logger, com.torlarex.pojolib.crashreporter.CrashListener crashReporter) {
        // Holding the application context keeps this long-lived singleton from retaining a
        // shorter-lived one.
        context = application.getApplicationContext();
        this.baseUrl = baseUrl;

        synchronized (sessionLock) {
            this.sessionId = sessionId;
        }

        this.deviceId = deviceId;

        // set the queue
        this.useDefaultQueue = useDefaultQueue;
        this.failureHandler = failureHandler;
        this.logger = logger;
        this.crashReporter = crashReporter;
        VolleyLog.DEBUG = false;
        // Runs last because queue creation reads context and useDefaultQueue, both set above. The
        // main queue is always created, even when the current queue is the SSL one.
        initMainQueue();
        initCurrentQueue();
    }

    public void addRequest(Request req) {
        // Null requests are ignored.
        if (req == null)
            return;
        try {
            // Headers are added to the map the request returns. If building that map throws
            // AuthFailureError, the stack trace is printed and the request is not queued.
            addHeaders(req.getHeaders());
            // Requests that report their own queue are added there; all others, and those not yet
            // handed a queue, go to the main queue.
            if (req instanceof QueueAccessible && ((QueueAccessible) req).getRequestQueue() != null) {
                ((QueueAccessible) req).getRequestQueue().add(req);
            } else {
                getInstance().getMainQueue().add(req);
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @param sessionId new session ID string
     */
    public void setSessionId(String sessionId) {
        synchronized (sessionLock) {
            this.sessionId = sessionId;
        }
    }

    public void setToken(String token) {
        synchronized (tokenLock) {
            this.token = token;
        }
    }

    public void logEvent(com.torlarex.pojolib.logging.LogLevel level, String tag, String message) {
        com.torlarex.pojolib.logging.Logs.log(logger, level, tag, message);
    }
}
