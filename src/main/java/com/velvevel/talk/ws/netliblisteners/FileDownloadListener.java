/*
 * Writes downloaded bytes to the path getCharityImagePath derives from the profile info and the
 * encrypted flag; the flag only affects the path, and the bytes are written as received. Any
 * exception is printed and swallowed, and a file already opened is left in place.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;

import java.io.FileOutputStream;

public class FileDownloadListener implements SuccessCallback<ByteArrayResponse> {
	private ProfileInfo fileInfo;
	private boolean encrypted;
	
	public FileDownloadListener(boolean encrypted, ProfileInfo fileInfo) {
		super();
		
		this.encrypted = encrypted;
		this.fileInfo = fileInfo;
	}

	@Override
	public void onSuccess(ByteArrayResponse response) {
		
		String destination = FileUtils.getCharityImagePath(this.fileInfo, this.encrypted);
			
		try {
			
			FileOutputStream out = new FileOutputStream(destination);
			try {
				out.write(response.getData());
				out.flush();
			} finally {
				out.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
