/*
 * Signs a user in by POSTing a SignInRequestBody. On success it parses the reply into a nested
 * generic SignInResponse that keeps the status code and headers. On failure it parses the body
 * into SignInError and builds a SignInErrorResponse from that and the VolleyError. An optional
 * two-factor password given at construction is sent as a header, and the constructor installs a
 * sign-in retry policy after the base setup.
 */
package com.torlarex.networklib.requests;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.SignInRequestBody;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.SignInWithHeadersResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.SignInAccount;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.SignInResponse;
import com.torlarex.pojolib.backendapi.account.UserProfile;
import com.torlarex.pojolib.backendapi.errors.SignInError;

import java.lang.reflect.Type;
import java.util.Map;

import ralrevan.RetryPolicyFactory;

public class SignInRequest extends SerializedBodyListenerRequest<SignInWithHeadersResponse, SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>,
        SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>>,
        SignInErrorResponse, SignInError> {

    /**
     * This field is read only in getHeaders, where null or empty means no header is sent.
     */
    private String twoFactorPassword;

    public SignInRequest(SignInRequestBody body,
                         String twoFactorPassword,
                         ResponseHandler<SignInWithHeadersResponse> responseHandler,
                         ErrorResponseCallback<SignInErrorResponse> errorResponseCallback) {
        super(
                Method.POST,
                BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/authentication/signin4",
                body,
                null,
                "SignInRequest",
                responseHandler,
                errorResponseCallback
        );
        // This must follow super, which Java requires to run first. It replaces any earlier retry
        // policy with one of type WOW_SIGNIN_RETRY_POLICY, created with a reference to this
        // request.
        RetryPolicyFactory retryPolicyFactory = new RetryPolicyFactory();
        setRetryPolicy(retryPolicyFactory.createRetryPolicy(RetryPolicyFactory.RetryType.WOW_SIGNIN_RETRY_POLICY, this));
        this.twoFactorPassword = twoFactorPassword;
    }

    @Override
    public SignInError parseErrorBody(String responseBody) throws JsonParseException {
        // Error bodies map onto SignInError with default Gson. An empty body gives null, and
        // createErrorResponse then receives that null.
        Gson gson = new Gson();
        return gson.fromJson(responseBody, SignInError.class);
    }

    @Override
    public SignInErrorResponse createErrorResponse(VolleyError error, SignInError body) {
        return ErrorResponseFactory.toSignInResponse(error, body);
    }

    @Override
    public SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>,
            SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>> parseBody(String responseBody) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime. Passing
        // only SignInResponse.class would lose the type arguments and leave the nested objects as
        // generic maps.
        Type type = new TypeToken<SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>,
                SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>
                >>() {
        }.getType();
        return new Gson().fromJson(responseBody, type);
    }

    @Override
    public SignInWithHeadersResponse createResponse(NetworkResponse response, SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>, SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>> body) {
        // Headers are kept with the body, so reply headers stay available next to the account
        // data.
        return new SignInWithHeadersResponse(response.statusCode, response.headers, body);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // TextUtils.isEmpty covers null and zero length, so an empty password adds no header
        // rather than an empty one. The map returned by super is changed in place.
        if(!TextUtils.isEmpty(twoFactorPassword)) {
            headers.put("X-TWOFA-PASSWORD", twoFactorPassword);
        }
        return headers;
    }
}
