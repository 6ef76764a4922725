package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.QrCodeValidateRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

import ralrevan.RetryPolicyFactory;
import ralrevan.RetryPolicyFactory.RetryType;

/**
 * Posts a QR code referral to the accounts/orders path.
 */
public class QrCodeValidateRequest extends SimpleStatusRequest {

    /**
     * @brief Create the request for validating a user's QR Code referral through the backend
     *
     * @param requestBody Body of the request
     * @param responseHandler A listener for the results of the request
     * @param errorResponseCallback A listener for an error while validating a QR Code referral on the backend
     */
    public QrCodeValidateRequest(final QrCodeValidateRequestBody requestBody,
                                 final ResponseHandler<StringMapResponse> responseHandler,
                                 final ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        super(Method.POST,
              String.format("%1$s/v3/accounts/orders",
              BackendApi.getInstance().getConfig().getBaseUrl()),
              requestBody,
              "QrCodeValidateRequest",
              responseHandler,
              errorResponseCallback);

        // This must come after super, because the factory is handed this, which Java does not
        // allow before the super call. WOW_SINGLE_RETRY_REDUCED_TIMEOUT is set here for this
        // request only.
        RetryPolicyFactory retryPolicyFactory = new RetryPolicyFactory();
        this.setRetryPolicy(retryPolicyFactory.createRetryPolicy(RetryType.WOW_SINGLE_RETRY_REDUCED_TIMEOUT, this));
    }

}
