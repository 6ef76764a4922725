package com.velvevel.talk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.IArchiver;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.enums.MediaType;
import com.velvevel.talk.pojos.mappers.MediaTypeMapper;
import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.views.customwidgets.SingleMediaScanner;
import com.torlarex.commons.asynctask.TaskExecutor;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Lower-case suffixes with no leading period; isImageFile compares this list and
     * WEBP_EXTENSIONS against the end of the lower-cased path.
     */
    private static final String[] IMAGE_EXTENSIONS = new String[] {"jpg", "png", "gif", "jpeg", "bmp"};
    private static final String[] WEBP_EXTENSIONS = new String[] {"webp"};
    private static final String[] AUDIO_EXTENSIONS = new String[] {"m4a"};
    /**
     * Read by isVideoFile together with WEBM_EXTENSIONS; matching is by string suffix, so the
     * letters are compared without a period in front of them.
     */
    private static final String[] VIDEO_EXTENSIONS = new String[] {"mp4", "3gp"};
    private static final String[] WEBM_EXTENSIONS = new String[] {"webm"};

    /**
     * Deletes private files lying directly in AppConstants.tempDirectory, with no recursion into
     * subfolders. It returns whether at least one delete() succeeded, and false when the folder is
     * missing or cannot be listed.
     */
    public static boolean deletePrivateFiles(final String... startOfFileNames) {
        final File file = new File(AppConstants.tempDirectory);

        if (!file.isDirectory()) {
            return false;
        }

        final File[] files = file.listFiles();

        if (files == null) {
            return false;
        }

        boolean wasSomethingDeleted = false;

        // Only the first vararg is used as a filter. With none, with null, or with an empty
        // string, every private file qualifies.
        final String startOfFileName = (startOfFileNames != null && startOfFileNames.length > 0) ? startOfFileNames[0] : null;

        for (final File tempFile : files) {
            final String name = tempFile.getName();

            final int lastPeriodIndex = name.lastIndexOf(".");

            // A name is private when it has a period after its first character and the part before
            // the last period ends in "_private". So "c1_r9_private.jpg" qualifies, while
            // "_private" alone and "c1_r9.jpg" don't. The filter is a substring test anywhere in
            // the name, not a prefix test.
            if (lastPeriodIndex > 0 &&
                    tempFile.getName().substring(0, name.lastIndexOf(".")).endsWith("_private") &&
                    (TextUtils.isEmpty(startOfFileName) || name.contains(startOfFileName))) {

                final boolean deleted = tempFile.delete();

                // The flag only ever goes from false to true, so a later failed delete does not
                // hide an earlier success.
                if (!wasSomethingDeleted && deleted) {
                    wasSomethingDeleted = true;
                }
            }
        }

        return wasSomethingDeleted;
    }

    /**
     * Derives the local file name for a cloud file event from its type. Every caller that rebuilds
     * a path for the same event must get the same result back, since the process, existence and
     * delete helpers all look files up by it.
     */
    public static String buildFileName(final CloudFileEvent cloudFileEvent,
                                       final boolean isThumbnail) {

        // Images and their thumbnails share one name, conversation_receipt[_private].jpg. The two
        // are told apart only by the folder getStorageDir picks.
        if (cloudFileEvent.getFileType() == FileType.IMAGE) {
            final String filePrefix = buildBaseName(cloudFileEvent.getConversationId(),
                    cloudFileEvent.getReceiptId());

            return filePrefix + "." + "jpg";
        } else if (cloudFileEvent.getFileType() == FileType.VIDEO) {
            // The event's name is cut to its last path segment before its extension is read, so
            // "dir/clip.MP4" yields "MP4" with its case unchanged.
            final String originalFilename = toLocalFileName(cloudFileEvent.getName());

            // Video thumbnails are always JPEG, and only the main file keeps the source extension.
            // For conversation c1, receipt r9 and name clip.mp4 outside a private session this
            // gives c1_r9.jpg and c1_r9.mp4.
            if (isThumbnail) {
                return buildBaseName(cloudFileEvent.getConversationId(),
                        cloudFileEvent.getReceiptId()) + "." + "jpg";
            } else {
                final String extension = getFileExtension(originalFilename);

                return buildBaseName(cloudFileEvent.getConversationId(),
                        cloudFileEvent.getReceiptId()) + "." + extension;
            }
        } else if (cloudFileEvent.getFileType() == FileType.VOICE_MESSAGE) {
            // Voice messages keep their source extension, so note.m4a for conversation c1 and
            // receipt r9 becomes c1_r9.m4a.
            final String extension = getFileExtension(toLocalFileName(cloudFileEvent.getName()));

            return buildBaseName(cloudFileEvent.getConversationId(),
                    cloudFileEvent.getReceiptId()) + "." + extension;
        } else {
            // Other attachments keep their own base name rather than the receipt id, with the
            // private marker inserted before the extension.
            return buildFileNameForPath(cloudFileEvent.getConversationId(), cloudFileEvent.getName());
        }
    }

    /**
     * Joins the conversation and receipt ids with an underscore and appends "_private" while a
     * private session is active for that conversation. "c1","r9" gives "c1_r9_private" during such
     * a session and "c1_r9" otherwise. The session state is read at call time, so a name built
     * during a session won't match one built after it ends.
     */
    public static String buildBaseName(final String conversationId, final String receiptId) {
        return conversationId + "_" + receiptId +
                (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId) ? "_private" : "");
    }

    /**
     * Uses the same private marker as buildBaseName, placed between base name and extension:
     * "dir/report.pdf" during a private session becomes "report_private.pdf".
     */
    public static String buildFileNameForPath(final String conversationId, final String fileName) {
        final String secretPart =
                AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId) ? "_private" : "";
        final String localFileName = toLocalFileName(fileName);

        return stripExtension(localFileName) + secretPart + "." + getFileExtension(localFileName);
    }

    /**
     * Keeps only the text after the last '/', so "a/b/c.txt" becomes "c.txt". The segments "." and
     * ".." become "_" so the result cannot name the current or parent folder. Null passes through
     * as null.
     */
    private static String toLocalFileName(final String fileName) {
        if (fileName == null) {
            return null;
        }

        final String lastSegment = fileName.substring(fileName.lastIndexOf('/') + 1);

        return (lastSegment.equals(".") || lastSegment.equals("..")) ? "_" : lastSegment;
    }

    /**
     * Returns the text after the last period, so "a.b.jpg" gives "jpg". It returns "" when there
     * is no period, when the period is the first character (as in ".nomedia") or when it is the
     * last one ("file."). A null name throws.
     */
    public static String getFileExtension(final String fileName) {
        final int lastPeriodIndex = fileName.lastIndexOf(".");

        if (lastPeriodIndex > 0 && lastPeriodIndex < fileName.length() - 1) {
            return fileName.substring(lastPeriodIndex + 1);
        }

        return "";
    }

    /**
     * Takes the last path segment and drops its final extension: "/x/y/c.tar.gz" gives "c.tar".
     * Null or empty input gives null.
     */
    public static String getBaseName(final String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return null;
        }

        final String fileName = absolutePath.substring(absolutePath.lastIndexOf("/") + 1,
                absolutePath.length());

        return stripExtension(fileName);
    }

    /**
     * Returns what follows the first underscore of the base name: "/x/c1_r9_private.jpg" gives
     * "r9_private". It returns null when the input is empty or the base name has no underscore.
     */
    public static String getSuffixAfterUnderscore(final String absoluteFileName) {
        if (TextUtils.isEmpty(absoluteFileName)) {
            return null;
        }

        final String baseName = getBaseName(absoluteFileName);

        if (baseName.contains("_")) {
            try {
                return baseName.substring(baseName.indexOf("_") + 1);
            } catch (final Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Cuts at the last period unless that period is at index 0, so ".nomedia" is kept whole and
     * "a.b.c" becomes "a.b". The search runs over the whole string, so for a full path whose file
     * name has no period, a period in a folder name is the one found.
     */
    public static String stripExtension(final String absolutePath) {
        final int lastPeriodIndex = absolutePath.lastIndexOf(".");

        if (lastPeriodIndex > 0) {
            return absolutePath.substring(0, lastPeriodIndex);
        }

        return absolutePath;
    }

    /**
     * The path is lower-cased in the default locale before each comparison, so "CLIP.MP4" counts
     * as a video. Null or empty input is false.
     */
    public static boolean isVideoFile(final String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return false;
        }

        for (final String videoExtension : VIDEO_EXTENSIONS) {
            if (filepath.toLowerCase(Locale.getDefault()).endsWith(videoExtension)) {
                return true;
            }
        }

        for (final String webmExtension : WEBM_EXTENSIONS) {
            if (filepath.toLowerCase(Locale.getDefault()).endsWith(webmExtension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Applies the same suffix rule as isVideoFile, over the image list and then the webp list.
     */
    public static boolean isImageFile(final String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return false;
        }

        for (final String imageExtension : IMAGE_EXTENSIONS) {
            if (filepath.toLowerCase(Locale.getDefault()).endsWith(imageExtension)) {
                return true;
            }
        }
        for (final String imageExtension : WEBP_EXTENSIONS) {
            if (filepath.toLowerCase(Locale.getDefault()).endsWith(imageExtension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scales to a 64 dp square in pixels, for example 192 x 192 at density 3. The aspect ratio is
     * not kept, and the scale is filtered.
     */
    public static Bitmap scaleToIconSize(final Context context, final Bitmap bitmap) {
        final float density = context.getResources().getDisplayMetrics().density;
        final int pixels = (int) (64 * density);

        return Bitmap.createScaledBitmap(bitmap, pixels, pixels, true);
    }

    /**
     * Returns the last segment after '/', so "/a/b/c.jpg" gives "c.jpg". A path without '/' comes
     * back whole, and null or empty input gives null.
     */
    public static String getFileNameFromPath(final String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return null;
        }

        return absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.length());
    }

    public static boolean fileExists(final String fullPath) {
        // A null path throws from the File constructor before the existence check.
        final File file = new File(fullPath);

        return file.exists();
    }

    /**
     * Broadcasts a scan request so the system media scanner indexes the file at this path. A null
     * name does nothing.
     */
    public static void scanMediaFile(final Activity activity, final String filename) {
        if (filename == null) {
            return;
        }

        final Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        final Uri contentUri = Uri.fromFile(new File(filename));

        scanIntent.setData(contentUri);
        activity.sendBroadcast(scanIntent);
    }
    /**
     * Does nothing on Android 10 (Q) and later. On older versions it hands the path and the delete
     * flag to a new SingleMediaScanner; the deletion helpers below pass true here right after
     * removing a file.
     */
    public static void scanFile(final Context context,
                                final String path,
                                final boolean delete) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        new SingleMediaScanner(context, path, delete, null);
    }

    /**
     * Sums file lengths recursively through subfolders. A null argument, a plain file or an
     * unreadable folder counts as 0, because listFiles() returns null for the last two.
     */
    public static long getDirectorySize(final File directory) {
        if (directory == null) {
            return 0L;
        }

        final File[] files = directory.listFiles();

        if (files == null) {
            return 0l;
        }

        long totalSize = 0L;

        for (final File file : files) {
            totalSize += file.isFile() ? file.length() : getDirectorySize(file);
        }

        return totalSize;
    }


    /**
     * Reports MB unless the value is under 0.5 MB, and then KB, both with two decimals. For
     * example, 300000 bytes is 0.286 MB, so it is shown as 292.97 followed by the KB label.
     */
    public static String formatFileSize(final Context context,
                                        final long sizeBytes) {
        final float divider = 1024*1024;
        float result = sizeBytes/divider;
        String sizeMessage = " " + context.getResources().getString(R.string.size_mb);

        if (result < 0.5) {
            result = sizeBytes/1024f; // size in kb
            sizeMessage = " " + context.getResources().getString(R.string.size_kb);
        }
        // String.format without a locale uses the default one, so the decimal separator can be a
        // comma.
        final String formatted = String.format("%.2f" + sizeMessage, result);

        return formatted;
    }

    /**
     * Turns a downloaded or picked image into a compressed JPEG original (EXIF-rotated and at most
     * 1600 px on a side) and a small JPEG thumbnail at the paths getStorageDir and buildFileName
     * give. It updates the event's width, height, file name and size. It returns true when both
     * files are in place afterwards, and false on missing input or on any write or memory failure.
     */
    private static boolean processImageFile(final Context context,
                                            final Uri uri,
                                            final String filePath,
                                            final CloudFileEvent cloudFileEvent) {
        if (filePath == null || filePath.trim().equals("") ||
                cloudFileEvent == null) {
            return false;
        }

        // The targets are computed first. getStorageDir is asked to create folders here, and
        // during a private session the names carry "_private".
        final String originalFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);
        final String thumbnailFilePath =
                getStorageDir(cloudFileEvent, true, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, true);

        AppLogger.verbose("FileUtils",
                "processImage() -> begin " + cloudFileEvent.getReceiptId()
                        + " - processing image file:"
                        + filePath + " to: "
                        + originalFilePath + ", "
                        + thumbnailFilePath);

        // An existing target counts only if it decodes, so an empty or corrupt file is
        // regenerated. When only the thumbnail is missing, the decoded existing original becomes
        // the thumbnail's source.
        Bitmap original = BitmapFactory.decodeFile(originalFilePath);
        final Bitmap thumbnail = BitmapFactory.decodeFile(thumbnailFilePath);

        final boolean originalExists = original != null;
        final boolean thumbnailExists = thumbnail != null;

        // Decode into bounds so we can determine proper bitmap sizes
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the source's dimensions without allocating pixels; when the source cannot be
        // decoded, both values are -1.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);

        final int height = bounds.outHeight;
        final int width = bounds.outWidth;

        // The ratio is height over width: 1.0 is square, above 1 is portrait, below 1 is
        // landscape. It always comes from the source file, even when the stored original is
        // reused.
        final float ratio = (float)height / (float)width;

        if (originalExists && thumbnailExists) {
            AppLogger.verbose("FileUtils",
                    "FileUtilsprocessImage() -> " + cloudFileEvent.getReceiptId() +
                            " - already exists, no processing needed");
            return true;
        }

        if (!originalExists) {
            // decodeScaledBitmap can return null; the compress call below then throws, and the
            // catch turns that into false.
            original = decodeScaledBitmap(context, filePath, uri, height, width);

            try {
                // Replaces whatever follows the last period with "jpg". Image names from
                // buildFileName already end in ".jpg", so this gives the same path. A path without
                // a period makes the call fail.
                if (originalFilePath.contains(".")) {
                    final String extension =
                            originalFilePath.substring(0, originalFilePath.lastIndexOf("."));
                    final String compressedPhotoPathAbs = extension + "." + "jpg";
                    AppLogger.verbose("FileUtils",
                            "processImage() -> " + cloudFileEvent.getReceiptId() +
                                    " - writing image file to: "
                                    + compressedPhotoPathAbs);
                    final FileOutputStream fos = new FileOutputStream(compressedPhotoPathAbs);

                    // Writes a JPEG at quality 80. The event's width, height, name and size then
                    // describe this compressed file, not the source.
                    original.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                    fos.flush();
                    fos.close();

                    cloudFileEvent.setWidth(original.getWidth());
                    cloudFileEvent.setHeight(original.getHeight());

                    final File compressedImage = new File(compressedPhotoPathAbs);

                    cloudFileEvent.setFileName(compressedImage.getName());
                    cloudFileEvent.setSize(compressedImage.length());
                } else {
                    return false;
                }
            } catch (final Exception e) {
                AppLogger.errorWithException("FileUtils",
                        "processImage() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - exception while compressing image: " + e.getMessage(),
                        e);
                return false;
            }
        }

        if (!thumbnailExists) {
            try {
                AppLogger.verbose("FileUtils",
                        "processImage() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - preparing thumbnail file");

                final int thumbnailResizeWidth;
                final int thumbnailResizeHeight;

                // The longer side is fixed at 100 px and the shorter one is scaled to match, with
                // a floor of 10. A source 3000 high by 1500 wide (ratio 2) gives 50 x 100, and 800
                // high by 1200 wide (ratio 0.667) gives 100 x 66. A ratio of 20 would give 5,
                // which is raised to 10.
                if (ratio >= 1.0f) {
                    thumbnailResizeWidth = Math.max((int) (100.0f / ratio), 10);
                    thumbnailResizeHeight = 100;
                } else {
                    thumbnailResizeWidth = 100;
                    thumbnailResizeHeight =
                            Math.max((int) (ratio * 100.0f), 10);
                }

                // extractThumbnail scales and center-crops the original to exactly these
                // dimensions.
                final Bitmap ourThumb = ThumbnailUtils.extractThumbnail(original,
                        thumbnailResizeWidth,
                        thumbnailResizeHeight);

                try {
                    if (thumbnailFilePath.contains(".")) {
                        final String extension =
                                thumbnailFilePath.substring(0, thumbnailFilePath.lastIndexOf("."));
                        final String thumbnailPathAbs = extension + "." + "jpg";
                        AppLogger.verbose("FileUtils",
                                "processImage() -> "
                                        + cloudFileEvent.getReceiptId() +
                                        " - writing thumbnail file to: "
                                        + thumbnailPathAbs);
                        final FileOutputStream fos = new FileOutputStream(thumbnailPathAbs);

                        // Quality 30 keeps thumbnails small. Both bitmaps are recycled only after
                        // a successful write, so the original must not be used after this block.
                        ourThumb.compress(Bitmap.CompressFormat.JPEG,
                                30,
                                fos);
                        fos.flush();
                        fos.close();

                        ourThumb.recycle();
                        original.recycle();
                    } else {
                        return false;
                    }
                } catch (final Exception e) {
                    AppLogger.errorWithException("FileUtils",
                            "processImage() -> "
                                    + cloudFileEvent.getReceiptId() +
                                    " - exception while compressing thumbnail: " + e.getMessage(),
                            e);
                    e.printStackTrace();
                    return false;
                }
            } catch (final OutOfMemoryError memoryError) {
                AppLogger.error("FileUtils",
                        "processImage() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - OutOfMemoryError while compressing thumbnail: " + memoryError);
                return false;
            }
        }
        AppLogger.error("FileUtils",
                "processImage() -> end " + cloudFileEvent.getReceiptId() + " - success");
        return true;
    }


    /**
     * Copies the source video unchanged into the storage folder and writes a JPEG thumbnail to the
     * thumbnail folder; nothing is transcoded. It sets the event's file name to the source's last
     * path segment, and its width and height to the thumbnail's.
     */
    private static boolean processVideoFile(final String originalFilePath,
                                            final CloudFileEvent cloudFileEvent) {
        if (originalFilePath == null || originalFilePath.trim().equals("") ||
                cloudFileEvent == null) {
            return false;
        }

        AppLogger.verbose("FileUtils",
                "processVideo() -> begin "
                        + cloudFileEvent.getReceiptId()
                        + " - processing video file: "
                        + originalFilePath);

        // Takes the file name from the source path's last separator onward, so "/x/y/clip.mp4"
        // gives "clip.mp4". It is stored on the event before the target paths are built.
        final String localFilePath = originalFilePath.substring(originalFilePath.lastIndexOf(File.separator) + 1);

        cloudFileEvent.setFileName(localFilePath);

        final String newFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);
        final String newThumbnailFilePath =
                getStorageDir(cloudFileEvent, true, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, true);

        AppLogger.verbose("FileUtils",
                "processVideo() -> "
                        + cloudFileEvent.getReceiptId() +
                        " - got files: " + newFilePath + ", " + newThumbnailFilePath);

        final File original = new File(originalFilePath);
        final File originalCopy = new File(newFilePath);
        final File originalCopyThumbnail = new File(newThumbnailFilePath);

        // When both files are present, nothing is redone; when either one is missing, only that
        // one is rebuilt.
        if (originalCopy.exists() && originalCopyThumbnail.exists()) {
            AppLogger.verbose("FileUtils",
                    "processVideo() -> "
                            + cloudFileEvent.getReceiptId() +
                            " - files exist, no processing needed");
            return true;
        }

        if (!originalCopy.exists()) {
            try {
                // On a failed copy, the partial copy is removed so the existence check above won't
                // take it for a finished file on the next call.
                copyFile(original, originalCopy);
            } catch (final IOException e) {
                AppLogger.errorWithException("FileUtils",
                        "processVideo() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - IOException while copying file: " + e.getMessage(),
                        e);
                e.printStackTrace();
                originalCopy.delete();
                return false;
            }
        }

        if (!originalCopyThumbnail.exists()) {
            try {
                AppLogger.verbose("FileUtils",
                        "processVideo() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - preparing thumbnail");

                // MICRO_KIND asks for a small thumbnail. It is taken from the source rather than
                // the copy, and is null when no frame can be extracted, which ends the call with
                // false.
                final Bitmap ourThumb =
                        ThumbnailUtils.createVideoThumbnail(originalFilePath,
                                MediaStore.Images.Thumbnails.MICRO_KIND);

                if (ourThumb == null) {
                    AppLogger.verbose("FileUtils",
                            "processVideo() -> "
                                    + cloudFileEvent.getReceiptId() +
                                    " - could not compress thumbnail, bitmap is null");
                    return false;
                }

                cloudFileEvent.setWidth(ourThumb.getWidth());
                cloudFileEvent.setHeight(ourThumb.getHeight());

                try {
                    final FileOutputStream fos = new FileOutputStream(newThumbnailFilePath);

                    // Writes a JPEG at quality 90; the thumbnail is recycled right after the
                    // write.
                    ourThumb.compress(Bitmap.CompressFormat.JPEG,
                            90,
                            fos);
                    fos.flush();
                    fos.close();

                    ourThumb.recycle();

                } catch (final FileNotFoundException e) {
                    AppLogger.errorWithException("FileUtils",
                            "processVideo() -> "
                                    + cloudFileEvent.getReceiptId() +
                                    " - FileNotFoundException while compressing thumbnail: "
                                    + e.getMessage(),
                            e);
                    e.printStackTrace();
                    return false;
                } catch (final IOException e) {
                    AppLogger.errorWithException("FileUtils",
                            "processVideo() -> "
                                    + cloudFileEvent.getReceiptId() +
                                    " - IOException  while compressing thumbnail: "
                                    + e.getMessage(),
                            e);
                    e.printStackTrace();
                    return false;
                }
            } catch (final OutOfMemoryError memoryError) {
                AppLogger.error("FileUtils",
                        "processVideo() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - OutOfMemoryError  while compressing thumbnail: " + memoryError);
                return false;
            }
        }
        AppLogger.error("FileUtils",
                "processVideo() -> end " + cloudFileEvent.getReceiptId() + " - success");
        return true;
    }

    /**
     * Decodes an image, downscaling it to fit into 1600x1600 when it is larger,
     * and rotates it according to its EXIF orientation.
     *
     * @param filePath the path of the image
     * @param height the original height of the image
     * @param width the original width of the image
     * @return the decoded bitmap, or null on failure
     */
    private static Bitmap decodeScaledBitmap(final Context context,
                                             final String filePath,
                                             final Uri uri,
                                             final int height,
                                             final int width) {
        Bitmap bitmap = null;

        // Only larger sources are sampled, with inSampleSize = max(width/1600, height/1600) by
        // integer division. A 4000 x 3000 source gives 2 and decodes at about 2000 x 1500. The
        // decoder rounds values that are not powers of two down, so a 5000-wide source (3) also
        // decodes at half size.
        if (height > 1600 || width > 1600) {
            final BitmapFactory.Options scaleOptions = new BitmapFactory.Options();

            final int scaleBy =
                    Math.max(width / 1600, height / 1600);
            scaleOptions.inSampleSize = scaleBy;
            scaleOptions.inJustDecodeBounds = false;

            Bitmap unScaledBitmap = null;

            try {
                // On Android 10 and later a given uri is read through the content resolver. That
                // stream decode takes no options, so it yields full size and only the matrix step
                // below reduces it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (uri != null) {
                        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                            unScaledBitmap =
                                    BitmapFactory.decodeStream(is);
                        } catch (final IOException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        unScaledBitmap = BitmapFactory.decodeFile(filePath, scaleOptions);
                    }
                } else {
                    unScaledBitmap = BitmapFactory.decodeFile(filePath, scaleOptions);
                }
            } catch (final OutOfMemoryError e) {
                return bitmap;
            }

            if (unScaledBitmap != null) {
                final Matrix matrix = new Matrix();

                final RectF rectToBeScaled = new RectF(0, 0,
                        unScaledBitmap.getWidth(),
                        unScaledBitmap.getHeight());

                final RectF rectScaled = new RectF(0, 0,
                        1600,
                        1600);

                // A CENTER fit gives one uniform scale that makes the bitmap fit inside 1600 x
                // 1600: 2000 x 1500 scales by min(0.8, 1.067) = 0.8 to 1600 x 1200. A decoded
                // bitmap smaller than the box is scaled up until it touches the box.
                matrix.setRectToRect(rectToBeScaled, rectScaled, Matrix.ScaleToFit.CENTER);

                final float[] scaleValues = new float[9];

                matrix.getValues(scaleValues);

                final int scaledWidth =
                        (int)(unScaledBitmap.getWidth() * scaleValues[Matrix.MSCALE_X]);
                final int scaledHeight =
                        (int)(unScaledBitmap.getHeight() * scaleValues[Matrix.MSCALE_Y]);

                try {
                    bitmap = Bitmap.createScaledBitmap(unScaledBitmap,
                            scaledWidth,
                            scaledHeight,
                            true);

                    // createScaledBitmap can return the same object when the size already matches,
                    // so the source is recycled only when a new bitmap was made.
                    if (bitmap != unScaledBitmap) {
                        unScaledBitmap.recycle();
                    }
                } catch (final OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } else {
            // Images within 1600 px are decoded at full size, with the same uri-versus-path choice
            // as above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (uri != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(context.getContentResolver().
                                openInputStream(uri));
                    } catch (final FileNotFoundException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        bitmap = BitmapFactory.decodeFile(filePath);
                    } catch (final OutOfMemoryError memoryError) {
                        memoryError.printStackTrace();
                        return null;
                    }
                }
            } else {
                try {
                    bitmap = BitmapFactory.decodeFile(filePath);
                } catch (final OutOfMemoryError memoryError) {
                    memoryError.printStackTrace();
                    return null;
                }
            }
        }

        // Rotate the image in place if needed
        if (bitmap != null) {
            try {
                // EXIF data is read from filePath even when the pixels came from the uri, so an
                // unreadable file skips rotation with only a logged IOException.
                final ExifInterface ei = new ExifInterface(filePath);

                final int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                final Matrix matrix = new Matrix();

                // Only the three plain rotations are applied; mirrored and transposed orientations
                // fall to the default case and stay as decoded. Each rotation makes a new bitmap
                // without recycling the previous one.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(),
                                matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(),
                                matrix, true);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(),
                                matrix, true);
                        break;
                    default:
                        break;
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    public static void saveVideoToGallery(final Context context,
                                          final CloudFileEvent cloudFileEvent,
                                          final boolean maxQuality,
                                          final boolean cleanUp) {
        // Only video events are handled. The stored video path and base name are rebuilt the same
        // way processVideoFile builds them, and a thumbnail named after the base name is cached in
        // the background.
        if (cloudFileEvent == null || cloudFileEvent.getFileType() != FileType.VIDEO) {
            return;
        }
        
        final String originalFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);
        final String baseName = buildBaseName(cloudFileEvent.getConversationId(),
                cloudFileEvent.getReceiptId());

        // The private session state is captured here and passed on, so the background work uses
        // the state at call time.
        final boolean secretConversation =
                AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(cloudFileEvent.getConversationId());

        saveVideoToGalleryAsync(context, originalFilePath, baseName, maxQuality, cleanUp, secretConversation);
    }

    /**
     * Synchronous counterpart of saveVideoToGallery: builds or reuses the cached thumbnail and
     * returns its path, or null for non-video events and on failure. When asked, the cache trim
     * then runs in the background.
     */
    public static String getVideoThumbnailPath(final Context context,
                                               final CloudFileEvent cloudFileEvent,
                                               final boolean maxQuality,
                                               final boolean cleanUp) {
        if (cloudFileEvent == null || cloudFileEvent.getFileType() != FileType.VIDEO) {
            return null;
        }
        
        final String originalFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);
        final String baseName = buildBaseName(cloudFileEvent.getConversationId(),
                cloudFileEvent.getReceiptId());

        final boolean secretConversation =
                AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(cloudFileEvent.getConversationId());

        final String pathToThumbnail = createVideoThumbnail(context, originalFilePath, baseName,
                maxQuality, false, secretConversation);

        if (cleanUp) {
            cleanVideoThumbnailsAsync(null, false);
        }
        return pathToThumbnail;
    }

    /**
     * Resolves the video returned in a result intent to a file path; requestCode is not read. It
     * first tries the media store's DATA column, then falls back to the uri's own path when the
     * query gives no cursor or no row.
     */
    public static String getVideoPathFromIntent(final Context context,
                                                final int requestCode,
                                                final Intent data) {
        if (data == null || data.getData() == null) {
            AppLogger.debug("FileUtils",
                    "getVideoPathFromIntentData() -> Video path null");
            return null;
        } else {
            final Uri videoUri = data.getData();

            final String[] videoPathColumns = { MediaStore.Video.Media.DATA };

            final Cursor cursor =
                    context.getContentResolver().query(videoUri, videoPathColumns, null, null, null);

            String videoPath = null;
            // Check if we got the path from cursor and cursor is not null and hasn't failed
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex(videoPathColumns[0]);

                // A cursor without the DATA column is treated as a failure: it is logged to
                // Crashlytics and null is returned, with no fallback to the uri's path.
                if (columnIndex > -1) {
                    videoPath = cursor.getString(columnIndex);
                    AppLogger.debug("FileUtils",
                            "getVideoPathFromIntentData() -> Video path filePath: " +
                            videoUri.getPath());
                    AppLogger.debug("FileUtils",
                            "getVideoPathFromIntentData() -> Video path filePath from camera: " +
                            videoPath);
                } else {
                    FirebaseCrashlytics.getInstance().log("getVideoPathFromIntentData columnIndex -1");
                    cursor.close();
                    return null;
                }

                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                videoPath = videoUri.getPath();

                AppLogger.debug("FileUtils",
                        "getVideoPathFromIntentData() -> Video path external filePath : " +
                        videoPath);
            }

            // An empty result gives null; the existence check only feeds the log.
            if (!TextUtils.isEmpty(videoPath)) {
                AppLogger.debug("FileUtils",
                        "getVideoPathFromIntentData() -> File created? : " +
                        (new File(videoPath)).exists());
                return videoPath;
            }
        }

        return null;
    }

    /**
     * Names a new recording by the number of plain files already in the folder. Chat c1 with four
     * files during a private session gives "c1_4_private.mp4", and an empty chat id gives "4.mp4".
     * Two calls made before a file is written get the same name.
     */
    public static String buildVideoFileName(final String directoryPath, final String chatId) {
        final boolean secretConversation =
                AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(chatId);

        final String secretPart =
                secretConversation ? "_private" : "";

        if (TextUtils.isEmpty(chatId)) {
            return String.valueOf(countFiles(directoryPath)) + secretPart + ".mp4";
        } else {
            return chatId + "_" + countFiles(directoryPath) + secretPart + ".mp4";
        }
    }

    /**
     * Gets a video thumbnail (a videoId.jpg file in the gallery video thumbnail cache) for a given video.
     * The file is saved on the file system and the path is returned (null on error).
     * An existing valid thumbnail is reused unless maxQuality is set.
     *
     * @param videoPath the path on the filesystem to the source video
     * @return null on error, the resulting bitmap path otherwise
     */
    @TargetApi(29)
    public static String createVideoThumbnail(final Context context,
                                              final String videoPath,
                                              final String videoId,
                                              final boolean maxQuality,
                                              final boolean useMediaStore,
                                              final boolean cloudFileEventFromSecretConversation) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        Bitmap bitmap = null;

        try {
            // The cache folder under the app's files dir is created on demand. Files in it are
            // named videoId.jpg, so videoId must be usable as a file name.
            final String ourDirPath =
                    WoowApplication.getInstance().getFilesDir() +
                            "/.thumbnails/gallery/video";

            final File file = new File(ourDirPath);

            if (!(file.exists() && file.isDirectory())) {
                file.mkdirs();
            }

            final String resultingFilePath =
                    ourDirPath + File.separator + videoId + ".jpg";

            // If the thumbnail file already exists - return the path
            if (!maxQuality && isValidImage(resultingFilePath, true)) {
                return resultingFilePath;
            }

            // With useMediaStore on Android 10+, videoId must be the numeric media id; a
            // non-number throws and ends in null through the catch. Below 10, the video path is
            // read directly at MINI_KIND.
            if (useMediaStore) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                } else {
                    final long videoMediaId = Long.parseLong(videoId);

                    // loadThumbnail asks for about 512 x 384; the provider may return a different
                    // size.
                    bitmap = context.getContentResolver().loadThumbnail(
                            ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), videoMediaId), new Size(512, 384), null);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !cloudFileEventFromSecretConversation) {
                final long videoMediaId = ScopedStorageUtils.getMediaId(videoId, MediaType.VIDEO);

                bitmap = context.getContentResolver().loadThumbnail(
                        ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), videoMediaId), new Size(512, 384), null);
            } else {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            }

            if (bitmap == null) {
                return null;
            }

            // This is checked a second time before writing. If a valid file appeared in the
            // meantime and maxQuality is off, that file's path is returned and the new bitmap is
            // not written.
            if (isValidImage(resultingFilePath, true) && !maxQuality) {
                return resultingFilePath;
            }

            final FileOutputStream fos = new FileOutputStream(resultingFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();

            return resultingFilePath;
        } catch (final Exception e) {
            return null;
        } catch (final OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Checks that the file exists, is not empty and decodes as an image.
     * Always true when no check is requested.
     */
    public static boolean isValidImage(final String filePath, final boolean check) {
        if (!check) {
            return true;
        }

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        final File file = new File(filePath);

        // A bounds-only decode sets width and height to -1 when the file is not a decodable image,
        // so the format is checked without loading pixels.
        if (file.exists() && file.isFile() && file.length() > 0L) {
            final BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, bounds);

            if (bounds.outWidth != -1 && bounds.outHeight != -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs trimVideoThumbnailCache on a background task at the lowest thread priority, with except
     * and trimAll passed through unchanged; the caller gets no result.
     */
    public static void cleanVideoThumbnailsAsync(final ArrayList<String> except, final boolean trimAll) {
        final AsyncTask<Void, Void, Void> cleanVideoCacheTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                trimVideoThumbnailCache(except, trimAll);
                return null;
            }
        };

        final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(cleanVideoCacheTask);
        executor.execute();
    }

    /**
     * Background wrapper around createVideoThumbnail with useMediaStore off, and the returned path
     * is dropped. With clean set, a second background task to trim the cache is started from
     * inside this one.
     */
    public static void saveVideoToGalleryAsync(final Context context,
                                               final String originalFile,
                                               final String baseName,
                                               final boolean maxQuality,
                                               final boolean clean,
                                               final boolean privateConversation) {
        final AsyncTask<Void, Void, Void> saveToGalleryTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                createVideoThumbnail(context, originalFile, baseName, maxQuality, false, privateConversation);
                if (clean) {
                    cleanVideoThumbnailsAsync(null, false);
                }
                return null;
            }
        };

        final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(saveToGalleryTask);
        executor.execute();
    }

    /**
     * In one background task, removes files whose absolute path contains pathPart, first from the
     * given tree and then from the image and video gallery thumbnail caches, in that order.
     */
    public static void deleteFilesWithPathContainingAsync(final Context context,
                                                          final String path,
                                                          final String pathPart) {
        final AsyncTask<Void, Void, Void> deleteFilesTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                deleteFilesWithPathContaining(context, path, pathPart);
                deleteFilesWithPathContaining(context, WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/image", pathPart);
                deleteFilesWithPathContaining(context, WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video", pathPart);
                return null;
            }
        };

        final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(deleteFilesTask);
        executor.execute();
    }


    /**
     * Keeps the video thumbnail cache at or below 10 MiB (10485760 bytes) by deleting the oldest
     * files first. With trimAll, every file not in except is deleted, whatever the size.
     */
    public static void trimVideoThumbnailCache(final ArrayList<String> except, final boolean trimAll) {
        final String ourDirPath = WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video";

        final File thumbnailDir = new File(ourDirPath);

        if (thumbnailDir.exists() && thumbnailDir.isDirectory()) {
            // The size is summed recursively, but only the top-level entries are listed and
            // deleted below.
            long thumbnailSize = getDirectorySize(thumbnailDir);

            if (thumbnailSize > 10485760L || trimAll) {
                final File[] files = thumbnailDir.listFiles();

                // Oldest first
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File firstFile, File secondFile) {
                        return Long.valueOf(firstFile.lastModified()).compareTo(secondFile.lastModified());
                    }
                });

                for (final File file : files) {
                    // Keep the excepted files
                    if (except != null && except.contains(file.getName())) {
                        continue;
                    }

                    // Names containing '@' survive a normal trim and are removed only with
                    // trimAll.
                    if (file.getName().contains("@") && !trimAll) {
                        continue;
                    }

                    try {
                        final long length = file.length();
                        file.delete();
                        thumbnailSize -= length;

                        // Returns as soon as the running total is back within the limit; with
                        // trimAll the loop visits every file.
                        if (thumbnailSize <= 10485760L && !trimAll) {
                            return;
                        }
                    } catch (final Exception e) {
                        // In case delete fails
                    }
                }
            }
        }
    }

    /**
     * Maps the EXIF orientation to clockwise degrees 0, 90, 180 or 270. Any other value, a missing
     * tag or an unreadable file gives 0.
     */
    public static int getExifRotation(final String absoluteFilePath) {
        int degree = 0;

        try {
            final File imageFile = new File(absoluteFilePath);
            final ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }

        return degree;
    }

    @SuppressLint("NewApi")
    public static float getAvailableStorageMb() {
        // Free space in MiB on the volume of the app's external files dir, or 0 when external
        // storage is not mounted or StatFs rejects the path. For example, 262144 free blocks of
        // 4096 bytes give 1024.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final long blockSize;
            final long availableBlocks;

            try {
                final StatFs statFs = new StatFs(WoowApplication.getInstance().getExternalFilesDir(null).getAbsolutePath());

                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } catch (final IllegalArgumentException ex) {
                return 0f;
            }

            // The block product is a long computed before the float division, so it does not lose
            // range for large volumes.
            return blockSize * availableBlocks / (1024f * 1024f);
        }

        return 0f;
    }


    /**
     * Walks the tree under path depth-first and deletes each file whose name contains filename.
     * This is a substring test, so "r9" also matches "r90.jpg". A missing or unreadable root does
     * nothing.
     */
    public static void deleteNamedFiles(final Context context,
                                        final String path,
                                        final String filename) {
        final File root = new File(path);

        if (!root.exists()) {
            return;
        }

        final File[] list = root.listFiles();
        if (list == null) {
            return;
        }

        for (int i=0; i<list.length; ++i) {
            if (list[i].isDirectory()) {
                deleteNamedFiles(context, list[i].getAbsolutePath(), filename);
            } else {
                if (list[i].getName().contains(filename)) {
                    list[i].delete();

                    // A scan is requested only when the containing folder is not .out or .thumb
                    // and is not in a gallery thumbnail cache. The test is on the folder path, and
                    // scanFile itself does nothing on Android 10+.
                    if (!path.endsWith(".out") &&
                            !path.endsWith(".thumb") &&
                            !path.contains(WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video") &&
                            !path.contains("/.thumbnails/gallery/image")) {
                        scanFile(context, list[i].getAbsolutePath(), true);
                    }
                }
            }
        }
    }

    /**
     * Like deleteNamedFiles, but the test is on the whole absolute path, so a pathPart that
     * matches a folder name deletes every file below that folder. Only files are deleted; folders
     * stay.
     */
    public static void deleteFilesWithPathContaining(final Context context,
                                                     final String path,
                                                     final String pathPart) {
        final File root = new File(path);

        if (root.exists() && root.isDirectory() && root.listFiles() != null) {
            for (final File child : root.listFiles()) {
                final String absoluteFilePath = child.getAbsolutePath();
                final File childFile = new File(absoluteFilePath);

                if (childFile.isFile() && absoluteFilePath.contains(pathPart)) {
                    child.delete();

                    if (!path.endsWith(".out") &&
                            !path.endsWith(".thumb") &&
                            !path.contains(WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video") &&
                            !path.contains("/.thumbnails/gallery/image")) {
                        scanFile(context, absoluteFilePath, true);
                    }
                } else if (childFile.isDirectory()) {
                    deleteFilesWithPathContaining(context, child.getAbsolutePath(), pathPart);
                }
            }
        }
    }

    /**
     * Looks the extension up in the platform's MIME table. An empty name, or an extension the
     * table doesn't know, gives null.
     */
    public static String getMimeType(final String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String mimeType = null;

        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);

        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }

    public static boolean isFileDownloaded(final CloudFileEvent cloudFileEvent) {
        // On Android 10+, for a non-private conversation whose file the server confirmed, presence
        // is asked of the media store through ScopedStorageUtils by receipt id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(cloudFileEvent.getConversationId()) &&
                cloudFileEvent.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
            return ScopedStorageUtils.mediaExists(cloudFileEvent.getReceiptId(),
                    MediaTypeMapper.toMediaType(cloudFileEvent.getFileType()));
        }

        // Otherwise this is a plain existence check on the path getStorageDir and buildFileName
        // give; no folders are created because no create flag is passed.
        String filePath = FileUtils.getStorageDir(cloudFileEvent, false) +
                File.separator +
                FileUtils.buildFileName(cloudFileEvent, false);

        final File file = new File(filePath);

        return file.exists();
    }

    public static boolean isThumbnailDownloaded(final CloudFileEvent cloudFileEvent) {
        // This is always a filesystem check, even on 10+, and image and video thumbnails share the
        // .thumb folder under the files dir.
        String filePath = FileUtils.getStorageDir(cloudFileEvent, true) +
                File.separator +
                FileUtils.buildFileName(cloudFileEvent, true);

        final File file = new File(filePath);

        return file.exists();
    }

    /**
     * Counts plain files directly inside path, leaving out subfolders and their contents. An empty
     * path or a non-folder gives 0.
     */
    public static int countFiles(final String path) {
        int numberOfFiles = 0;

        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        final File directory = new File(path);

        if ((directory.exists()) && (directory.isDirectory())) {
            final File[] list = directory.listFiles();
            for (final File file : list) {
                if (file.isFile()) {
                    numberOfFiles++;
                }
            }
        }

        return numberOfFiles;
    }


    public static String getOfflineWebsitePath(final String websiteName) {
        // Each website gets a folder under the files dir: "news" gives
        // <filesDir>/.offline_websites/news, and getOfflineWebsiteFilePath adds one file name
        // below it.
        return WoowApplication.getInstance().getFilesDir() + "/.offline_websites" + File.separator + websiteName;
    }

    public static String getOfflineWebsiteZipName(final String websiteName, final String zipFilename) {
        // The zip name joins both parts: "news","v2" gives "news_v2.zip".
        return websiteName + "_" + zipFilename+".zip";
    }

    public static String getOfflineWebsiteFilePath(final String websiteName, final String filename) {
        return String.valueOf(WoowApplication.getInstance().getFilesDir()) + "/.offline_websites" + File.separator + websiteName + File.separator + filename;
    }

    /**
     * Chooses the folder for an event's file. Originals go under
     * AppConstants.fileSharingDirectory/Messenger, with /.out added for events from self. Every
     * thumbnail, from self or not, goes to <filesDir>/filesharing/Messenger/.out/.thumb, so an
     * incoming image sits in .../Messenger while its thumbnail sits in that .thumb folder.
     */
    public static String getStorageDir(final ChatEvent chatEvent, boolean thumbnail, final boolean...createIfNeeded) {
        final String rootPath, thumbnailDir, mainDir;
        String baseFilePath = FileUtils.getOutgoingDirPath(chatEvent.isFromSelf());

        thumbnailDir = (thumbnail) ? File.separator + ".thumb" : "";
        rootPath = String.valueOf(WoowApplication.getInstance().getFilesDir()) + File.separator + "filesharing" + File.separator + "Messenger" + File.separator + ".out";

        if (thumbnail) {
            baseFilePath = rootPath;
        }

        mainDir = baseFilePath;

        // Folders are created only when the first vararg is true; without it, the path is only
        // computed. The existence checks and deleteCloudFile pass no flag.
        if (createIfNeeded != null && createIfNeeded.length > 0 && createIfNeeded[0]) {
            File mainFile = new File(mainDir + thumbnailDir);
            mainFile.mkdirs();

            try {
                // For events from self, a .nomedia file goes into the base folder. For thumbnails
                // that base is the .out root under the files dir, not the .thumb folder. The file
                // marks the folder for media scanners to skip.
                if (chatEvent.isFromSelf()) {
                    File nomediaFile = new File(baseFilePath + File.separator + ".nomedia");

                    if (!nomediaFile.exists()) {
                        nomediaFile.createNewFile();
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return mainDir + thumbnailDir;
    }

    public static String getAvatarsDir() {
        // All of these folder getters hang off AppConstants.woowDirectory, except the temp
        // avatars, which sit under AppConstants.tempDirectory. clearAppCacheDirs deletes every one
        // of them.
        return AppConstants.woowDirectory + "/.avatars";
    }

    public static String getTempAvatarsDir() {
        return AppConstants.tempDirectory + "/.temp_gc_avatars";
    }

    public static String getCharitiesDir() {
        return AppConstants.woowDirectory + "/.charities";
    }

    public static String getLocationsDir() {
        return AppConstants.woowDirectory + "/.locations";
    }

    public static String getMiniAvatarsDir() {
        return AppConstants.woowDirectory + "/.mini_avatars";
    }

    public static String getLogsDir() {
        return AppConstants.woowDirectory + "/logs";
    }

    public static String getAttachmentsDir() {
        return AppConstants.woowDirectory + "/attachments";
    }

    public static String getThumbnailsDir() {
        return AppConstants.woowDirectory + "/.thumbnails";
    }

    public static String getOfflineWebsitesDir() {
        return AppConstants.woowDirectory + "/.offline_websites";
    }

    public static String getFilesDirPath() {
        return WoowApplication.getInstance().getFilesDir().getPath();
    }

    public static String getFileSharingPath(boolean outDir) {
        // Gives <filesDir>/filesharing/Messenger, plus /.out when outDir is set. Unlike
        // getOutgoingDirPath, this is rooted at the files dir rather than at
        // AppConstants.fileSharingDirectory.
        return getFilesDirPath() + File.separator + "filesharing" + File.separator + "Messenger" + (outDir ? File.separator + ".out" : "");
    }

    public static String getOutgoingDirPath(final boolean isSelf) {
        // isSelf true adds /.out; false gives the Messenger folder itself.
        return AppConstants.fileSharingDirectory + File.separator + "Messenger" + (isSelf ? File.separator + ".out" : "");
    }

    /**
     * Creates the nickname folder and, if missing, an empty file named after the status text
     * (promo) or the avatar URL plus ".jpg", then returns its path. It returns null if the file
     * can't be created.
     */
    public static String getCharityImagePath(final ProfileInfo profileInfo, final boolean isPromo) {
        String path = WoowApplication.getInstance().getFilesDir() + "/.charities/" + profileInfo.getNickname();
        File imageFile = new File(path);
        imageFile.mkdirs();
        File jpegFile;
        try {
            if (isPromo) {
                jpegFile = new File(path + File.separator + profileInfo.getStatusText() + ".jpg");
            } else {
                jpegFile = new File(path + File.separator + profileInfo.getAvatarUrl() + ".jpg");
            }
            if (!jpegFile.exists()) {
                jpegFile.createNewFile();
            }
            return jpegFile.getPath();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns <filesDir>/.promotions/<id>/avatar.<ext> or .../promoImage.<ext>, creating the
     * folder but not the file. The extension is whatever follows the URL's last period, so an
     * image URL ending in "img.png" gives "promoImage.png".
     */
    public static String getPromotionImagePath(final UserLogPromotion userLogPromotion, final boolean isAvatar) {
        String path = String.valueOf(WoowApplication.getInstance().getFilesDir()) + "/.promotions" + File.separator + userLogPromotion.getId();
        File imageFile = new File(path);

        if (!imageFile.exists()) {
            imageFile.mkdirs();
        }

        String url;
        String fileName;

        if (isAvatar) {
            url = userLogPromotion.getContent().getPreview().getAvatarUrl();
            fileName = "avatar";
        } else {
            url = userLogPromotion.getContent().getPayload().getImage();
            fileName = "promoImage";
        }

        String extension = url.substring(url.lastIndexOf(".") + 1);

        return path + File.separator + fileName + "." + extension;
    }

    /**
     * Resolves a picked image uri to a local path, copying the content into a file when no path
     * can be read from the provider.
     */
    public static String getPathFromUri(final Activity activity, final Uri uri1) {
        AppLogger.verbose("FileUtils", "Uri " + uri1.toString());

        // Content from these three authorities is always copied. The name is the uri's last
        // segment with ".jpg" appended, whatever the real format.
        if (uri1.toString().startsWith("content://com.google.android.apps.docs") ||
                uri1.toString().startsWith("content://com.google.android.apps.photos") ||
                uri1.toString().startsWith("content://com.android.providers.media.documents")) {
            // Remote providers: copy the content into a local file
            String fileName = uri1.toString().substring(uri1.toString().lastIndexOf("/") + 1) + ".jpg";

            AppLogger.verbose("FileUtils", "Google Drive ImageName " + fileName);

            final String filePath = downloadUriToFile(activity, fileName, uri1);

            AppLogger.verbose("FileUtils", "Google Drive FilePath " + filePath);

            return filePath;
        }

        String[] projection = { MediaStore.Images.Media.DATA };

        Cursor cursor;

        try {
            cursor = activity.managedQuery(uri1, projection, null, null, null);
        } catch (SecurityException ex) {
            cursor = activity.managedQuery(FileUtils.fixMediaUri(uri1), projection, null, null, null);
        }

        String filePath;

        Uri uri = uri1;

        // Uris from the gallery3d provider get another authority before the checks below; the
        // query above has already used the original uri.
        if (uri.toString().startsWith("content://com.android.gallery3d.provider")) {
            uri = Uri.parse(uri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
        }

        if (cursor != null) {
            final boolean hasRow = cursor.moveToFirst();
            // Throws IllegalArgumentException if the provider returns no DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            // Both gallery authorities are copied to <last segment>.jpg instead of being read from
            // the DATA column.
            if (uri.toString().startsWith("content://com.google.android.gallery3d") ||
                    uri.toString().startsWith("content://com.sec.android.gallery3d")) {
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                filePath = uri.toString().substring(uri.toString().lastIndexOf("/") + 1) + ".jpg";
                filePath = downloadUriToFile(activity, filePath, uri);
            } else {
                // Otherwise the DATA column of the first row is the path, and a query with no row
                // gives null.
                filePath = hasRow ? cursor.getString(column_index) : null;
            }
        } else {
            // With no cursor, the last segment becomes the file name and the uri is copied; a uri
            // with no '/' gives null.
            if (uri != null && uri.toString().length() > 0) {
                if (uri.toString().contains("/")) {
                    String fileName = uri.toString().substring(uri.toString().lastIndexOf("/") + 1);
                    filePath = downloadUriToFile(activity, fileName, uri);
                } else {
                    filePath = null;
                }
            } else {
                filePath = null;
            }
        }

        return filePath;
    }

    /**
     * Copies the uri's content into a file named fileName, overwriting any file of that name. It
     * writes to AppConstants.tempDirectory when external storage is mounted and to the activity's
     * cache dir otherwise. It returns the absolute path, or null on any failure.
     */
    private static String downloadUriToFile(final Activity activity, final String fileName, final Uri uri) {
        File directory;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = new File(AppConstants.tempDirectory);
        } else {
            directory = activity.getCacheDir();
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        final File outputFile = new File(directory, fileName);

        try {
            // The five listed content authorities are read through the content resolver. Anything
            // else is opened as a java.net.URL, which handles schemes such as file and http but
            // throws for other content uris, ending in null.
            final InputStream is = uri.toString().startsWith("content://com.google.android.gallery3d")
                    ? activity.getContentResolver().openInputStream(uri)
                    : uri.toString().startsWith("content://com.sec.android.gallery3d")
                    ? activity.getContentResolver().openInputStream(uri)
                    : uri.toString().startsWith("content://com.google.android.apps.docs")
                    ? activity.getContentResolver().openInputStream(uri)
                    : uri.toString().startsWith("content://com.android.providers.media.documents")
                    ? activity.getContentResolver().openInputStream(uri)
                    : uri.toString().startsWith("content://com.google.android.apps.photos")
                    ? activity.getContentResolver().openInputStream(uri) : new URL(uri.toString()).openStream();

            // Both streams close on exit, including after a failed read; data moves in 1 KiB
            // chunks until end of stream.
            try (InputStream in = is;
                 OutputStream os = new FileOutputStream(outputFile)) {
                final byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            }

            return outputFile.getAbsolutePath();
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * For an Activity context and the three listed authorities, copies the video to a local .mp4
     * and returns that path. Any other non-null uri comes back as uri.toString(), which is a uri
     * string rather than necessarily a file path. A null uri gives null.
     */
    public static String getVideoPathFromUri(final Context context,
                                             final Uri uri) {
        String videoPath = null;

        if (context instanceof Activity && uri != null &&
                (uri.toString().startsWith("content://com.google.android.apps.docs") ||
                        uri.toString().startsWith("content://com.google.android.apps.photos") ||
                        uri.toString().startsWith("content://com.android.providers.media.documents"))) {
            // Remote providers: copy the content into a local file
            String videoName = uri.toString().substring(uri.toString().lastIndexOf("/") + 1) + ".mp4";

            if (uri.toString().startsWith("content://com.google.android.apps.photos") ||
                    uri.toString().startsWith("content://com.google.android.apps.docs") ||
                    uri.toString().startsWith("content://com.android.providers.media.documents")) {
                try {
                    // The name comes from the last segment with "%3A" turned into '_' before
                    // URL-decoding, then cleaned by toLocalFileName: "video%3A123" gives
                    // "video_123.mp4". If decoding fails, the name built above from the raw
                    // segment is kept.
                    String videoId  = uri.toString().substring(uri.toString().lastIndexOf("/") + 1);
                    videoId = videoId.replace("%3A", "_");

                    final String decodedVideoId = URLDecoder.decode(videoId, "UTF-8");

                    videoName = toLocalFileName(decodedVideoId.trim()) + ".mp4";
                } catch (final UnsupportedEncodingException e) {

                }
            }

            AppLogger.verbose("FileUtils",
                    "getVideoPathFromRemoteGooglePhotosVideo() -> " + "Google Photos videoName " + videoName);

            final String filePath = downloadUriToFile((Activity)context, videoName, uri);

            AppLogger.verbose("FileUtils",
                    "getVideoPathFromRemoteGooglePhotosVideo() -> " + "Google Photos FilePath " + filePath);

            videoPath = filePath;
        } else if (uri != null) {
            videoPath = uri.toString();
        }

        return videoPath;
    }

    /**
     * Clears the app's cache folders in the background, but only while the storage read
     * permissions are held: READ_MEDIA_IMAGES and READ_MEDIA_VIDEO on Android 13+, and READ and
     * WRITE_EXTERNAL_STORAGE below. Otherwise nothing happens and no permission is requested.
     */
    public static void cleanCacheIfPermitted(final Context context) {
        final AsyncTask<Void, Void, Void> trimCacheTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                clearAppCacheDirs();
                return null;
            }
        };

        final PermissionDialogManager permissionDialogManager =
                AppContainer.getInstance().getPermissionDialogManager();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (permissionDialogManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                    permissionDialogManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
                final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(trimCacheTask);
                executor.execute();
            }
        } else {
            if (permissionDialogManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    permissionDialogManager.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(trimCacheTask);
                executor.execute();
            }
        }
    }

    /**
     * Runs deleteStaleThumbs on a background task at the lowest thread priority.
     */
    public static void cleanStaleFilesAsync() {
        final AsyncTask<Void, Void, Void> deleteStaleFilesTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                deleteStaleThumbs();
                return null;
            }
        };

        final TaskExecutor<Void, Void, Void> executor = new TaskExecutor<>(deleteStaleFilesTask);
        executor.execute();
    }

    /**
     * Returns a File, without creating the file, in the incoming Messenger folder, which is
     * created. It is named camera_capture_<yyyy_MM_dd__HH_mm_ss><fileName>.jpg. The timestamp has
     * one-second resolution, so two calls in the same second with the same fileName give the same
     * file.
     */
    public static File createCameraCaptureFile(final String fileName) {
        final String timeStamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());
        final String imageFileName = "camera_capture_" + timeStamp + fileName;
        File imageFile = new File(getOutgoingDirPath(false));
        imageFile.mkdirs();
        return new File(imageFile, imageFileName + ".jpg");
    }

    /**
     * Follows the same pattern for audio: the argument is placed after the timestamp, and ".m4a"
     * is always appended after it.
     */
    public static File createRecordedAudioFile(final String extension) {
        final String timeStamp = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss").format(new Date());
        final String audioName = "recorded_audio_" + timeStamp + extension;
        File voiceDirectory = new File(getOutgoingDirPath(false));
        voiceDirectory.mkdirs();

        return new File(voiceDirectory, audioName + ".m4a");
    }

    /**
     * Copies a recorded voice message into the storage folder, reads its duration, deletes the
     * source, and records size and name on the event. An existing target is kept and counts as
     * success.
     */
    private static boolean processVoiceFile(final String originalFilePath,
                                            final CloudFileEvent cloudFileEvent) {
        if (originalFilePath == null || originalFilePath.trim().equals("") ||
                cloudFileEvent == null) {
            return false;
        }

        final String newFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);

        AppLogger.verbose("FileUtils",
                "processVoiceMessage() -> begin "
                        + cloudFileEvent.getReceiptId() + " - processing audio file:"
                        + originalFilePath + " to: "
                        + newFilePath);

        // If the file already exists - don't overwrite it
        final File voiceMessageCopy = new File(newFilePath);


        if (voiceMessageCopy.exists()) {
            return true;
        }

        try {
            if (newFilePath.contains(".")) {
                AppLogger.verbose("FileUtils",
                        "processVoiceMessage() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - writing audio file to: " + newFilePath);
                final File checkFile = new File(originalFilePath);

                // The copy comes first so the metadata is read from the stored file, and the
                // source is deleted only after both the copy and the duration read have succeeded.
                copyFile(checkFile, voiceMessageCopy);

                final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(newFilePath);

                    final String duration =
                            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Get duration in seconds
                    cloudFileEvent.setDuration(Long.parseLong(duration) / 1000);
                } finally {
                    // release() in the finally block frees the retriever even when setDataSource
                    // or parsing throws.
                    mmr.release();
                }

                checkFile.delete();

                cloudFileEvent.setSize(voiceMessageCopy.length());
                cloudFileEvent.setFileName(voiceMessageCopy.getName());
                return true;
            } else {
                return false;
            }
        } catch (final Exception e) {
            AppLogger.errorWithException("FileUtils",
                    "processVoiceMessage() -> "
                            + cloudFileEvent.getReceiptId() +
                            " - exception while writing audio: " + e.getMessage(),
                    e);
            return false;
        }
    }

    /**
     * Copies a generic attachment into the storage folder under buildFileName's name and records
     * its size. Unlike with voice messages, the source is kept and the event's file name is left
     * unchanged.
     */
    private static boolean processFileAttachment(final String originalFilePath,
                                                 final CloudFileEvent cloudFileEvent) {
        if (originalFilePath == null || originalFilePath.trim().equals("") ||
                cloudFileEvent == null) {
            return false;
        }

        final String newFilePath =
                getStorageDir(cloudFileEvent, false, true) +
                        File.separator +
                        buildFileName(cloudFileEvent, false);

        AppLogger.verbose("FileUtils",
                "processFileMessage() -> begin "
                        + cloudFileEvent.getReceiptId() + " - processFileMessage:"
                        + originalFilePath + " to: "
                        + newFilePath);

        // If the file already exists - don't overwrite it
        final File fileCopy = new File(newFilePath);


        if (fileCopy.exists()) {
            return true;
        }

        try {
            if (newFilePath.contains(".")) {
                AppLogger.verbose("FileUtils",
                        "processFileMessage() -> "
                                + cloudFileEvent.getReceiptId() +
                                " - writing file to: " + newFilePath);
                copyFile(new File(originalFilePath), fileCopy);

                cloudFileEvent.setSize(fileCopy.length());
                return true;
            } else {
                return false;
            }
        } catch (final Exception e) {
            AppLogger.errorWithException("FileUtils",
                    "processVoiceMessage() -> "
                            + cloudFileEvent.getReceiptId() +
                            " - exception while writing audio: " + e.getMessage(),
                    e);
            return false;
        }
    }

    /**
     * Dispatches by the event's file type; anything that is not an image, video or voice message
     * is treated as a plain attachment. Only the image path uses the context and uri.
     */
    public static boolean processDownloadedFile(final Context context,
                                                final Uri uri,
                                                final String originalFilePath,
                                                final CloudFileEvent cloudFileEvent) {
        if (cloudFileEvent.getFileType() == FileType.IMAGE) {
            return processImageFile(context, uri, originalFilePath, cloudFileEvent);
        } else if (cloudFileEvent.getFileType() == FileType.VIDEO) {
            return processVideoFile(originalFilePath, cloudFileEvent);
        } else if (cloudFileEvent.getFileType() == FileType.VOICE_MESSAGE) {
            return processVoiceFile(originalFilePath, cloudFileEvent);
        } else {
            return processFileAttachment(originalFilePath, cloudFileEvent);
        }
    }

    /**
     * Streams file1 into file2 in 1 KiB chunks, creating or truncating file2. Both streams are
     * closed by try-with-resources, and errors propagate as IOException.
     */
    public static void copyFile(final File file1, final File file2) throws IOException {
        try (InputStream is = new FileInputStream(file1);
             OutputStream os = new FileOutputStream(file2)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /**
     * Does the same copy with a 64 KiB buffer; here the streams are closed explicitly after the
     * loop finishes.
     */
    public static void copyFileWithLargeBuffer(final File source, final File destination) throws IOException {
        final InputStream is = new FileInputStream(source);
        final OutputStream os = new FileOutputStream(destination);
        byte[] buffer = new byte[65536];
        int length;
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        is.close();
        os.flush();
        os.close();
    }

    /**
     * Builds <filesDir>/attachments/attachment.zip from an optional extra file and the files of
     * the three log folders before toLog, then deletes the oldest of those folders.
     */
    public static void archiveLogs(final int toLog, final String outputFile) {
        final File attachment = new File(WoowApplication.getInstance().getFilesDir() + "/attachments");

        if (attachment.exists()) {
            // Any earlier zip is removed first, so the archive starts empty.
            deletePathRecursively(WoowApplication.getInstance().getFilesDir() + "/attachments/attachment.zip");
        } else {
            attachment.mkdirs();
        }

        final IWoowTalk woowTalkBackend = AppContainer.getInstance().getWoowTalkApi();

        // Without the backend API the method stops here, after the folder setup and before any
        // file is added.
        if (woowTalkBackend == null) {
            return;
        }

        final IArchiver archiver =
                woowTalkBackend.GetFactory().CreateIArchiver(FormatUtils.hexToString("4458425440424A5C4158425440424A5C"));

        // The extra file is added and then deleted, so the caller's outputFile does not survive
        // this call.
        if (outputFile != null) {
            archiver.AddRawFile(WoowApplication.getInstance().getFilesDir() + "/attachments/attachment.zip",
                    "archive-password-placeholder",
                    outputFile);

            FileUtils.deletePathRecursively(outputFile);
        }

        Log.v("Files", "Files compressPhoto and logs");

        if (toLog != -1) {
            for (int i = 0; i < 3; i++) {
                // For toLog = 5 the folders log_4, log_3 and log_2 are read; the deletion at the
                // end then removes log_2 (toLog - 3), the oldest of them.
                final String path = WoowApplication.getInstance().getFilesDir() + "/logs/log_" + (toLog - i - 1);
                Log.d("Files", "Path: " + path);

                File f = new File(path);
                if (f.exists()) {
                    File[] files = f.listFiles();
                    if (files != null && files.length > 0) {
                        for (int j = 0; j < files.length; j++) {
                            // .dmp files are left out of the archive.
                            if (files[j].getName() == null || files[j].getName().endsWith(".dmp")) {
                                Log.d("Files", "skip dmp FileName:" + files[j].getName() + " " + files[j].getPath() + " " + files[j].getAbsolutePath());
                                continue;
                            }
                            Log.d("Files", "FileName:" + files[j].getName() + " " + files[j].getPath() + " " + files[j].getAbsolutePath());
                            if (!DeviceUtils.isNonLiveEnvironment()) {
                                archiver.AddRawFile(WoowApplication.getInstance().getFilesDir() + "/attachments/attachment.zip",
                                        "archive-password-placeholder",
                                        files[j].getPath());
                            } else {
                                archiver.AddRawFile(WoowApplication.getInstance().getFilesDir() + "/attachments/attachment.zip",
                                        "archive-password-placeholder",
                                        files[j].getPath());
                            }
                        }
                    }
                }
            }
        }

        // The archiver is released only after every file has been added.
        archiver.Release();

        deletePathRecursively(WoowApplication.getInstance().getFilesDir() + "/logs/log_" + (toLog - 3));
    }




    public static void openImageWithIntent(final Context context, final String path, final Uri uri) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(path) && uri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (uri != null) {
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(Uri.parse(path), "image/*");
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getResources().getString(R.string.generic_no_known_app_can_open_file), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openVideoWithIntent(final Context context, final String path, final Uri uri) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(path) && uri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (uri != null) {
            intent.setDataAndType(uri, "video/*");
        } else {
            intent.setDataAndType(Uri.parse(path), "video/*");
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, context.getResources().getString(R.string.generic_no_known_app_can_open_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes a file or a whole folder tree, children first, since File.delete() fails on a
     * non-empty folder. A missing path just makes delete() return false.
     */
    public static void deletePathRecursively(String path) {
        File file = new File(path);

        File[] files = file.listFiles();
        if (file.isDirectory() && files != null) {
            for (File child : files) {
                deletePathRecursively(child.getAbsolutePath());
            }
        }

        file.delete();
    }

    /**
     * Deletes the tree like deletePathRecursively, but only for an existing folder; a plain file
     * path is left alone.
     */
    public static void deleteDirectoryTree(String path) {
        File dir = new File(path);

        if (dir.exists() && dir.isDirectory()) {
            if (dir.listFiles() != null) {
                for (File child : dir.listFiles()) {
                    File childFile = new File(child.getAbsolutePath());

                    if (childFile.isFile()) {
                        child.delete();
                    } else if (childFile.isDirectory()) {
                        deleteDirectoryTree(child.getAbsolutePath());
                    }
                }
            }

            dir.delete();
        }
    }

    /**
     * Takes a File instead of a path and deletes children first, then the file itself.
     */
    public static void deleteFileTree(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteFileTree(child);
            }
        }

        file.delete();
    }

    /**
     * Empties a folder but keeps the folder itself; a path that is not a folder does nothing.
     */
    public static void clearDirectory(String path) {
        File dir = new File(path);

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    deletePathRecursively(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it with the platform
     * default charset. It returns null on IOException.
     */
    public static String readAssetAsString(final Context context, final String path) {
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (final IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes a chat file by its name alone. It looks in the incoming Messenger folder first and
     * switches to .out when the file isn't there, then deletes the file and, if asked, its .thumb
     * JPEG and its cached video thumbnail.
     */
    public static void deleteLocalFile(final Context context,
                                       final String path,
                                       final boolean deleteThumbnail) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        String folder = getOutgoingDirPath(false);
        // For "/any/c1_r9.mp4" the candidates are <Messenger>/c1_r9.mp4,
        // <Messenger>/.thumb/c1_r9.jpg and <filesDir>/.thumbnails/gallery/video/c1_r9.jpg.
        File file = new File(folder + File.separator + getFileNameFromPath(path));
        File thumbnailFile = new File(folder + File.separator + ".thumb" + File.separator
                + getBaseName(path)
                + ".jpg");
        File videoThumbnailFile = new File(WoowApplication.getInstance().getFilesDir()
                + "/.thumbnails/gallery/video" +
                File.separator +
                getBaseName(path) +
                ".jpg");

        // The switch moves the file and its .thumb path to the .out folder, while the cache
        // thumbnail path stays the same for both.
        if (!file.exists()) {
            folder = getOutgoingDirPath(true);
            file = new File(folder + File.separator + getFileNameFromPath(path));
            thumbnailFile = new File(folder + File.separator + ".thumb" + File.separator
                            + getBaseName(path)
                            + ".jpg");
        }

        final String absoluteFilePath = file.getAbsolutePath();

        if (file.exists()) {
            file.delete();
        }

        if (deleteThumbnail && thumbnailFile.exists()) {
            thumbnailFile.delete();
        }

        if (deleteThumbnail && videoThumbnailFile.exists()) {
            videoThumbnailFile.delete();
        }

        // Only the incoming folder leads to a scan request, since the .out folder fails this test.
        if (!folder.endsWith(".out") &&
                !folder.endsWith(".thumb") &&
                !folder.contains(WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video") &&
                !folder.contains("/.thumbnails/gallery/image")) {
            scanFile(context, absoluteFilePath, true);
        }
    }

    public static void deleteCachedVideo(final Context context,
                                         final CloudFileEvent cloudFileEvent) {
        // Acts only on video events whose original path contains AppConstants.tempDirectory; other
        // sources are never touched. The scan request is sent even when the file was already gone.
        if (cloudFileEvent.getFileType() != FileType.VIDEO ||
                TextUtils.isEmpty(cloudFileEvent.getOriginalFilePath()) ||
                   !cloudFileEvent.getOriginalFilePath().contains(AppConstants.tempDirectory)) {
            return;
        }

        final File cachedVideo = new File(cloudFileEvent.getOriginalFilePath());

        if (cachedVideo.exists()) {
            cachedVideo.delete();
        }

        scanFile(context, cachedVideo.getAbsolutePath(), true);
    }

    /**
     * Removes what is stored for an event: thumbnails in the .thumb folder and the video cache
     * (when deleteThumbnail is set), the original, and a source video in the temp folder. A scan
     * follows only when scan is set and the original's folder is not a hidden one. Paths are
     * rebuilt with the current private session state, so they match only files named under that
     * same state.
     */
    public static void deleteCloudFile(final Context context,
                                       final CloudFileEvent cloudFileEvent,
                                       final boolean deleteThumbnail,
                                       final boolean scan,
                                       final boolean...secret) {
        // Delete thumbnail
        if (deleteThumbnail) {
            final File thumbnailFile =
                    new File(getStorageDir(cloudFileEvent, true) +
                            File.separator +
                            buildFileName(cloudFileEvent, true));

            thumbnailFile.getName();

            if (thumbnailFile.exists()) {
                thumbnailFile.delete();
            }

            // The cache thumbnail is named buildFileName(event, true), which is the base name plus
            // ".jpg", the same name createVideoThumbnail writes when saveVideoToGallery passes the
            // base name.
            final File videoThumbnailFile =
                    new File(WoowApplication.getInstance().getFilesDir()
                            + "/.thumbnails/gallery/video" +
                            File.separator +
                            buildFileName(cloudFileEvent, true));

            if (videoThumbnailFile.exists()) {
                videoThumbnailFile.delete();
            }
        }

        // Delete original file
        final String folder = getStorageDir(cloudFileEvent, false);
        final String absoluteFilePath = folder + File.separator + buildFileName(cloudFileEvent, false);
        final File file = new File(absoluteFilePath);

        if (file.exists()) {
            file.delete();
        }

        deleteCachedVideo(context, cloudFileEvent);

        if (scan && !folder.endsWith(".out") &&
                !folder.endsWith(".thumb") &&
                !folder.contains(WoowApplication.getInstance().getFilesDir() + "/.thumbnails/gallery/video") &&
                !folder.contains("/.thumbnails/gallery/image")) {
            scanFile(context, absoluteFilePath, true);
        }
    }

    /**
     * Applies the same rule as deletePrivateFiles: "c1_r9_private.jpg" is private, while
     * "c1_private" (no extension) and ".x_private" (period at index 0) are not.
     */
    private static boolean isPrivateFileName(final String fileName) {
        return fileName.lastIndexOf(".") > 0 &&
                fileName.substring(0, fileName.lastIndexOf(".")).endsWith("_private");
    }

    /**
     * Deletes files whose names contain filePath under AppConstants.woowDirectory and
     * <filesDir>/filesharing, then asks ScopedStorageUtils to delete the matching media.
     */
    public static void deleteFilesNamed(final Context context, final String filePath) {
        deleteNamedFiles(context, AppConstants.woowDirectory, filePath);
        deleteNamedFiles(context, WoowApplication.getInstance().getFilesDir() + File.separator + "filesharing", filePath);
        
        ScopedStorageUtils.deleteMedia(filePath);
    }

    /**
     * Deletes private files lying directly in dir, without recursion; a missing or unreadable
     * folder does nothing.
     */
    private static void deletePrivateFilesIn(final File dir) {
        if (!dir.isDirectory()) {
            return;
        }

        final File[] list = dir.listFiles();

        if (list == null) {
            return;
        }

        for (int i = 0; i < list.length; ++i) {
            // Skip if not private file
            if (!isPrivateFileName(list[i].getName())) {
                continue;
            }

            list[i].delete();
        }
    }

    public static void ensureMediaDirExists() {
        File mediaDir = new File(AppConstants.tempDirectory);

        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
    }

    /**
     * Deletes each listed cache folder together with the folder itself; the file-sharing folders
     * are not in the list.
     */
    public static void clearAppCacheDirs() {
        deleteRecursively(new File(getCharitiesDir()));
        deleteRecursively(new File(getAttachmentsDir()));
        deleteRecursively(new File(getOfflineWebsitesDir()));
        deleteRecursively(new File(getThumbnailsDir()));
        deleteRecursively(new File(getLocationsDir()));
        deleteRecursively(new File(getAvatarsDir()));
        deleteRecursively(new File(getMiniAvatarsDir()));
        deleteRecursively(new File(getLogsDir()));
        deleteRecursively(new File(getTempAvatarsDir()));
    }

    /**
     * Empties folders depth-first and then deletes fileOrDirectory, returning whether that last
     * delete succeeded. A folder whose children could not all be removed gives false.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();

            if (files == null) {
                return true;
            }

            // Go over all subdirs and delete the files inside
            for (int i=0; i< files.length; ++i) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }

        return fileOrDirectory.delete();
    }

    /**
     * Deletes the private files from the file sharing directories and the temp directory.
     */
    public static void deleteStaleThumbs() {
        try {
            // Outgoing files and thumbnails
            deletePrivateFilesIn(new File(getOutgoingDirPath(true)));
            deletePrivateFilesIn(new File(getOutgoingDirPath(true) + File.separator + ".thumb" + File.separator));

            // Incoming files and thumbnails
            deletePrivateFilesIn(new File(getOutgoingDirPath(false)));
            deletePrivateFilesIn(new File(getOutgoingDirPath(false) + File.separator + ".thumb" + File.separator));

            // Thumbnails in the app's files directory
            deletePrivateFilesIn(new File(getFileSharingPath(true) + File.separator + ".thumb" + File.separator));

            deletePrivateFiles();

        } catch (final RuntimeException ex) {

        }
    }

    public static Uri fixMediaUri(final Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            try {
                String path = uri.getPath();
                int startIndex = path.indexOf("external/");
                if (startIndex == -1) {
                    startIndex = path.indexOf("file:///") + 7;
                }
                int endIndex = path.indexOf("/ACTUAL");
                if (endIndex == -1) {
                    endIndex = path.indexOf("/FORMAT");
                }
                if (startIndex < endIndex) {
                    String mediaPath = path.substring(startIndex, endIndex);
                    Uri.Builder builder = uri.buildUpon();
                    builder.path(mediaPath);
                    builder.authority("media");
                    return builder.build();
                }
            } catch (Exception e) {
                return uri;
            }
        }

        return uri;
    }

    // The names callers use for the file operations above.

    public static boolean exists(final String fullPath) {
        // From here on, the methods forward to the helpers above under other names with their
        // arguments unchanged, except where noted.
        return fileExists(fullPath);
    }

    public static float getFreeSpaceMb() {
        return getAvailableStorageMb();
    }

    public static File createImageFile(final String fileName) {
        return createCameraCaptureFile(fileName);
    }

    public static File createVoiceMessageFile(final String extension) {
        return createRecordedAudioFile(extension);
    }

    public static void copyLargeFile(final File source, final File destination) throws IOException {
        copyFileWithLargeBuffer(source, destination);
    }

    public static void deleteDirectory(final String path) {
        deleteDirectoryTree(path);
    }

    public static void deleteDirectoryContents(final File directory) {
        // Keeps the folder itself, as clearDirectory does.
        clearDirectory(directory.getPath());
    }

    public static void deleteFilesInCachesAsync(final Context context, final String path, final String pathPart) {
        // Besides the given tree, this also clears matching files from both gallery thumbnail
        // caches.
        deleteFilesWithPathContainingAsync(context, path, pathPart);
    }

    public static boolean isValidFile(final String filePath, final boolean check) {
        // Passes to isValidImage, so a file counts as valid only if it decodes as an image.
        return isValidImage(filePath, check);
    }

    public static String getFileName(final CloudFileEvent cloudFileEvent, final boolean isThumbnail) {
        return buildFileName(cloudFileEvent, isThumbnail);
    }

    /**
     * Directory of the chat's media files: the private directory for private chats.
     */
    public static String getMediaDirectory(final boolean isPrivate) {
        // Private chats map to AppConstants.tempDirectory, the folder that deletePrivateFiles and
        // cleanPrivateDirectory clear; other chats map to <filesDir>/filesharing/Messenger without
        // .out.
        return isPrivate ? AppConstants.tempDirectory : getFileSharingPath(false);
    }

    public static String getPath(final Activity activity, final Uri uri) {
        return getPathFromUri(activity, uri);
    }

    public static String getPathFromIntent(final Context context, final int requestCode, final Intent data) {
        // requestCode is passed along but not read.
        return getVideoPathFromIntent(context, requestCode, data);
    }

    public static String getVideoPath(final Context context, final int requestCode, final Intent data) {
        return getVideoPathFromIntent(context, requestCode, data);
    }

    public static Uri toMediaUri(final Uri uri) {
        return fixMediaUri(uri);
    }

    /**
     * Removes the file's media store entry (the file itself was deleted by the caller).
     */
    public static boolean deleteFromMediaStore(final Context context, final String filePath, final boolean isFile) {
        // Only filePath is forwarded; context and isFile are not read.
        return ScopedStorageUtils.deleteFileFromMediaStore(filePath);
    }

    /**
     * Deletes the files of ended private chats.
     */
    public static boolean cleanPrivateDirectory() {
        // Returns true when at least one private file in the temp folder was deleted.
        return deletePrivateFiles();
    }

    // Names the chat screens use.

    /** Makes a captured image visible to gallery apps (media scan). */
    public static void addImageToGallery(final Activity activity, final String path) {
        scanMediaFile(activity, path);
    }

    public static String createUniqueFileName(final String directoryPath, final String chatId) {
        // The name is based on the folder's current file count, as described for
        // buildVideoFileName.
        return buildVideoFileName(directoryPath, chatId);
    }

    public static float getAvailableSpaceMb() {
        return getAvailableStorageMb();
    }

    public static float getFreeSpace() {
        return getAvailableStorageMb();
    }

    public static String getFilePathFromUri(final Activity activity, final Uri uri) {
        return getPathFromUri(activity, uri);
    }

    public static String getMediaFolderPath(final boolean isPrivate) {
        return getMediaDirectory(isPrivate);
    }

    public static String getVideoPathFromResult(final Context context, final int requestCode, final Intent data) {
        return getVideoPathFromIntent(context, requestCode, data);
    }

    /** The file a voice message is recorded to; its directory is created. Null for a null path. */
    public static File getVoiceFile(final String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked, so a folder that cannot be created still yields the
        // File.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * The stored login credentials {username, password} (secure preferences), or null when none
     * are stored. The context is not needed; the flag is kept for the callers' signature.
     */
    public static String[] loadCredentials(final Context context, final boolean required) {
        // The values come from the clearable secure preferences store under the keys "username"
        // and "password". If either one is missing, the result is null even when the other is
        // stored.
        com.torlarex.storagelib.datastores.prefs.clearableprefs.secureprefs.ClearableSecurePrefsStore store =
                com.torlarex.storagelib.AppStorage.getInstance().getClearableSecurePrefsStore();
        String username = store.readString("username", null);
        String password = store.readString("password", null);
        if (username == null || password == null) {
            return null;
        }
        return new String[]{username, password};
    }

    /**
     * A new file name for a copy: the original name's base with the current time in ms
     * appended, keeping its extension (or the mime type's when the name has none).
     */
    public static String buildUniqueFileName(final String mimeType, final String fileName) {
        // Only the last path segment of fileName is used; an empty name becomes "file".
        String name = TextUtils.isEmpty(fileName) ? "file" : fileName.substring(fileName.lastIndexOf('/') + 1);
        String extension = getFileExtension(name);
        // The mime type is used only when the name has no extension. "scan" with image/png gives
        // "scan_<ms>.png", while "docs/report.pdf" gives "report_<ms>.pdf" whatever the mime type.
        if (extension.isEmpty() && !TextUtils.isEmpty(mimeType)) {
            String fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            extension = fromMime != null ? fromMime : "";
        }
        String base = extension.isEmpty() ? name : stripExtension(name);
        // An unknown mime type leaves no extension, and then no trailing period is added.
        return base + "_" + System.currentTimeMillis() + (extension.isEmpty() ? "" : "." + extension);
    }
}
