/*
 * Gets one file scanned by the Android media scanner and can then remove it. The constructor
 * connects, the connection callback starts the scan, and the completion callback disconnects. With
 * deleteAfterScan set, the media store row is deleted, either by the returned URI or by an image
 * ID looked up from the path. The file itself is deleted only when a row was removed.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvevel.talk.utils.AppLogger;

import java.io.File;

public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection scanner;
	private String              filePath;
	private boolean             deleteAfterScan;
	private Context context;
	
	public interface ScanCallback {
	}

	public SingleMediaScanner (Context context, String filePath,
							boolean deleteAfterScan, ScanCallback callback) {
		this.context = context;
		this.filePath = filePath;
		this.deleteAfterScan = deleteAfterScan;
		this.scanner = new MediaScannerConnection(context, this);
		this.scanner.connect();
	}
	
	/**
	 * Finds the first image row whose DATA column equals the path and returns its _ID, or -1 when
	 * nothing matches or the query returns no cursor.
	 */
	private long queryMediaId(Context context, String filepath) {
		String[] proj = { MediaStore.Images.Media._ID , MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DATA + "=?", new String[] { filepath }, null);
		if (cursor != null) {
			long res = -1L;
			
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				res = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
			}
			
			cursor.close();
			
			return res;
		} else {
			AppLogger.error("SingleMediaScanner", "Null cursor for file "+filepath);
		}
		
		return -1L;
	}
	
	@Override
	public void onMediaScannerConnected() {
		AppLogger.info("SingleMediaScanner", "ExternalStorage - Scan file: " + filePath);
		scanner.scanFile(filePath, null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		scanner.disconnect();
		AppLogger.info("SingleMediaScanner", "ExternalStorage - Scanned " + path + ": -> uri=" + uri);
		if (deleteAfterScan) {
			try {
				int delCount = 0;
				if (uri == null) {
                    long mediaId = queryMediaId(context, path);
					// An ID of -1 leaves delCount at 0, so the file is kept.
					if (mediaId != -1L) delCount = context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=" + mediaId, null);
				} else {
					delCount = context.getContentResolver().delete(uri, null, null);
				}
				if (delCount != 0) {
					File file = new File(path);
					if (file.exists()) file.delete();
				}
			} catch (Exception e) {
				// Failures are only logged; the file stays if the exception came before its
				// deletion.
				AppLogger.error("SingleMediaScanner", "ExternalStorage - Scanned exception "+e+" for URI "+uri);
			}			
		}
	}
	
}
