/*
 * Glide request options whose methods each call the base method and cast the result back to
 * WowRequestOptions, so chained calls keep the subclass type. The casts hold because Glide returns
 * either these options or a clone of them, and a clone keeps the runtime class.
 * WowRequestManager.setRequestOptions builds instances with apply, copying plain RequestOptions
 * into this type.
 */
package com.velvevel.talk.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class WowRequestOptions extends RequestOptions {

    @Override
    public WowRequestOptions optionalCenterCrop() {
        // Optional variants apply their transformation only for resource types that have one and
        // skip others without failing the load.
        return (WowRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public WowRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, loads fail rather than fetch data missing from the caches.
        return (WowRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public WowRequestOptions optionalCenterInside() {
        return (WowRequestOptions) super.optionalCenterInside();
    }

    @Override
    public WowRequestOptions optionalCircleCrop() {
        return (WowRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public WowRequestOptions optionalFitCenter() {
        return (WowRequestOptions) super.optionalFitCenter();
    }

    @Override
    public WowRequestOptions override(final int overrideWidth, final int overrideHeight) {
        // Target width and height in pixels, replacing the view's measured size.
        return (WowRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public WowRequestOptions placeholder(final int resourceId) {
        return (WowRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public WowRequestOptions priority(final Priority priority) {
        return (WowRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> WowRequestOptions set(final Option<Y> option, final Y value) {
        // Stores a typed decode option; a later value for the same option replaces the earlier
        // one.
        return (WowRequestOptions) super.set(option, value);
    }

    @Override
    public WowRequestOptions signature(final Key signature) {
        // Becomes part of the cache key, so changing it stops matches with entries cached under
        // the old signature.
        return (WowRequestOptions) super.signature(signature);
    }

    @Override
    public WowRequestOptions sizeMultiplier(final float sizeMultiplier) {
        // Must lie between 0 and 1; e.g. 0.25 on a 400-pixel target loads at 100 pixels.
        return (WowRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public WowRequestOptions skipMemoryCache(final boolean skipMemoryCache) {
        return (WowRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public WowRequestOptions transform(final Transformation<Bitmap> transformation) {
        // Required transformation: the load fails if no transformation exists for the decoded
        // resource type.
        return (WowRequestOptions) super.transform(transformation);
    }

    @Override
    public WowRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (WowRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public WowRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        // Settings present in the given options overwrite the same settings here.
        return (WowRequestOptions) super.apply(requestOptions);
    }

    @Override
    public WowRequestOptions centerCrop() {
        return (WowRequestOptions) super.centerCrop();
    }

    @Override
    public WowRequestOptions circleCrop() {
        return (WowRequestOptions) super.circleCrop();
    }

    @Override
    public WowRequestOptions clone() {
        // Returns an independent copy, so changing it leaves these options as they were.
        return (WowRequestOptions) super.clone();
    }

    @Override
    public WowRequestOptions decode(final Class<?> clazz) {
        return (WowRequestOptions) super.decode(clazz);
    }

    @Override
    public WowRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (WowRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public WowRequestOptions downsample(final DownsampleStrategy optionalTransform) {
        return (WowRequestOptions) super.downsample(optionalTransform);
    }

    @Override
    public WowRequestOptions error(final int resourceId) {
        return (WowRequestOptions) super.error(resourceId);
    }
}
