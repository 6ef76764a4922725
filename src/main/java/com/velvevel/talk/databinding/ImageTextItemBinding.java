/*
 * Abstract data binding base that exposes six views of chat_bottom_reply_gif_layout. Subclasses
 * such as ChatItemBindingImpl find these views and pass them to the constructor. inflate goes
 * through ViewDataBinding.inflateInternal, which returns the binding registered for that layout.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.new_arch.view.ui.layout.chat.GifImageHolder;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final GifImageHolder gifHolder;
    public final RTLHandlingTextView primaryText;
    public final View divider;
    public final RTLHandlingTextView secondaryText;

    /**
     * The arguments must arrive in this order. Several share a type, so a swapped argument would
     * still compile.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, GifImageHolder gifHolder, RTLHandlingTextView primaryText, View divider, RTLHandlingTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.gifHolder = gifHolder;
        this.primaryText = primaryText;
        this.divider = divider;
        this.secondaryText = secondaryText;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set as the data binding default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails if the binding registered for this layout is not of this type.
        return (ImageTextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_gif_layout, root, attachToRoot, component);
    }
}
