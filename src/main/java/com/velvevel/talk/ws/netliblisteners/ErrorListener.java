/*
 * Routes sign-in errors by HTTP status. 401, 403, 400 and 451 go to handleFailedWsLogin with the
 * stored context. Any other status, and a null response, reset the account state and then pass
 * null and the error to the backend config's handleLoginResponse.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.content.Context;

import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;

import java.net.HttpURLConnection;

public class ErrorListener implements ErrorResponseCallback<SignInErrorResponse> {

    /**
     * Held for the listener's lifetime and used only as the context for handleFailedWsLogin.
     */
    private Context context;

    public ErrorListener(Context context) {
        this.context = context;
    }

	@Override
	public void onErrorResponse(SignInErrorResponse errorResponse, String defaultErrorMessage) {

        if(errorResponse != null
                && (errorResponse.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED
                || errorResponse.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN
                || errorResponse.getStatusCode() == HttpURLConnection.HTTP_BAD_REQUEST
                || errorResponse.getStatusCode() == 451)) {

            AppContainer.getInstance().getUserCache().handleFailedWsLogin(context, errorResponse,null,false);

        } else {
			
			// The account state is reset before the backend config sees the failed login.
			AppContainer.getInstance().getUserCache().resetAccountState();
			
			BackendApi.getInstance().getConfig().handleLoginResponse(null,errorResponse);
		}
	}
}
