/*
 * Static helpers that turn Volley replies into the library's own response and error objects.
 * parseNetworkResponse gates a reply on flags the caller passes, decodes it with decodeBody, hands
 * the text to a ResponseParser and can run a success callback before it builds the Volley result.
 * parseErrorResponse does the same for a VolleyError through an ErrorResponseParser. Decode and
 * parse failures are logged and reported through NetworkManager, and they go to
 * ExceptionUtils.sneakyThrow first when the BackendApi config reports enabled. The remaining
 * helpers build a user agent, read a timestamp header and classify status codes.
 */
package com.torlarex.networklib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.ApiVolleyError;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseParser;
import com.torlarex.networklib.pojos.interfaces.ResponseParser;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.utillib.ExceptionUtils;
import ralrevan.CustomVolleyError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

public class BackendApiUtils {

    private static final String TAG = "BACKEND_API_UTILS";
    /**
     * Returned for every case that has no usable timestamp, so a header value of -1 cannot be told
     * apart from a missing header.
     */
    private static final long NULL_TIMESTAMP = -1L;
    private static final String HEADER_REQUEST_TIMESTAMP = "X-Timestamp";
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Joins its fields with semicolons: TALK, the client name, Android plus the OS release, the
     * device name and the Android ID. With manufacturer X and model "X 10" the device name is just
     * "X 10", because the case-sensitive contains test finds X in the model; model "Y 10" gives "X
     * Y 10". A null Android ID leaves the string ending in a semicolon.
     */
    public static String buildUserAgent(Context context, String clientName){
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        StringBuilder builder = new StringBuilder();
        builder.append("TALK;");
        builder.append(clientName);
        builder.append(";");
        builder.append("Android");
        builder.append(" ");
        builder.append(Build.VERSION.RELEASE);
        builder.append(";");

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.contains(manufacturer)) {
            builder.append(model);
            builder.append(";");
        } else {
            builder.append(manufacturer).append(" ").append(model);
            builder.append(";");
        }

        if (android_id != null)
            builder.append(android_id);

