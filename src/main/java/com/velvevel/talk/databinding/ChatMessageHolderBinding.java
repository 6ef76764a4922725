/*
 * Looks up the fixed child views of chat_message_holder and keeps them as final fields, so callers
 * avoid repeated findViewById calls. inflate inflates the layout without attaching it, adds the
 * root to parent only on request, and then hands the root to bind. bind looks up each required id
 * in turn and binds the included overlay with ChatMessageSelectOverlayBinding. It builds the
 * binding only when every view is found, and the first missing id ends the lookup with a
 * NullPointerException naming that id.
 */
package com.velvevel.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvevel.talk.R;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.ChatMessageHolderView;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;

public final class ChatMessageHolderBinding implements ViewBinding {
    @NonNull
    private final ChatMessageHolderView rootView;

    @NonNull
    public final WoowTextViewBold boldText;

    @NonNull
    public final WoowTextViewRegular regularText;

    @NonNull
    public final WoowTextViewRegular subtitleText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final LinearLayout footer;

    public final ChatMessageSelectOverlayBinding includedContent;

    @NonNull
    public final WoowTextViewRegular timeText;

    @NonNull
    public final WoowTextViewRegular statusText;

    /**
     * Private, so bind, which checks every view first, is the only way to build one.
     */
    private ChatMessageHolderBinding(@NonNull ChatMessageHolderView rootView,
                                     @NonNull WoowTextViewBold boldText, @NonNull WoowTextViewRegular regularText,
                                     @NonNull WoowTextViewRegular subtitleText, @NonNull ImageView icon, @NonNull ImageView statusIcon,
                                     @NonNull AvatarImageView avatar, @NonNull LinearLayout container, @NonNull RelativeLayout bubble,
                                     @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
                                     @NonNull LinearLayout footer, ChatMessageSelectOverlayBinding includedContent,
                                     @NonNull WoowTextViewRegular timeText, @NonNull WoowTextViewRegular statusText) {
        this.rootView = rootView;
        this.boldText = boldText;
        this.regularText = regularText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.statusIcon = statusIcon;
        this.avatar = avatar;
        this.container = container;
        this.bubble = bubble;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footer = footer;
        this.includedContent = includedContent;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ChatMessageHolderView getRoot() {
        return rootView;
    }

    /**
     * Inflates chat_message_holder and binds it; the root is attached to parent only when
     * attachToParent is true.
     */
    @NonNull
    public static ChatMessageHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than parent, and bind needs that root.
        View root = inflater.inflate(R.layout.chat_message_holder, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null and throws NullPointerException. The root is added before bind runs, so a missing
        // view still leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatMessageHolderBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // A labelled block: break missingId jumps to the throw below instead of returning.
        missingId:
        {
            id = R.id.bold_text;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and returns null when the id is absent.
            WoowTextViewBold boldText = ViewBindings.findChildViewById(rootView, id);
            if (boldText == null) {
                break missingId;
            }

            id = R.id.regular_text;
            WoowTextViewRegular regularText = ViewBindings.findChildViewById(rootView, id);
            if (regularText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            WoowTextViewRegular subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.avatar;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.includedContent;
            // Found as a plain View because it is the root of an included layout, which gets its
            // own binding.
            View includedContent = ViewBindings.findChildViewById(rootView, id);
            if (includedContent == null) {
                break missingId;
            }
            // Wraps the included root in its own binding before the remaining ids are looked up.
            ChatMessageSelectOverlayBinding binding_includedContent = ChatMessageSelectOverlayBinding.bind(includedContent);

            id = R.id.time_text;
            WoowTextViewRegular timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.status_text;
            WoowTextViewRegular statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ChatMessageHolderView.
            return new ChatMessageHolderBinding((ChatMessageHolderView) rootView, boldText, regularText,
                    subtitleText, icon, statusIcon, avatar, container, bubble, primaryButton, secondaryButton, footer,
                    binding_includedContent, timeText, statusText);
        }
        // Turns the numeric id into its resource name, in the form package:id/name, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a layout edit that drops or renames a required id
        // surfaces at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
