/*
 * Abstract base binding for the reply layout R.layout.chat_bottom_reply_tournament_layout. It
 * holds six view references that a subclass resolves and passes to the protected constructor. The
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal, which creates the
 * concrete binding registered for it, and cast the result to this type.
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

public abstract class BaseChatBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView iconImage;

    
    @NonNull
    public final RTLHandlingTextView titleText;

    
    @NonNull
    public final View divider;

    
    @NonNull
    public final RTLHandlingTextView subtitleText;

    
    @NonNull
    public final ImageView avatarImage;

    
    @NonNull
    public final ImageView badgeImage;

    /**
     * The parameter order is iconImage, titleText, divider, subtitleText, avatarImage, badgeImage.
     * IncomingMessageBinding passes its mapped slots 6, 4, 1, 2, 3, 5 in exactly this order.
     */
    protected BaseChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , RTLHandlingTextView titleText
        , View divider
        , RTLHandlingTextView subtitleText
        , ImageView avatarImage
        , ImageView badgeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. The binding still refers to the
     * inflated layout's own root view.
     */
    @Deprecated
    public static BaseChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast to BaseChatBinding holds only while the binding registered for this layout id
        // extends this class.
        return (BaseChatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_bottom_reply_tournament_layout, root, attachToRoot, component);
    }

    public static BaseChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component installed via DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
