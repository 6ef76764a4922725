/*
 * Mutable base for error responses: it has only the default constructor, so status code, headers,
 * message and data start at 0 or null and change only through the setters; ErrorConverter later
 * passes such an object to the error callback.
 */
package com.torlarex.networklib.pojos.responses.base;

import com.android.volley.VolleyError;
import com.torlarex.networklib.BackendApiUtils;

import java.util.Map;

public abstract class ErrorCarryingResponse<T> {
    protected int statusCode;
    protected Map<String, String> headers;
    protected String message;

    /**
     * Private unlike the other fields, so subclasses reach the payload only through getData and
     * setData.
     */
    private T data;
    private Class<? extends VolleyError> errorClass;

    public T getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Result comes from BackendApiUtils.parseTimestamp on the headers, which stay null until
     * setHeaders is called.
     */
    public long getContentLength() {
        return BackendApiUtils.parseTimestamp(headers);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorClass(Class<? extends VolleyError> errorClass) {
        this.errorClass = errorClass;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
