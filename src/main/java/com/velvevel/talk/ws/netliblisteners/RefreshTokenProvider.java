/*
 * Builds a refresh-token request body from the credentials of the current ws session when the user
 * cache and its session exist, otherwise from the stored "username" and "password". It returns
 * null when either value is null or empty, so callers must handle a null body.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.pojos.interfaces.RefreshTokenBodyProvider;
import com.torlarex.networklib.pojos.requestbodies.RefreshAuthTokenRequestBody;
import com.torlarex.storagelib.AppStorage;

public class RefreshTokenProvider implements RefreshTokenBodyProvider {
    @Override
    public RefreshAuthTokenRequestBody createRefreshTokenBody() {

        RefreshAuthTokenRequestBody body = null;

        String username = null;
        String oldPass = null;
        if( AppContainer.getInstance().getUserCache() != null
                && AppContainer.getInstance().getUserCache().getWsSession() != null) {
            username = AppContainer.getInstance().getUserCache().getWsSession().getUsername();
            oldPass = AppContainer.getInstance().getUserCache().getWsSession().getPassword();
        } else {
            // fall back to the stored account credentials
            username = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);
            oldPass = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);
        }
        // TextUtils.isEmpty is true for both null and "", so missing and blank credentials both
        // yield null.
        if (!TextUtils.isEmpty(username)
                && !TextUtils.isEmpty(oldPass)) {
            body = new RefreshAuthTokenRequestBody(username, oldPass);
        }
        return body;
    }
}
