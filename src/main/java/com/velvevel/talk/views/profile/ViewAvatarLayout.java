package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.profile.UserProfile2;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.AvatarSource;
import com.torlarex.avatarslib.widgets.avatarimageload.PhoneUriAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderNameAvatar;

/**
 * Full-screen avatar of a profile model, redrawn on every model update. The edit button starts
 * hidden; the activity shows it where the avatar may be changed.
 */
public class ViewAvatarLayout extends BaseLayout implements UpdateListener<UserProfile2> {

    private UserProfile2 model;
    private AvatarImageView avatarImage;
    private View editAvatarButton;
    private Listener listener;

    public ViewAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarImage = (AvatarImageView) findViewById(R.id.img_avatar_large);

        findViewById(R.id.btnClose).setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });

        editAvatarButton = findViewById(R.id.edit_profile_avatar);
        editAvatarButton.setVisibility(GONE);
        editAvatarButton.setOnClickListener(v -> {
            if (listener != null) listener.onEditClick();
        });

        refreshLayout();
    }

    /**
     * Keeps the avatar square at the full screen width, so it follows orientation changes.
     */
    public void refreshLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels);
        ViewGroup.LayoutParams params = avatarImage.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            avatarImage.setLayoutParams(params);
        }
    }

    @Override
    public void onUpdate() {
        if (model == null) {
            return;
        }

        int size = getResources().getDisplayMetrics().widthPixels;
        AvatarSource source;
        if (model.getAvatarUri() != null) {
            source = new PhoneUriAvatar.PhoneUriAvatarBuilder()
                    .setUri(model.getAvatarUri())
                    .setWidth(size)
                    .setHeight(size)
                    .build();
        } else {
            source = new PlaceholderNameAvatar.PlaceholderNameAvatarBuilder()
                    .setText(model.getAccountId())
                    .setEnabled(false)
                    .setWidth(size)
                    .setHeight(size)
                    .setFirstName(model.getFirstName())
                    .setLastName(model.getLastName())
                    .setSecondaryName(model.getDisplayName())
                    .build();
        }
        avatarImage.applyAvatarModel(source);
    }

    /**
     * True while the avatar shows an image rather than a placeholder.
     */
    public boolean hasAvatar() {
        return avatarImage.hasUnread();
    }

    public View getEditAvatarButton() {
        return editAvatarButton;
    }

    public void setProfileRootModel(UserProfile2 model) {
        this.model = model;
        onUpdate();
    }

    public Listener getViewListener() {
        return listener;
    }

    public void setViewListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();

        void onEditClick();
    }
}
