/*
 * Base for successful responses: holds the HTTP status code, the parsed body and optionally the
 * headers, each set by one of the chained constructors that subclasses pick from.
 */
package com.torlarex.networklib.pojos.responses.base;

import com.torlarex.networklib.BackendApiUtils;

import java.util.Map;

public abstract class DataResponse<T> {
    protected int statusCode;
    protected T data;
    protected Map<String, String> headers;

    public T getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Result comes from BackendApiUtils.parseTimestamp applied to the stored headers, which are
     * null whenever a constructor without headers was used.
     */
    public long getContentLength() {
        return BackendApiUtils.parseTimestamp(headers);
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Leaves statusCode at 0 and both data and headers null.
     */
    public DataResponse() {}

    public DataResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public DataResponse(int statusCode, Map<String, String> headers) {
        this(statusCode);
        this.headers = headers;
    }

    public DataResponse(int statusCode, T data) {
        this(statusCode);
        this.data = data;
    }

    public DataResponse(int statusCode, Map<String, String> headers, T data) {
        // Chains through the headers constructor, which chains to the status-code one, so all
        // three fields end up set.
        this(statusCode, headers);
        this.data = data;
    }
}
