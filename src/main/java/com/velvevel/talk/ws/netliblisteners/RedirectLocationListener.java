/*
 * Takes the last slash-separated segment of the Location header and, depending on two flags,
 * archives logs and uploads an attachment under that segment. With both flags the stored log
 * number and the tag are used, with only useLogNumber the stored number and no tag, and with only
 * useTag -1 and the tag. With neither flag nothing is archived or uploaded. There is no
 * network-type check.
 */
package com.velvevel.talk.ws.netliblisteners;

import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.storagelib.AppStorage;

import java.util.StringTokenizer;

public class RedirectLocationListener implements SuccessCallback<StringMapResponse> {

	private boolean useLogNumber;
	private boolean useTag;
	private String tag;
	
	public RedirectLocationListener(boolean useLogNumber, boolean useTag, String tag) {
		super();
		
		this.useLogNumber = useLogNumber;
		this.useTag = useTag;
		this.tag = tag;
	}

	@Override
	public void onSuccess(StringMapResponse response) {

		if (response == null || response.getHeaders() == null) {
			return;
		}

		// "/a/b/c" leaves "c" in locationURL after the loop.
		StringTokenizer tokenizer = new StringTokenizer(response.getHeaders().get("Location"),"/");
	
		String locationURL = "";
		while (tokenizer.hasMoreTokens()) {
			locationURL = tokenizer.nextToken();
		}
		
		if(TextUtils.isEmpty(locationURL)) {
			return;
		}
		
		if (locationURL.length() > 0) {

			boolean sendLogs = false;

			// -1 is the log number passed when no stored number is read.
			int logNumber = -1;

			if( useLogNumber && useTag) {
				sendLogs = true;
				// readInt falls back to 1 when "log_number" has never been stored.
				logNumber = AppStorage.getInstance().getAccountPrefsStore().readInt("log_number", 1);
				FileUtils.archiveLogs(logNumber, tag);
			} else if (useLogNumber && !useTag) {
				sendLogs = true;
				logNumber = AppStorage.getInstance().getAccountPrefsStore().readInt("log_number", 1);
				FileUtils.archiveLogs(logNumber, null);
			} else if (!useLogNumber && useTag) {
				logNumber = -1;
				FileUtils.archiveLogs(logNumber, tag);
				sendLogs = true;
			}

			// True in each of the three archive branches, and false only when both flags are
			// false.
			if(sendLogs) {
				AppContainer.getInstance().getWsManager().uploadAttachment(locationURL);
			}
		}
	}
}
