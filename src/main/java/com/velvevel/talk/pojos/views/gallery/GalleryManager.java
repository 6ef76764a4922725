/*
 * Builds lists of image and video albums ("buckets") from the Android MediaStore and holds the
 * picker state a gallery screen works with. The static loaders take a scoped path on Android 10
 * and later or a legacy path below it. The scoped path reads one row per media item and runs two
 * extra queries for each new bucket. The legacy path groups rows by bucket in one query,
 * re-queries each bucket for its newest item and count, then matches entries from the thumbnails
 * table. Instance state is set through setters whose optional first flag decides whether listeners
 * of the UpdateNotifier base are told, and refreshBucketFiles, getAllFiles and the other lookups
 * then find buckets by case-insensitive path.
 */
package com.velvevel.talk.pojos.views.gallery;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.ImageGalleryBucket;
import com.velvevel.talk.pojos.gallery.VideoGalleryBucket;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class GalleryManager extends UpdateNotifier<GalleryManager> {
    private String title;
    private String folderPath;
    /**
     * setSelection stores its selectedUris list here unchanged.
     */
    private ArrayList<String> selectedIds;
    /**
     * Two columns until setColumnCount changes it.
     */
    private int columnCount = 2;
    /**
     * Source for findBucket, refreshBucketFiles, getAllFiles and getFilesForBuckets; while this is
     * null or empty those return null or do nothing, and getFileCount returns 0.
     */
    private ArrayList<GalleryBucket> buckets;
    /**
     * Selection cap, 3 unless setMaxSelection changes it; nothing in this class enforces it.
     */
    private int maxSelection = 3;
    private ArrayList<String> albumNames, bucketNames, bucketIds;
    private boolean allowMultiple, showThumbnails;
    /**
     * The chosen files set by setFiles or setSelection, kept apart from the files held inside each
     * bucket; getFilePaths reads this list.
     */
    private ArrayList<GalleryFile> files;
    /**
     * Picks the query path by platform level. Below Android 10 (Q) it uses the legacy path, which
     * returns null when no bucket has items. Otherwise it uses the scoped path, which returns an
     * empty list in that case and null only for a null context.
     */
    public static ArrayList<GalleryBucket> loadVideoBuckets(Context activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return queryVideoBucketsLegacy(activity);
        } else {
            return queryVideoBucketsScoped(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private static ArrayList<GalleryBucket> queryVideoBucketsScoped(Context activity) {
        // A null context gives null rather than an empty list.
        if (activity == null) return null;

        // Keyed by bucket id so each bucket is built once however many videos it holds; the linked
        // map keeps buckets in the order their first item came from the cursor.
        LinkedHashMap<Integer, VideoGalleryBucket> result = new LinkedHashMap<>();

        int bucketId;
        String bucketDisplayName;

        // Only the bucket columns are read here; the count and the newest item come from separate
        // per-bucket queries.
        String[] projection = new String[]{
                MediaStore.Video.VideoColumns.BUCKET_ID,
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        };

        Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        // With no selection or sort order, every video on the primary external volume comes back,
        // one row per item, in the provider's default order.
        Cursor cursor = activity.getContentResolver().query(
                collection,
                projection,
                null,
                null,
                null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // Read the bucket id and display name
                        bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
                        bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));

                        // In scoped storage mode the app's own folder is left out
                        if (ScopedStorageUtils.scopedStorageFlag) {
                            // The name match is exact and case-sensitive. The cursor is advanced
                            // before continue because the loop otherwise moves forward only at its
                            // end, and skipping that step would read the same row forever.
                            if ("WowApp".equals(bucketDisplayName)) {
                                // Skip this
                                cursor.moveToNext();
                                continue;
                            }
                        }

                        // Only the first row of a bucket triggers work; later rows of the same
                        // bucket fall straight through to moveToNext.
                        if (result.get(bucketId) == null) {
                            // The count comes from a second query on the same collection filtered
                            // by bucket id, and a bucket with no matching items is not added.
                            int count = countVideosInBucket(activity, collection, bucketId);

                            if (count > 0) {
                                // The newest video by date taken becomes the cover, supplying its
                                // id, content uri and date. The same uri string is passed both as
                                // the cover and as the input for the parent-path argument.
                                MediaInfo latestImage = getLatestVideoInfo(activity, bucketId);

                                VideoGalleryBucket folderObject = new VideoGalleryBucket(
                                        bucketId,
                                        bucketDisplayName,
                                        GalleryFile.getParentDirectory(latestImage.getUri()),
                                        latestImage.getId(),
                                        latestImage.getUri(),
                                        latestImage.getDateTaken(),
                                        0,
                                        latestImage.getUri(),
                                        count
                                );
                                result.put(bucketId, folderObject);
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            }

            cursor.close();
        }
        // Copying the map values gives the buckets in first-seen order, or an empty list when no
        // video matched.
        ArrayList<GalleryBucket> galleryBuckets = new ArrayList<>(result.values());
        return galleryBuckets;
    }

    /**
     * Builds video buckets for platforms below Android 10 from the file paths in the DATA column,
     * returning null when no bucket has items.
     */
    public static ArrayList<GalleryBucket> queryVideoBucketsLegacy(Context activity) {
        // Keyed by the cover video's id, not the bucket id, so that the thumbnails table, whose
        // rows name a video id, can be matched straight to its bucket in the second block.
        LinkedHashMap<Long, VideoGalleryBucket> result = new LinkedHashMap<>();

        long bucketId, cover_id, date;
        String bucketDisplayName;
        String thumbnailPath;
        int bucketIndex;

        {
            Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
            };

            // Selection that groups the rows by bucket
            String selection = "1) GROUP BY 1,(2";

            // This relies on the provider wrapping the selection in parentheses. The WHERE clause
            // then reads (1) GROUP BY 1,(2) and yields one row per bucket id and display name.
            // Sorting by MAX(datetaken) descending puts the bucket with the newest item first, and
            // that order survives in the linked map.
            String sortOrder = "MAX(datetaken) DESC";

            Cursor cursor = activity.getContentResolver().query(
                    collection,
                    projection,
                    selection,
                    null,
                    sortOrder);

            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // The id, path and date read from the grouped row are provisional. The
                            // per-bucket query below replaces them with the newest item's values
                            // whenever it returns a row.
                            bucketIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
                            bucketId = cursor.getLong(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
                            bucketDisplayName = cursor.getString(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                            cover_id = cursor.getLong(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                            thumbnailPath = cursor.getString(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                            date = cursor.getLong(bucketIndex);
                            int count;

                            String BUCKET_ORDER_BY = MediaStore.Video.Media.DATE_TAKEN + " DESC";

                            final String[] image_projection = {
                                    MediaStore.Video.Media._ID,
                                    MediaStore.Video.Media.DATA,
                                    MediaStore.Video.Media.DATE_TAKEN,
                            };

                            String BUCKET_SELECTION = MediaStore.Video.Media.BUCKET_ID + " = ?";

                            String[] selectionArgsImage = {
                                    String.valueOf(bucketId)
                            };

                            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            // Second query per bucket, newest first, so its first row is the cover
                            // and its row count is the bucket size.
                            Cursor image_cursor = activity.getContentResolver().query(
                                    baseUri,
                                    image_projection,
                                    BUCKET_SELECTION,
                                    selectionArgsImage,
                                    BUCKET_ORDER_BY
                            );

                            if (image_cursor != null) {
                                if (image_cursor.moveToFirst()) {
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Video.Media._ID);
                                    cover_id = image_cursor.getLong(bucketIndex);
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                                    thumbnailPath = image_cursor.getString(bucketIndex);
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                                    date = image_cursor.getLong(bucketIndex);
                                }
                                // The count is taken even when moveToFirst fails, which gives 0
                                // and drops the bucket; a null cursor also gives 0.
                                count = image_cursor.getCount();
                                image_cursor.close();
                            } else {
                                count = 0;
                            }

                            if (count > 0) {
                                VideoGalleryBucket folderObject = new VideoGalleryBucket(
                                        bucketId,
                                        bucketDisplayName,
                                        GalleryFile.getParentDirectory(thumbnailPath),
                                        cover_id,
                                        thumbnailPath,
                                        date,
                                        0,
                                        null,
                                        count
                                );
                                // Stored under cover_id, as the map's key rule requires; two
                                // buckets can only collide if they share a cover id.
                                result.put(cover_id, folderObject);
                            }
                            cursor.moveToNext();
                        }
                    }
                }

                cursor.close();
            }
        }

        // An empty result returns null here, before the thumbnails table is read.
        if (result.size() <= 0) return null;

        {
            long video_id, imageId;
            VideoGalleryBucket videoFolder;
            Uri thumbnails = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            String[] thumnailProject = new String[]{
                    MediaStore.Video.Thumbnails._ID,
                    MediaStore.Video.Thumbnails.VIDEO_ID,
                    MediaStore.Video.Thumbnails.DATA,
            };

            // Reads the whole video thumbnails table in one query and joins it to the buckets in
            // memory instead of querying per bucket.
            Cursor thumnailCursor = activity.getContentResolver().query(
                    thumbnails,
                    thumnailProject,
                    null,
                    null,
                    null
            );

            if (thumnailCursor != null) {
                if (thumnailCursor.getCount() > 0) {
                    if (thumnailCursor.moveToFirst()) {
                        while (!thumnailCursor.isAfterLast()) {
                            bucketIndex = thumnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);
                            imageId = thumnailCursor.getLong(bucketIndex);
                            bucketIndex = thumnailCursor.getColumnIndex(MediaStore.Video.Thumbnails._ID);
                            video_id = thumnailCursor.getLong(bucketIndex);
                            bucketIndex = thumnailCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                            thumbnailPath = thumnailCursor.getString(bucketIndex);
                            // The VIDEO_ID value is looked up among the cover ids. Thumbnails of
                            // videos that are not covers find no bucket and are ignored, and a
                            // later row for the same cover overwrites an earlier one.
                            videoFolder = result.get(imageId);

                            // Only a non-empty path is stored here; whether it points to a usable
                            // image is checked in the next pass.
                            if (videoFolder != null && !TextUtils.isEmpty(thumbnailPath)) {
                                videoFolder.setThumbnail(thumbnailPath);
                            }
                            thumnailCursor.moveToNext();
                        }
                    }
                }
                thumnailCursor.close();
            }
        }

        // Any bucket whose thumbnail FileUtils.isValidImage rejects gets one from
        // FileUtils.createVideoThumbnail, built from the cover video's path with the cover id as a
        // string. Whatever that call returns replaces the thumbnail.
        for (Map.Entry<Long, VideoGalleryBucket> videoGalleryBucketEntry : result.entrySet()) {
            VideoGalleryBucket videoGalleryBucket = videoGalleryBucketEntry.getValue();
            if (!FileUtils.isValidImage(videoGalleryBucket.getThumbnail(), true)) {
                String cp = FileUtils.createVideoThumbnail(null, videoGalleryBucket.getCoverPath(), String.valueOf(videoGalleryBucket.getCoverId()), false, true, false);
                videoGalleryBucket.setThumbnail(cp);
            }
        }

        ArrayList<GalleryBucket> galleryBuckets = new ArrayList<>(result.values());
        return galleryBuckets;
    }

    /**
     * Returns the first bucket whose path equals the given path ignoring case, skipping null
     * buckets and buckets with a null path. An empty or null path, a null or empty list, or no
     * match gives null. For example, "/sdcard/DCIM/Camera" finds a bucket stored as
     * "/sdcard/dcim/camera".
     */
    public static GalleryBucket findBucket(String path, ArrayList<GalleryBucket> buckets) {
        if (!TextUtils.isEmpty(path)) {
            if (buckets != null && buckets.size() > 0) {
                for (GalleryBucket galleryBucket : buckets) {
                    if (galleryBucket != null) {
                        if (galleryBucket.getPath() != null) {
                            if (galleryBucket.getPath().compareToIgnoreCase(path) == 0) {
                                return galleryBucket;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Counts the collection's rows whose image bucket id matches, with a full projection. A null
     * cursor or one with no rows gives 0, and try-with-resources closes the cursor.
     */
    private static int countImagesInBucket(Context activity, Uri collection, Integer bucketId) {
        ContentResolver cr = activity.getContentResolver();
        int result = 0;
        try (Cursor cursor = cr.query(collection, null, MediaStore.Images.ImageColumns.BUCKET_ID + "=?", new String[]{bucketId.toString()}, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getCount();
                }
            }
        }
        return result;
    }

    /**
     * Same counting as countImagesInBucket but with the video bucket column; the collection passed
     * in decides which table is read.
     */
    private static int countVideosInBucket(Context activity, Uri collection, Integer bucketId) {
        ContentResolver cr = activity.getContentResolver();
        int result = 0;
        try (Cursor cursor = cr.query(collection, null, MediaStore.Video.VideoColumns.BUCKET_ID + "=?", new String[]{bucketId.toString()}, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result = cursor.getCount();
                }
            }
        }
        return result;
    }

    /**
     * Queries one bucket newest first by date taken and builds a MediaInfo from the first row. It
     * holds the id, a content uri made by appending the id to the primary external image
     * collection, the date and the orientation. A null cursor gives null, and the cursor is closed
     * before the uri is built.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static MediaInfo getLatestImageInfo(Context activity, Integer bucketId) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.ImageColumns.ORIENTATION
        };

        Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        Cursor cursor = activity.getContentResolver().query(
                collection,
                projection,
                MediaStore.Images.ImageColumns.BUCKET_ID + "=?",
                new String[]{bucketId.toString()},
                MediaStore.MediaColumns.DATE_TAKEN + " DESC");

        if (cursor != null) {
            cursor.moveToFirst();

            // Read the fields of the newest item
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
            int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));

            cursor.close();
            Uri contentUri = ContentUris.withAppendedId(collection, imageId);
            MediaInfo info = new MediaInfo(imageId, contentUri.toString(), dateTaken, orientation);
            return info;
        }
        return null;
    }

    /**
     * Same platform split as loadVideoBuckets: below Android 10 the legacy path can return null
     * when nothing is found, while the scoped path returns an empty list.
     */
    public static ArrayList<GalleryBucket> loadImageBuckets(Context activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return queryImageBucketsLegacy(activity);
        } else {
            return queryImageBucketsScoped(activity);
        }
    }

    /**
     * Mirrors the scoped video loader for images: one row per image, with the app folder skipped
     * in scoped storage mode. A bucket is built from a count query and a newest-item query the
     * first time its id appears.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static ArrayList<GalleryBucket> queryImageBucketsScoped(Context activity) {
        if (activity == null) return null;

        LinkedHashMap<Integer, ImageGalleryBucket> result = new LinkedHashMap<>();

        int bucketId;
        String bucketDisplayName;
        Uri collection;
        Cursor cursor;

        String[] projection = new String[]{
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        };

        collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        cursor = activity.getContentResolver().query(
                collection,
                projection,
                null,
                null,
                null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // Read the bucket id and display name
                        bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                        bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));

                        // In scoped storage mode the app's own folder is left out
                        if (ScopedStorageUtils.scopedStorageFlag) {
                            if ("WowApp".equals(bucketDisplayName)) {
                                // Skip this
                                cursor.moveToNext();
                                continue;
                            }
                        }

                        ImageGalleryBucket folderObject;
                        // The assignment inside the test only checks for a bucket; an existing
                        // bucket is never updated, and only a missing one is built.
                        if ((folderObject = result.get(bucketId)) == null) {
                            int count = countImagesInBucket(activity, collection, bucketId);

                            if (count > 0) {
                                // The newest image supplies the cover id, uri, date and
                                // orientation, and its uri also feeds the parent-path argument.
                                MediaInfo latestImage = getLatestImageInfo(activity, bucketId);

                                folderObject = new ImageGalleryBucket(
                                        bucketId,
                                        bucketDisplayName,
                                        GalleryFile.getParentDirectory(latestImage.getUri()),
                                        latestImage.getId(),
                                        latestImage.getUri(),
                                        latestImage.getDateTaken(),
                                        latestImage.getOrientation(),
                                        0,
                                        latestImage.getUri(),
                                        count
                                );
                                result.put(bucketId, folderObject);
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            }
            cursor.close();
        }
        // Buckets come back in first-seen order, or as an empty list when no image matched.
        ArrayList<GalleryBucket> galleryBuckets = new ArrayList<>(result.values());
        return galleryBuckets;
    }

    /**
     * Builds image buckets for platforms below Android 10 the same way as the legacy video loader,
     * also carrying orientation. Its cover uri is the cover file's DATA path, not a content uri.
     * It returns null for a null context or when no bucket has items.
     */
    private static ArrayList<GalleryBucket> queryImageBucketsLegacy(Context activity) {
        if (activity == null) return null;

        LinkedHashMap<Long, ImageGalleryBucket> result = new LinkedHashMap<>();

        long bucketId, cover_id, date;
        String bucketDisplayName, cover_uri;
        String thumbnailPath;
        int bucketIndex, orientation;

        {
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns.ORIENTATION
            };

            // Selection that groups the rows by bucket
            String selection = "1) GROUP BY 1,(2";

            String sortOrder = "MAX(datetaken) DESC";

            Cursor cursor = activity.getContentResolver().query(
                    collection,
                    projection,
                    selection,
                    null,
                    sortOrder);

            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                            bucketId = cursor.getLong(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                            bucketDisplayName = cursor.getString(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            cover_id = cursor.getLong(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            thumbnailPath = cursor.getString(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                            // cover_uri is set together with thumbnailPath, here and again when
                            // the per-bucket query supplies the newest row, so the two stay equal.
                            cover_uri = thumbnailPath;
                            date = cursor.getLong(bucketIndex);
                            bucketIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                            orientation = cursor.getInt(bucketIndex);

                            String BUCKET_ORDER_BY = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";

                            final String[] image_projection = {
                                    MediaStore.Images.Media._ID,
                                    MediaStore.Images.Media.DATA,
                                    MediaStore.Images.Media.DATE_TAKEN,
                                    MediaStore.Images.ImageColumns.ORIENTATION
                            };

                            String BUCKET_SELECTION = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";

                            String[] selectionArgsImage = {
                                    String.valueOf(bucketId)
                            };

                            int count;
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            // Per-bucket query, newest first; its first row becomes the cover and
                            // its row count the bucket size.
                            Cursor image_cursor = activity.getContentResolver().query(
                                    baseUri,
                                    image_projection,
                                    BUCKET_SELECTION,
                                    selectionArgsImage,
                                    BUCKET_ORDER_BY
                            );

                            if (image_cursor != null) {
                                if (image_cursor.moveToFirst()) {
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                                    cover_id = image_cursor.getLong(bucketIndex);
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                    thumbnailPath = image_cursor.getString(bucketIndex);
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                                    cover_uri = thumbnailPath;
                                    date = image_cursor.getLong(bucketIndex);
                                    bucketIndex = image_cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                                    orientation = image_cursor.getInt(bucketIndex);
                                }
                                // As in the video loader, no row or a null cursor gives a count of
                                // 0, and the bucket is dropped.
                                count = image_cursor.getCount();
                                image_cursor.close();
                            } else {
                                count = 0;
                            }
                            if (count > 0) {
                                ImageGalleryBucket folderObject = new ImageGalleryBucket(
                                        bucketId,
                                        bucketDisplayName,
                                        GalleryFile.getParentDirectory(thumbnailPath),
                                        cover_id,
                                        thumbnailPath,
                                        date,
                                        orientation,
                                        0,
                                        cover_uri,
                                        count
                                );
                                // Keyed by cover id so that thumbnail rows, which name an image
                                // id, can find their bucket below.
                                result.put(cover_id, folderObject);
                            }
                            cursor.moveToNext();
                        }
                    }
                }

                cursor.close();
            }
        }

        // An empty result returns null before the thumbnails table is scanned.
        if (result.size() <= 0) return null;

        {
            long image_id, thumb_id;
            ImageGalleryBucket imageFolder;
            Uri thumbnails = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            String[] thumbnailProject = new String[]{
                    MediaStore.Images.Thumbnails._ID,
                    MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA
            };

            // The whole image thumbnails table is read once. Rows are matched by IMAGE_ID to the
            // cover ids used as keys, and only paths FileUtils.isValidImage accepts are stored.
            // Unlike the video loader, nothing is generated for buckets left without a match.
            Cursor thumbnailCursor = activity.getContentResolver().query(
                    thumbnails,
                    thumbnailProject,
                    null,
                    null,
                    null
            );

            if (thumbnailCursor != null) {
                if (thumbnailCursor.getCount() > 0) {
                    if (thumbnailCursor.moveToFirst()) {
                        while (!thumbnailCursor.isAfterLast()) {
                            bucketIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                            image_id = thumbnailCursor.getLong(bucketIndex);
                            bucketIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
                            thumb_id = thumbnailCursor.getLong(bucketIndex);
                            bucketIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                            thumbnailPath = thumbnailCursor.getString(bucketIndex);
                            imageFolder = result.get(image_id);
                            if (imageFolder != null && FileUtils.isValidImage(thumbnailPath, false)) {
                                imageFolder.setThumbnail(thumbnailPath);
                            }
                            thumbnailCursor.moveToNext();
                        }
                    }
                }
                thumbnailCursor.close();
            }
        }

        ArrayList<GalleryBucket> galleryBuckets = new ArrayList<>(result.values());

        return galleryBuckets;
    }

    /**
     * Video counterpart of getLatestImageInfo: it finds the newest video of a bucket by date taken
     * and builds its content uri from the primary external video collection. A null cursor gives
     * null.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static MediaInfo getLatestVideoInfo(Context activity, Integer bucketId) {
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.VideoColumns.ORIENTATION
        };

        Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        Cursor cursor = activity.getContentResolver().query(
                collection,
                projection,
                MediaStore.Video.VideoColumns.BUCKET_ID + "=?",
                new String[]{bucketId.toString()},
                MediaStore.MediaColumns.DATE_TAKEN + " DESC");

        if (cursor != null) {
            cursor.moveToFirst();

            // Read the fields of the newest item
            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
            int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.ORIENTATION));

            cursor.close();
            Uri contentUri = ContentUris.withAppendedId(collection, videoId);
            MediaInfo info = new MediaInfo(videoId, contentUri.toString(), dateTaken, orientation);
            return info;
        }
        return null;
    }

    /**
     * Value holder passed from the latest-item queries to the scoped loaders; ids arrive as int
     * from the cursor and widen to long.
     */
    static class MediaInfo {
        public long id;
        public String uri;
        public long dateTaken;
        public int orientation;

        public MediaInfo(long id, String uri, long dateTaken, int orientation) {
            this.id = id;
            this.uri = uri;
            this.dateTaken = dateTaken;
            this.orientation = orientation;
        }

        public long getDateTaken() {
            return dateTaken;
        }

        public long getId() {
            return id;
        }

        public int getOrientation() {
            return orientation;
        }

        public String getUri() {
            return uri;
        }
    }

    public boolean isShowThumbnails() {
        return showThumbnails;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    /**
     * setTitle, setFolderPath and setShowThumbnails take no flag and never notify listeners.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * Like each setter that takes a boolean flag, this one notifies listeners only when the first
     * flag is true, and stores the value silently when called without one.
     */
    public void setSelectedIds(ArrayList<String> selectedIds, boolean... notify) {
        this.selectedIds = selectedIds;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setColumnCount(int columnCount, boolean... notify) {
        this.columnCount = columnCount;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setBuckets(ArrayList<GalleryBucket> buckets, boolean... notify) {
        this.buckets = buckets;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setMaxSelection(int maxSelection, boolean... notify) {
        this.maxSelection = maxSelection;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setShowThumbnails(boolean showThumbnails) {
        this.showThumbnails = showThumbnails;
    }

    public void setAlbumNames(ArrayList<String> albumNames, boolean... notify) {
        this.albumNames = albumNames;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setBucketNames(ArrayList<String> bucketNames, boolean... notify) {
        this.bucketNames = bucketNames;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setBucketIds(ArrayList<String> bucketIds, boolean... notify) {
        this.bucketIds = bucketIds;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setFiles(ArrayList<GalleryFile> files, boolean... notify) {
        this.files = files;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    public void setAllowMultiple(boolean allowMultiple, boolean... notify) {
        this.allowMultiple = allowMultiple;
        if (notify.length > 0 && notify[0]) this.dispatchUpdate();
    }

    /**
     * Replaces the file lists of the named buckets. It first clears each selected bucket, then
     * appends each added file to the bucket matching its parent directory; clearing comes first so
     * the new files are not wiped. An added file whose bucket was not selected is still appended
     * there, on top of the old files. With no buckets or no selected paths nothing changes, even
     * when files are given, and listeners are not notified.
     */
    public void refreshBucketFiles(ArrayList<String> selectedBucketPaths, ArrayList<GalleryFile> addedFiles) {
        if (buckets != null && buckets.size() > 0) {
            if (selectedBucketPaths != null && selectedBucketPaths.size() > 0) {
                for (String s : selectedBucketPaths) {
                    GalleryBucket bucket = GalleryManager.findBucket(s, buckets);
                    if (bucket != null) {
                        bucket.getFiles().clear();
                    }
                }
                if (addedFiles != null && addedFiles.size() > 0) {
                    for (GalleryFile file : addedFiles) {
                        // The file's parent directory is the bucket key, compared ignoring case in
                        // findBucket, and files whose directory matches no bucket are dropped.
                        String path = GalleryFile.getParentDirectory(file.getPath());
                        GalleryBucket bucket = GalleryManager.findBucket(path, buckets);
                        if (bucket != null) {
                            bucket.getFiles().add(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * getAllFiles builds a fresh list, so sorting it with GalleryFile.SIZE_COMPARATOR reorders
     * only that list and leaves each bucket's order alone. The result is null when there are no
     * buckets and an empty list when the buckets hold no files.
     */
    public ArrayList<String> getSortedFileNames() {
        if (buckets != null && buckets.size() > 0) {
            ArrayList<String> result = new ArrayList<>();
            ArrayList<GalleryFile> files = getAllFiles();

            Collections.sort(files, GalleryFile.SIZE_COMPARATOR);

            for (GalleryFile file : files) {
                result.add(file.getDisplayName());
            }

            return result;
        }
        return null;
    }

    /**
     * Concatenates every bucket's files in bucket order. It returns null when buckets is null or
     * empty, which callers must tell apart from an empty result.
     */
    public ArrayList<GalleryFile> getAllFiles() {
        if (buckets != null && buckets.size() > 0) {
            ArrayList<GalleryFile> result = new ArrayList<>();

            for (GalleryBucket bucket : buckets) {
                result.addAll(bucket.getFiles());
            }

            return result;
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ArrayList<GalleryBucket> getBuckets() {
        return buckets;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public ArrayList<String> getAlbumNames() {
        return albumNames;
    }

    public ArrayList<String> getBucketNames() {
        return bucketNames;
    }

    public ArrayList<String> getBucketIds() {
        return bucketIds;
    }

    /**
     * Collects the files of the buckets named by path, in the order the paths are given. A path
     * listed twice adds its files twice, and unknown paths add nothing. It returns null when there
     * are no buckets or no paths.
     */
    public ArrayList<GalleryFile> getFilesForBuckets(ArrayList<String> selectedBucketPaths) {
        if (buckets != null && buckets.size() > 0) {
            if (selectedBucketPaths != null && selectedBucketPaths.size() > 0) {
                ArrayList<GalleryFile> files = new ArrayList<>();
                for (String path : selectedBucketPaths) {
                    GalleryBucket bucket = GalleryManager.findBucket(path, buckets);
                    if (bucket != null) {
                        files.addAll(bucket.getFiles());
                    }
                }
                return files;
            }
        }
        return null;
    }

    /**
     * Reads the chosen files in this.files, not the bucket contents; returns null when that list
     * is null or empty.
     */
    public ArrayList<String> getFilePaths() {
        if (files != null && files.size() > 0) {
            ArrayList<String> result = new ArrayList<>();

            for (GalleryFile file : this.files) {
                result.add(file.getPath());
            }

            return result;
        }
        return null;
    }

    /**
     * Zero when buckets is null or empty, otherwise the number of files across all buckets.
     */
    public int getFileCount() {
        if (getAllFiles() == null) return 0;
        return getAllFiles().size();
    }

    /**
     * Takes the selection a bucket screen returned: the selected uris become the selected ids, and
     * its gallery files (when given) the files, then listeners are notified.
     */
    public void setSelection(ArrayList<String> selectedUris, ArrayList<android.os.Parcelable> selectedFiles) {
        // Stored as given, so a null list clears the selected ids.
        this.selectedIds = selectedUris;
        // A null file list leaves the current files untouched, while a non-null one replaces them,
        // keeping only GalleryFile entries. For example, three parcelables of which one is another
        // type give a list of two.
        if (selectedFiles != null) {
            ArrayList<GalleryFile> list = new ArrayList<>();
            for (android.os.Parcelable p : selectedFiles) {
                if (p instanceof GalleryFile) {
                    list.add((GalleryFile) p);
                }
            }
            this.files = list;
        }
        // Listeners are told on every call, unlike the setters that take a flag.
        dispatchUpdate();
    }
}
