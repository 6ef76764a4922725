/*
 * Builds one bucket list out of image and video buckets. Image buckets are loaded first. Each
 * video bucket whose path matches an image bucket adds its count to that bucket; the rest are
 * appended. The whole list is then sorted by name.
 */
package com.velvevel.talk.activities.gallery;

import android.content.Context;

import com.velvevel.talk.pojos.gallery.GalleryBucket;
import com.velvevel.talk.pojos.views.gallery.GalleryManager;

import java.util.ArrayList;
import java.util.Collections;

class MergedBucketsLoadTask extends GalleryBucketsActivity.BucketsLoadTask {
    final GalleryBucketsActivity owner;


    MergedBucketsLoadTask(GalleryBucketsActivity activity, Context context) {
        activity.super(context);
        this.owner = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        buckets = GalleryManager.loadImageBuckets(owner);
        if (buckets != null) {
            ArrayList<GalleryBucket> videoBuckets = GalleryManager.loadVideoBuckets(owner);
            // Example: image bucket at path P with count 5 and video bucket at P with count 2 give
            // one bucket P with count 7.
            if (videoBuckets != null && videoBuckets.size() > 0) {
                for (GalleryBucket bucket : videoBuckets) {
                    GalleryBucket tempBucket = GalleryManager.findBucket(bucket.getPath(), buckets);
                    if (tempBucket == null) {
                        buckets.add(bucket);
                    } else {
                        tempBucket.setCount(tempBucket.getCount() + bucket.getCount());
                    }
                }
            }
        } else {
            // When the image load returns null, only the video buckets are used; the task fails
            // only if that load is null too.
            buckets = GalleryManager.loadVideoBuckets(owner);
        }
        if (buckets != null) {
            Collections.sort(buckets, GalleryBucket.NAME_COMPARATOR);
        }
        return buckets != null;
    }
}
