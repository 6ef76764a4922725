/*
 * Adapts Volley's error listener to an ErrorResponseCallback: an ApiVolleyError passes on its
 * parsed error response, any other error is logged and reported with a null response, and both
 * paths also pass the simple class name of the underlying Volley error.
 */
package com.torlarex.networklib.requestlisteners.converters;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.ApiVolleyError;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.logging.LogLevel;

public class ErrorConverter<T extends ErrorCarryingResponse> implements Response.ErrorListener {

    private ErrorResponseCallback<T> listener;

    public ErrorConverter(ErrorResponseCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // With no callback the error is dropped silently and nothing is logged.
        if (listener != null) {
            if (error instanceof ApiVolleyError) {
                ApiVolleyError apiVolleyError = (ApiVolleyError) error;
                // The cast to T is unchecked because of erasure, so a response of another subtype
                // fails only where the callback uses it; the name reported is that of the wrapped
                // error, not of ApiVolleyError.
                listener.onErrorResponse((T) apiVolleyError.getErrorResponse(), apiVolleyError.getVolleyError().getClass().getSimpleName());
            } else {
                // Logs the status code when a network response exists, else the full class name;
                // for example, a TimeoutError with no response and no message logs "Error:
                // VolleyError class: com.android.volley.TimeoutError, with empty error message ".
                NetworkManager.getInstance().logMessage(LogLevel.D, "UNKNOWN_REQUEST_ERROR",
                        "Error: " + (error.networkResponse == null ? "VolleyError class: " + error.getClass().getName() : error.networkResponse.statusCode)
                                + (TextUtils.isEmpty(error.getMessage()) ? ", with empty error message " : ", with message: " + error.getMessage()));
                // Callbacks must therefore accept a null response and rely on the class name
                // alone.
                listener.onErrorResponse(null, error.getClass().getSimpleName());
            }
        }
    }
}
