/*
 * Background load for row count 1 that gathers images and then videos, using the same four model
 * filters, into one list. When the image query returns null, the video list is used alone;
 * otherwise a non-null video list is appended after the images. For example, null images and four
 * videos give a list of four and true, while two null results give false.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;

import com.velvevel.talk.pojos.gallery.GalleryFile;
import com.velvevel.talk.pojos.views.gallery.GalleryFileQuery;

import java.util.ArrayList;

class LoadBucketAndFilesTask extends GalleryFilesActivity.LoadFilesAsyncTask {
    final GalleryFilesActivity owner;

    LoadBucketAndFilesTask(GalleryFilesActivity owner, Context ownerContext) {
        // The base task is an inner class of the activity, so the qualified owner.super call
        // supplies its enclosing instance.
        owner.super(ownerContext);
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        loadedFiles = GalleryFileQuery.loadImageFiles(owner, owner.galleryFilesModel.getExcludedPaths(),
                owner.galleryFilesModel.getIncludedNames(), owner.galleryFilesModel.getExcludedNames(),
                owner.galleryFilesModel.getFilteredFiles());
        if (loadedFiles != null) {
            final ArrayList<GalleryFile> videoList = GalleryFileQuery.loadVideoFiles(owner,
                    owner.galleryFilesModel.getExcludedPaths(), owner.galleryFilesModel.getIncludedNames(),
                    owner.galleryFilesModel.getExcludedNames(), owner.galleryFilesModel.getFilteredFiles());
            if (videoList != null) {
                loadedFiles.addAll(videoList);
            }
        } else {
            loadedFiles = GalleryFileQuery.loadVideoFiles(owner,
                    owner.galleryFilesModel.getExcludedPaths(), owner.galleryFilesModel.getIncludedNames(),
                    owner.galleryFilesModel.getExcludedNames(), owner.galleryFilesModel.getFilteredFiles());
        }

        return loadedFiles != null;
    }
}
