/*
 * Sends a GET to the offerwall fallback callback path and reports only the status. The whole
 * message sits in the query string, which buildCallbackUrl assembles together with a hex
 * signature. That signature covers the provider, ad format, transaction id and placement id.
 */
package com.torlarex.networklib.requests;

import com.android.volley.Request;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;
import com.torlarex.utillib.TextHelpers;

/**
 * sends GET request for the rewarded video notification
 */
public class NotifyFyberRewardRequest extends SimpleStatusRequest {

    public NotifyFyberRewardRequest(String placementId, String transactionId, String adFormat, String provider, String deviceId, ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        super(Request.Method.GET,
                buildCallbackUrl(placementId, transactionId, adFormat, provider, deviceId),
                null, //body
                "NotifyFyberRewardRequest",
                responseHandler,
                errorCallback
        );
    }

    /**
     * placementId is hashed into the signature but never appears in the query, while deviceId
     * appears in the query but is not hashed.
     */
    private static String buildCallbackUrl(String placementId, String transactionId, String adFormat, String provider, String deviceId) {

        // the signature is a hash of the secret key, platform, provider, ad format, transaction id and placement id
        final String SECRET_KEY = "YOUR_OFFERWALL_SECRET_KEY";
        final String PLATFORM = "ANDROID";

        // The six parts are joined with no separator, key first and placementId last, and a null
        // part joins as the text "null". TextHelpers.sha1 hashes the joined text, and toHexString
        // writes the bytes out as hex.
        String signature = TextHelpers.toHexString(TextHelpers.sha1(String.format("%s%s%s%s%s%s", SECRET_KEY, PLATFORM, provider, adFormat, transactionId, placementId)));

        return String.format(
                "%s%s",
                BackendApi.getInstance().getConfig().getApiBaseUrl(),
                String.format("/v3/offerwall/client/fallback/callback?txId=%1$s&provider=%2$s&platform=%3$s&adFormat=%4$s&deviceId=%5$s&sign=%6$s",
                        transactionId, provider, PLATFORM, adFormat, deviceId, signature)
        );
    }
}
