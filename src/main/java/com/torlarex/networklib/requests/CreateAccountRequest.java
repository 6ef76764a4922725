/*
 * Creates a new account by posting the registration body. On success it reports a status map; on
 * failure it reports a parsed list of registration errors. The consent choice given to the
 * constructor is kept and sent, with a fixed companion header, on each request through getHeaders.
 * Error bodies are read as a JSON array of RegistrationAccountError and turned into a response by
 * ErrorResponseFactory.
 */
package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.CreateAccountRequestBody;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.StatusRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.backendapi.errors.RegistrationAccountError;

import java.util.List;
import java.util.Map;

/**
 * POST
 * Can return an error in the body
 */
public class CreateAccountRequest extends StatusRequest<RegistrationAccountErrorListResponse, List<RegistrationAccountError>> {
    /**
     * Set once in the constructor and read only by getHeaders.
     */
    private boolean autoConsentUserData; // used for GDPR

    public CreateAccountRequest(CreateAccountRequestBody body, boolean autoConsentUserData, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<RegistrationAccountErrorListResponse> errorCallback) {
        super(
                Request.Method.POST,
                BackendApi.getInstance().getConfig().getApiBaseUrl() + "/v3/account/registration/create-new-account",
                body,
                "CreateAccountRequest",
                responseHandler,
                errorCallback
        );

        //used for GDPR
        this.autoConsentUserData = autoConsentUserData;
    }

    @Override
    public List<RegistrationAccountError> parseErrorBody(String jsonBody) throws JsonParseException {
        // An anonymous TypeToken is needed because the list's element type is erased at run time.
        return new Gson().fromJson(jsonBody, new TypeToken<List<RegistrationAccountError>>() {
        }.getType());
    }

    @Override
    public RegistrationAccountErrorListResponse createErrorResponse(VolleyError volleyError, List<RegistrationAccountError> parsedError) {
        return ErrorResponseFactory.toRegistrationResponse(volleyError, parsedError);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from the headers of the base class and adds to that same map; put replaces any
        // value already stored under either name.
        Map<String,String> headersMap = super.getHeaders();

        // used for GDPR
        headersMap.put("X-Auto-Consent-GDPR", "true");
        // String.valueOf turns the flag into "true" or "false", so a false choice sends "false",
        // while the header above is always "true".
        headersMap.put("X-Auto-Consent-User-Data-GDPR", String.valueOf(autoConsentUserData));

        return headersMap;
    }
}
