/*
 * Abstract data binding base for the chat_bottom_reply_sticker_layout layout, holding six views as
 * public final fields assigned once in the constructor. Both inflate methods reach
 * ViewDataBinding.inflateInternal, which inflates the layout, attaches it when asked and returns
 * the binding for it; the three-argument form supplies DataBindingUtil's default component.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class ImagesTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final View divider;
    public final RTLHandlingTextView title;
    public final ImageView icon;
    public final ImageView badge;
    public final RTLHandlingTextView subtitle;

    /**
     * Takes views already found by a subclass; unlike ImageTextBinding, the title is an
     * RTLHandlingTextView and there are two extra ImageViews, icon and badge.
     */
    protected ImagesTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, View divider, RTLHandlingTextView titleText, ImageView icon, ImageView badge, RTLHandlingTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.title = titleText;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitleText;
    }

    @Deprecated
    public static ImagesTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // attachToParent is passed to inflateInternal instead of being handled here, so no manual
        // addView follows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_sticker_layout, parent, attachToParent, component);
    }

    public static ImagesTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
