/*
 * Abstract base binding for the reply layout R.layout.chat_bottom_reply_video_layout, holding six
 * view references that a subclass supplies. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The concrete binding registered for the layout is created there
 * and cast to this base type.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.RTLHandlingTextView;

public abstract class BaseMessageBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView iconImage;

    
    @NonNull
    public final View divider;

    
    @NonNull
    public final RTLHandlingTextView titleText;

    
    @NonNull
    public final RTLHandlingTextView subtitleText;

    
    @NonNull
    public final ImageView avatarImage;

    
    @NonNull
    public final ImageView badgeImage;

    /**
     * The parameter order is iconImage, divider, titleText, avatarImage, badgeImage, subtitleText.
     * This differs from both the field order and BaseChatBinding's order, so a subclass must match
     * this list exactly. The two RTLHandlingTextView parameters, and the three ImageView
     * parameters, can be swapped without a compile error.
     */
    protected BaseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , View divider
        , RTLHandlingTextView titleText
        , ImageView avatarImage
        , ImageView badgeImage
        , RTLHandlingTextView subtitleText
    ) {
        // Runs first so the superclass holds the root and component before the view fields are
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    @Deprecated
    public static BaseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (BaseMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_video_layout, root, attachToRoot, component);
    }

    public static BaseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Falls back to the component installed with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
