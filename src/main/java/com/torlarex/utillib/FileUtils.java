package com.torlarex.utillib;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Creates directories in the path given
	 * 
	 * @param dir - directory to be created
	 * 
	 * @see File#mkdirs()
	 * @return true if the directory structure is successfully made
	 */
	public static boolean makeDirs(String dir) {
		if (TextUtils.isEmpty(dir)) {
			return false;
		}
		File file = new File(dir);
		// mkdirs also returns false when the directory already exists, so false does not mean the
		// path is missing.
		return file.mkdirs();
	}

	/**
	 * Deletes the entries of the directory
	 * 
	 * @param tempDir the path of the directory
	 */
	public static void clearDirectory(String tempDir) {

		if (TextUtils.isEmpty(tempDir)) {
			return;
		}

		File dir = new File(tempDir);
		if (!dir.isDirectory()) {
			return;
		}

		// listFiles returns null on an I/O error or when listing is not permitted.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}

		// Only direct entries are removed. delete fails on a non-empty subdirectory and its result
		// is ignored.
		for (File f : files) {
			f.delete();
		}

	}

	/**
	 * Returns if the file is a directory or not
	 * 
	 * @param dirPath the directory path whose file status is to be checked.
	 * 
	 * @see File#isDirectory()
	 * @return true if the file is a directory, otherwise false
	 */
	public static boolean isDirectory(String dirPath) {
		if (TextUtils.isEmpty(dirPath)) {
			return false;
		}
		File file = new File(dirPath);
		return file.exists() && file.isDirectory();
	}

    /**
     * Returns an access to {@link InputStream} as bytes
     * <b>Note</b>: Call this method outside the main thread to avoid ANRs
     * @param inputStream The input stream whose contents is to be read & returned as bytes
     * @return The bytes read from the stream. The stream is not closed; if an error occurs,
     * the bytes read until then are returned
     */
	public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bybuffer = new byte[1024];
        int count = 0;
        try {
            // Only -1 ends the loop; a zero-length read simply loops again.
            while ((count = inputStream.read(bybuffer, 0, bybuffer.length)) != -1) {
                byteArrayOutputStream.write(bybuffer, 0, count);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
	 * Returns an access to the file as bytes
	 * 
	 * @param fileAbsoluteName the path of the file to be read
	 * @return returns null in case of the file not found exceptions
	 */
	public static byte[] readFileBytes(String fileAbsoluteName) {
		byte[] result = null;
		try {
			// Only an unopenable file yields null. A read error after opening returns the bytes
			// read so far.
			try (FileInputStream fis = new FileInputStream(fileAbsoluteName)) {
				result =  readStream(fis);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Writes the array to a file
	 * 
	 * @param fileAbsoluteName the path of the file to be created
	 * @param b the array of bytes
	 * 
	 * @return false in case of IOExceptions, otherwise true on success
	 */
	public static boolean writeFileBytes(String fileAbsoluteName, byte[] b) {
		boolean result = true;
		try {
			// An existing file at the path is truncated and replaced.
			try (FileOutputStream fos = new FileOutputStream(fileAbsoluteName)) {
				// A null array throws NullPointerException, which is not caught here.
				fos.write(b);
				fos.flush();
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

}
