/*
 * Saves a downloaded cloud file's bytes to local storage when the download succeeds. Unencrypted
 * data goes straight to the final path. Encrypted data is first written to an "enc_"-prefixed file
 * in the storage directory, then PrivateSessionFileEncryption gets that file, the final path and a
 * jid built from the event's conversation id. The finally block deletes that temporary file
 * whether or not the call succeeded. Exceptions are logged with the receipt id and not rethrown.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;

import java.io.File;
import java.io.FileOutputStream;

public class CloudFileDownloadListener implements SuccessCallback<ByteArrayResponse> {

	private CloudFileEvent cloudFileEvent;
	private boolean encrypted;
	
	public CloudFileDownloadListener(boolean encrypted, CloudFileEvent cloudFileEvent) {
		super();
		
		this.encrypted = encrypted;
		this.cloudFileEvent = cloudFileEvent;
	}

	@Override
	public void onSuccess(ByteArrayResponse response) {

		String destination = FileUtils.getStorageDir(this.cloudFileEvent, true, true) +
				File.separator + FileUtils.buildFileName(this.cloudFileEvent, true);

		String tempFile = null;
		// The encrypted branch replaces the default destination entirely and remembers it as the
		// file to delete afterwards.
		if (encrypted) {
			destination = FileUtils.getStorageDir(this.cloudFileEvent, true) + File.separator +
					"enc_" + FileUtils.buildFileName(this.cloudFileEvent, true);
			tempFile = destination;
		}

		try {

			// The inner finally closes the stream even when write throws; the exception then
			// reaches the outer catch.
			FileOutputStream out = new FileOutputStream(destination);
			try {
				out.write(response.getData());
				out.flush();
			} finally {
				out.close();
			}

			if (encrypted) {
				IJid ijid = AppContainer.getInstance().getWoowTalkApi().GetFactory().CreateIJid();
				ijid.SetJidStr(cloudFileEvent.getConversationId());
				String dest = FileUtils.getStorageDir(this.cloudFileEvent, true) +
						File.separator + FileUtils.buildFileName(this.cloudFileEvent, true);
				AppContainer.getInstance().getWoowTalkApi().PrivateSessionFileEncryption(ijid, tempFile, dest, false);
				ijid.Release();
			}

		} catch (Exception e) {
			AppLogger.errorWithException("DownloadThumbnailParsed", "onResponseParsed() -> " + cloudFileEvent.getReceiptId() + " - Exception: " + e.getMessage(), e);
		} finally {
			// tempFile is set only for encrypted downloads, so a plain download's file is never
			// removed here.
			if (tempFile != null) {
				File f = new File(tempFile);
				if (f.exists()) {
					f.delete();
				}
			}
		}
	}
}