        return builder.toString();
    }

    /**
     * The charset comes from the Content-Type header through HttpHeaderParser.parseCharset,
     * falling back to defaultEncoding when the header names none. A null return means the charset
     * was unsupported and the exception was logged and reported; both callers in this file pass
     * that null on to their parser.
     */
    public static String decodeBody(Map<String, String> headers, byte[] contents, String defaultEncoding){
        try {
            return new String(contents, HttpHeaderParser.parseCharset(headers, defaultEncoding));
        } catch (UnsupportedEncodingException e) {
            if (BackendApi.getInstance().getConfig().isEnabled()) {
                ExceptionUtils.sneakyThrow(e);
            }
            NetworkManager.getInstance().logError(TAG, null, e);
            NetworkManager.getInstance().reportCrash(e, null);
            return null;
        }
    }

    /**
     * Looks up the header by the exact key "X-Timestamp": "42" yields 42, while a missing, empty
     * or non-numeric value such as "12a" yields NULL_TIMESTAMP.
     */
    public static long parseTimestamp(Map<String, String> headers){
        // Parse our timestamp. See if we can parse our custom timestamp header out of the response
        if(headers == null){
            return NULL_TIMESTAMP;
        }

        String responseTimestamp = headers.get(HEADER_REQUEST_TIMESTAMP);
        if(TextUtils.isEmpty(responseTimestamp)){
            return NULL_TIMESTAMP;
        }

        try {
            return Long.valueOf(responseTimestamp);
        } catch(NumberFormatException e){
            e.printStackTrace();
            return NULL_TIMESTAMP;
        }

    }

    /**
     * Accepts 2xx plus 304: 204 and 304 give true, while 301 and 404 give false.
     */
    public static boolean isSuccessOrNotModified(int statusCode){
        return isSuccess(statusCode) || statusCode == 304;
    }

    public static boolean isSuccess(int statusCode){
        return statusCode >= 200 && statusCode < 300;
    }


    /**
     * Parse a volley error from a network response
     */
    public static <E extends ErrorCarryingResponse, O> ApiVolleyError parseErrorResponse(ErrorResponseParser<E, O> errorResponseParser, VolleyError error, String logTag){
        // Logs the HTTP status when the error has a network response and the error class name
        // otherwise, followed by the message or a note that it is empty. A null error returns null
        // instead of an ApiVolleyError, and the error parser is not called in that case, so
        // callers must check the result.
        if (error != null) {
            NetworkManager.getInstance().logMessage(LogLevel.D, logTag, "Error: " + ((error.networkResponse != null) ?
                    error.networkResponse.statusCode : ("VolleyError class: " + error.getClass().getName()))
                    + (TextUtils.isEmpty(error.getMessage()) ?
                    ", with empty error message " : ", with message: " + error.getMessage()));
        }

        O errorBody = null;

        // The body is parsed only when the error has a network response with a non-null data. A JSON
        // failure is logged, and createErrorResponse then gets a null body.
        if(error != null && error.networkResponse != null && error.networkResponse.data != null){
            try {
                String contents = BackendApiUtils.decodeBody(error.networkResponse.headers, error.networkResponse.data, PROTOCOL_CHARSET);
                // contents is null when decodeBody hit an unsupported charset, so parseErrorBody
                // must accept a null string. Exceptions other than the two JSON types reach the
                // caller.
                errorBody = errorResponseParser.parseErrorBody(contents);
            }  catch (JsonParseException | JSONException e) {
                NetworkManager.getInstance().logError(TAG, null, e);
            }
        }

        E errorResponse = null;

        if(error != null) {
            errorResponse = errorResponseParser.createErrorResponse(error, errorBody);
            return new ApiVolleyError(error, errorResponse);
        }

        return null;
    }

    /**
     * Parse the response from a volley request.
     */
    public static <T extends DataResponse, S> Response<T> parseNetworkResponse(ResponseParser<T, S> talkResponseParser, SuccessCallback<T> successCallback, NetworkResponse response, String logTag, boolean isSuccessOrNotModified, boolean isMissingBody, boolean isMissingBodyErrorProcessed){
        // The two status flags come from the caller and are not derived from response here. The
        // checks run in order, so a reply that is not 2xx or 304 becomes a ServerError even when
        // its body is missing. A missing body becomes a CustomVolleyError unless the caller marks
        // it as already processed, and only after that is the body decoded and parsed.
        NetworkManager.getInstance().logMessage(LogLevel.D, logTag, "Response status code: " + response.statusCode);
        if(!isSuccessOrNotModified){
            return Response.error(new ServerError(response));
        } else if(isMissingBody && !isMissingBodyErrorProcessed){
            return Response.error(new CustomVolleyError());
        } else {
            S body = null;
            T dataResponse = null;
            String contents = null;
            try {
                contents = BackendApiUtils.decodeBody(response.headers, response.data, PROTOCOL_CHARSET);
                body = talkResponseParser.parseBody(contents);
            } catch (JsonParseException | JSONException e) {
                NetworkManager.getInstance().logError(TAG, null, e);

                // Builds the crash report text from the status, every header entry and the raw
                // body; contents is still null here if decoding failed before parsing.
                String headers = "";
                if(response.headers != null && !response.headers.isEmpty()){
                    StringBuilder builder = new StringBuilder();
                    for(Map.Entry entry: response.headers.entrySet()){
                        builder.append(entry).append("; ");
                    }
                    headers = builder.toString();
                }

                String message = "STATUS CODE: " + response.statusCode + "; RESPONSE HEADERS: " + headers + "; RESPONSE BODY: " + contents;

                if (BackendApi.getInstance().getConfig().isEnabled()) {
                    ExceptionUtils.sneakyThrow(e);
                }
                NetworkManager.getInstance().reportCrash(e, message);
            }

            // Reached both after a parse exception and when the parser returns null without
            // throwing; in either case the request fails with a ParseError that carries the raw
            // response.
            if(body == null) {
                return Response.error(new ParseError(response));
            } else {
                dataResponse = talkResponseParser.createResponse(response, body);

                // The callback runs on the thread that called this method, before Volley receives
                // the result. An exception from it is reported and rethrown, so the success result
                // below is not returned.
                if(successCallback != null){
                    try {
                        successCallback.onSuccess(dataResponse);
                    } catch (Exception e){
                        if (BackendApi.getInstance().getConfig().isEnabled()) {
                            ExceptionUtils.sneakyThrow(e);
                        }
                        NetworkManager.getInstance().reportCrash(e, null);
                        throw e;
                    }
                }

                return Response.success(dataResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        }
    }

}
