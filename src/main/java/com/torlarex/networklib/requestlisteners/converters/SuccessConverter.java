/*
 * Adapts Volley's success listener to a ResponseHandler, forwarding each parsed DataResponse
 * unchanged to handleResponse.
 */
package com.torlarex.networklib.requestlisteners.converters;

import com.android.volley.Response;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.base.DataResponse;

public class SuccessConverter<T extends DataResponse> implements Response.Listener<T> {

    private ResponseHandler<T> listener;

    public SuccessConverter(ResponseHandler<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(T response) {
        // A null handler means the response is ignored without any logging.
        if (listener != null) {
            listener.handleResponse(response);
        }
    }
}
