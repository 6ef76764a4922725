/*
 * Stores the response body string as the user cache's auth token; any RuntimeException raised
 * while storing it is printed and swallowed, so the callback never throws it back to the network
 * library.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.StringResponse;

public class ContactSyncListener implements SuccessCallback<StringResponse> {
    @Override
    public void onSuccess(StringResponse response) {
        try {
            AppContainer.getInstance().getUserCache().setAuthToken(response.getData());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
