/*
 * Copies files into the shared media store, and finds or deletes them there by name. Each
 * operation picks a collection and a folder from a MediaType: images under Pictures, videos under
 * Movies, audio under Music, and anything else under Downloads. Public dispatchers switch on the
 * type and call a per-type wrapper, which builds ContentValues with the display name and relative
 * folder and passes them to one of two copy routines. Each routine inserts a pending row, streams
 * the bytes in, and then clears the pending flag. Lookups query the same folder names as bucket
 * names, so the two sets of names must change together. It also writes the app's private directory
 * paths into shared static fields.
 */
package com.velvevel.talk.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvevel.cropper.CropUtils;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.new_arch.business.util.StorageUtils;
import com.velvevel.talk.pojos.enums.MediaType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ScopedStorageUtils {

    public static boolean scopedStorageFlag;

    /**
     * Returns the text between a chat marker and the last dot of the name. It returns null for an
     * empty name, for a name with neither marker, or for a name with no dot. The one-to-one marker
     * is searched first and the group marker only when it is absent, so a name containing both
     * uses the one-to-one marker. Example: a prefix, then a marker, then "abc.jpg" gives "abc".
     */
    @SuppressWarnings("unused")
    public static String parseUserIdFromName(String fileName){


        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String woowSymbolOneToOne = "@woow.com_";
        String woowSymbolGroup = "@conference.woow.com_";

        int startWoowOneToOne = fileName.indexOf(woowSymbolOneToOne);
        boolean isWoowOneToOne = startWoowOneToOne > -1;

        // The group marker is searched for only when the one-to-one marker is missing, so the two
        // starts are never both set.
        int startWoowGroup = !isWoowOneToOne ? fileName.indexOf(woowSymbolGroup) : -1;
        boolean isWoowGroup = startWoowGroup > -1;

        if (!isWoowOneToOne && !isWoowGroup) {
            return null;
        }

        int start = -1;
        if (isWoowOneToOne) {
            start = startWoowOneToOne + woowSymbolOneToOne.length();
        }

        if (isWoowGroup) {
            start = startWoowGroup + woowSymbolGroup.length();
        }

        // lastIndexOf takes the final dot, so "a.b.jpg" after the marker gives "a.b".
        int end = fileName.lastIndexOf(".");
        if (end == -1) {
            return null;
        }

        // Both markers contain dots, so a name with no dot after the marker has its last dot at or
        // before start. Example: a prefix, then a marker, then "abc" gives "abc", taken to the end
        // of the name.
        if (start >= end) {
            end = fileName.length();
        }

        return fileName.substring(start, end);
    }

    /**
     * outputFileFullPath is stored as DISPLAY_NAME exactly as given. RELATIVE_PATH puts the entry
     * in a subfolder of Music. That subfolder name must match the bucket name used by
     * isAudioInMediaStore, getAudioFileMediaStoreId and getAudioFileMediaStoreUri, or saved audio
     * can no longer be found.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static ContentValues createAudioValues(String outputFileFullPath, boolean isSent) {
        ContentValues audioValues = new ContentValues();


        audioValues.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, outputFileFullPath);
        audioValues.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC +
                File.separator +
                "WowApp Voice Messages");

        return audioValues;
    }

    /**
     * The subfolder under Pictures must match the bucket name used by the image lookups
     * (isImageInMediaStore, getImageFileMediaStoreId, getImageFileMediaStoreUri).
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static ContentValues createImageValues(String outputFileFullPath, boolean isSent) {
        ContentValues imageValues = new ContentValues();


        imageValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, outputFileFullPath);

        imageValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +
                File.separator +
                "WowApp Images");

        return imageValues;
    }

    /**
     * The subfolder under Movies must match the bucket name used by the video lookups.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static ContentValues createVideoFileValues(String outputFileFullPath, boolean isSent) {
        ContentValues videoValues = new ContentValues();


        videoValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, outputFileFullPath);

        videoValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES +
                File.separator +
                "WowApp Videos");

        return videoValues;
    }

    /**
     * The Video column constants name the shared MediaColumns keys, so they are valid in the
     * Downloads collection. The subfolder under Downloads must match the bucket name used by the
     * download lookups.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static ContentValues createUnknownFileValues(String outputFileFullPath, boolean isSent) {
        ContentValues unknownFileValues = new ContentValues();

        unknownFileValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, outputFileFullPath);

        unknownFileValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS +
                File.separator +
                "WowApp");

        return unknownFileValues;
    }

    /**
     * Copies the file at fileFullPath into a new row of fileCollection described by fileValues,
     * and returns that row's Uri. It returns null when the row cannot be created or the copy
     * fails. The caller's fileValues gains IS_PENDING=1, which hides the entry from other apps
     * while its bytes are still being written.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addFileToMediaStoreInternal(String fileFullPath, String outputFileFullPath, Uri fileCollection, ContentValues fileValues) {
        // keep the entry pending while its content is written
        fileValues.put(MediaStore.MediaColumns.IS_PENDING, 1);


        Uri fileUri = WoowApplication.getAppContext().getContentResolver().insert(fileCollection, fileValues);

        // A failed insert is retried once, after deleting the entry in this collection with the same
        // name under the same relative path.
        if (fileUri == null) {

            AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStoreInternal() -> fileFullPath: " + fileFullPath + " could not be added, the Uri is null - attempting delete");
            // something went wrong at creating, delete it and try again
            WoowApplication.getAppContext().getContentResolver().delete(fileCollection,
                    MediaStore.MediaColumns.DISPLAY_NAME + " = ? AND " + MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?",
                    new String[] {fileValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                            fileValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "%"});
            // The retry uses the same values, still pending. The trailing % on RELATIVE_PATH lets
            // the delete also match a stored path that ends in a separator or continues into
            // deeper folders.
            fileUri = WoowApplication.getAppContext().getContentResolver().insert(fileCollection, fileValues);
        }

        // After two failed inserts the method returns null and nothing is written.
        if (fileUri == null) {
            AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStoreInternal() -> fileFullPath: " + fileFullPath + " could not be added after delete, the Uri is null");
            return null;
        }

        OutputStream fileOutputStream = null;
        InputStream is = null;
        try {
            // write file to Uri
            AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStoreInternal() -> fileFullPath: " + fileFullPath + " - writing to output stream");
            fileOutputStream = WoowApplication.getAppContext().getContentResolver().openOutputStream(fileUri);
            is = new FileInputStream(fileFullPath);
            // The file is copied in 64 KiB (65,536-byte) chunks. read returns -1 at end of stream,
            // which ends the loop, and totalBytes is used only in the log line.
            byte[] buf = new byte[1024 * 64];
            int len;

            int totalBytes = 0;
            while((len = is.read(buf)) > 0) {
                fileOutputStream.write(buf, 0 , len);
                totalBytes += len;
            }

            // Both streams are closed before the flag is cleared, so every byte reaches the
            // provider first. The finally block closes them again quietly.
            fileOutputStream.flush();
            fileOutputStream.close();
            is.close();

            // mark Uri as completed
            AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStoreInternal() -> fileFullPath: " + fileFullPath + " - marking as done after writing " + totalBytes + " kb");
            // A fresh ContentValues holding only IS_PENDING makes the update change that column
            // alone.
            fileValues = new ContentValues();
            fileValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            WoowApplication.getAppContext().getContentResolver().update(fileUri, fileValues, null, null);


            return fileUri;
        } catch (IOException e) {
            // Removes the pending row so that a failed copy leaves no entry behind.
            WoowApplication.getAppContext().getContentResolver().delete(fileUri, null, null);
            AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStoreInternal() -> exception for fileFullPath: " + fileFullPath + "; message: " + e.getMessage());
            e.printStackTrace();
        } finally {
            CropUtils.closeQuietly(fileOutputStream);
            CropUtils.closeQuietly(is);
        }

        // Reached only after an IOException.
        return null;
    }

    /**
     * Public entry for copying from a file path. It picks the per-type wrapper from fileType and
     * returns the new entry's Uri or null. fileType must not be null, because its name() is read
     * for the log before the switch. A value outside the four cases returns null without touching
     * the media store.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static Uri addFileToMediaStore(
            String fileFullPath,
            MediaType fileType,
            String outputFileFullPath,
            boolean isSent) {

        AppLogger.verbose("ScopedStorageUtils", "addFileToMediaStore() -> fileFullPath: " + fileFullPath +
                "; fileType: " + fileType.name() +
                "; fileNameInMediaStore: " +
                "; isSent: " + isSent);


        switch (fileType) {
            case IMAGE:
                return addImageToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case UNKNOWN:
                return addUnknownFileToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case VIDEO:
                return addVideoToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case AUDIO:
                return addAudioToMediaStore(fileFullPath, outputFileFullPath, isSent);
        }

        return null;
    }

    /**
     * Targets the Images collection on the primary external volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addImageToMediaStore(String fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues imageValues = createImageValues(outputFileFullPath, isSent);

        Uri imageUri = addFileToMediaStoreInternal(
                fileFullPath,
                outputFileFullPath,
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                imageValues);

        AppLogger.verbose("ScopedStorageUtils", "addImageToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (imageUri != null));

        return imageUri;
    }

    /**
     * Targets the Downloads collection on the primary external volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addUnknownFileToMediaStore(String fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues unknownFileValues = createUnknownFileValues(outputFileFullPath, isSent);

        Uri unknownFileUri = addFileToMediaStoreInternal(
                fileFullPath,
                outputFileFullPath,
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                unknownFileValues);

        AppLogger.verbose("ScopedStorageUtils", "addUnknownFileToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (unknownFileUri != null));

        return unknownFileUri;
    }

    /**
     * Targets the Video collection on the primary external volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addVideoToMediaStore(String fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues videoValues = createVideoFileValues(outputFileFullPath, isSent);

        Uri videoUri = addFileToMediaStoreInternal(
                fileFullPath,
                outputFileFullPath,
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                videoValues);

        AppLogger.verbose("ScopedStorageUtils", "addVideoToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (videoUri != null));

        return videoUri;
    }

    /**
     * Targets the Audio collection on the primary external volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addAudioToMediaStore(String fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues audioValues = createAudioValues(outputFileFullPath, isSent);

        Uri audioUri = addFileToMediaStoreInternal(
                fileFullPath,
                outputFileFullPath,
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                audioValues);

        AppLogger.verbose("ScopedStorageUtils", "addAudioToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (audioUri != null));

        return audioUri;
    }

    /**
     * Same pending, copy and publish sequence as addFileToMediaStoreInternal, but the source is
     * read through the content resolver. There is no retry after a failed insert.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri copyUriToMediaStore(Uri fileFullPath, Uri fileCollection, ContentValues fileValues) {
        // keep the entry pending while its content is written
        fileValues.put(MediaStore.MediaColumns.IS_PENDING, 1);


        // Unlike the path-based routine, a failed insert returns null at once.
        Uri fileUri = WoowApplication.getAppContext().getContentResolver().insert(fileCollection, fileValues);
        if (fileUri == null) {
            return null;
        }

        OutputStream fileOutputStream = null;
        InputStream is = null;
        try {
            // write file to Uri
            fileOutputStream = WoowApplication.getAppContext().getContentResolver().openOutputStream(fileUri);

            is = WoowApplication.getAppContext().getContentResolver().openInputStream(fileFullPath);

            // Uses the same 64 KiB copy loop. A source Uri that cannot be opened throws
            // FileNotFoundException, which is caught below.
            byte[] buf = new byte[1024 * 64];
            int len;
            while((len = is.read(buf)) > 0) {
                fileOutputStream.write(buf, 0 , len);
            }

            fileOutputStream.flush();
            fileOutputStream.close();
            is.close();

            // mark Uri as completed
            fileValues = new ContentValues();
            // Only IS_PENDING is cleared, which publishes the finished entry.
            fileValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            WoowApplication.getAppContext().getContentResolver().update(fileUri, fileValues, null, null);

            return fileUri;
        } catch (IOException e) {
            // On an IO failure the pending row is deleted, as in the path-based routine.
            WoowApplication.getAppContext().getContentResolver().delete(fileUri, null, null);
            e.printStackTrace();
        } finally {
            CropUtils.closeQuietly(fileOutputStream);
            CropUtils.closeQuietly(is);
        }

        return null;
    }

    /**
     * Counterpart of addFileToMediaStore for a content Uri source, with the same type switch and
     * folders. copyUriToMediaStore does the copy, so a failed insert is not retried. A null
     * fileType throws NullPointerException at the switch.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static Uri addUriToMediaStore(
            Uri fileFullPath,
            MediaType fileType,
            String outputFileFullPath,
            boolean isSent) {

        switch (fileType) {
            case IMAGE:
                return addImageUriToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case UNKNOWN:
                return addUnknownFileUriToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case VIDEO:
                return addVideoUriToMediaStore(fileFullPath, outputFileFullPath, isSent);

            case AUDIO:
                return addAudioUriToMediaStore(fileFullPath, outputFileFullPath, isSent);
        }

        return null;
    }

    /**
     * Copies into the Images collection on the primary volume and returns the new Uri or null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addImageUriToMediaStore(Uri fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues imageValues = createImageValues(outputFileFullPath, isSent);

        Uri imageUri = copyUriToMediaStore(
                fileFullPath,
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                imageValues);

        AppLogger.verbose("ScopedStorageUtils", "addImageToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (imageUri != null));

        return imageUri;
    }

    /**
     * Copies into the Downloads collection on the primary volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addUnknownFileUriToMediaStore(Uri fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues unknownFileValues = createUnknownFileValues(outputFileFullPath, isSent);

        Uri unknownFileUri = copyUriToMediaStore(
                fileFullPath,
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                unknownFileValues);

        AppLogger.verbose("ScopedStorageUtils", "addUnknownFileToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (unknownFileUri != null));

        return unknownFileUri;
    }

    /**
     * Copies into the Video collection on the primary volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addVideoUriToMediaStore(Uri fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues videoValues = createVideoFileValues(outputFileFullPath, isSent);

        Uri videoUri = copyUriToMediaStore(
                fileFullPath,
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                videoValues);

        AppLogger.verbose("ScopedStorageUtils", "addVideoToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (videoUri != null));

        return videoUri;
    }

    /**
     * Copies into the Audio collection on the primary volume.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri addAudioUriToMediaStore(Uri fileFullPath, String outputFileFullPath, boolean isSent) {
        ContentValues audioValues = createAudioValues(outputFileFullPath, isSent);

        Uri audioUri = copyUriToMediaStore(
                fileFullPath,
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                audioValues);

        AppLogger.verbose("ScopedStorageUtils", "addAudioToMediaStore() -> fileName: " + outputFileFullPath + ", isAdded: " + (audioUri != null));

        return audioUri;
    }

    /**
     * Returns true when the collection for mediaType has a row whose display name contains
     * fileName, inside the app's folder for that type. A value outside the four cases gives false.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isInMediaStore(String fileName, MediaType mediaType) {

        switch (mediaType) {
            case IMAGE:
                return isImageInMediaStore(fileName);

            case UNKNOWN:
                return isUnknownFileInMediaStore(fileName);

            case VIDEO:
                return isVideoInMediaStore(fileName);

            case AUDIO:
                return isAudioInMediaStore(fileName);
        }

        return false;
    }

    /**
     * Counts rows whose DISPLAY_NAME contains fileName and whose BUCKET_DISPLAY_NAME, the name of
     * the folder that holds the item, equals woowFolderName. LIKE makes this a substring match:
     * "abc" matches both "abc.jpg" and "xabc_2.jpg", and a % or _ in fileName acts as a wildcard.
     * Only the folder's own name is compared, so a folder with the same name elsewhere on the
     * volume also counts.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean existsInMediaStore(String fileName, String woowFolderName, Uri fileCollection) {
        boolean exists = false;

        // Form the query to check the existence of the file
        String[] columns = new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        String whereClause = MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? AND " +
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?";
        String[] whereArgs = new String[] {("%" + fileName + "%"), woowFolderName};

        // Execute the query with the above form
        Cursor cursor = WoowApplication.getAppContext().getContentResolver().query(fileCollection, columns, whereClause, whereArgs, null);

        try {
            // Any match in the expected folder means the file exists
            if (cursor.getCount() > 0) {
                exists = true;
            }
        } finally {
            cursor.close();
        }

        return exists;
    }

    /**
     * The folder name must equal the Pictures subfolder that createImageValues writes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isImageInMediaStore(String fileName) {
        boolean exists = existsInMediaStore(fileName, "WowApp Images", MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "isImageInMediaStore() -> fileName: " + fileName + ", file exists: " + exists);

        return exists;
    }

    /**
     * The folder name must equal the Downloads subfolder that createUnknownFileValues writes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isUnknownFileInMediaStore(String fileName) {
        boolean exists = existsInMediaStore(fileName, "WowApp", MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "isUnknownFileInMediaStore() -> fileName: " + fileName + ", file exists: " + exists);

        return exists;
    }

    /**
     * The folder name must equal the Movies subfolder that createVideoFileValues writes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isVideoInMediaStore(String fileName) {
        boolean exists = existsInMediaStore(fileName, "WowApp Videos", MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "isVideoInMediaStore() -> fileName: " + fileName + ", file exists: " + exists);

        return exists;
    }

    /**
     * The folder name must equal the Music subfolder that createAudioValues writes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean isAudioInMediaStore(String fileName) {
        boolean exists = existsInMediaStore(fileName, "WowApp Voice Messages", MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "isAudioInMediaStore() -> fileName: " + fileName + ", file exists: " + exists);

        return exists;
    }

    /**
     * Below API 29 this returns false without querying. From API 29 on, it tries images, videos,
     * audio and downloads in that order. The || stops at the first collection that deletes at
     * least one row, so matching rows in later collections stay in place.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean deleteFileFromMediaStore(String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // deletion not supported
            return false;
        }

        return deleteImageFromMediaStore(fileName) || deleteVideoFromMediaStore(fileName) || deleteAudioFromMediaStore(fileName) || deleteUnknownFileFromMediaStore(fileName);
    }

    /**
     * Deletes every row in fileCollection whose DISPLAY_NAME or DATA (the file path column)
     * contains fileName, in any folder, and returns how many rows were removed. Example: "img"
     * matches both "img_1.jpg" and a path ending in "myimg.png". LIKE wildcards in the name widen
     * the match further.
     */
    private static int deleteMediaStoreEntries(String fileName, Uri fileCollection) {
        String whereClause = MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? OR " +
                MediaStore.Images.ImageColumns.DATA + " LIKE ?";
        String[] selectionArgs = new String[] {("%" + fileName + "%"), "%" + fileName + "%"};

        return WoowApplication.getAppContext().getContentResolver().delete(fileCollection, whereClause, selectionArgs);
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean deleteImageFromMediaStore(String fileName) {
        int deletedCount = deleteMediaStoreEntries(fileName, MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "deleteImageFromMediaStore() -> fileName: " + fileName + ", deletedCount: " + deletedCount);

        // Any deleted row counts as success.
        return deletedCount > 0;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean deleteUnknownFileFromMediaStore(String fileName) {
        int deletedCount = deleteMediaStoreEntries(fileName, MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "deleteUnknownFileFromMediaStore() -> fileName: " + fileName + ", deletedCount: " + deletedCount);

        return deletedCount > 0;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean deleteVideoFromMediaStore(String fileName) {
        int deletedCount = deleteMediaStoreEntries(fileName, MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "deleteVideoFromMediaStore() -> fileName: " + fileName + ", deletedCount: " + deletedCount);

        return deletedCount > 0;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static boolean deleteAudioFromMediaStore(String fileName) {
        int deletedCount = deleteMediaStoreEntries(fileName, MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "deleteAudioFromMediaStore() -> fileName: " + fileName + ", deletedCount: " + deletedCount);

        return deletedCount > 0;
    }

    /**
     * Returns -1 when the Music subfolder has no matching row.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static long getAudioFileMediaStoreId(String fileName) {
        long fileId = queryMediaStoreId(fileName, "WowApp Voice Messages", MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getAudioFileMediaStoreUri() -> fileName: " + fileName + ", file ID: " + fileId);

        return fileId;
    }

    /**
     * Returns -1 when the Pictures subfolder has no matching row.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static long getImageFileMediaStoreId(String fileName) {
        long fileId = queryMediaStoreId(fileName, "WowApp Images", MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getImageFileMediaStoreId() -> fileName: " + fileName + ", file ID: " + fileId);

        return fileId;
    }

    /**
     * Returns null when no row in the Music subfolder matches.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri getAudioFileMediaStoreUri(String fileName) {
        Uri fileUri = queryMediaStoreUri(fileName, "WowApp Voice Messages", MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getAudioFileMediaStoreUri() -> fileName: " + fileName + ", file URI: " + fileUri);

        return fileUri;
    }

    /**
     * Returns null when no row in the Pictures subfolder matches.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri getImageFileMediaStoreUri(String fileName) {
        Uri fileUri = queryMediaStoreUri(fileName, "WowApp Images", MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getImageFileMediaStoreUri() -> fileName: " + fileName + ", file URI: " + fileUri);

        return fileUri;
    }

    /**
     * Returns null when no row in the Downloads subfolder matches.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri getUnknownFileMediaStoreUri(String fileName) {
        Uri fileUri = queryMediaStoreUri(fileName, "WowApp", MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getUnknownFileMediaStoreUri() -> fileName: " + fileName + ", file URI: " + fileUri);

        return fileUri;
    }

    /**
     * Returns null when no row in the Movies subfolder matches.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri getVideoFileMediaStoreUri(String fileName) {
        Uri fileUri = queryMediaStoreUri(fileName, "WowApp Videos", MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getVideoFileMediaStoreUri() -> fileName: " + fileName + ", file URI: " + fileUri);

        return fileUri;
    }

    /**
     * Returns -1 when the Downloads subfolder has no matching row.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static long getUnknownFileMediaStoreId(String fileName) {
        long fileId = queryMediaStoreId(fileName, "WowApp", MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getUnknownFileMediaStoreId() -> fileName: " + fileName + ", file ID: " + fileId);

        return fileId;
    }

    /**
     * Returns -1 when the Movies subfolder has no matching row.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static long getVideoFileMediaStoreId(String fileName) {
        long fileId = queryMediaStoreId(fileName, "WowApp Videos", MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY));

        AppLogger.verbose("ScopedStorageUtils", "getVideoFileMediaStoreUri() -> fileName: " + fileName + ", file ID: " + fileId);

        return fileId;
    }

    /**
     * Uses the same match as existsInMediaStore, but returns the content Uri of the first row,
     * built by appending its _ID to fileCollection. For example, _ID 42 gives the collection Uri
     * followed by /42. It returns null when nothing matches or the query returns no cursor. No
     * sort order is passed, so with several matches the provider decides which row comes first.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri queryMediaStoreUri(String fileName, String woowFolderName, Uri fileCollection) {
        Uri fileUri = null;

        // Form the query to check the existence of the file
        String[] columns = new String[] {MediaStore.MediaColumns._ID};
        String whereClause = MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? AND " +
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?";
        String[] whereArgs = new String[] {("%" + fileName + "%"), woowFolderName};


        // Execute the query with the above form
        Cursor cursor = WoowApplication.getAppContext().getContentResolver().query(fileCollection, columns, whereClause, whereArgs, null);

        try {
            // Move the cursor to the top and build the Uri of the first matching file
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Get file ID
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                long fileId = cursor.getLong(columnIndex);

                fileUri = ContentUris.withAppendedId(fileCollection, fileId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return fileUri;
    }

    /**
     * Returns the _ID of the first matching row, or -1 when there is none. Matching and ordering
     * are the same as in queryMediaStoreUri.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static long queryMediaStoreId(String fileName, String woowFolderName, Uri fileCollection) {
        long id = -1;

        // Form the query to check the existence of the file
        String[] columns = new String[] {MediaStore.MediaColumns._ID};
        String whereClause = MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ? AND " +
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?";
        String[] whereArgs = new String[] {("%" + fileName + "%"), woowFolderName};


        // Execute the query with the above form
        Cursor cursor = WoowApplication.getAppContext().getContentResolver().query(fileCollection, columns, whereClause, whereArgs, null);

        try {
            // Move the cursor to the top and read the ID of the first matching file
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Get file ID
                int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                id = cursor.getLong(columnIndex);
            }
        } finally {
            cursor.close();
        }

        return id;
    }

    /**
     * A type outside the four cases returns -1, the same value as no match, so callers cannot tell
     * the two cases apart.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static long getMediaStoreId(String fileName, MediaType mediaType) {

        switch (mediaType) {
            case IMAGE:
                return getImageFileMediaStoreId(fileName);

            case UNKNOWN:
                return getUnknownFileMediaStoreId(fileName);

            case VIDEO:
                return getVideoFileMediaStoreId(fileName);

            case AUDIO:
                return getAudioFileMediaStoreId(fileName);
        }

        return -1;
    }

    /**
     * Returns null either when nothing matches or when the type is outside the four cases.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static Uri getMediaStoreUri(String fileName, MediaType mediaType) {

        switch (mediaType) {
            case IMAGE:
                return getImageFileMediaStoreUri(fileName);

            case UNKNOWN:
                return getUnknownFileMediaStoreUri(fileName);

            case VIDEO:
                return getVideoFileMediaStoreUri(fileName);

            case AUDIO:
                return getAudioFileMediaStoreUri(fileName);
        }

        return null;
    }

    /**
     * Points the shared directory fields at a subfolder of the app-specific external files
     * directory from getExternalFilesDir(null). woowDirectory must be set first, because
     * fileSharingDirectory is built from it. The temp path is written to both AppConstants and
     * StorageUtils, and the two copies must stay equal. No subfolder is created on disk here.
     */
    public static void initStoragePaths() {
        AppConstants.woowDirectory = WoowApplication.getAppContext().getExternalFilesDir(null) + "/woow";
        AppConstants.fileSharingDirectory = AppConstants.woowDirectory + "/filesharing";
        AppConstants.tempDirectory = WoowApplication.getAppContext().getExternalFilesDir(null) + "/woow/temp";
        StorageUtils.tempDirectory = WoowApplication.getAppContext().getExternalFilesDir(null) + "/woow/temp";
    }

    // The names callers use for the media store operations above.

    public static Uri copyFileToMediaStore(String fileFullPath, MediaType fileType) {
        // The source path is also used as the display name, and isSent is passed as false.
        return addFileToMediaStore(fileFullPath, fileType, fileFullPath, false);
    }

    /**
     * The collection follows fileType: only UNKNOWN goes to Downloads, while images, videos and
     * audio go to their own collections.
     */
    public static Uri copyToDownloads(String fileFullPath, MediaType fileType, String outputFileFullPath, boolean isSent) {
        return addFileToMediaStore(fileFullPath, fileType, outputFileFullPath, isSent);
    }

    /**
     * Copies from a content Uri through addUriToMediaStore, so a failed insert is not retried.
     */
    public static Uri copyMediaStoreFile(Uri fileUri, MediaType fileType, String outputFileFullPath, boolean isSent) {
        return addUriToMediaStore(fileUri, fileType, outputFileFullPath, isSent);
    }

    /**
     * Uses the same SDK check and collection order as deleteFileFromMediaStore.
     */
    public static boolean deleteMedia(String fileName) {
        return deleteFileFromMediaStore(fileName);
    }

    /**
     * Returns the first match in the type's folder, or null.
     */
    public static Uri findMediaStoreUri(String fileName, MediaType mediaType) {
        return getMediaStoreUri(fileName, mediaType);
    }

    public static Uri getMediaStoreUriForFile(String fileName, MediaType mediaType) {
        return getMediaStoreUri(fileName, mediaType);
    }

    /**
     * Returns -1 when nothing matches.
     */
    public static long getMediaId(String fileName, MediaType mediaType) {
        return getMediaStoreId(fileName, mediaType);
    }

    /**
     * Uses the substring match within the type's folder, as isInMediaStore does.
     */
    public static boolean mediaExists(String fileName, MediaType mediaType) {
        return isInMediaStore(fileName, mediaType);
    }

    /**
     * Overload of the private three-argument existsInMediaStore; a call with a MediaType resolves
     * to this public form.
     */
    public static boolean existsInMediaStore(String fileName, MediaType mediaType) {
        return isInMediaStore(fileName, mediaType);
    }

    /**
     * From Android 10 the app's files live in its scoped storage directories.
     */
    public static void migrateFiles() {
        // Only the path fields are reset; files already stored elsewhere are not moved or copied.
        initStoragePaths();
    }

}
