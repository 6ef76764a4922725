/*
 * Abstract data binding base for the chat_reply_video_layout layout, exposing a divider, two
 * RTLHandlingTextViews and two ImageViews as public final fields set once in the constructor;
 * ConstraintTwoTextBinding is a subclass that supplies them from its mapped array. inflate passes
 * DataBindingUtil's default component to inflateWithComponent, which calls
 * ViewDataBinding.inflateInternal.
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

public abstract class TwoTextImageBinding extends ViewDataBinding {
    public final View divider;
    public final RTLHandlingTextView title;
    public final ImageView image;
    public final ImageView icon;
    public final RTLHandlingTextView subtitle;

    protected TwoTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RTLHandlingTextView titleText, ImageView image, ImageView icon, RTLHandlingTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.title = titleText;
        this.image = image;
        this.icon = icon;
        this.subtitle = subtitleText;
    }

    @Deprecated
    public static TwoTextImageBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal handles attachToParent itself and returns the binding for the inflated
        // layout as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_video_layout, parent, attachToParent, component);
    }

    public static TwoTextImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
