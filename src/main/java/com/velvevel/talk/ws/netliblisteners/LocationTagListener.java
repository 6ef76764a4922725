/*
 * Uploads an attachment named by the last slash-separated segment of the Location header, after
 * archiving logs for the given tag. It does nothing without headers, with an empty or null tag, or
 * when no segment is found. There is no network-type check.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.StringMapResponse;

import java.util.StringTokenizer;

public class LocationTagListener implements SuccessCallback<StringMapResponse> {

	private String tag;
	
	public LocationTagListener(String tag) {
		super();
		
		this.tag = tag;
	}

	@Override
	public void onSuccess(StringMapResponse response) {
		
		if (response == null || response.getHeaders() == null) {
			return;
		}

		if (TextUtils.isEmpty(tag)) {
			return;
		}
		
		StringTokenizer tokenizer = new StringTokenizer(response.getHeaders().get("Location"),"/");

		String locationURL = "";
		while (tokenizer.hasMoreTokens()) {
			locationURL = tokenizer.nextToken();
		}
		
		if (locationURL.length() > 0) {

			// The log number -1 goes with the tag, the same call RedirectLocationListener makes
			// when only a tag is used.
			FileUtils.archiveLogs(-1, tag);

			AppContainer.getInstance().getWsManager().uploadAttachment(locationURL);
		}
	}
}
