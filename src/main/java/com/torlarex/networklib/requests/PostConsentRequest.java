/*
 * Posts a GDPR confirmation to /v3/gdpr/confirm with no body, carrying the consent choice in
 * request headers. The constructor stores the autoConsent flag after the super call. Each call to
 * getHeaders adds two headers to those returned by SimpleStatusRequest.
 */
package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

import java.util.Map;

public class PostConsentRequest extends SimpleStatusRequest {

    /**
     * Read only in getHeaders, where it becomes the value of X-Auto-Consent-User-Data-GDPR.
     */
    private boolean autoConsent;

    /**
     * @brief Constructor
     *
     * @param autoConsent      value sent in the X-Auto-Consent-User-Data-GDPR header
     * @param handler          for receiving responses from the backend
     * @param errorCallback for receiving errors from the backend
     */
    public PostConsentRequest(boolean autoConsent,
                              final ResponseHandler<StringMapResponse> handler,
                              final ErrorResponseCallback<EmptyResponse> errorCallback) {
        super(Method.POST,
                String.format("%1$s/v3/gdpr/confirm", BackendApi.getInstance().getConfig().getBaseUrl()),
                null /*bodyObject*/,
                "PostConsentRequest",
                handler,
                errorCallback);

        // Java requires super(...) to come first, so the flag can only be assigned after the base
        // constructor has run.
        this.autoConsent = autoConsent;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Auto consent
        headers.put("X-Auto-Consent-GDPR", "true");
        // String.valueOf turns the flag into true or false, while X-Auto-Consent-GDPR above is
        // always true whatever the flag.
        headers.put("X-Auto-Consent-User-Data-GDPR",
                String.valueOf(autoConsent));

        return headers;
    }
}
