/*
 * Holds four callbacks that other code registers once and reads back later. Each setter overwrites
 * the previous value, and each getter returns null until its setter has run. There is no locking.
 * Setter and getter names do not pair up by name: setLogListener feeds getErrorCallback,
 * setErrorListener feeds getSignInParser, setContactSyncListener feeds getAccountListener, and
 * setRefreshTokenProvider feeds getRefreshTokenBodyProvider.
 */
package com.torlarex.networklib.utils;

import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.RefreshTokenBodyProvider;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.interfaces.VoidCallback;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;

public class ListenerRegistry {

    private VoidCallback errorCallback;
    private RefreshTokenBodyProvider refreshTokenBodyProvider;
    private ErrorResponseCallback<SignInErrorResponse> signInParser;
    private SuccessCallback<StringResponse> accountListener;

    public VoidCallback getErrorCallback() {
        return errorCallback;
    }

    public RefreshTokenBodyProvider getRefreshTokenBodyProvider() {
        return refreshTokenBodyProvider;
    }

    public ErrorResponseCallback<SignInErrorResponse> getSignInParser() {
        return signInParser;
    }

    public SuccessCallback<StringResponse> getAccountListener() {
        return accountListener;
    }

    public void setLogListener(VoidCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setRefreshTokenProvider(RefreshTokenBodyProvider refreshTokenBodyProvider) {
        this.refreshTokenBodyProvider = refreshTokenBodyProvider;
    }

    /**
     * Passing null clears the stored callback, and later reads of getSignInParser() then return
     * null.
     */
    public void setErrorListener(ErrorResponseCallback<SignInErrorResponse> signInParser) {
        this.signInParser = signInParser;
    }

    public void setContactSyncListener(SuccessCallback<StringResponse> accountListener) {
        this.accountListener = accountListener;
    }

}
