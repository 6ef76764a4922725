package com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader;

import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.R;

/**
 * Loads one avatar for a notification icon: the avatar of a user or group chat id (with initials
 * from the given name when there is no image), or the phone icon. Results reach the observable
 * listener the same way as with AvatarImageMetadataLoader.
 */
public class AvatarImageMetadataUpdater {

    private final AvatarImageMetadataLoader loader = new AvatarImageMetadataLoader();
    private AvatarImageListener observable;

    public AvatarImageMetadataUpdater() {
        loader.setAnimated(false);
        loader.setMetadataCache(AvatarImageMetadataCache.getInstance());
    }

    public void setRepository(AvatarBitmapsManager bitmapsManager) {
        loader.setBitmapsManager(bitmapsManager);
    }

    /** The name the initials avatar is drawn from. */
    public void setInitialsSource(String initialsSource) {
        loader.setFirstName(initialsSource);
    }

    public void setUserId(String userId) {
        loader.setUsername(userId);
    }

    /** True for the own account, whose avatar is always asked from the backend when missing. */
    public void setGroupChat(boolean groupChat) {
        loader.setCurrentUser(groupChat);
    }

    public void setObservable(AvatarImageListener observable) {
        this.observable = observable;
        loader.setListener(observable);
    }

    /** Keeps the listener that received the last result registered for later changes. */
    public void setObservableAvatar(AvatarImageListener observable) {
        setObservable(observable);
    }

    public void loadGroupChat() {
        loader.reload();
    }

    public void showPhoneIcon() {
        if (observable != null) {
            observable.onCountChanged(R.drawable.al_icn_telephone_large_bitmap);
        }
    }
}
