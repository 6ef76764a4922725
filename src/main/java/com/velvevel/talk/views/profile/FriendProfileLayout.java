package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.R;

/**
 * A contact's profile, with call, video call, message and favourite actions besides those of
 * ProfileLayout. The favourite toggle reports the new state; the layout keeps it selected until
 * setFavourite changes it.
 */
public class FriendProfileLayout extends ProfileLayout<FriendProfileLayout.Listener> {

    private Listener listener;
    private View favouriteButton;

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButton.setOnClickListener(v -> {
            if (listener != null) listener.onBackClicked();
        });

        // The action buttons are optional in the layout.
        View callButton = findViewById(R.id.avatar_audio_call);
        if (callButton != null) {
            callButton.setOnClickListener(v -> {
                if (listener != null) listener.onCallClicked();
            });
        }

        View videoCallButton = findViewById(R.id.avatar_video_call);
        if (videoCallButton != null) {
            videoCallButton.setOnClickListener(v -> {
                if (listener != null) listener.onVideoCallClicked();
            });
        }

        View messageButton = findViewById(R.id.btnChat);
        if (messageButton != null) {
            messageButton.setOnClickListener(v -> {
                if (listener != null) listener.onMessageClicked();
            });
        }

        favouriteButton = findViewById(R.id.top_bar_btn_favorite);
        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(v -> {
                if (listener != null) listener.onFavouriteChanged(!favouriteButton.isSelected());
            });
        }
    }

    public void setFavourite(boolean favourite) {
        if (favouriteButton != null) {
            favouriteButton.setSelected(favourite);
        }
    }

    @Override
    public Listener getViewListener() {
        return listener;
    }

    @Override
    public void setViewListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The profile header taps of ProfileLayout reach the matching "clicked" callbacks.
     */
    public interface Listener extends ProfileLayout.ProfileListener {
        void onCallClicked();

        void onVideoCallClicked();

        void onBackClicked();

        void onAvatarClicked();

        void onEditClicked();

        void onMessageClicked();

        void onMoreClicked();

        void onOverflowMenuClicked();

        void onFavouriteChanged(boolean isFavourite);

        @Override
        default void onHeaderClick() {
        }

        @Override
        default void onAvatarClick() {
            onAvatarClicked();
        }

        /** The top bar's more button opens the overflow menu, as on the other profile screens. */
        @Override
        default void onMoreClick() {
            onOverflowMenuClicked();
        }

        @Override
        default void onEditClick() {
            onEditClicked();
        }
    }
}
