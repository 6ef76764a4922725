/*
 * Lets the user pick images and videos from a grid, or open them one at a time in a swipeable
 * pager, and returns the picks to the caller as an Intent result. A GalleryFileQuery model holds
 * the options read from the launching extras or saved state, along with the loaded file list. The
 * layout on screen is the one registered with the model, and switchLayout moves that registration
 * between the two layouts. onResume starts a background load chosen by loadFiles, and the
 * LoadFilesAsyncTask subclasses fill the model when they finish. A file is selected by stamping
 * its size field with the current time and adding one to the model's limit, and finishWithResult
 * copies the model's lists into the result before finish.
 */
package com.velvevel.talk.activities.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.gallery.ImageGalleryFile;
import com.velvevel.talk.pojos.gallery.VideoGalleryFile;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ProgressAsyncTask;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.gallery.GalleryFilesLayout;
import com.velvevel.talk.views.gallery.GallerySwipeableFilesLayout;
import com.velvevel.trimmer.ActivityVideoTrim;

import java.io.File;
import java.util.ArrayList;

public class GalleryFilesActivity extends WoowRootActivity {

    /**
     * When false, onStop and onDestroy leave the process-wide Universal Image Loader singleton
     * running. The value comes from the launching extras or saved state and defaults to true.
     */
    private boolean canStopImageLoader = true;

