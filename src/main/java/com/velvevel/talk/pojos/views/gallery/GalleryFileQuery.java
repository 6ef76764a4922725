/*
 * Holds the settings and loaded results of one gallery view (directory, include and exclude lists,
 * search text, grid size, selection) and tells listeners through dispatchUpdate only when a setter
 * is called with a true notify flag. Static helpers build the file lists. loadImageFiles and
 * loadVideoFiles read MediaStore rows for a set of bucket ids, resolving those ids from path
 * fragments through queryDistinctValues when none are given. scanFolders walks folders on disk and
 * deletes files missing from a name-to-date map, and loadAllFiles gathers MediaStore images and
 * videos whose display name contains a filter. The loaders collect rows in LinkedHashMaps keyed by
 * id, so a repeated id keeps its first position but holds the last row read.
 */
package com.velvevel.talk.pojos.views.gallery;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.ImageGalleryFile;
import com.velvevel.talk.pojos.gallery.VideoGalleryFile;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ScopedStorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Passes itself as UpdateNotifier's type argument, so dispatchUpdate reaches listeners of this
 * query; plain field writes never notify on their own.
 */
public class GalleryFileQuery extends UpdateNotifier<GalleryFileQuery> {

	private String displayName;
	private boolean recursive;
	private boolean multiSelect;
	private boolean paginated;
	private boolean showThumbnails;
	private boolean selectionEnabled;
	private boolean loaded;

	private String directory;
	/**
	 * These four lists are stored by reference and only returned through getters; the static
	 * loaders take their path lists as parameters instead.
	 */
	private ArrayList<String> includedPaths;
	private ArrayList<String> excludedPaths;
	private ArrayList<String> includedNames;
	private ArrayList<String> excludedNames;
	private String searchText;

	/**
	 * Starts at 0 and changes only through setSelectedIndex, which setGalleryFiles also calls when
	 * the search text matches a file.
	 */
	private int selectedIndex;
	/**
	 * Defaults to 0; this class only stores and returns it.
	 */
	private int limit;
	/**
	 * Grid size defaults to 2 rows by 3 columns until setRowCount or setColumnCount overrides it.
	 */
	private int rowCount = 2;
	public int getLimit() {
		return limit;
	}

	private int columnCount = 3;

	/**
	 * galleryFiles is the loaded list; filteredFiles and selectedFiles are set separately and are
	 * never derived from it here.
	 */
	private ArrayList<GalleryFile> galleryFiles;
	private ArrayList<GalleryFile> filteredFiles;
	private ArrayList<GalleryFile> selectedFiles;

