/*
 * Glide request manager that hands out WowRequestBuilder instances and keeps its default options
 * as WowRequestOptions. as builds the builder directly; the other typed entry points call the base
 * methods, which create builders through as, so their casts hold. setRequestOptions converts
 * whatever options Glide passes in, so later chained option calls return the subclass type.
 */
package com.velvevel.talk.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class WowRequestManager extends RequestManager {

    public WowRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> WowRequestBuilder<ResourceType>
    as(Class<ResourceType> resourceClass) {
        // Builders for this manager are created here, using the Glide instance and context held by
        // the base class.
        return new WowRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public WowRequestBuilder<Bitmap> asBitmap() {
        return (WowRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public WowRequestBuilder<Drawable> asDrawable() {
        return (WowRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public WowRequestBuilder<Drawable> load(File model) {
        return (WowRequestBuilder<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public WowRequestBuilder<Drawable> load(Integer model) {
        return (WowRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Not an override: forwards a model of any type to load(Object) under its own name with the typed return.
     */
    @SuppressWarnings("unchecked")
    public WowRequestBuilder<Drawable> loadAny(Object model) {
        return (WowRequestBuilder<Drawable>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public WowRequestBuilder<Drawable> load(String string) {
        return (WowRequestBuilder<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setRequestOptions(RequestOptions options) {
        if (options instanceof WowRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // apply copies each setting of a plain RequestOptions onto a fresh WowRequestOptions,
            // so the stored options always have the subclass type; options that already are one go
            // to the base class as they are.
            super.setRequestOptions(new WowRequestOptions().apply(options));
        }
    }
}
