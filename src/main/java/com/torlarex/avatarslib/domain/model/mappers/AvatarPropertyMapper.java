package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.ProfileName;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User avatar metadata: the server's map of user id to avatar hash (ETag), kept as rows whose
 * original path is the user id and thumbnail path the hash.
 */
public class AvatarPropertyMapper {

    /** The hash of a row as display name (alias = user id); null for no row. */
    public static ProfileName toPropertyModel(AvatarBitmapPaths row) {
        if (row == null) {
            return null;
        }
        ProfileName profileName = new ProfileName();
        profileName.setDisplayName(row.getThumbnailPath());
        profileName.setAlias(row.getOriginalPath());
        return profileName;
    }

    public static List<AvatarBitmapPaths> toPropertyEntities(Map<String, String> avatarsMetadata) {
        List<AvatarBitmapPaths> rows = new ArrayList<>();
        if (avatarsMetadata == null) {
            return rows;
        }
        for (Map.Entry<String, String> entry : avatarsMetadata.entrySet()) {
            AvatarBitmapPaths row = new AvatarBitmapPaths();
            row.setOriginalPath(entry.getKey());
            row.setThumbnailPath(entry.getValue());
            rows.add(row);
        }
        return rows;
    }
}
