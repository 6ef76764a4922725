/*
 * Glide request builder whose chaining methods each call the base method and cast the result back
 * to WowRequestBuilder, so a call chain keeps this type and its extra transforms method stays
 * reachable. The casts rely on Glide returning either this builder or a clone of it, and a clone
 * keeps the runtime class. Instances come from WowRequestManager.as, which the manager's asBitmap,
 * asDrawable and load calls reach through Glide's base class.
 */
package com.velvevel.talk.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class WowRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so only code in this package creates builders.
     */
    WowRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public WowRequestBuilder<TranscodeType> addListener(
            RequestListener<TranscodeType> listener) {
        // Adds a listener alongside any set earlier, unlike listener, which replaces them.
        return (WowRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public WowRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Settings present in the given options overwrite the same settings on this builder.
        return (WowRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public WowRequestBuilder<TranscodeType> centerCrop() {
        // Scales to fill the target and crops the excess, while centerInside fits the whole image
        // inside instead.
        return (WowRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public WowRequestBuilder<TranscodeType> centerInside() {
        return (WowRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public WowRequestBuilder<TranscodeType> clone() {
        // Copies the builder so the copy can be changed without touching this one.
        return (WowRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public WowRequestBuilder<TranscodeType> decode(
            Class<?> resourceClass) {
        // Sets the resource class to decode into before transcoding.
        return (WowRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public WowRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data, if any, is written to and read from the disk cache.
        return (WowRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public WowRequestBuilder<TranscodeType> dontAnimate() {
        // Turns off any transition animation when the resource is shown.
        return (WowRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public WowRequestBuilder<TranscodeType> downsample(
            DownsampleStrategy downsampleStrategy) {
        return (WowRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public WowRequestBuilder<TranscodeType> error(
            int errorId) {
        // Resource id of the drawable shown when the load fails.
        return (WowRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @Override
    public WowRequestBuilder<TranscodeType> fitCenter() {
        return (WowRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public WowRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> listener) {
        // Replaces all listeners added so far with this one.
        return (WowRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public WowRequestBuilder<TranscodeType> load(File file) {
        // The load overloads make each typed call return this class rather than the base builder;
        // load(Object) takes any model Glide has a loader for.
        return (WowRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public WowRequestBuilder<TranscodeType> load(Integer
                                                           resourceId) {
        return (WowRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public WowRequestBuilder<TranscodeType> load(Object model) {
        return (WowRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public WowRequestBuilder<TranscodeType> load(String string) {
        return (WowRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Optional transformations apply only when one is registered for the decoded resource type and
     * are skipped otherwise rather than failing the load.
     */
    @Override
    public WowRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (WowRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public WowRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, the load fails instead of fetching if the resource is not already cached.
        return (WowRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public WowRequestBuilder<TranscodeType> optionalCenterInside() {
        return (WowRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public WowRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (WowRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public WowRequestBuilder<TranscodeType> optionalFitCenter() {
        return (WowRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public WowRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Requests the resource at this width and height in pixels instead of the target's
        // measured size.
        return (WowRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public WowRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // Resource id shown while the load is in progress.
        return (WowRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public WowRequestBuilder<TranscodeType> priority(Priority priority) {
        return (WowRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> WowRequestBuilder<TranscodeType> set(
            Option<Y> option, Y value) {
        // Stores one typed decode option; setting the same option again replaces its value.
        return (WowRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public WowRequestBuilder<TranscodeType> signature(Key signature) {
        // Becomes part of the cache key, so changing it makes earlier cache entries for the same
        // model miss.
        return (WowRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public WowRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size; Glide rejects multipliers below 0 or above 1, e.g. 0.5 on a
        // 200-pixel view loads at 100.
        return (WowRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public WowRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // When true, the in-memory cache is neither read nor written for this load.
        return (WowRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public WowRequestBuilder<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs the given request alongside this one and shows its result until this load
        // completes.
        return (WowRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public WowRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Required transformation: unlike the optional ones, the load fails if the decoded
        // resource type has no matching transformation.
        return (WowRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Not an override: a named method that forwards several bitmap transformations to transform in one
     * call. The suppression covers the generic varargs parameter.
     */
    @SuppressWarnings("unchecked")
    public WowRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        // The transformations run in the order given, so swapping two of them can change the
        // result.
        return (WowRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public WowRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets the animation played when the loaded resource is shown.
        return (WowRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public WowRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        // When true, the load runs on Glide's animation executor instead of its source executor.
        return (WowRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }
}
