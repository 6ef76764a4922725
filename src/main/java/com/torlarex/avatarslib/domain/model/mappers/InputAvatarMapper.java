package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.AvatarDetails;
import com.torlarex.avatarslib.domain.model.input.AvatarInput;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;

/**
 * Builds what the repository stores for an avatar. The name is the contact id, the path the file
 * attribute (hash of the image, or label of a generated bitmap); displayName is the raw name the
 * hash came from (it can be null).
 */
public class InputAvatarMapper {

    public static AvatarInput toInputAvatar(AvatarDetails details, AvatarBitmapType storageType, byte[] bytes,
                                            String hash, String displayName) {
        AvatarInput input = new AvatarInput();
        input.setName(details.getId());
        input.setStorageType(storageType);
        input.setBytes(bytes);
        input.setPath(hash);
        input.setHash(hash);
        input.setInitials(displayName);
        input.setVisible(details.isVisible());
        input.setEnabled(details.isPrimary());
        input.setGender(details.getGender());
        return input;
    }
}
