/*
 * Acts only when built with useLogNumber true and given response headers. It archives the logs for
 * the stored "log_number" (1 if absent), takes the last slash-separated segment of the Location
 * header, and uploads an attachment with that segment only while the device is on Wi-Fi.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.storagelib.AppStorage;

import java.util.StringTokenizer;

public class LocationConnectivityListener implements SuccessCallback<StringMapResponse> {

	private boolean useLogNumber;
	
	public LocationConnectivityListener(boolean useLogNumber) {
		super();
		
		this.useLogNumber = useLogNumber;
	}

	@Override
	public void onSuccess(StringMapResponse response) {
		
		if (useLogNumber == false) {
			return;
		}
		
		if (response == null || response.getHeaders() == null) {
			return;
		}
	
		int logNumber = AppStorage.getInstance().getAccountPrefsStore().readInt("log_number", 1);
		// Archiving happens before the header is parsed, so it runs even when no segment is found
		// or the device is off Wi-Fi.
		FileUtils.archiveLogs(logNumber, null);
			
		// StringTokenizer skips empty tokens, so "/files/abc/" leaves "abc" after the loop.
		StringTokenizer tokenizer = new StringTokenizer(response.getHeaders().get("Location"),"/");

		String locationURL = "";
		while (tokenizer.hasMoreTokens()) {
			locationURL = tokenizer.nextToken();
		}
		
		// Stays empty when the header holds only slashes or nothing.
		if (locationURL.length() > 0) {
			if(DeviceUtils.isOnWifi(WoowApplication.getAppContext())) {
				AppContainer.getInstance().getWsManager().uploadAttachment(locationURL);
			}
		}
	}
}
