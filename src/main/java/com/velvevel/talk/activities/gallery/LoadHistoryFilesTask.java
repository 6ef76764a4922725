/*
 * Background load for multi-select mode that lists files previously transferred for the model's
 * directory value, taking sizes from the stored transfer records. Records are fetched only for a
 * non-empty directory; otherwise the map stays empty but a load still runs. On API 29 and later
 * without READ_EXTERNAL_STORAGE, records are keyed by full path and passed to loadAllFiles with
 * the directory. Otherwise they are keyed by a base name built from path and MIME type and passed
 * to scanFolders with the model's name filters.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;
import android.text.TextUtils;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;
import com.velvevel.talk.utils.FileUtils;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferInfo;

import java.util.HashMap;
import java.util.List;

class LoadHistoryFilesTask extends GalleryFilesActivity.LoadFilesAsyncTask {
    final GalleryFilesActivity owner;

    LoadHistoryFilesTask(GalleryFilesActivity owner, Context ownerContext) {
        owner.super(ownerContext);
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        List<FileTransferInfo> pathsList = null;
        if (!TextUtils.isEmpty(owner.galleryFilesModel.getDirectory())) {
            pathsList = AppStorage.getInstance().getFileTransferHistoryStore().getRecords(owner.galleryFilesModel.getDirectory());
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(owner, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            HashMap<String, Long> pathsWithSize = new HashMap<>();
            if (pathsList != null) {
                for (FileTransferInfo fileTransferInfo : pathsList) {
                    // When two records share a path, the later record's size replaces the earlier
                    // one.
                    pathsWithSize.put(fileTransferInfo.getPath(), fileTransferInfo.getFileSize());
                }
            }
            loadedFiles = GalleryFileQuery.loadAllFiles(owner, owner.galleryFilesModel.getDirectory(),
                    pathsWithSize);
        } else {
            HashMap<String, Long> fileNameWithSize = new HashMap<>();
            if (pathsList != null) {
                for (FileTransferInfo fileTransferInfo : pathsList) {
                    // Records that build the same base name overwrite each other, so the last size
                    // wins.
                    String fileBaseName = FileUtils.buildBaseName(fileTransferInfo.getPath(), fileTransferInfo.getMimeType());
                    // Every history entry is kept: the listed folders are the app's own.
                    fileNameWithSize.put(fileBaseName, fileTransferInfo.getFileSize());
                }
            }
            loadedFiles = GalleryFileQuery.scanFolders(owner, owner.galleryFilesModel.getIncludedNames(),
                    owner.galleryFilesModel.getExcludedNames(), fileNameWithSize, owner.galleryFilesModel.getDirectory());
        }
        return loadedFiles != null;
    }
}
