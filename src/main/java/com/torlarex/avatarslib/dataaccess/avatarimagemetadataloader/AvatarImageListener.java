/*
 * Callback contract for avatar image events: a key was loaded, updated or removed, a count or
 * unread count changed, or the image Uri changed, possibly to null.
 */
package com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlarex.avatarslib.domain.model.AvatarKey;

public interface AvatarImageListener {

    void onImageLoaded(@NonNull AvatarKey key);
    void onImageUpdated(@NonNull AvatarKey key);
    void onImageRemoved(@NonNull AvatarKey key);
    void onCountChanged(int count);
    void onUriChanged(@Nullable Uri uri);

    void onUnreadCountChanged(int count);
}
