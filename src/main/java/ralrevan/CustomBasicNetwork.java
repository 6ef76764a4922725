/*
 * Runs a Volley request over an HTTP stack and turns the outcome into a NetworkResponse or a
 * VolleyError, retrying in a loop. Each attempt sends conditional cache headers built from the
 * request's cache entry, answers a 304 from cached data, and reads the body into pooled buffers.
 * Non-2xx statuses are routed into the IOException handler, which decides per status whether to
 * ask the request's RetryPolicy for another attempt or to throw. Server-error retries wait a
 * randomized Fibonacci cooldown before the next attempt.
 */
package ralrevan;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;
import com.torlarex.networklib.requests.UbiCollectUbiDailyRewardRequest;
import com.torlarex.pojolib.logging.LogLevel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.net.ssl.HttpsURLConnection;

@SuppressWarnings("WeakerAccess")
public class CustomBasicNetwork implements Network {

    /**
     * Requests slower than this many milliseconds are logged by logResponse even when debug
     * logging is off.
     */
    private static int slowRequestThresholdMs = 5000;
    /**
     * Size in bytes of the default ByteArrayPool that the one-argument constructor builds.
     */
    private static int poolSize = 4096;
    /**
     * Read once at class initialization, so later changes to VolleyLog.DEBUG have no effect here.
     */
    protected static final boolean debugLogging = VolleyLog.DEBUG;
    private final com.android.volley.toolbox.BaseHttpStack httpStack;

    /**
     * readResponseBytes uses this pool for both the read buffer and the output stream's backing
     * arrays.
     */
    protected final com.android.volley.toolbox.ByteArrayPool byteArrayPool;

    /**
     * @param httpStack HTTP stack to be used
     */
    public CustomBasicNetwork(com.android.volley.toolbox.BaseHttpStack httpStack) {
        // If a pool isn't passed in, then build a small default pool.
        this(httpStack, new com.android.volley.toolbox.ByteArrayPool(poolSize));
    }

    /**
     * @param httpStack HTTP stack to be used
     * @param pool      a buffer pool used in copy operations
     */
    public CustomBasicNetwork(com.android.volley.toolbox.BaseHttpStack httpStack, com.android.volley.toolbox.ByteArrayPool pool) {
        this.httpStack = httpStack;
        byteArrayPool = pool;
    }

    @Override
    public NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
        long requestStart = SystemClock.elapsedRealtime();
        boolean attemptRetry = false;
        // Counts waits, not attempts: it starts at 1, computeCooldownMs reads it before each
        // delayed attempt, and it rises by one after every completed sleep.
        int number_of_retries = 1;

        // Every request except UbiCollectUbiDailyRewardRequest is forced to retry 5xx and 408
        // responses; for that type the request's own setting stays in place.
        if(!(request instanceof UbiCollectUbiDailyRewardRequest)) {
            request.setShouldRetryServerErrors(true);
        }

