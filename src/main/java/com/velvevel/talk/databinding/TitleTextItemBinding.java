/*
 * Abstract data binding base that exposes three views of chat_reply_message_layout. Concrete
 * subclasses such as MessageItemBindingImpl pass them in from their mapped view array. inflate
 * goes through ViewDataBinding.inflateInternal and casts the result.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public abstract class TitleTextItemBinding extends ViewDataBinding {
    public final View separator;
    public final WoowTextViewRegular titleText;
    public final RTLHandlingTextView subtitleText;

    /**
     * Subclasses must pass the views in the order separator, titleText, subtitleText, because
     * nothing checks which view lands in which field.
     */
    protected TitleTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View separator, WoowTextViewRegular titleText, RTLHandlingTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TitleTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the binding registered for this layout is not of this type.
        return (TitleTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_reply_message_layout, root, attachToRoot, component);
    }
}
