/*
 * Maps each avatar bitmap type to a place under the app's private files directory, and writes,
 * checks and deletes the JPEG files there. Per-item types get a folder per id, such as
 * <filesDir>/.avatars_users/<id>/<name>.jpeg, while the two count types share one folder with no
 * id level. getPath builds the folder from the context held in AvatarBitmapsManager's config,
 * whereas getFilePath and exists use the context passed in, so both contexts must point to the
 * same app for the paths to agree.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.utillib.FileUtils;

import java.io.File;

class AvatarFiles {

    /**
     * True only when a regular file sits at the built path; a directory at that path, or a type
     * with no path, yields false.
     */
    static boolean exists(@NonNull Context context, @NonNull AvatarBitmapType type, @NonNull String id, @NonNull String name) {

        final String path = getFilePath(context, type, id, name);
        // getFilePath returns null for a type outside its switch, and TextUtils.isEmpty treats
        // null as empty.
        if(TextUtils.isEmpty(path)) return false;

        final File file = new File(path);
        return file.exists() && file.isFile();
    }

    static void deleteAvatar(@NonNull String id, @NonNull AvatarBitmapType type) {

        final String path = getPath(type, id);

        // Count images share a single directory, so it is never cleared
        if (type != AvatarBitmapType.GC_PARTICIPANTS_COUNT && type != AvatarBitmapType.UNREAD_COUNT)
            FileUtils.clearDirectory(path);

        // Removing a user image also clears that user's initials folder, so the same id is left
        // with no initials image either.
        if (type == AvatarBitmapType.IMAGE_USER) {
            final String initialsPath = getPath(AvatarBitmapType.INITIALS_USER, id);
            FileUtils.clearDirectory(initialsPath);
        }
    }

    /**
     * File.delete removes a directory only when it is empty, so this returns false if the folder
     * still holds files or does not exist.
     */
    static boolean deleteAvatarsDir(@NonNull Context context) {

        final String filePath = context.getFilesDir() + "/.avatars";
        return new File(filePath).delete();
    }

    /**
     * Resolves the folder through the context in AvatarBitmapsManager's config. The count types
     * ignore id and return their shared folder, and a type not listed returns null.
     */
    static String getPath(@NonNull AvatarBitmapType type, @NonNull String id) {

        switch (type) {

            case IMAGE_USER:
                return getUserImagePath(AvatarBitmapsManager.getInstance().getConfig().getContext(), id);

            case IMAGE_GC:
                return getGcImagePath(AvatarBitmapsManager.getInstance().getConfig().getContext(), id);

            case INITIALS_USER:
                return getUserInitialsPath(AvatarBitmapsManager.getInstance().getConfig().getContext(), id);

            case INITIALS_PHONE_CONTACT:
                return getPhoneContactInitialsPath(AvatarBitmapsManager.getInstance().getConfig().getContext(), id);

            case UNREAD_COUNT:
                return getUnreadCountPath(AvatarBitmapsManager.getInstance().getConfig().getContext());

            case GC_PARTICIPANTS_COUNT:
                return getGcParticipantsCountPath(AvatarBitmapsManager.getInstance().getConfig().getContext());

        }
        return null;
    }

    /**
     * Builds folder plus name plus .jpeg. For example, IMAGE_USER with id "42" and name "a" gives
     * <filesDir>/.avatars_users/42/a.jpeg, and UNREAD_COUNT with name "3" gives
     * <filesDir>/.avatars_unread_count/3.jpeg, with id unused.
     */
    static String getFilePath(@NonNull Context context, @NonNull AvatarBitmapType type, @NonNull String id, @NonNull String name) {

        switch (type) {

            case IMAGE_USER:
                return getUserImageFilePath(context, id, name, "jpeg");

            case GC_PARTICIPANTS_COUNT:
                return getGcParticipantsCountFilePath(context, name, "jpeg");

            case INITIALS_USER:
                return getUserInitialsFilePath(context, id, name, "jpeg");

            case INITIALS_PHONE_CONTACT:
                return getPhoneContactInitialsFilePath(context, id, name, "jpeg");

            case IMAGE_GC:
                return getGcImageFilePath(context, id, name, "jpeg");

            case UNREAD_COUNT:
                return getUnreadCountFilePath(context, name, "jpeg");

        }
        return null;
    }

    static String getGcDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_gc";
    }

    static String getGcParticipantsCountDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_gc_participants_count";
    }

    static String getPhoneContactsInitialsDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_phone_contacts_initials";
    }

    static String getUnreadCountDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_unread_count";
    }

    static String getUsersDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_users";
    }

    static String getUsersInitialsDirPath(Context context) {
        return context.getFilesDir() + "/.avatars_users_initials";
    }

    static String getGcImagePath(Context context, String key) {
        return getGcDirPath(context) + File.separator + key;
    }

    /**
     * Count folders have no per-id level, so the path is the folder itself.
     */
    static String getGcParticipantsCountPath(Context context) {
        return getGcParticipantsCountDirPath(context);
    }

    static String getPhoneContactInitialsPath(Context context, String key) {
        return getPhoneContactsInitialsDirPath(context) + File.separator + key;
    }

    static String getUnreadCountPath(Context context) {
        return getUnreadCountDirPath(context);
    }

    static String getUserImagePath(Context context, String key) {
        return getUsersDirPath(context) + File.separator + key;
    }

    static String getUserInitialsPath(Context context, String key) {
        return getUsersInitialsDirPath(context) + File.separator + key;
    }

    static String getGcImageFilePath(Context context, String key, String createdAt, String extension) {
        return getGcImagePath(context, key) + File.separator + createdAt + "." + extension;
    }

    static String getGcParticipantsCountFilePath(Context context, String fileName, String extension) {
        return getGcParticipantsCountPath(context) + File.separator + fileName + "." + extension;
    }

    static String getPhoneContactInitialsFilePath(Context context, String key, String createdAt, String extension) {
        return getPhoneContactInitialsPath(context, key) + File.separator + createdAt + "." + extension;
    }

    static String getUnreadCountFilePath(Context context, String fileName, String extension) {
        return getUnreadCountPath(context) + File.separator + fileName + "." + extension;
    }

    static String getUserImageFilePath(Context context, String key, String createdAt, String extension) {
        return getUserImagePath(context, key) + File.separator + createdAt + "." + extension;
    }

    static String getUserInitialsFilePath(Context context, String key, String createdAt, String extension) {
        return getUserInitialsPath(context, key) + File.separator + createdAt + "." + extension;
    }

    /**
     * Prepares the type's folder and then writes blob through FileUtils.writeFileBytes under the
     * given fileName. It returns false if no folder can be resolved or created, and otherwise
     * returns whatever the write returns.
     */
    static boolean writeAvatar(@NonNull AvatarBitmapType type, @NonNull String id, @NonNull String fileName, @NonNull byte[] blob) {

        final String path = getPath(type, id);
        if(TextUtils.isEmpty(path)) return false;

        // An existing folder is reused as is; the directories are created only when the folder is
        // missing, and a failed creation stops before any write.
        if (FileUtils.isDirectory(path)) {

            // Older versions are removed, except in the shared count directories
            if (type != AvatarBitmapType.GC_PARTICIPANTS_COUNT && type != AvatarBitmapType.UNREAD_COUNT)
                FileUtils.clearDirectory(path);
        }
        else if(!FileUtils.makeDirs(path)) return false;

        return FileUtils.writeFileBytes(fileName, blob);
    }
}
