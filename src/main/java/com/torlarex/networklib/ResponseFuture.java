/*
 * Blocking Future for one response, completed by the Volley callbacks: handleResponse stores the
 * result and onErrorResponse records a failure message, and each one wakes the threads waiting in
 * doGet. A recorded failure takes precedence over a result, and get without a timeout waits until
 * the future is done. cancel and isCancelled delegate to the held Volley request and report false
 * while it is null.
 */
package com.torlarex.networklib;

import android.os.SystemClock;

import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResponseFuture<T extends DataResponse,E extends ErrorCarryingResponse> implements Future<T>, ResponseHandler<T>, ErrorResponseCallback<E>{



    private boolean done = false;
    private T result;
    private boolean failed = false;
    private String failure;

    private com.android.volley.Request<?> request;

    public static<T extends DataResponse, E extends ErrorCarryingResponse> ResponseFuture<T,E> newInstance() {
        return new ResponseFuture<T,E>();
    }

    private ResponseFuture(){

    }

    @Override
    public synchronized void onErrorResponse(E error, String message) {
        // The error may be null (a reply that fails to parse reaches here without one), so the
        // failure is marked by its own flag, with the message to throw.
        this.failed = true;
        this.failure = error != null ? error.getMessage() : message;
        this.notifyAll();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // doGet(null) throws TimeoutException only when the wait ends through cancellation with no
        // result, and that exception is wrapped in an AssertionError.
        try {
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        // The timeout is rounded down to whole milliseconds: 2 SECONDS gives 2000, while 500
        // MICROSECONDS gives 0, which means no wait.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (request == null) {
            return false;
        }

        if (!isDone()) {
            request.cancel();
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return done || this.failed || isCancelled();
    }

    private synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        // Failure is checked before done, so an error wins even if a result also arrived.
        if(this.failed){
            throw new ExecutionException(failure, new Throwable(failure));
        }

        if (done) {
            return result;
        }

        // Looping on isDone absorbs spurious wakeups. For a 1000 ms timeout that starts at uptime
        // 5000 the deadline is 6000, and a wake at 5400 waits 600 more. A zero or negative timeout
        // skips waiting and goes straight to the checks below.
        if (timeoutMs == null) {
            while (!isDone()) {
                wait(0);
            }
        } else if (timeoutMs > 0) {
            long now = SystemClock.uptimeMillis();
            long end = now + timeoutMs;

            while (!isDone() && now < end) {
                wait(end - now);
                now = SystemClock.uptimeMillis();
            }
        }

        if(this.failed){
            throw new ExecutionException(failure, new Throwable(failure));
        }

        // Still not done after waiting means the deadline passed, no wait was allowed, or the
        // request was cancelled; each case surfaces as TimeoutException.
        if (!done) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public synchronized void handleResponse(T response) {
        done = true;
        result = response;
        notifyAll();
    }
}