	public boolean isSelectionEnabled() {
		return selectionEnabled;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public boolean isPaginated() {
		return paginated;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public boolean isShowThumbnails() {
		return showThumbnails;
	}

	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled = selectionEnabled;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * The optional flag pattern used by most setters: setDirectory(d) only stores, setDirectory(d,
	 * true) also calls dispatchUpdate, and any extra flags after the first are ignored.
	 */
	public void setDirectory(String directory, boolean... notify) {
		this.directory = directory;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setExcludedNames(ArrayList<String> excludedNames, boolean... notify) {
		this.excludedNames = excludedNames;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setRowCount(int rowCount, boolean... notify) {
		this.rowCount = rowCount;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setColumnCount(int columnCount, boolean... notify) {
		this.columnCount = columnCount;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setGalleryFiles(ArrayList<GalleryFile> galleryFiles, boolean... notify) {
		this.galleryFiles = galleryFiles;
		// With no search text or no list, selectedIndex keeps its previous value rather than being
		// reset.
		if (!TextUtils.isEmpty(getSearchText()) && galleryFiles != null) {
			for (int i = 0; i < galleryFiles.size(); i++) {
				GalleryFile file = galleryFiles.get(i);
				// Picks the first file whose path or URI string contains the search text,
				// case-sensitively; e.g. text "IMG_7" against paths [a/IMG_1.jpg, a/IMG_7.jpg]
				// selects index 1, and null entries are skipped without shifting the indexes.
				if (file != null && (file.getPath().contains(getSearchText()) || (file.getUri() != null && file.getUri().toString().contains(getSearchText())))) {
					setSelectedIndex(i);
					break;
				}
			}
		}
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setRecursive(boolean recursive, boolean... notify) {
		this.recursive = recursive;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setPaginated(boolean paginated) {
		this.paginated = paginated;
	}

	public void setFilteredFiles(ArrayList<GalleryFile> filteredFiles, boolean... notify) {
		this.filteredFiles = filteredFiles;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setMultiSelect(boolean multiSelect, boolean... notify) {
		this.multiSelect = multiSelect;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setExcludedPaths(ArrayList<String> excludedPaths, boolean... notify) {
		this.excludedPaths = excludedPaths;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setIncludedPaths(ArrayList<String> includedPaths, boolean... notify) {
		this.includedPaths = includedPaths;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setIncludedNames(ArrayList<String> includedNames, boolean... notify) {
		this.includedNames = includedNames;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setSelectedFiles(ArrayList<GalleryFile> selectedFiles, boolean... notify) {
		this.selectedFiles = selectedFiles;
		if (notify.length > 0 && notify[0]) {
			dispatchUpdate();
		}
	}

	public void setShowThumbnails(boolean showThumbnails, boolean... notify) {
		this.showThumbnails = showThumbnails;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	public void setLimit(int limit, boolean... notify) {
		this.limit = limit;
		if (notify.length > 0 && notify[0])
			dispatchUpdate();
	}

	/**
	 * Returns null when nothing is loaded, otherwise a new list holding only files with a size
	 * above 0, which can itself be empty.
	 */
	public ArrayList<GalleryFile> getNonEmptyFiles() {
		if (galleryFiles == null || galleryFiles.size() <= 0)
			return null;
		ArrayList<GalleryFile> files = new ArrayList<>();
		for (GalleryFile file : galleryFiles) {
			if (file.getSize() > 0) {
				files.add(file);
			}
		}
		return files;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDirectory() {
		return directory;
	}

	/**
	 * Tries to find a GalleryFile matching a Local Path or URI String
	 */
	public GalleryFile findFileByName(String name) {
		// Compares only each file's getPath() with name, ignoring case, and returns the first
		// match; a null or empty list or an empty name gives null.
		if (galleryFiles == null || galleryFiles.size() <= 0 || TextUtils.isEmpty(name))
			return null;
		for (GalleryFile file : galleryFiles) {
			if (file.getPath().compareToIgnoreCase(name) == 0) {
				return file;
			}
		}
		return null;
	}

	public ArrayList<String> getExcludedNames() {
		return excludedNames;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public ArrayList<GalleryFile> getGalleryFiles() {
		return galleryFiles;
	}

	public ArrayList<GalleryFile> getFilteredFiles() {
		return filteredFiles;
	}

	public ArrayList<String> getExcludedPaths() {
		return excludedPaths;
	}

	public ArrayList<String> getIncludedPaths() {
		return includedPaths;
	}

	public ArrayList<String> getIncludedNames() {
		return includedNames;
	}

	public String getSearchText() {
		return searchText;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public ArrayList<GalleryFile> getSelectedFiles() {
		return selectedFiles;
	}

	/**
	 * *
	 * Auxiliary Methods
	 * *
	 */

	public static ArrayList<GalleryFile> loadVideoFiles(Context context, ArrayList<String> bucketIds, ArrayList<String> bucketNames, ArrayList<String> mediaIds, ArrayList<GalleryFile> current_media) {
		// Needs a context and at least one of bucket names or bucket ids; bucket ids win when both
		// are given, and mediaIds is not read.
		if (context == null || ((bucketNames == null || bucketNames.size() <= 0) && (bucketIds == null || bucketIds.size() <= 0))) {
			return null;
		}

		Uri contentUri;
		// From Android Q the primary external volume is queried explicitly; older releases use the
		// combined external content URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		}

		// Turns name fragments into bucket ids by selecting distinct BUCKET_ID values of rows
		// whose DATA path contains any fragment.
		if ((bucketIds == null || bucketIds.size() <= 0)) {
			bucketIds = queryDistinctValues(context, bucketNames, contentUri, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_ID);
		}

		// Covers both the case where the fragments matched nothing and queryDistinctValues
		// returning null.
		if (bucketIds == null || bucketIds.size() <= 0) {
			return null;
		}

		// Keyed by media id, so the DATE_TAKEN DESC order of the query survives and the thumbnail
		// pass below can look files up by id.
		LinkedHashMap<Long, VideoGalleryFile> filesByBucket = new LinkedHashMap<>();

		String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA};

		// Make the query.
		String filter = "";
		// One placeholder per id, joined with OR; two ids give "bucket_id = ? OR bucket_id = ?"
		// and the ids themselves become the arguments.
		for (String s : bucketIds) {
			if (TextUtils.isEmpty(filter)) {
				filter += MediaStore.Video.Media.BUCKET_ID + " = ?";
			} else {
				filter += " OR " + MediaStore.Video.Media.BUCKET_ID + " = ?";
			}
		}

		// The arguments are the ids in list order, matching the placeholders one to one.
		String[] filterArgs = bucketIds.toArray(new String[bucketIds.size()]);
		for (int i = 0; i < filterArgs.length; i++) {
			filterArgs[i] = filterArgs[i];
		}

		// Newest first by DATE_TAKEN.
		Cursor cursor = context.getContentResolver().query(contentUri, projection, // Which columns to return
				filter, filterArgs, // Which rows to return
				MediaStore.Video.Media.DATE_TAKEN + " DESC"); // Ordering

		// Make sure the Cursor isn't null, then access the data from it
		if (cursor != null) {
			// getCount guards against an empty result; the loop walks rows until the cursor passes
			// the last one.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					long thisMediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
					String thisDataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

					// Before Q the id is appended as text, e.g. a base ending in ".../video/media"
					// with id 42 becomes ".../video/media/42"; from Q ContentUris builds the same
					// form.
					String uri = contentUri.toString();
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					{
						if (!uri.endsWith("/"))
							uri += "/";
						uri += String.valueOf(thisMediaId);
					} else {
						uri = ContentUris.withAppendedId(contentUri, thisMediaId).toString();
					}
					long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

					// Size is not read from the provider; it is copied from the matching entry in
					// current_media (compared by path, ignoring case) and stays 0 when none
					// matches.
					long size = 0L;
					if (current_media != null && current_media.size() > 0) {
						for (GalleryFile file : current_media) {
							if (thisDataPath.compareToIgnoreCase(file.getPath()) == 0) {
								size = file.getSize();
								break;
							}
						}
					}

					VideoGalleryFile videoGalleryFile;
					// Before Q the file path is the on-disk DATA path; from Q the content URI
					// string stands in for the path as well.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						videoGalleryFile = new VideoGalleryFile(thisMediaId, thisDataPath, uri, null, null, 0, null, size, dateTaken);
					} else {
						videoGalleryFile = new VideoGalleryFile(thisMediaId, uri, uri, null, null, 0, null, size, dateTaken);
					}

					// A second row with the same id replaces the file but keeps its first
					// position.
					filesByBucket.put(thisMediaId, videoGalleryFile);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		// Returns null rather than an empty list when the query gave no rows or no cursor.
		if (filesByBucket.size() <= 0)
			return null;

		//After retrieving the main video detail we have now to query the thumbnail for pre android Q
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// Reads every row of the video thumbnail table, unfiltered, and keeps only those whose
			// VIDEO_ID is one of the loaded videos.
			projection = new String[]{MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA};
			// Make the query.
			VideoGalleryFile videoGalleryFile;
			cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, // Which columns to return
					null, null, // Which rows to return (all rows)
					null); // Ordering

			// Make sure the Cursor isn't null, then access the data from it
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						long videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
						long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Thumbnails._ID));
						String thumbnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

						videoGalleryFile = filesByBucket.get(videoId);
						if (videoGalleryFile != null) {
							// Only a thumbnail that passes isValidImage is attached, storing the
							// thumbnail row id as the bucket id and its file path as the bucket
							// name.
							if (FileUtils.isValidImage(thumbnailPath, false)) {
								videoGalleryFile.setBucketId(bucketId);
								videoGalleryFile.setBucketName(thumbnailPath);
							}
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}

		// Every loaded video adds "<id>.jpg" to the keep list; a video whose bucket name does not
		// pass isValidImage gets a thumbnail generated from its path and named by its id.
		ArrayList<String> filesToKeep = new ArrayList<>();
		for (Map.Entry<Long, VideoGalleryFile> entry : filesByBucket.entrySet()) {
			VideoGalleryFile videoGalleryFile = entry.getValue();
			filesToKeep.add(String.valueOf(videoGalleryFile.getId()) + ".jpg");
			if (!FileUtils.isValidImage(videoGalleryFile.getBucketName(), true)) {
				videoGalleryFile.setBucketName(FileUtils.createVideoThumbnail(context, videoGalleryFile.getPath(), String.valueOf(videoGalleryFile.getId()), false, true, false));
			}
		}

		// Cleans the video thumbnail store against the keep list in the background before the list
		// is returned.
		FileUtils.cleanVideoThumbnailsAsync(filesToKeep, false);
		return new ArrayList<>(filesByBucket.values());
	}

	public static ArrayList<GalleryFile> loadImageFiles(Context context, ArrayList<String> bucketIds, ArrayList<String> bucketPaths, ArrayList<String> mediaIds, ArrayList<GalleryFile> current_media) {
		// Same flow as loadVideoFiles except that cached size is matched by id, orientation is
		// read, and no thumbnails are generated or cleaned.
		if (context == null || ((bucketPaths == null || bucketPaths.size() <= 0) && (bucketIds == null || bucketIds.size() <= 0))) {
			return null;
		}

		String[] projection;
		Uri contentUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		} else {
			contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}

		if ((bucketIds == null || bucketIds.size() <= 0)) {
			bucketIds = queryDistinctValues(context, bucketPaths, contentUri, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_ID);
		}

		if (bucketIds == null || bucketIds.size() <= 0) {
			return null;
		}

		LinkedHashMap<Long, ImageGalleryFile> filesByBucket = new LinkedHashMap<>();

		projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};

		// Make the query.
		Cursor cursor;
		String filter = "";
		for (String s : bucketIds) {
			if (TextUtils.isEmpty(filter)) {
				filter += MediaStore.Images.Media.BUCKET_ID + " = ?";
			} else {
				filter += " OR " + MediaStore.Images.Media.BUCKET_ID + " = ?";
			}
		}

		// Unlike queryDistinctValues, the ids are passed unwrapped because the filter uses
		// equality, not LIKE.
		String[] filterArgs = bucketIds.toArray(new String[bucketIds.size()]);

		cursor = context.getContentResolver().query(contentUri, projection, // Which columns to return
				filter, filterArgs, // Which rows to return
				MediaStore.Images.Media.DATE_TAKEN + " DESC"); // Ordering

		// Make sure the Cursor isn't null, then access the data from it
		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					long thisMediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					String thisDataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

					String uri = contentUri.toString();;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					{
						if (!uri.endsWith("/"))
							uri += "/";
						uri += String.valueOf(thisMediaId);
					} else {
						uri = ContentUris.withAppendedId(contentUri, thisMediaId).toString();
					}

					long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
					// Orientation comes straight from the provider row and is stored with the
					// image.
					int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

					long size = 0L;
					// Cached size is matched by media id here, not by path as in the video loader.
					if (current_media != null && current_media.size() > 0) {
						for (GalleryFile file : current_media) {
							if (thisMediaId == file.getId()) {
								size = file.getSize();
								break;
							}
						}
					}

					ImageGalleryFile imageGalleryFile;
					// Before Q the DATA path is used as path and thumbnail source; from Q the
					// content URI string fills those slots.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						imageGalleryFile = new ImageGalleryFile(thisMediaId, thisDataPath, uri, null, null, 0, thisDataPath, size, orientation, dateTaken);
					} else {
						imageGalleryFile = new ImageGalleryFile(thisMediaId, uri, uri, null, null, 0, uri, size, orientation, dateTaken);
					}

					filesByBucket.put(thisMediaId, imageGalleryFile);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		if (filesByBucket.size() <= 0)
			return null;

		//After retrieving the main image files details we have now to query the thumbnail for pre Q
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			// Pre-Q only: attaches an existing thumbnail from the image thumbnail table when its
			// IMAGE_ID matches a loaded image and the file is a valid image.
			projection = new String[]{MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
			cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, // Which columns to return
					null, null, // Which rows to return (all rows)
					null); // Ordering

			// Make sure the Cursor isn't null, then access the data from it
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					while (!cursor.isAfterLast()) {
						long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
						long thumbnailId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID));
						String thumbnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));

						ImageGalleryFile imageGalleryFile = filesByBucket.get(imageId);
						if (imageGalleryFile != null) {
							if (FileUtils.isValidImage(thumbnailPath, false)) {
								imageGalleryFile.setBucketId(thumbnailId);
								imageGalleryFile.setBucketName(thumbnailPath);
							}
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
		}

		// Files keep the DATE_TAKEN DESC order of the main query.
		return new ArrayList<>(filesByBucket.values());
	}

	public static ArrayList<GalleryFile> scanFolders(Context context, ArrayList<String> paths, ArrayList<String> ignoredPaths, HashMap<String, Long> manageFiles, String channelId) {
		// A null context or an empty path list returns null before any disk access or deletion.
		if (context == null || paths == null || paths.size() <= 0) {
			return null;
		}

		LinkedHashMap<Long, GalleryFile> allFiles = new LinkedHashMap<>();

		// Each folder is scanned together with its ".out" subfolder, e.g. "/data/media" also scans
		// "/data/media/.out"; both feed one map, so ids keep counting across folders.
		for (String path : paths) {
			scanDirectory(path, ignoredPaths, allFiles);
			if (!path.endsWith(File.separator))
				path += File.separator;
			path += ".out";
			scanDirectory(path, ignoredPaths, allFiles);
		}

		// Nothing found on disk gives null, not an empty list.
		if (allFiles.size() <= 0)
			return null;

		// With a date map, a file survives only when the map holds a positive date under its base
		// name.
		if (manageFiles != null && manageFiles.size() > 0) {
			Iterator<Map.Entry<Long, GalleryFile>> iterator = allFiles.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Long, GalleryFile> entry = iterator.next();
				GalleryFile file = entry.getValue();

				//Check for the validity of the file
				Long fileDate = manageFiles.get(FileUtils.getBaseName(file.getPath()));
				if (fileDate == null || fileDate <= 0) {
					//Keep from deleting the files if its channel is excluded from delete
					//Keep from deleting voice messages and recording files
					if (!isExcludedFromDelete(channelId)
							&& !isProtectedFileType(FileUtils.getFileExtension(file.getPath()))) {
						// Deletion is skipped for an active private session's channel and for m4a
						// files, but either way the file leaves the result.
						FileUtils.deleteLocalFile(context, file.getPath(), true);
					}

					// Removal happens whether or not the file was deleted, so protected files are
					// kept on disk yet not listed.
					iterator.remove();
				} else {
					// The map's date replaces the file's lastModified time and drives the final
					// sort.
					file.setDate(fileDate);
				}
			}
		} else {

			// Without a date map every file is dropped (and deleted unless protected), so the
			// method then returns an empty list.
			Iterator<Map.Entry<Long, GalleryFile>> iterator = allFiles.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Long, GalleryFile> entry = iterator.next();
				GalleryFile file = entry.getValue();

				//Keep from deleting the files if its channel is excluded from delete
				//Keep from deleting voice messages and recording files
				if (!isExcludedFromDelete(channelId)
						&& !isProtectedFileType(FileUtils.getFileExtension(file.getPath()))) {
					FileUtils.deleteLocalFile(context, file.getPath(), true);
				}

				iterator.remove();
			}
		}

		// For each remaining video, its thumbnail name "<base name>.jpg" joins the keep list
		// before any regeneration.
		ArrayList<String> filesToKeep = new ArrayList<>();
		Iterator<Map.Entry<Long, GalleryFile>> iterator = allFiles.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Long, GalleryFile> entry = iterator.next();
			if (entry.getValue() instanceof VideoGalleryFile) {
				VideoGalleryFile videoGalleryFile = (VideoGalleryFile) entry.getValue();

				filesToKeep.add(FileUtils.getBaseName(videoGalleryFile.getPath()) + ".jpg");
				File thumbnail = null;
				if (!TextUtils.isEmpty(videoGalleryFile.getBucketName())) {
					thumbnail = new File(videoGalleryFile.getBucketName());
				}
				// A thumbnail is generated when the bucket name is empty or points to a file that
				// no longer exists; private session channels write it to private storage.
				if (TextUtils.isEmpty(videoGalleryFile.getBucketName()) || thumbnail == null || !thumbnail.exists()) {
					videoGalleryFile.setBucketName(FileUtils.createVideoThumbnail(null, videoGalleryFile.getPath(), FileUtils.getBaseName(videoGalleryFile.getPath()), false, true, usesPrivateStorage(channelId)));
				}
				// A video that still has no thumbnail after generation is removed from the result.
				if (TextUtils.isEmpty(videoGalleryFile.getBucketName())) {
					iterator.remove();
				}
			}
		}

		// Runs in the background with the keep list built from the surviving videos' base names.
		FileUtils.cleanVideoThumbnailsAsync(filesToKeep, false);


		ArrayList<GalleryFile> result = new ArrayList<>(allFiles.values());
		// Sorted with GalleryFile.DATE_DESC_COMPARATOR, so files dated from the map are ordered by
		// those dates.
		Collections.sort(result, GalleryFile.DATE_DESC_COMPARATOR);

		return result;
	}

	private static void scanDirectory(String directory, ArrayList<String> ignoredPaths, LinkedHashMap<Long, GalleryFile> allFiles) {
		// Without a map there is nowhere to collect files, so the scan does nothing.
		if (allFiles == null)
			return;

		File folder = new File(directory);
		// A missing path or a plain file is silently skipped, as is a directory that cannot be
		// listed.
		if (folder.exists() && folder.isDirectory()) {
			File[] files = folder.listFiles();
			if (files == null)
				return;

			//FOR EACH FILE FROM THE LIST PERFORM THE NEEDED STEPS
			FILES:
			for (int i = 0; i < files.length; i++) {
				// The id is the map's current size, so ids run 0, 1, 2 in the order files are
				// added; a skipped file reuses the next id.
				long fileId = allFiles.size();
				//HAS TO OBTAIN THE OTHER FILE INFORMATION HERE
				File thisFile = files[i];
				String thisFilePath = thisFile.getAbsolutePath();

				//CHECK IF THIS FILE IS ACCEPTED OR NOT APPLYING ITS PATH
				if (ignoredPaths != null && ignoredPaths.size() > 0) {
					boolean validPath = false;
					for (String path : ignoredPaths) {
						if (thisFilePath.contains(path)) {
							validPath = true;
							break;
						}
					}
					if (!validPath)
						continue FILES;
				}

				GalleryFile galleryFile = null;
				// The video test runs first, so a path both checks accept becomes a video; files
				// that are neither are not added.
				if (FileUtils.isVideoFile(thisFilePath)) {
					galleryFile = new VideoGalleryFile(fileId, thisFilePath, null, null, null, fileId, null, 0, thisFile.lastModified());
				} else if (FileUtils.isImageFile(thisFilePath)) {
					// Images read their EXIF rotation from disk during the scan; size is left at 0
					// for both kinds.
					int orientation = FileUtils.getExifRotation(thisFilePath);
					galleryFile = new ImageGalleryFile(fileId, thisFilePath, null, null, null, fileId, thisFilePath, 0, orientation, thisFile.lastModified());
				}

				if (galleryFile != null)
					allFiles.put(fileId, galleryFile);
			}
		}
	}


	public static ArrayList<GalleryFile> loadAllFiles(Context context, String filter, HashMap<String, Long> channelDates) {
		// Only a null context returns null; an empty filter makes both queries return null and
		// yields an empty list.
		if (context == null) {
			return null;
		}

		ArrayList<GalleryFile> result = new ArrayList<>();

		// The filter string is passed as the channel id, so it both matches display names and
		// decides private storage handling.
		ArrayList<GalleryFile> images = queryImages(context, filter);
		if (images != null)
			result.addAll(images);
		ArrayList<GalleryFile> videos = queryVideos(context, filter);
		if (videos != null)
			result.addAll(videos);

		//Update the file date from the channel
		for (GalleryFile galleryFile : result) {
			// The value from getMimeType() is parsed for a user id, and a date found for it in
			// channelDates replaces the file's own date.
			String channelId = ScopedStorageUtils.parseUserIdFromName(galleryFile.getMimeType());
			Long channelDate = channelDates.get(channelId);
			if (channelDate != null)
				galleryFile.setDate(channelDate);
		}

		// Images and videos are merged and sorted together, newest first, after the channel dates
		// are applied.
		Collections.sort(result, GalleryFile.DATE_DESC_COMPARATOR);

		return result;
	}

	/**
	 * Marked for Q because the content URI is always built from the primary external volume, even
	 * though the pre-Q branches below remain.
	 */
	@TargetApi(Build.VERSION_CODES.Q)
	private static ArrayList<GalleryFile> queryImages(Context context, String channelId) {
		if (context == null || TextUtils.isEmpty(channelId)) {
			return null;
		}

		LinkedHashMap<Long, ImageGalleryFile> allFiles = new LinkedHashMap<>();

		String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
		// Make the query.
		String filter = MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?";
		// The channel id is wrapped in % wildcards, so any display name containing it matches;
		// e.g. "abc" matches "x_abc_1.jpg".
		String[] filterArgs = {"%" + channelId + "%"};

		Uri contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		Cursor cursor = context.getContentResolver().query(contentUri, projection, // Which columns to return
				filter, filterArgs, // Which rows to return
				MediaStore.Images.Media.DATE_ADDED + " DESC"); // Ordering

		// Make sure the Cursor isn't null, then access the data from it
		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					long thisMediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					String thisDataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					String thisDataName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

					String uri = contentUri.toString();
					Uri mediaUri = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					{
						if (!uri.endsWith("/"))
							uri += "/";
						uri += String.valueOf(thisMediaId);
					} else {
						// mediaUri is filled only for channels not in an active private session;
						// the URI string is built either way.
						if (!usesPrivateStorage(channelId)) {
							mediaUri = ContentUris.withAppendedId(contentUri, thisMediaId);
						}
						uri = ContentUris.withAppendedId(contentUri, thisMediaId).toString();
					}

					long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
					int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

					ImageGalleryFile imageGalleryfile;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						imageGalleryfile = new ImageGalleryFile(thisMediaId, thisDataPath, uri, null, null, 0, thisDataPath, 0, orientation, dateAdded);
					} else {
						// From Q the display name and optional media URI are stored alongside the
						// URI string that serves as path.
						imageGalleryfile = new ImageGalleryFile(thisMediaId, uri, uri, mediaUri, thisDataName, 0, uri, 0, orientation, dateAdded);
					}

					allFiles.put(thisMediaId, imageGalleryfile);

					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		return new ArrayList<>(allFiles.values());
	}

	@TargetApi(Build.VERSION_CODES.Q)
	private static ArrayList<GalleryFile> queryVideos(Context context, String channelId) {
		// Mirrors queryImages for videos, then generates a thumbnail for any video whose bucket
		// name is not a valid image.
		if (context == null || TextUtils.isEmpty(channelId)) {
			return null;
		}

		LinkedHashMap<Long, VideoGalleryFile> allFiles = new LinkedHashMap<>();

		String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.ORIENTATION};
		// Make the query.
		String filter = MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?";
		// Same contains-match on display name as the image query.
		String[] filterArgs = {"%" + channelId + "%"};

		Uri contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
		Cursor cursor = context.getContentResolver().query(contentUri, projection, // Which columns to return
				filter, filterArgs, // Which rows to return
				MediaStore.Video.Media.DATE_ADDED + " DESC"); // Ordering

		// Make sure the Cursor isn't null, then access the data from it
		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					long thisMediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
					String thisDataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
					String thisDataName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

					String uri = contentUri.toString();
					Uri mediaUri = null;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
					{
						if (!uri.endsWith("/"))
							uri += "/";
						uri += String.valueOf(thisMediaId);
					} else {
						if (!usesPrivateStorage(channelId)) {
							mediaUri = ContentUris.withAppendedId(contentUri, thisMediaId);
						}
						uri = ContentUris.withAppendedId(contentUri, thisMediaId).toString();
					}

					long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

					VideoGalleryFile videoGalleryfile;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						videoGalleryfile = new VideoGalleryFile(thisMediaId, thisDataPath, uri, null, null, 0, null, 0, dateAdded);
					} else {
						videoGalleryfile = new VideoGalleryFile(thisMediaId, uri, uri, mediaUri, thisDataName, 0, null, 0, dateAdded);
					}

					allFiles.put(thisMediaId, videoGalleryfile);

					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		for (Map.Entry<Long, VideoGalleryFile> entry : allFiles.entrySet()) {
			VideoGalleryFile videoGalleryFile = entry.getValue();

			if (!FileUtils.isValidImage(videoGalleryFile.getBucketName(), true)) {
				// Thumbnails are named from String.valueOf(getMimeType()), which gives "null" when
				// that value is null, and go to private storage for private session channels.
				videoGalleryFile.setBucketName(FileUtils.createVideoThumbnail(context, videoGalleryFile.getPath(), String.valueOf(videoGalleryFile.getMimeType()), false, false, usesPrivateStorage(channelId)));
			}
		}

		return new ArrayList<>(allFiles.values());
	}

	public static ArrayList<String> queryDistinctValues(Context context, ArrayList<String> filterValues, Uri contentUri, String filterColumn, String distinctColumn) {

		// Any missing argument or an empty filter list returns null; a query that matches nothing
		// returns an empty list instead.
		if (context == null || filterValues == null || filterValues.size() <= 0 || contentUri == null || TextUtils.isEmpty(filterColumn) || TextUtils.isEmpty(distinctColumn)) {
			return null;
		}

		String filter = "";
		// Builds one LIKE clause per value joined with OR; e.g. ["Camera", "Talk"] on _data gives
		// "_data LIKE ? OR _data LIKE ?" with arguments "%Camera%" and "%Talk%".
		for (String s : filterValues) {
			if (TextUtils.isEmpty(filter)) {
				filter += filterColumn + " LIKE ?";
			} else {
				filter += " OR " + filterColumn + " LIKE ?";
			}
		}
		String[] filterArgs = filterValues.toArray(new String[filterValues.size()]);
		for (int i = 0; i < filterArgs.length; i++) {
			filterArgs[i] = "%" + filterArgs[i] + "%";
		}


		// Make the query.
		String[] projection;
		Cursor cursor;
		// Puts DISTINCT into the projection so the provider's SELECT returns each value once; the
		// column is then read back by its plain name.
		projection = new String[]{"DISTINCT " + distinctColumn};
		cursor = context.getContentResolver().query(contentUri, projection, // Which columns to return
				filter, filterArgs, // Which rows to return
				null); // Ordering

		ArrayList<String> distinctValues = new ArrayList<>();
		// Make sure the Cursor isn't null, then access the data from it
		if (cursor != null) {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					// Values are added in cursor order with no sorting.
					distinctValues.add(cursor.getString(cursor.getColumnIndex(distinctColumn)));
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return distinctValues;
	}

	/**
	 * Set once the files of the query have been read (whether or not that succeeded).
	 */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Files of an active private session are kept (they are removed when the session ends). */
	private static boolean isExcludedFromDelete(String channelId) {
		// A null channel id is never excluded and never reaches AppContainer.
		return channelId != null && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(channelId);
	}

	/** A private session's media live in the app's private storage. */
	private static boolean usesPrivateStorage(String channelId) {
		// Uses the same active-session check as the delete exclusion, so both always agree for a
		// channel.
		return isExcludedFromDelete(channelId);
	}

	/** Voice messages and recordings (m4a) are never cleaned up here. */
	private static boolean isProtectedFileType(String extension) {
		// The test ignores case, so "M4A" is protected too, and a null extension is not.
		return extension != null && extension.equalsIgnoreCase("m4a");
	}
}
