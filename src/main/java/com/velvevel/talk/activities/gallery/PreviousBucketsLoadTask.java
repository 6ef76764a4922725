/*
 * Loads the image buckets through GalleryManager with the owning activity, sorts them by name, and
 * returns true only when a list came back, which the inherited hooks pass to the model.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;

import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;

import java.util.Collections;

class PreviousBucketsLoadTask extends GalleryBucketsActivity.BucketsLoadTask {

    final GalleryBucketsActivity owner;

    PreviousBucketsLoadTask(GalleryBucketsActivity activity, Context context) {
        activity.super(context);
        this.owner = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        buckets = GalleryManager.loadImageBuckets(owner);
        if (buckets != null) {
            Collections.sort(buckets, GalleryBucket.NAME_COMPARATOR);
        }
        return buckets != null;
    }
}
