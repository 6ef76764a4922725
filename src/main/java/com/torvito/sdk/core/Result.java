// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The outcome of a background task: a value, or an Error.
package com.torvito.sdk.core;

public class Result {
    private final Object result;
    private final Error error;

    public Result(Object result) {
        this.result = result;
        this.error = null;
    }

    public Result(Error error) {
        this.result = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Object getResult() {
        return result;
    }

    public Error getError() {
        return error;
    }

    public String getErrorMessage() {
        return error != null ? error.getMessage() : null;
    }
}
