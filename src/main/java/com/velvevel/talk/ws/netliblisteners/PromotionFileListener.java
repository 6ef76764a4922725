/*
 * Writes downloaded promotion image bytes to the path getPromotionImagePath returns for the
 * promotion and the encrypted flag, creating the file first if needed. Only IOException is caught
 * and printed; other exceptions propagate to the caller.
 */
package com.velvevel.talk.ws.netliblisteners;

import com.velvevel.talk.utils.FileUtils;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PromotionFileListener implements SuccessCallback<ByteArrayResponse> {
	private UserLogPromotion promotion;
	private boolean encrypted;
	
	public PromotionFileListener(boolean encrypted, UserLogPromotion promotion) {
		super();
		
		this.encrypted = encrypted;
		this.promotion = promotion;
	}

	@Override
	public void onSuccess(ByteArrayResponse response) {

		try {

			String destination = FileUtils.getPromotionImagePath(this.promotion, this.encrypted);

			File f = new File(destination);
			// createNewFile throws IOException when the parent directory is missing, which lands
			// in the catch below.
			if (!f.exists()) {
				f.createNewFile();
			}

			FileOutputStream out = new FileOutputStream(destination);
			try {
				out.write(response.getData());
				out.flush();
			} finally {
				out.close();
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
