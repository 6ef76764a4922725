/*
 * Refreshes the auth token by posting RefreshAuthTokenRequestBody to the signin4 endpoint and
 * keeping only the token from the reply. The request adds an X-TOKEN-ONLY header and installs a
 * retry policy from RetryPolicyFactory. On success, parseBody pulls account.token out of the JSON,
 * and createResponse wraps it in a StringResponse. On failure, parseErrorBody maps the body to
 * SignInError, and createErrorResponse turns it into a SignInErrorResponse through
 * ErrorResponseFactory.
 */
package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.RefreshAuthTokenRequestBody;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.networklib.requests.base.baseabstract.SerializedBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.errors.SignInError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ralrevan.RetryPolicyFactory;

public class RefreshAuthTokenRequest extends SerializedBodyListenerRequest<StringResponse, String, SignInErrorResponse, SignInError> {

    public RefreshAuthTokenRequest(RefreshAuthTokenRequestBody body,
                                   ResponseHandler<StringResponse> responseHandler,
                                   ErrorResponseCallback<SignInErrorResponse> errorCallback,
                                   SuccessCallback<StringResponse> successCallback) {
        super(Method.POST,
              BackendApi.getInstance().getConfig().getBaseUrl() + "/v3/authentication/signin4",
              body,
              null,
              RefreshAuthTokenRequest.class.getSimpleName(),
              responseHandler,
              errorCallback,
              successCallback);
        // This runs after super(...), so it replaces whatever retry policy the request held
        // before. RetryType WOW_NO_RETRY_ON_AUTH_FAILURE selects the policy, and this request is
        // passed to the factory.
        setRetryPolicy(new RetryPolicyFactory().createRetryPolicy(RetryPolicyFactory.RetryType.WOW_NO_RETRY_ON_AUTH_FAILURE, this));
    }

    @Override
    public SignInError parseErrorBody(String body) throws JsonParseException {
        // An empty error body makes Gson return null, so createErrorResponse may receive a null
        // SignInError.
        return new Gson().fromJson(body,SignInError.class);
    }

    @Override
    public SignInErrorResponse createErrorResponse(VolleyError error, SignInError errorObject) {
        return ErrorResponseFactory.toSignInResponse(error, errorObject);
    }

    @Override
    public String parseBody(String body) throws JsonParseException, JSONException {
        // A body of {"account":{"token":"t1"}} returns t1. A body that is not a JSON object fails
        // here in the constructor with a JSONException.
        JSONObject result = new JSONObject(body);
        // The account value is turned back into text with toString and parsed again as its own
        // object. A missing account key makes get throw JSONException.
        JSONObject account = new JSONObject(result.get("account").toString());
        // A missing or null token key makes getString throw JSONException instead of returning an
        // empty value.
        return account.getString("token");
    }

    @Override
    public StringResponse createResponse(NetworkResponse response, String tokenless) {
        // The second argument holds the token string extracted by parseBody, and it is stored
        // together with the status code.
        return new StringResponse(response.statusCode,tokenless);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The method starts from the base headers so that whatever the superclass supplies is
        // kept, then adds X-TOKEN-ONLY with the value token.
        Map<String,String> params = super.getHeaders();
        params.put("X-TOKEN-ONLY", "token");
        return params;
    }
}
