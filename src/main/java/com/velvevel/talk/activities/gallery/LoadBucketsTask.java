/*
 * Background load for row count 2, the default, that queries image files only with the model's
 * path, name and filtered-file settings. A null result reports failure.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;

import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;

class LoadBucketsTask extends GalleryFilesActivity.LoadFilesAsyncTask {
    final GalleryFilesActivity owner;
    LoadBucketsTask(GalleryFilesActivity owner, Context ownerContext) {
        owner.super(ownerContext);
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        loadedFiles = GalleryFileQuery.loadImageFiles(owner, owner.galleryFilesModel.getExcludedPaths(),
                owner.galleryFilesModel.getIncludedNames(), owner.galleryFilesModel.getExcludedNames(), owner.galleryFilesModel.getFilteredFiles());
        return loadedFiles != null;
    }
}
