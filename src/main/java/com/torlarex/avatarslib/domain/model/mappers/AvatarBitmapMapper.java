package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.input.AvatarInput;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;

/**
 * Rows of the bitmaps database and the library's avatar keys. A key's id is the path of the bitmap
 * file, which the views load.
 */
public class AvatarBitmapMapper {

    public static AvatarKey toAvatar(AvatarBitmapRecord record) {
        if (record == null || record.getFileName() == null) {
            return null;
        }
        return new AvatarKey(record.getFileName(), AvatarTypeMapper.toAvatarType(record.getBitmapType()));
    }

    /**
     * The row of a bitmap written to destinationFile: the contact id, its type, the attribute the file
     * was made for (the image's hash, or the label of an initials/count bitmap) and the gender.
     * Returns null without a storage type.
     */
    public static AvatarBitmapRecord toAvatarBitmapEntity(AvatarInput input, String destinationFile, long updatedTime) {
        if (input == null || input.getStorageType() == null) {
            return null;
        }
        AvatarBitmapRecord record = new AvatarBitmapRecord();
        record.setContactId(input.getName());
        record.setFileName(destinationFile);
        record.setBitmapType(input.getStorageType());
        record.setInitials(input.getPath());
        record.setGender(GenderMapper.toStorageGender(input.getGender()));
        record.setUpdatedTime(updatedTime);
        return record;
    }
}
