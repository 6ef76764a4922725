/*
 * A custom RelativeLayout for the avatar-choice step. After inflation it binds the avatar image
 * and three buttons, and one onClick switch sends all their clicks to a ChooseAvatarViewListener.
 * The owner must call setProfile before showAvatarPicker, because that method reads the profile
 * id. setViewListener must be called before any click arrives. showAvatarPicker loads a
 * no-initials avatar model into the image, and that model's callback clears the image overlay
 * through resetAvatar.
 */
package com.velvevel.talk.views.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.NoInitialsAvatar;

public class ChooseAvatarLayout extends RelativeLayout implements View.OnClickListener {

    private Button confirmButton;
    private TextView titleText;
    private Button skipButton;
    private Button randomButton;

    private AvatarImageView avatarImage;

    /**
     * Supplied by setProfile. Its id becomes the avatar model's text, so it must be non-null when
     * showAvatarPicker runs.
     */
    private WoowUserProfile profile;

    private ChooseAvatarViewListener listener;

    public ChooseAvatarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs only as the callback of the model built in showAvatarPicker, where it removes the
     * overlay that method may have added.
     */
    private void resetAvatar() {
        avatarImage.removeOverlay();
    }

    public boolean hasAvatar()
    {
        return avatarImage.hasUnread();
    }

    public void showAvatarPicker() {
        // The camera overlay is added only when the image reports no unread state; otherwise the
        // image keeps its current look.
        if(!avatarImage.hasUnread()){
            avatarImage.showCameraOverlay();
        }

        final ChooseAvatarLayout layout = this;

        // The model is disabled, uses the solid no-initials drawable as its placeholder and
        // carries the profile id as its text.
        final NoInitialsAvatar model = new NoInitialsAvatar.NoInitialsAvatarBuilder()
                .setText(profile.getId())
                .setEnabled(false)
                .setPlaceholderColor(R.drawable.no_initials_solid)
                .setCallback(() -> layout.resetAvatar())
                .build();

        avatarImage.applyAvatarModel(model);
    }

    public WoowUserProfile getProfile() {
        return profile;
    }

    public ChooseAvatarViewListener getViewListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and ids not listed do nothing. The listener must be set before
        // the first click, since it is used without a check.
        switch (v.getId()) {
            case R.id.confirmButton:
                listener.onConfirmClick();
                break;
            case R.id.avatarImage:
                listener.onCameraClick();
                break;
            case R.id.randomButton:
                listener.onDefaultAvatar();
                break;
            case R.id.skipButton:
                listener.onRandomAvatar();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children can only be found once inflation has finished, so they are looked up here
        // rather than in the constructor. Every clickable child shares this instance as its click
        // listener.
        avatarImage = (AvatarImageView) findViewById(R.id.avatarImage);
        avatarImage.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);

        randomButton = (Button) findViewById(R.id.randomButton);
        randomButton.setOnClickListener(this);

        skipButton = (Button) findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.titleText);
        // Setting the title in code overrides any text given for it in the layout XML.
        titleText.setText(getContext().getString(R.string.profile_changeavatar_title));
    }

    public void setProfile(WoowUserProfile profile) {
        this.profile = profile;
    }

    public void setViewListener(ChooseAvatarViewListener listener) {
        this.listener = listener;
    }

    /**
     * The hosting screen implements these callbacks, and each one is reached from exactly one
     * clickable view in onClick.
     */
    public interface ChooseAvatarViewListener {
        void onCameraClick();
        void onRandomAvatar();
        void onDefaultAvatar();
        void onConfirmClick();
    }
}
