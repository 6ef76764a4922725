/*
 * Passes a body built by the caller through unchanged, instead of building JSON from fields.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class StringRequestBody extends BaseRequestBody {
    private String requestBody;

    public StringRequestBody() {
    }

    public StringRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String serializeToJson() {
        // No Gson is used here; the result is null if the no-argument constructor was used.
        return requestBody;
    }
}
