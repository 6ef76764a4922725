/*
 * Abstract data binding base exposing four views of the chat_bottom_reply_message_layout layout as
 * public final fields, set once by the constructor from the views a subclass looked up. Both
 * inflate paths go through ViewDataBinding.inflateInternal, which inflates the layout, attaches it
 * when asked and returns its binding; the three-argument form passes DataBindingUtil's default
 * component.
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
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final View divider;
    public final WoowTextViewRegular title;
    public final RTLHandlingTextView subtitle;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, View divider, WoowTextViewRegular titleText, RTLHandlingTextView subtitleText) {
        // _localFieldCount is the number of observed local fields the subclass tracks;
        // ConstraintImageTextBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.divider = divider;
        this.title = titleText;
        this.subtitle = subtitleText;
    }

    @Deprecated
    public static ImageTextBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_message_layout, parent, attachToParent, component);
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
