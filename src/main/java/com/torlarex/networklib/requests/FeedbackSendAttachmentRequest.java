package com.torlarex.networklib.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.BackendApiUtils;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.base.baseabstract.ByteBodyListenerRequest;
import com.torlarex.networklib.utils.ErrorResponseFactory;
import com.torlarex.pojolib.logging.LogLevel;

import java.util.Map;

import ralrevan.CustomVolleyError;
import ralrevan.RequestManager;

/**
 * Uploads the raw bytes of a bug-report attachment. The response body is never parsed; only the
 * status code and headers are used.
 */
public class FeedbackSendAttachmentRequest extends ByteBodyListenerRequest<StringMapResponse, EmptyResponse, Void>  {

    /**
     * @brief Create the request to send the bytes of a feedback attachment file to the backend.
     *
     * @param reportId The identifier of the bug report.
     * @param requestBody A byte array representation of the feedback attachment file.
     * @param responseHandler A listener for the results of the request.
     * @param errorCallback A listener for an error while sending the attachment to the backend.
     */
    public FeedbackSendAttachmentRequest(String reportId,
                                         byte[] requestBody,
                                         final ResponseHandler<StringMapResponse> responseHandler,
                                         final ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The report id is placed into the path exactly as given.
        super(Method.POST,
                String.format("%1$s/v3/feedback/bug-reports/%2$s/attachments",
                        BackendApi.getInstance().getConfig().getBaseUrl(), reportId),
                "FeedbackSendAttachmentRequest",
                requestBody,
                responseHandler,
                errorCallback);
    }

    @Override
    protected Response<StringMapResponse> parseNetworkResponse(NetworkResponse networkResponse) {
        // Logged before the status check, so failed uploads are also recorded.
        NetworkManager.getInstance().logMessage(LogLevel.D, this.getTag().toString(), "Response status code: " + networkResponse.statusCode);

        // Fail if this is an actual failure.
        if (!BackendApiUtils.isSuccess(networkResponse.statusCode)) {
            // Any status that isn't a success becomes an error that carries the whole network
            // response.
            return Response.error(new ServerError(networkResponse));
        }

        // Checked only after a success status: when isCanceled() is true, even a successful reply is
        // delivered as a CustomVolleyError. The null cache entry passed to Response.success means
        // Volley caches nothing for this reply.
        if (isCanceled()) {
            return Response.error(new CustomVolleyError());
        } else {
            // Success!
            return Response.success(new StringMapResponse(networkResponse.statusCode, networkResponse.headers), null);
        }
    }

    @Override
    public Void parseErrorBody(String body) throws JsonParseException {
        // The error body is not parsed
        return null;
    }

    @Override
    public EmptyResponse createErrorResponse(VolleyError volleyError, Void parsedErrorBody) {
        // parseErrorBody always returns null, so the error response comes from the Volley error
        // alone.
        return ErrorResponseFactory.toGenericErrorResponse(volleyError);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = super.getHeaders();
        // Set after super, so this value replaces any Content-Type from the base headers.
        // super.getHeaders() must return a mutable map, or put throws.
        map.put("Content-Type", "application/octet-stream");
        RequestManager.addHeaders(map);

        return map;
    }

}