    @Override
    protected void onPause() {
        // Null when onCreate returned early from consumeIntent before inflating. Pausing here and
        // resuming in onResume keeps grid loading idle while the activity is in the background.
        if(galleryFilesLayout != null) {
            galleryFilesLayout.pauseLoading();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (canStopImageLoader) {
            // Stops the shared loader's pending tasks unless the caller asked, through
            // canStopImageLoader, to keep it running.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The isInited guard keeps destroy from running on a loader that was never initialised in
        // this process.
        if (canStopImageLoader && com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if(galleryFilesLayout != null) {
            galleryFilesLayout.resumeLoading();
        }
        super.onResume();

        // Make sure the permission is granted
        PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
        // From API 33 both media read permissions are required, and missing either one finishes
        // the activity. Older versions check READ_EXTERNAL_STORAGE alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            final boolean hasImagesPermission = permissionDialogManager.isPermissionGranted(this, android.Manifest.permission.READ_MEDIA_IMAGES);
            final boolean hasVideosPermission = permissionDialogManager.isPermissionGranted(this, android.Manifest.permission.READ_MEDIA_VIDEO);

            // In case the permission is not granted, finish the activity
            if (!hasImagesPermission || !hasVideosPermission) {
                finish();
            }
        } else {
            final boolean hasPermission = permissionDialogManager.isPermissionGranted(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

            // In case the permission is not granted, finish the activity
            if (!hasPermission) {
                finish();
            }
        }

        // Make sure the list is only loaded if it is necessary
        if(galleryFilesModel == null || galleryFilesModel.getGalleryFiles() == null ||
                galleryFilesModel.getGalleryFiles().size() <= 0) {
            loadFiles();
        }
    }

    private GalleryFilesLayout galleryFilesLayout;
    private GallerySwipeableFilesLayout swipeableFilesLayout;
    /**
     * Package-visible so the load task classes in this package can read its filters from
     * doInBackground.
     */
    GalleryFileQuery galleryFilesModel;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count depends on orientation, so it is recomputed on every configuration
        // change before refreshLayout redraws the grid.
        updateGridColumns();
        galleryFilesLayout.refreshLayout();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Refills the model before the framework restores view state. onCreate has already applied
        // this same Bundle, so this second pass writes the same values again.
        restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key written here is read back by restoreState, so a saved Bundle and the launching
        // extras share one format. Each key must stay paired with the getter it is written from
        // and the setter it is read into there. selectedFileForSwipe, autoOpenFilePreview and
        // previouslySelectedGalleryFileUris are not written, so they take effect only from the
        // launching extras.
        outState.putInt("com.velvevel.talk.galleryBuckets.bucketType", galleryFilesModel.getRowCount());
        outState.putInt("com.velvevel.talk.galleryBuckets.fileSelectionType", galleryFilesModel.getColumnCount());
        outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketNames", galleryFilesModel.getIncludedPaths());
        outState.putString("com.velvevel.talk.galleryBuckets.contactName", galleryFilesModel.getDisplayName());
        outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketIDs", galleryFilesModel.getExcludedPaths());
        outState.putStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketURIs", galleryFilesModel.getIncludedNames());
        outState.putStringArrayList("com.velvevel.talk.galleryBuckets.fileMasks", galleryFilesModel.getExcludedNames());
        outState.putBoolean("com.velvevel.talk.galleryFiles.isScanMediaHistory", galleryFilesModel.isMultiSelect());
        outState.putString("com.velvevel.talk.galleryBuckets.conversationId", galleryFilesModel.getDirectory());
        outState.putBoolean("com.velvevel.talk.galleryFiles.isGroupChat", galleryFilesModel.isRecursive());
        outState.putBoolean("com.velvevel.talk.gallerybuckets.canStopImageLoader", canStopImageLoader);
        outState.putInt("com.velvevel.talk.gallerybuckets.totalNoOfSelectedGalleryFiles", galleryFilesModel.getLimit());
        // Storing the loaded list as parcelables lets it survive recreation, so onResume can skip
        // loading afterwards.
        outState.putParcelableArrayList("com.velvevel.talk.galleryFiles.loadedFiles", galleryFilesModel.getGalleryFiles());
        outState.putBoolean("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", galleryFilesModel.isShowThumbnails());
    }

    protected void restoreState(Bundle savedInstanceState) {
        // A launch without extras passes null here, which leaves the model at its constructor
        // defaults.
        if (savedInstanceState == null) {
            return;
        }

        // selectedFileForSwipe becomes the search text. A non-empty value makes onCreate open the
        // pager, and a non-null value makes the load task re-initialise the pager when it
        // completes.
        if(savedInstanceState.containsKey("com.velvevel.talk.galleryFiles.selectedFileForSwipe")) {
            galleryFilesModel.setSearchText(savedInstanceState.getString("com.velvevel.talk.galleryFiles.selectedFileForSwipe"));
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.galleryFiles.autoOpenFilePreview")) {
            galleryFilesModel.setSelectionEnabled(savedInstanceState.getBoolean("com.velvevel.talk.galleryFiles.autoOpenFilePreview"));
        }

        // One saved flag sets both paginated and multi-select. Multi-select then makes loadFiles
        // choose the history task.
        if (savedInstanceState.containsKey("com.velvevel.talk.galleryFiles.isScanMediaHistory")) {
            galleryFilesModel.setPaginated(savedInstanceState.getBoolean("com.velvevel.talk.galleryFiles.isScanMediaHistory"));
            galleryFilesModel.setMultiSelect(savedInstanceState.getBoolean("com.velvevel.talk.galleryFiles.isScanMediaHistory"));
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.conversationId")) {
            galleryFilesModel.setDirectory(savedInstanceState.getString("com.velvevel.talk.galleryBuckets.conversationId"));
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.galleryFiles.isGroupChat")) {
            galleryFilesModel.setRecursive(savedInstanceState.getBoolean("com.velvevel.talk.galleryFiles.isGroupChat", false));
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.gallerybuckets.canStopImageLoader")) {
            canStopImageLoader = savedInstanceState.getBoolean("com.velvevel.talk.gallerybuckets.canStopImageLoader", true);
        }

        // Row and column counts are set even when their keys are absent, defaulting to 2 and 3.
        // For example, with no extras loadFiles runs the images-only LoadBucketsTask and
        // resolveResultCode takes its three-column branch.
        galleryFilesModel.setRowCount(savedInstanceState.getInt("com.velvevel.talk.galleryBuckets.bucketType", 2));
        galleryFilesModel.setColumnCount(savedInstanceState.getInt("com.velvevel.talk.galleryBuckets.fileSelectionType", 3));

        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketNames")) {
            galleryFilesModel.setIncludedPaths(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketNames"));
        }
        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.contactName")) {
            galleryFilesModel.setDisplayName(savedInstanceState.getString("com.velvevel.talk.galleryBuckets.contactName"));
        }
        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketIDs")) {
            galleryFilesModel.setExcludedPaths(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketIDs"));
        }
        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.selectedBucketURIs")) {
            galleryFilesModel.setIncludedNames(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.selectedBucketURIs"));
        }
        if (savedInstanceState.containsKey("com.velvevel.talk.galleryBuckets.fileMasks")) {
            galleryFilesModel.setExcludedNames(savedInstanceState.getStringArrayList("com.velvevel.talk.galleryBuckets.fileMasks"));
        }

        // This list becomes the model's filtered files, which the bucket, image and video load
        // tasks pass to every query.
        if (savedInstanceState.containsKey("com.velvevel.talk.gallerybuckets.previouslySelectedGalleryFileUris")) {
            final ArrayList<GalleryFile> previouslySelectedFiles = savedInstanceState
                    .getParcelableArrayList("com.velvevel.talk.gallerybuckets.previouslySelectedGalleryFileUris");
            galleryFilesModel.setFilteredFiles(previouslySelectedFiles);
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.gallerybuckets.totalNoOfSelectedGalleryFiles")) {
            galleryFilesModel.setLimit(savedInstanceState.getInt("com.velvevel.talk.gallerybuckets.totalNoOfSelectedGalleryFiles"));
        }

        if (savedInstanceState.containsKey("com.velvevel.talk.galleryFiles.loadedFiles")) {
            final ArrayList<GalleryFile> filesList = savedInstanceState
                    .getParcelableArrayList("com.velvevel.talk.galleryFiles.loadedFiles");
            galleryFilesModel.setGalleryFiles(filesList, true);
        }
        galleryFilesModel.setShowThumbnails(savedInstanceState
                .getBoolean("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // consumeIntent comes from the parent class. When it returns true the activity ends before
        // the layouts or the model exist, so those fields stay null, and onPause and onResume
        // check for that.
        final boolean consumedLocalMessagesAndFinish = consumeIntent(getIntent());
        if (consumedLocalMessagesAndFinish) {
            finish();
            return;
        }

        // Both layouts are inflated up front without a parent, so switchLayout can swap them with
        // setContentView without inflating again.
        galleryFilesLayout = (GalleryFilesLayout) View.inflate(this, R.layout.gallery_files_layout, null);
        swipeableFilesLayout = (GallerySwipeableFilesLayout) View.inflate(this, R.layout.gallery_swipeable_layout, null);

        // The model must exist before restoreState below, which writes every restored option into
        // it.
        galleryFilesModel = new GalleryFileQuery();
        // Add listeners

        galleryFilesLayout.setViewListener(filesListener);
        galleryFilesLayout.setGalleryFilesModel(galleryFilesModel);
        // Registering the grid as a model listener lets model changes, such as the list set by a
        // load task, reach the visible layout.
        galleryFilesModel.addListener(galleryFilesLayout);
        setContentView(galleryFilesLayout);

        // A fresh launch reads its options from the Intent extras. A recreation reads the saved
        // Bundle instead, which also holds the loaded file list.
        if (savedInstanceState == null) {
            restoreState(getIntent().getExtras());
        } else {
            restoreState(savedInstanceState);
        }

        // Opened to swipe
        if (!TextUtils.isEmpty(galleryFilesModel.getSearchText())) {
            switchLayout(galleryFilesLayout, swipeableFilesLayout);
        }

        // Runs after any switch to the pager so the grid's column count matches the current
        // orientation.
        updateGridColumns();
    }

    /**
     * Grid callbacks, attached only while the grid is in front (see switchLayout).
     */
    private GalleryFilesLayout.FilesListener filesListener = new GalleryFilesLayout.FilesListener() {

        @Override
        public void onHeaderClick() {
            // resolveResultCode decides whether a result is set. finish follows either way.
            resolveResultCode();
            finish();
        }

        @Override
        public void onActionClick() {
            // Setting show-thumbnails first makes the OK result carry true under the
            // skipBucketsInMultipleSelectionMode extra.
            galleryFilesModel.setShowThumbnails(true);
            finishWithResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFileClick(GalleryFile swipeableFile) {
            // Only shows the maximum-files message, formatted with 10. The file is not selected.
            Toast.makeText(GalleryFilesActivity.this,
                    String.format(getString(R.string.max_files_to_upload), Integer.valueOf(10)),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFileItemSelected(GalleryFile file, int index) {
            // The index is stored before branching, so it is kept whichever branch runs. Column
            // count 2 selects the file, 1 opens the pager, and any other count does nothing
            // further.
            galleryFilesModel.setSelectedIndex(index);

            if (galleryFilesModel.getColumnCount() == 2) {
                // Ignore files without a path
                if (TextUtils.isEmpty(file.getPath())) {
                    return;
                }

                File fileCheck = new File(file.getPath());

                // check if it is a video
                if (file instanceof VideoGalleryFile) {
                    // Go to trim
                    Intent intent = new Intent(GalleryFilesActivity.this, ActivityVideoTrim.class);
                    // Videos skip the size check here. The output name is built from the temp
                    // directory and the model's directory value, and the title shows the model's
                    // display name.
                    intent.putExtra("src_video_path", file.getPath());
                    intent.putExtra("dst_video_file_dir", AppConstants.tempDirectory);
                    intent.putExtra("dst_video_file_name", FileUtils.buildVideoFileName(AppConstants.tempDirectory, galleryFilesModel.getDirectory()));
                    final String format = getString(R.string.gallery_files_max_video_size_split);
                    intent.putExtra("title_text", String.format(format, galleryFilesModel.getDisplayName()));
                    // Request code 1 is the only one onActivityResult handles. The size check and
                    // the selection happen there once the trimmer returns.
                    startActivityForResult(intent, 1);
                } else if (fileCheck.length() > 20971520L){
                    Toast.makeText(GalleryFilesActivity.this, getString(R.string.file_size_error), Toast.LENGTH_SHORT).show();
                    return;
                } else {

                    // The limit counts selected files, and the size field holds the selection
                    // time. onFileRemoved undoes both.
                    galleryFilesModel.setLimit(galleryFilesModel.getLimit() + 1);
                    file.setSize(System.currentTimeMillis());
                    finishWithResult(RESULT_OK);
                    finish();
                }
            } else if (galleryFilesModel.getColumnCount() == 1) {
                switchLayout(galleryFilesLayout, swipeableFilesLayout);
            }
        }

        @Override
        public void onFileRemoved(GalleryFile swipeableFile) {
            // Reverses onFileItemSelected and onFileEdit by counting one fewer in the limit and
            // writing 0 into the size field.
            galleryFilesModel.setLimit(galleryFilesModel.getLimit() - 1);
            swipeableFile.setSize(0L);

            // will be refreshing with updated list
            galleryFilesLayout.refresh();
        }

        @Override
        public void onFileEdit(GalleryFile swipeableFile) {
            // Ignore files without a path
            if (TextUtils.isEmpty(swipeableFile.getPath())) {
                return;
            }

            File fileCheck = new File(swipeableFile.getPath());

            // Applies the same 20971520-byte cap as grid selection. A file within the cap is
            // marked as selected and the grid is refreshed, but the activity stays open.
            if (fileCheck.length() > 20971520L){
                Toast.makeText(GalleryFilesActivity.this, getString(R.string.file_size_error), Toast.LENGTH_SHORT).show();
                return;
            } else {
                galleryFilesModel.setLimit(galleryFilesModel.getLimit() + 1);
                swipeableFile.setSize(System.currentTimeMillis());
                galleryFilesLayout.refresh();
            }
        }
    };

    private GallerySwipeableFilesLayout.SwipeListener swipeableListener = new GallerySwipeableFilesLayout.SwipeListener() {

        @Override
        public void onCloseClick() {
            // Returns to the grid, which is registered with the model again and reloaded.
            switchLayout(swipeableFilesLayout, galleryFilesLayout);
        }

        @Override
        public void onFileSelected(GalleryFile file) {
            // A tap in the pager hands the file to shareFile rather than selecting it.
            shareFile(file);
        }

        @Override
        public void onActionClick() {
            // Finishes without calling finishWithResult. The caller gets whatever result was set
            // last, or RESULT_CANCELED with no data if none was set.
            finish();
        }
    };

    private void updateGridColumns() {
        Configuration config = getResources().getConfiguration();
        // Portrait gets 3 columns. Landscape and any other orientation value get 5.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            galleryFilesLayout.setGridColumns(3);
        } else {
            galleryFilesLayout.setGridColumns(5);
        }
    }

    private void switchLayout(RelativeLayout currentForegroundLayout, RelativeLayout background) {
        // Only the outgoing layout's type picks the direction. Clearing its listener and model and
        // removing it from the model's listeners before attaching the other layout keeps callbacks
        // and updates going to the layout on screen only.
        if (currentForegroundLayout instanceof GalleryFilesLayout) {
            galleryFilesLayout.setViewListener(null);
            galleryFilesLayout.setGalleryFilesModel(null);
            galleryFilesModel.removeListener(galleryFilesLayout);
            swipeableFilesLayout.setViewListener(swipeableListener);
            swipeableFilesLayout.setGalleryFilesModel(galleryFilesModel);
            swipeableFilesLayout.initPager();
            galleryFilesModel.addListener(swipeableFilesLayout);
            // Switch layout and change the reference in topBar
            setContentView(swipeableFilesLayout);
        } else {
            swipeableFilesLayout.setViewListener(null);
            swipeableFilesLayout.setGalleryFilesModel(null);
            galleryFilesModel.removeListener(swipeableFilesLayout);
            galleryFilesLayout.setViewListener(filesListener);
            galleryFilesLayout.setGalleryFilesModel(galleryFilesModel);
            galleryFilesLayout.reload();
            galleryFilesModel.addListener(galleryFilesLayout);
            setContentView(galleryFilesLayout);
        }
        // setContentView replaced the view tree, so the inherited topBar reference is looked up
        // again in the new layout before updateTopBar uses it.
        topBar = (TopBarLayout) findViewById(R.id.top_bar);
        updateTopBar();
    }

    private void shareFile(GalleryFile file) {
        // Nothing opens for a null file or one with an empty path, even in the branches below that
        // use only the file's Uri.
        if (file == null || TextUtils.isEmpty(file.getPath())) {
            return;
        }

        if (file instanceof ImageGalleryFile) {
            // On API 29 and later without READ_EXTERNAL_STORAGE, the file's own Uri is passed.
            // Otherwise a content Uri is built from the path through the app's FileProvider
            // authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                FileUtils.openImageWithIntent(this, null, file.getUri());
            } else {
                Uri contentUri = FileProvider.getUriForFile(this, "com.velvevel.talk.provider", new File(file.getPath()));
                FileUtils.openImageWithIntent(this, contentUri.toString(), null);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                FileUtils.openVideoWithIntent(this, null, file.getUri());
            } else {
                Uri contentUri = FileProvider.getUriForFile(this, "com.velvevel.talk.provider", new File(file.getPath()));
                // Videos pass both the provider Uri string and the file's own Uri.
                FileUtils.openVideoWithIntent(this, contentUri.toString(), file.getUri());
            }
        }
    }

    private void finishWithResult(int resultCode) {
        Intent data = new Intent();
        // These three list keys match the ones used for saved state, so the caller can pass the
        // result back in as extras.
        data.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketIDs", galleryFilesModel.getExcludedPaths());
        data.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.selectedBucketURIs", galleryFilesModel.getIncludedNames());
        data.putStringArrayListExtra("com.velvevel.talk.galleryBuckets.fileMasks", galleryFilesModel.getExcludedNames());
        data.putParcelableArrayListExtra("com.velvevel.talk.gallerybuckets.selectedGalleryFiles", galleryFilesModel.getNonEmptyFiles());
        data.putParcelableArrayListExtra("com.velvevel.talk.gallerybuckets.selectedNonGalleryFiles", galleryFilesModel.getSelectedFiles());
        data.putExtra("com.velvevel.talk.gallerybuckets.skipBucketsInMultipleSelectionMode", galleryFilesModel.isShowThumbnails());
        // When the activity is embedded, so getParent is non-null, the result is set on the parent
        // activity instead of this one.
        Activity parentActivity = getParent();
        if (parentActivity == null) {
            setResult(resultCode, data);
        } else {
            parentActivity.setResult(resultCode, data);
        }
    }

    private void resolveResultCode() {
        // Column count 3 always sets a result: RESULT_CANCELED when show-thumbnails is set and
        // RESULT_OK otherwise. Any other count sets RESULT_CANCELED only when the flag is set;
        // without it no result is set. For example, the defaults of 3 and false give RESULT_OK.
        if (galleryFilesModel.getColumnCount() == 3) {
            if (galleryFilesModel.isShowThumbnails()) {
                finishWithResult(RESULT_CANCELED);
            } else {
                finishWithResult(RESULT_OK);
            }
        } else {
            if (galleryFilesModel.isShowThumbnails()) {
                finishWithResult(RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before super finishes the activity, because the result must be set
        // before finishing.
        resolveResultCode();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The flag picks dst_video_path for a trimmed video and src_video_path
                    // otherwise, so the size check and selection apply to the file that will be
                    // returned.
                    final boolean isTrimmed = data.getBooleanExtra("is_trimmed", false);
                    String videoPath;
                    if(isTrimmed) {
                        videoPath = data.getStringExtra("dst_video_path");
                    } else {
                        videoPath = data.getStringExtra("src_video_path");
                    }

                    File file = new File(videoPath);
                    // Output over 20971520 bytes is rejected. A trimmed file is the trimmer's copy
                    // in the temp directory, so it is deleted, while an untrimmed path is the
                    // gallery file itself and is kept.
                    if (file.length() > 20971520L){
                        Toast.makeText(GalleryFilesActivity.this, getString(R.string.file_size_error), Toast.LENGTH_SHORT).show();
                        if (isTrimmed) {
                            file.delete();
                        }
                        return;
                    }

                    // A trimmed video is a new file that is not in the loaded list, so it is added
                    // to the selected files, creating that list if null. An untrimmed video is
                    // looked up in the model by its path and stamped there.
                    if (isTrimmed) {
                        GalleryFile file1 = new VideoGalleryFile();
                        file1.setSize(System.currentTimeMillis());
                        file1.setPath(videoPath);
                        if(galleryFilesModel.getSelectedFiles() == null) {
                            galleryFilesModel.setSelectedFiles(new ArrayList<GalleryFile>());
                        }
                        galleryFilesModel.getSelectedFiles().add(file1);
                    } else {
                        galleryFilesModel.findFileByName(videoPath).setSize(System.currentTimeMillis());
                    }
                    // Either way the limit counts one more selection before the OK result is
                    // built.
                    galleryFilesModel.setLimit(galleryFilesModel.getLimit() + 1);
                    finishWithResult(RESULT_OK);
                    finish();
                }

                // Cancel result from the video trimmer
                if (resultCode == 1001) {
                    // Marking show-thumbnails makes the canceled result carry true under
                    // skipBucketsInMultipleSelectionMode.
                    galleryFilesModel.setShowThumbnails(true);
                    finishWithResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
    }

    private void loadFiles() {
        // Multi-select takes precedence over the row count. Otherwise 1 loads images and videos, 2
        // images only and 3 videos only, and any other value starts no load.
        if(galleryFilesModel.isMultiSelect()) {
            runLoadHistoryFilesTask();
        } else if (galleryFilesModel.getRowCount() == 1) {
            runLoadBucketAndFilesTask();
        } else if (galleryFilesModel.getRowCount() == 2){
            runLoadBucketsTask();
        } else if (galleryFilesModel.getRowCount() == 3){
            runLoadFilesTask();
        }
    }

    private void runLoadHistoryFilesTask() {
        // Load files we have sent before from here
        (new LoadHistoryFilesTask(this, this)).execute();
    }

    private void runLoadBucketAndFilesTask() {
        // Load both images and videos from here
        (new LoadBucketAndFilesTask(this, this)).execute();
    }

    private void runLoadFilesTask() {
        // Load just videos from here
        (new LoadFilesTask(this, this)).execute();
    }

    private void runLoadBucketsTask() {
        // Load just images from here
        (new LoadBucketsTask(this, this)).execute();
    }

    /**
     * Non-static inner base of the four load tasks. Each task therefore needs an enclosing
     * activity, supplied by owner.super in their constructors, and can reach the activity's
     * private layouts. Subclasses fill loadedFiles in doInBackground, and a null list means
     * failure.
     */
    public abstract class LoadFilesAsyncTask extends ProgressAsyncTask {
        ArrayList<GalleryFile> loadedFiles = null;

        public LoadFilesAsyncTask(Context ownerContext) {
            super(ownerContext);
        }

        @Override
        protected void onPostExecute(Boolean succeed) {
            super.onPostExecute(succeed);
            galleryFilesModel.setLoaded(true);
            // Runs even when loading failed, so setGalleryFiles may receive a null list.
            galleryFilesModel.setGalleryFiles(loadedFiles, true);

            // A non-null search text means the pager was requested, so the pager is re-initialised
            // for the new files. With selection enabled, the file at the stored index is opened
            // straight away.
            if (galleryFilesModel.getSearchText() != null) {
                swipeableFilesLayout.initPager();
                if (galleryFilesModel.isSelectionEnabled() && galleryFilesModel.getGalleryFiles() != null) {
                    shareFile(galleryFilesModel.getGalleryFiles().get(galleryFilesModel.getSelectedIndex()));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the background work, so the model reads as not loaded until
            // onPostExecute sets it again.
            galleryFilesModel.setLoaded(false);
        }
    }
}
