package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackSendBugReportRequestBody;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.SimpleStatusRequest;

/**
 * Posts a bug report. FeedbackSendAttachmentRequest takes a report id in its path, and uploads
 * attachment bytes separately.
 */
public class FeedbackSendBugReportRequest extends SimpleStatusRequest {

    /**
     * @brief Create the request to send specified information as a bug report through the backend.
     *
     * @param requestBody Body of the request.
     * @param responseHandler A listener for the results of the request.
     * @param errorResponseCallback A listener for an error while sending the bug report to the backend.
     * @param successCallback A listener for a successful response from the backend.
     */
    public FeedbackSendBugReportRequest(final FeedbackSendBugReportRequestBody requestBody,
                                        final ResponseHandler<StringMapResponse> responseHandler,
                                        final ErrorResponseCallback<EmptyResponse> errorResponseCallback,
                                        final SuccessCallback<StringMapResponse> successCallback) {
        // The path ends in "bug-reports3", not in the "bug-reports" segment that the attachment
        // upload uses.
        super(Method.POST,
                String.format("%1$s/v3/feedback/bug-reports3", BackendApi.getInstance().getConfig().getBaseUrl()),
                requestBody,
                "FeedbackSendBugReportRequest",
                responseHandler,
                errorResponseCallback,
                successCallback);
    }

}
