/*
 * Lists gallery buckets in a grid and serves as the first step of a file picker. It restores its
 * settings from the launching intent or from saved state, then loads buckets with one of three
 * loader tasks, chosen by the model's column count. Picking a bucket opens GalleryFilesActivity.
 * Selections come back through onActivityResult, are merged into the shared GalleryManager model,
 * and are finally returned to the caller as this activity's result. The shouldStopImageLoader flag
 * links each child launch to onStop and onDestroy, so the global ImageLoader keeps running while
 * the child screen uses it.
 */
package com.velvevel.talk.activities.gallery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;
import com.velvevel.talk.utils.ProgressAsyncTask;
import com.velvevel.talk.views.gallery.GalleryBucketsLayout;

import java.util.ArrayList;

public class GalleryBucketsActivity extends WoowRootActivity {

	private GalleryBucketsLayout bucketsLayout;
	/**
	 * Holds the shared state: bucketsLayout listens to it, the load tasks and restoreState fill
	 * it, and the intent and result builders read it.
	 */
	private GalleryManager model;
	/**
	 * Cleared before each GalleryFilesActivity launch and set again when that child returns, so
	 * this screen stops or destroys the ImageLoader singleton only when no child is using it.
	 */
	private boolean shouldStopImageLoader = true;

	private GalleryBucketsLayout.BucketsListener bucketsListener = new GalleryBucketsLayout.BucketsListener() {
		@Override
		public void onBucketSelected(final GalleryBucket bucket) {
			// The child screen takes lists of bucket ids, paths and names; here each list holds
			// exactly the one selected bucket.
			final ArrayList<String> ids = new ArrayList<String>();
			ids.add(String.valueOf(bucket.getId()));
			final ArrayList<String> uris = new ArrayList<String>();
			uris.add(bucket.getPath());
			final ArrayList<String> names = new ArrayList<String>();
			names.add(bucket.getName());
			// Cleared before startActivityForResult, so the onStop that follows the launch leaves
			// the image loader running.
			shouldStopImageLoader = false;
			final Intent intent = new Intent(GalleryBucketsActivity.this, GalleryFilesActivity.class);
			intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", model.getColumnCount());
			intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", model.getMaxSelection());
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketNames", names);
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketIDs", ids);
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs", uris);
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks", model.getSelectedIds());
			// Passes only the already-selected files that belong to this bucket, found by its one
			// path, together with the overall selected-file count.
			intent.putParcelableArrayListExtra("com.velvevel.talk.gallerybuckets.previouslySelectedGalleryFileUris", model.getFilesForBuckets(uris));
			intent.putExtra("com.velvevel.talk.gallerybuckets.totalNoOfSelectedGalleryFiles", model.getFileCount());
			intent.putExtra("com.velvevel.talk.gallerybuckets.canStopImageLoader", false);
			intent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", model.getFolderPath());
			intent.putExtra("com.velvevel.talk.galleryBuckets.contactName", model.getTitle());
			// Request code 1 is the only code onActivityResult handles.
			startActivityForResult(intent, 1);
		}

		@Override
		public void onActionClick() {
			// The result must be set before finish so the caller receives it.
			returnSelectedFiles();
			finish();
		}

		@Override
		public void onHeaderClick() {
			finish();
		}
	};

	private void loadMergedBuckets() {
		new MergedBucketsLoadTask(this, this).execute();
	}

	/**
	 * Base class for the three loaders. Being an inner class, it reaches this activity's model.
	 * Thumbnails are turned off before loading and back on afterwards. The model then receives
	 * whatever list the subclass left in buckets, null included when loading failed.
	 */
	abstract public class BucketsLoadTask extends ProgressAsyncTask {
		ArrayList<GalleryBucket> buckets = null;

		public BucketsLoadTask(Context context) {
			super(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			model.setShowThumbnails(false);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			model.setShowThumbnails(true);
			model.setBuckets(buckets, true);
		}
	}

	/**
	 * The column count selects the loader: 1 merges image and video buckets, 2 loads image buckets
	 * and 3 loads video buckets. Any other value loads nothing. With no bucketType extra,
	 * restoreState sets 2, so image buckets are loaded.
	 */
	private void loadBuckets() {
		if (model.getColumnCount() == 1) {
			loadMergedBuckets();
		} else if (model.getColumnCount() == 2) {
			loadPreviousBuckets();
		} else if (model.getColumnCount() == 3) {
			loadAllBuckets();
		}
	}

	private void loadPreviousBuckets() {
		new PreviousBucketsLoadTask(this, this).execute();
	}

	private void loadAllBuckets() {
		new AllBucketsLoadTask(this, this).execute();
	}