        while (true) {
            // The flag is set only on the server-error path and is never cleared. Timeout and auth
            // retries therefore run again at once unless a server error came earlier; after one
            // has, every later attempt sleeps.
            if (attemptRetry) {
                // intValue truncates the Double cooldown to whole milliseconds; with
                // number_of_retries at 1, the first wait falls between 800 and 1200 ms.
                try {
                    // If interrupted, the interrupt status is restored and the request fails
                    // without a further attempt.
                    Thread.sleep(computeCooldownMs(number_of_retries).intValue());
                    number_of_retries += 1;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new VolleyError(e);
                }
            }
            // These three are reset on each attempt. The IOException handler reads them to tell a
            // failure before any response (httpResponse null) from a failure while reading the
            // body (responseContents null).
            com.android.volley.toolbox.HttpResponse httpResponse = null;
            byte[] responseContents = null;
            List<com.android.volley.Header> responseHeaders = Collections.emptyList();
            try {
                // Gather headers.
                Map<String, String> headers = buildCacheHeaders(request.getCacheEntry());
                RequestManager.getInstance().logEvent(LogLevel.D, "CustomBasicNetwork", request.getUrl());
                httpResponse = httpStack.executeRequest(request, headers);
                int statusCode = httpResponse.getStatusCode();

                responseHeaders = httpResponse.getHeaders();
                // A 304 returns at once with notModified set, skipping the body read and the
                // status check; without a cache entry its data is null.
                if (statusCode == HttpsURLConnection.HTTP_NOT_MODIFIED) {
                    Cache.Entry entry = request.getCacheEntry();
                    if (entry == null) {
                        return new NetworkResponse(HttpsURLConnection.HTTP_NOT_MODIFIED, null, true,
                                SystemClock.elapsedRealtime() - requestStart, responseHeaders);
                    }

                    // Combine cached and response headers so the response will be complete.
                    List<com.android.volley.Header> combinedHeaders = mergeHeaders(responseHeaders, entry);
                    return new NetworkResponse(HttpsURLConnection.HTTP_NOT_MODIFIED, entry.data, true,
                            SystemClock.elapsedRealtime() - requestStart, combinedHeaders);
                }

                InputStream inputStream = httpResponse.getContent();
                if (inputStream != null) {
                    responseContents = readResponseBytes(inputStream, httpResponse.getContentLength());
                } else {
                    // Add 0 byte response as a way of honestly representing
                    // a no-content request.
                    responseContents = new byte[0];
                }
                // if the request is slow, log it.
                logResponse(SystemClock.elapsedRealtime() - requestStart, request, responseContents, statusCode);

                // Throwing here sends non-2xx statuses into the IOException handler with
                // responseContents already filled, so the error response carries the body.
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException();
                }
                return new NetworkResponse(statusCode, responseContents, false,
                        SystemClock.elapsedRealtime() - requestStart, responseHeaders);
            } catch (SocketTimeoutException e) {
                // attemptRetry rethrows the policy's error when no attempts remain; otherwise
                // control leaves the catch and the loop starts a new attempt.
                attemptRetry("socket timeout", request, new TimeoutError());
            } catch (MalformedURLException e) {
                // A bad URL is never retried and surfaces as an unchecked exception rather than a
                // VolleyError.
                throw new RuntimeException("Bad URL " + request.getUrl(), e);
            } catch (IOException e) {
                int statusCode;

                // With no response object, the failure came before executeRequest returned, and it
                // is reported as no connection.
                if (httpResponse == null) {
                    throw new NoConnectionError(e);
                }
                statusCode = httpResponse.getStatusCode();
                VolleyLog.e("Unexpected response code %d for %s", statusCode, request.getUrl());

                // A status arrived but the body could not be read.
                if (responseContents == null) {
                    throw new NetworkError((NetworkResponse) null);
                }

                NetworkResponse networkResponse =
                        new NetworkResponse(statusCode, responseContents, false,
                                SystemClock.elapsedRealtime() - requestStart, responseHeaders);
                // 401 and 403 go to the retry policy as AuthFailureError and, while it allows, are
                // retried in the next loop pass.
                if (statusCode == HttpsURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    RequestManager.getInstance().logEvent(LogLevel.D, "CustomBasicNetwork", "attemptRetryOnException for " + statusCode + " " + request.getUrl());
                    attemptRetry("auth", request, new AuthFailureError(networkResponse));
                } else if ((statusCode >= 500 && statusCode <= 599) || statusCode == 408) {
                    // For 5xx and 408: a 503 on any request other than
                    // UbiCollectUbiDailyRewardRequest retries after a cooldown until the policy
                    // gives up, and then attemptRetry throws the ServerError.
                    if (request.shouldRetryServerErrors()) {
                        attemptRetry("custom status code for retry", request, new ServerError(networkResponse));
                        attemptRetry = true;
                        continue;
                    } else {
                        throw new ServerError(networkResponse);
                    }
                } else {
                    // Any other status ends the request, including 4xx codes other than 401, 403
                    // and 408, and 1xx or 3xx codes other than 304.
                    throw new ServerError(networkResponse);
                }
            }
        }
    }

    /**
     * Logs requests that took over slowRequestThresholdMs to complete, or all of them in debug mode.
     */
    private void logResponse(long lifetimeMs, com.android.volley.Request<?> request, byte[] responseContents, int statusCode) {
        // When no body was read, the size prints as the text null, which is why the format uses %s
        // for it.
        if (debugLogging || lifetimeMs > slowRequestThresholdMs) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                            "[rc=%d], [retryCount=%s]", request, lifetimeMs,
                    responseContents != null ? responseContents.length : "null",
                    statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Builds a new Random on each call; the result lies in [min, max) because nextDouble stays
     * below 1.
     */
    public static double randomBetween(double min, double max) {
        return min + (max - min) * (new Random()).nextDouble();
    }

    /**
     * Cool down between retries after a failed http task.
     *
     * @return number of milliseconds to wait before the next retry
     */
    private Double computeCooldownMs(int number_of_retries) {
        // The Fibonacci index is capped at 8, so base seconds run 1, 1, 2, 3, 5, 8, 13, 21 and
        // then stay at 21. Each is spread by plus or minus 20% and scaled to ms: retry 5 gives
        // 4000 to 6000 ms, and retry 8 or later gives 16800 to 25200 ms.
        Double cooldownMs = randomBetween(fibonacci(Math.min(number_of_retries, 8)) - fibonacci(Math.min(number_of_retries, 8)) * 0.2, fibonacci(Math.min(number_of_retries, 8)) + fibonacci(Math.min(number_of_retries, 8)) * 0.2) * 1000.0;
        RequestManager.getInstance().logEvent(LogLevel.V, "VolleyCoolDownMs", "Retry no.: " + number_of_retries + "; cooldown: " + cooldownMs.toString());
        return cooldownMs;
    }

    /**
     * Plain recursive Fibonacci with fib(0)=0 and fib(1)=1; the caller caps n at 8, which keeps
     * the exponential recursion small.
     */
    private long fibonacci(long n) {
        return n == 0 || n == 1 ? n : fibonacci(n - 1) + fibonacci(n - 2);
    }

    /**
     * Attempts to prepare the request for a retry. If there are no more attempts remaining in the
     * request's retry policy, the policy's exception is rethrown.
     *
     * @param request    The request to use.
     * @param exception  The error from the past attempt.
     * @param requestTag Tag of that request.
     */
    private static void attemptRetry(String requestTag, com.android.volley.Request<?> request, VolleyError exception)
            throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // Read before retry because the policy may change the request's timeout, so the markers
        // record the timeout of the failed attempt.
        int oldTimeout = request.getTimeoutMs();
        try {
            retryPolicy.retry(exception);
        } catch (VolleyError e) {
            // The give-up marker carries the timeout-giveup suffix for every tag, auth and server
            // errors included. The policy's error then propagates to performRequest's caller.
            request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", requestTag, oldTimeout));
            throw e;
        }
        request.addMarker(String.format("%s-retry [timeout=%s]", requestTag, oldTimeout));
    }

    private static List<com.android.volley.Header> mergeHeaders(List<com.android.volley.Header> responseHeaders, Cache.Entry
            entry) {
        // Names are compared case-insensitively, so a cached Content-Type is dropped when the
        // response has content-type.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            for (com.android.volley.Header header : responseHeaders) {
                names.add(header.getName());
            }
        }
        // Response headers come first and always win; cached headers only fill in names the 304
        // did not send.
        List<com.android.volley.Header> combinedHeaders = new ArrayList<>(responseHeaders);
        // The entry.responseHeaders map is used only when entry.allResponseHeaders is null. An empty list adds nothing and does
        // not fall back to responseHeaders.
        if (entry.allResponseHeaders != null) {
            if (!entry.allResponseHeaders.isEmpty()) {
                for (com.android.volley.Header header : entry.allResponseHeaders) {
                    if (!names.contains(header.getName())) {
                        combinedHeaders.add(header);
                    }
                }
            }
        } else if (!entry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                if (!names.contains(header.getKey())) {
                    combinedHeaders.add(new com.android.volley.Header(header.getKey(), header.getValue()));
                }
            }
        }
        return combinedHeaders;
    }

    private static String formatHttpDate(final long timeMillis) {
        return createDateFormat().format(new Date(timeMillis));
    }

    /**
     * Each call builds a new SimpleDateFormat, so no instance is shared between threads. Locale.US
     * and GMT keep day and month names in English and the zone fixed, as HTTP date headers expect.
     */
    private static SimpleDateFormat createDateFormat() {
        final SimpleDateFormat result = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        result.setTimeZone(TimeZone.getTimeZone("GMT"));
        return result;
    }

    /**
     * Reads the contents of response into a byte[].
     */
    private byte[] readResponseBytes(InputStream inputStream, int responseContentLength)
            throws IOException, ServerError {
        // The content length sizes the output stream up front, and its arrays come from
        // byteArrayPool.
        PoolingByteArrayOutputStream bytes =
                new PoolingByteArrayOutputStream(byteArrayPool, responseContentLength);
        byte[] buffer = null;
        try {
            // A null stream is reported as ServerError.
            if (inputStream == null) {
                throw new ServerError();
            }
            // A 1024-byte buffer is borrowed from the pool; the finally block returns it on both
            // success and failure.
            buffer = byteArrayPool.getBuf(1024);
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                // Close the InputStream and release the resources.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                VolleyLog.v("Error occurred when closing InputStream");
            }
            byteArrayPool.returnBuf(buffer);
            bytes.close();
        }
    }

    /**
     * Prepares the map of conditional cache headers (If-None-Match, If-Modified-Since).
     */
    private Map<String, String> buildCacheHeaders(Cache.Entry entry) {
        // With no cache entry, the request is sent unconditionally with no extra headers.
        if (entry == null) {
            return Collections.emptyMap();
        }

        Map<String, String> headers = new HashMap<>();

        // If-None-Match is added only for a non-null entry.etag, and If-Modified-Since only for a
        // positive entry.lastModified.
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }

        if (entry.lastModified > 0) {
            headers.put("If-Modified-Since",
                    formatHttpDate(entry.lastModified));
        }

        return headers;
    }
}
