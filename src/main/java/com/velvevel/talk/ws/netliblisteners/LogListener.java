/*
 * On execute it requests a JWE token and stores the string the callback delivers as the backend
 * config's session token; logMessage does no logging and only sets that token.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.managers.LoginManager;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.VoidCallback;

public class LogListener implements VoidCallback {
    @Override
    public void execute() {
        LoginManager.requestJweToken(LogListener::logMessage);
    }

    private static void logMessage(String message) {
        BackendApi.getInstance().getConfig().setSessionToken(message);
    }
}