	/**
	 * Sorted gallery file names are always included, while non-gallery paths are added only when
	 * the model has them. When this activity is embedded in a parent, the result is set on the
	 * parent instead.
	 */
	private void returnSelectedFiles() {
		final Intent data = new Intent();
		data.putStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles", model.getSortedFileNames());
		if (model.getFilePaths() != null) {
			data.putStringArrayListExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles", model.getFilePaths());
		}
		if (getParent() == null) {
			setResult(RESULT_OK, data);
		} else {
			getParent().setResult(RESULT_OK, data);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// The child has finished, so this screen may again stop the image loader.
			shouldStopImageLoader = true;
			if (resultCode == RESULT_OK) {
				ArrayList<String> bucketIds = null;
				ArrayList<String> bucketUris = null;
				ArrayList<GalleryFile> files = null;
				ArrayList<GalleryFile> newFiles = null;
				// Each extra is read only when present; missing ones stay null, which the checks
				// below rely on.
				if (data != null) {
					if (data.hasExtra("com.velvevel.talk.galleryBuckets.selectedBucketIDs")) {
						bucketIds = data.getStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketIDs");
					}
					if (data.hasExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs")) {
						bucketUris = data.getStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs");
					}
					if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles")) {
						files = data.getParcelableArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles");
					}
					if (data.hasExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles")) {
						newFiles = data.getParcelableArrayListExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles");
						if (newFiles != null) {
							model.setFiles(newFiles);
						}
					}
				}
				// Without bucket URIs, neither the model nor the layout is refreshed. When
				// maxSelection is 2, the selection is returned at once and the skip-flag check
				// below never runs; otherwise the grid is redrawn with the updated files.
				if (bucketUris != null) {
					model.refreshBucketFiles(bucketUris, files);
					if (model.getMaxSelection() == 2) {
						returnSelectedFiles();
						finish();
						return;
					} else {
						bucketsLayout.refresh();
					}
				}

				// A result that carries the skip flag closes this screen with the selection,
				// without showing the grid again.
				if ((data != null) && (data.getBooleanExtra("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", false))) {
					returnSelectedFiles();
					finish();
					return;
				}
			} else {
				// A cancel carrying the skip flag closes this screen without setting any result;
				// other cancels leave the user on the grid.
				if (resultCode == RESULT_CANCELED) {
					if ((data != null) && (data.getBooleanExtra("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", false))) {
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The column count depends on orientation, so it is recomputed whenever the configuration
		// changes.
		updateGridColumns();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When consumeIntent reports true, the method returns before bucketsLayout and model are
		// created.
		if (consumeIntent(getIntent())) {
			this.finish();
			return;
		}
		bucketsLayout = (GalleryBucketsLayout) View.inflate(this, R.layout.gallery_buckets_activity, null);
		// The model has to exist, and be wired to the layout, before restoreState writes into it.
		model = new GalleryManager();
		bucketsLayout.setViewListener(bucketsListener);
		bucketsLayout.setGalleryBucketsModel(model);
		model.addListener(bucketsLayout);
		setContentView(bucketsLayout);
		// Only a fresh launch, reading the intent extras, passes true and so may jump straight to
		// the file screen; a recreation restores from the bundle without relaunching the child.
		if (savedInstanceState == null) {
			restoreState(getIntent().getExtras(), true);
		} else {
			restoreState(savedInstanceState, false);
		}
		updateGridColumns();
	}

	@Override
	protected void onDestroy() {
		// The singleton is destroyed only when it was initialised and no child launched from here
		// still needs it.
		if ((shouldStopImageLoader) && (ImageLoader.getInstance().isInited())) {
			ImageLoader.getInstance().destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// bucketsLayout is null when onCreate returned early.
		if (bucketsLayout != null) {
			bucketsLayout.pauseLoading();
		}
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// On recreation the state is applied here as well as in onCreate; since false is passed,
		// no child screen is launched.
		restoreState(savedInstanceState, false);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Leave the screen when the media read permissions are missing
		final PermissionDialogManager permissionsDialogManager = AppContainer.getInstance().getPermissionDialogManager();
		// API 33 and later need both media read permissions, while earlier versions need external
		// storage read. finish() does not end this method, so the steps below still run.
		if (Build.VERSION.SDK_INT >= 33) {
			if (!permissionsDialogManager.isPermissionGranted(this, Manifest.permission.READ_MEDIA_IMAGES) || !permissionsDialogManager.isPermissionGranted(this, Manifest.permission.READ_MEDIA_VIDEO)) {
				finish();
			}
		} else {
			if (!permissionsDialogManager.isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
				finish();
			}
		}
		if (bucketsLayout != null) {
			bucketsLayout.resumeLoading();
		}
		super.onResume();
		// Buckets are loaded only when the model has none, so buckets restored from saved state
		// are not loaded again.
		if ((model == null) || (model.getBuckets() == null) || (model.getBuckets().size() <= 0)) {
			loadBuckets();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys mirror restoreState, including the crossed pairs: album names go under the
		// selectedBucketIDs key, bucket ids under the selectedBucketURIs key, and allowMultiple
		// under the skip-flag key. Reading them back with the same pairs returns each value to its
		// own setter.
		outState.putInt("com.velvevel.talk.galleryBuckets.bucketType", model.getColumnCount());
		outState.putInt("com.velvevel.talk.galleryBuckets.fileSelectionType", model.getMaxSelection());

		// Null or empty values are left out, so restoreState's containsKey checks leave those
		// model fields unchanged.
		if (model.getBucketNames() != null) {
			outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketNames", model.getBucketNames());
		}
		if (!TextUtils.isEmpty(model.getFolderPath())) {
			outState.putString("com.velvevel.talk.galleryBuckets.conversationId", model.getFolderPath());
		}
		if (!TextUtils.isEmpty(model.getTitle())) {
			outState.putString("com.velvevel.talk.galleryBuckets.contactName", model.getTitle());
		}
		if (model.getAlbumNames() != null) {
			outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketIDs", model.getAlbumNames());
		}
		if (model.getBucketIds() != null) {
			outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketURIs", model.getBucketIds());
		}
		if (model.getSelectedIds() != null) {
			outState.putStringArrayList("com.velvevel.talk.galleryBuckets.fileMasks", model.getSelectedIds());
		}
		// Saving the loaded buckets lets onResume skip reloading after recreation.
		outState.putParcelableArrayList("com.velvevel.talk.galleryBuckets.LoadedBuckets", model.getBuckets());
		outState.putBoolean("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", model.isAllowMultiple());

	}

	@Override
	protected void onStop() {
		if (shouldStopImageLoader) {
			// Stopping is skipped while a child screen launched from here is open.
			ImageLoader.getInstance().stop();
		}
		super.onStop();
	}

	protected void restoreState(Bundle savedInstanceState, boolean loadBuckets) {
		// A launch intent with no extras yields a null bundle, which leaves the model as
		// GalleryManager created it.
		if (savedInstanceState == null) {
			return;
		}
		// Default bucketType 2 selects the image-bucket loader; fileSelectionType defaults to 3.
		model.setColumnCount(savedInstanceState.getInt("com.velvevel.talk.galleryBuckets.bucketType", 2));
		model.setMaxSelection(savedInstanceState.getInt("com.velvevel.talk.galleryBuckets.fileSelectionType", 3));


		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketNames")) {
			model.setBucketNames(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketNames"));
		}
		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.conversationId")) {
			model.setFolderPath(savedInstanceState.getString("com.velvevel.talk.galleryBuckets.conversationId"));
		}
		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.contactName")) {
			model.setTitle(savedInstanceState.getString("com.velvevel.talk.galleryBuckets.contactName"));
		}
		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketIDs")) {
			model.setAlbumNames(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketIDs"));
		}
		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketURIs")) {
			model.setBucketIds(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketURIs"));
		}
		if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.fileMasks")) {
			model.setSelectedIds(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.fileMasks"));
		}
		// Restored buckets go straight to the model, which is what lets onResume skip loadBuckets.
		if ((savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.LoadedBuckets")) && (model != null)) {
			final ArrayList<GalleryBucket> buckets = savedInstanceState.getParcelableArrayList("com.velvevel.talk.galleryBuckets.LoadedBuckets");
			model.setBuckets(buckets, true);
		}
		model.setAllowMultiple(savedInstanceState.getBoolean("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", false));

		// On a fresh launch, preselected bucket URIs or IDs send the user straight to
		// GalleryFilesActivity. That child's result, under request code 1, may then close this
		// screen through the skip-flag checks.
		if ((loadBuckets) && ((savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketURIs")) || (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketIDs")))) {
			shouldStopImageLoader = false;
			final Intent intent = new Intent(this, GalleryFilesActivity.class);
			intent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", model.getColumnCount());
			intent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", model.getMaxSelection());
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketNames", model.getBucketNames());
			intent.putExtra("com.velvevel.talk.galleryBuckets.contactName", model.getTitle());
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketIDs", model.getAlbumNames());
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs", model.getBucketIds());
			intent.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks", model.getSelectedIds());
			intent.putExtra("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", model.isAllowMultiple());
			intent.putExtra("com.velvevel.talk.gallerybuckets.canStopImageLoader", false);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Portrait gives 2 columns; any other orientation gives 4.
	 */
	private void updateGridColumns() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			bucketsLayout.setGridColumns(2);
		} else {
			bucketsLayout.setGridColumns(4);
		}
	}
}
