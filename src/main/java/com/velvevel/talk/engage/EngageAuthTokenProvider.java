/*
 * Supplies the engage module with an auth token by requesting a refresh token from the web-service
 * manager and blocking the calling thread until the future completes. It returns the token with a
 * "WOOWAUTH: " prefix, or null when the reply or its data is missing or the wait fails.
 */
package com.velvevel.talk.engage;

import com.torlarex.networklib.ResponseFuture;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.velvevel.engage.domain.EngageDataSource;
import com.velvevel.talk.managers.AppContainer;

import java.util.concurrent.ExecutionException;

public class EngageAuthTokenProvider implements EngageDataSource.TokenProvider {

    @Override
    public String getToken() {

        ResponseFuture responseForGettingWoowAuthTokenFuture = ResponseFuture.newInstance();
        AppContainer.getInstance().getWsManager().requestRefreshToken(
                responseForGettingWoowAuthTokenFuture,
                responseForGettingWoowAuthTokenFuture
        );

        try {
            StringResponse response = (StringResponse) responseForGettingWoowAuthTokenFuture.get();
            if(response == null || response.getData() == null) return null;
            String token = response.getData();
            return "WOOWAUTH: " + token;

        } catch (InterruptedException e1) { e1.printStackTrace(); Thread.currentThread().interrupt();
        } catch (ExecutionException e1) { e1.printStackTrace(); }

        // Reached only after an interrupt or an execution failure, and the interrupt flag has
        // already been restored by then.
        return null;
    }

}
