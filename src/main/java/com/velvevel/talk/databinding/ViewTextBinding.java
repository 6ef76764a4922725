/*
 * Abstract data binding base for the chat_reply_voice_layout layout, with four public final view
 * fields: a divider, a title and a subtitle RTLHandlingTextView, and an ImageView. Both inflate
 * methods end in ViewDataBinding.inflateInternal, and the short form supplies DataBindingUtil's
 * default component.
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

public abstract class ViewTextBinding extends ViewDataBinding {
    public final View divider;
    public final RTLHandlingTextView title;
    public final ImageView image;
    public final RTLHandlingTextView subtitle;

    /**
     * The fields are assigned once here from views a subclass found; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RTLHandlingTextView titleText, ImageView image, RTLHandlingTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.title = titleText;
        this.image = image;
        this.subtitle = subtitleText;
    }

    @Deprecated
    public static ViewTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The component is passed through as an untyped Object, which is the type inflateInternal
        // takes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_voice_layout, parent, attachToParent, component);
    }

    public static ViewTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
