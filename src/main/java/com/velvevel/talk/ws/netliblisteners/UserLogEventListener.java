/*
 * Hands the response to each registered task and runs it, then scans every event list in the
 * response map for the largest event time. A positive result is stored as the user-log timestamp
 * and saved. When no event has a positive time, content length minus 60000 is used instead, again
 * only if positive.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserLogEventListener implements SuccessCallback<UserLogEventsByTypeResponse> {

	private List<ResponseTask<UserLogEventsByTypeResponse>> listeners;

    public UserLogEventListener(List<ResponseTask<UserLogEventsByTypeResponse>> listeners) {
        super();

		this.listeners = listeners;
    }

    @Override
    public void onSuccess(UserLogEventsByTypeResponse response) {

		if(response == null || response.getData() == null) {
			return;
		}

		if (listeners != null) {
			for (ResponseTask<UserLogEventsByTypeResponse> listener : listeners) {
				listener.setResponse(response);
				listener.run();
			}
		}

		// The raw iterator and unchecked casts expect every map value to be a list of
		// UserLogEvent.
		Iterator it = response.getData().entrySet().iterator();
		long maxTime = 0;

		while (it.hasNext()) {

			Map.Entry pair = (Map.Entry) it.next();

			List<UserLogEvent> events = (List<UserLogEvent>) pair.getValue();

			// Times 100, 250 and 180 leave maxTime at 250.
			for (UserLogEvent userLogEvent : events) {
				if(maxTime < userLogEvent.getTime()) {
					maxTime = userLogEvent.getTime();
				}
			}
		}

		// Also taken for an empty map, since maxTime then stays 0.
		if(maxTime == 0) {
			maxTime = response.getContentLength() - 60000;
		}

		// A result of 0 or less, such as a content length of 30000 giving -30000, leaves the
		// stored timestamp unchanged.
		if (maxTime > 0) {
			AppContainer.getInstance().getWsManager().setUserLogTimestamp(maxTime);
			AppContainer.getInstance().getWsManager().saveUserLogState();
		}
    }
}
