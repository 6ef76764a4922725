/*
 * Plain holder for a wait time and a method string. There are no checks, and timeToWait stays 0
 * until it is set.
 */
package com.torlarex.pojolib.backendapi;

public class OTPStatus {

    private long timeToWait;
    private String method;

    public String getMethod() {
        return method;
    }

    public long getTimeToWait() {
        return timeToWait;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTimeToWait(long timeToWait) {
        this.timeToWait = timeToWait;
    }

}
