/*
 * Builds typed error responses from a Volley error. Each static method returns null for a null
 * error. Otherwise it creates a fresh response, copies the status code and headers only when a
 * networkResponse is attached, and sets the message from getMessage(). Four methods also attach a
 * caller-supplied payload as data. toGenericErrorResponse attaches no payload and records the
 * error's runtime class instead. No state is shared between calls.
 */
package com.torlarex.networklib.utils;

import com.android.volley.VolleyError;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.pojolib.backendapi.errors.AccountUpdateError;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;
import com.torlarex.pojolib.backendapi.errors.RestrictionsError;
import com.torlarex.pojolib.backendapi.errors.SignInError;

import java.util.List;

public class ErrorResponseFactory {

    public static AccountUpdateErrorsResponse toAccountUpdateResponse(VolleyError volleyError, List<AccountUpdateError> errors){
        // A null error gives null rather than an empty response, so callers must check the result.
        if(volleyError == null) return null;
        AccountUpdateErrorsResponse accountUpdateErrorsResponse = new AccountUpdateErrorsResponse();
        // An error raised without a server reply has no networkResponse. In that case the status
        // code and headers stay at the response object's defaults and only the message is set.
        if (volleyError.networkResponse != null) {
            accountUpdateErrorsResponse.setStatusCode(volleyError.networkResponse.statusCode);
            accountUpdateErrorsResponse.setHeaders(volleyError.networkResponse.headers);
        }
        // The list is stored as given; null or empty lists are not replaced.
        accountUpdateErrorsResponse.setData(errors);
        // getMessage() may be null, for example when a VolleyError is built only from a
        // networkResponse.
        accountUpdateErrorsResponse.setMessage(volleyError.getMessage());
        return accountUpdateErrorsResponse;
    }

    public static EmptyResponse toGenericErrorResponse(VolleyError volleyError){
        if(volleyError == null) return null;
        EmptyResponse emptyResponse = new EmptyResponse();
        if (volleyError.networkResponse != null) {
            emptyResponse.setStatusCode(volleyError.networkResponse.statusCode);
            emptyResponse.setHeaders(volleyError.networkResponse.headers);
        }
        emptyResponse.setMessage(volleyError.getMessage());
        // Keeps the concrete VolleyError subclass, such as a timeout error, so callers can tell
        // failure kinds apart even when no status code was set.
        emptyResponse.setErrorClass(volleyError.getClass());
        return emptyResponse;
    }

    public static RegistrationAccountErrorListResponse toRegistrationResponse(VolleyError error, List<RegistrationAccountError> errors){
        // Same null rule as the other methods, even though the parameter here is named error.
        if(error == null) return null;
        RegistrationAccountErrorListResponse registrationErrorsResponse = new RegistrationAccountErrorListResponse();
        if (error.networkResponse != null) {
            registrationErrorsResponse.setStatusCode(error.networkResponse.statusCode);
            registrationErrorsResponse.setHeaders(error.networkResponse.headers);
        }
        // The errors list is attached whether or not a networkResponse was present.
        registrationErrorsResponse.setData(errors);
        registrationErrorsResponse.setMessage(error.getMessage());
        return registrationErrorsResponse;
    }

    public static RestrictionsErrorResponse toRestrictionsResponse(VolleyError volleyError, RestrictionsError restrictionsError){
        if(volleyError == null) return null;
        RestrictionsErrorResponse restrictionsErrorResponse = new RestrictionsErrorResponse();
        if (volleyError.networkResponse != null) {
            restrictionsErrorResponse.setStatusCode(volleyError.networkResponse.statusCode);
            restrictionsErrorResponse.setHeaders(volleyError.networkResponse.headers);
        }
        // A null restrictionsError is stored as null data, so the response still carries the
        // status and message.
        restrictionsErrorResponse.setData(restrictionsError);
        restrictionsErrorResponse.setMessage(volleyError.getMessage());
        return restrictionsErrorResponse;
    }

    public static SignInErrorResponse toSignInResponse(VolleyError volleyError, SignInError signInError){
        if(volleyError == null) return null;
        SignInErrorResponse signInErrorResponse = new SignInErrorResponse();
        if (volleyError.networkResponse != null) {
            signInErrorResponse.setStatusCode(volleyError.networkResponse.statusCode);
            signInErrorResponse.setHeaders(volleyError.networkResponse.headers);
        }
        // Set after the status and headers, so a sign-in error with no server reply still carries
        // its payload and message.
        signInErrorResponse.setData(signInError);
        signInErrorResponse.setMessage(volleyError.getMessage());
        return signInErrorResponse;
    }

}
