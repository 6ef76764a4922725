/*
 * Wraps either a Retrofit response or a thrown error into one immutable result. It holds the
 * status code, the body on success, an error message otherwise, and the rel-to-URL pairs parsed
 * from a Link header. Callers check isSuccessful, which looks only at the code.
 */
package com.velvevel.engage.dataaccess.network.model;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String errorMessage;
    public final Map<String, String> links;

    private final static Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    private final static Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");

    /**
     * A transport failure has no HTTP status, so it is recorded as 500 with the throwable's
     * message and no body or links.
     */
    public ApiResponse(Throwable error) {
        code = 500;
        body = null;
        errorMessage = error.getMessage();
        links = Collections.emptyMap();
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody().string();
                } catch (IOException ignored) {
                    Log.e("Exception", "error while parsing response");
                }
            }
            // A missing, unreadable or blank error body falls back to the HTTP status message.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap<>();
            // A link entry such as <a>; rel="next" is stored as next mapped to a; when a rel
            // repeats, the last URL wins.
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);
            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }
}
