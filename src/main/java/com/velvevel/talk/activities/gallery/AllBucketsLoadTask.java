/*
 * Loads the video buckets through GalleryManager with the owning activity, sorts them by name, and
 * returns true only when a list came back.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;

import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;

import java.util.Collections;

class AllBucketsLoadTask extends GalleryBucketsActivity.BucketsLoadTask {
    final GalleryBucketsActivity owner;

    AllBucketsLoadTask(GalleryBucketsActivity activity, Context context) {
        // The qualified super call is needed because BucketsLoadTask is an inner class; it binds
        // the task to this activity, whose model the inherited hooks update.
        activity.super(context);
        this.owner = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        buckets = GalleryManager.loadVideoBuckets(owner);
        if (buckets != null) {
            Collections.sort(buckets, GalleryBucket.NAME_COMPARATOR);
        }
        return buckets != null;
    }
}
