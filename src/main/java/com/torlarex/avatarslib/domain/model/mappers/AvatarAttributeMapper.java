package com.torlarex.avatarslib.domain.model.mappers;

import com.torlarex.avatarslib.domain.model.AccountName;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Group chat avatar metadata: the server's map of room id to avatar hash (ETag), kept as rows whose
 * original url is the room id and thumbnail url the hash.
 */
public class AvatarAttributeMapper {

    /** The hash of a row as display name (alias = room id); null for no row. */
    public static AccountName toAttributeModel(AvatarBitmapUrls row) {
        if (row == null) {
            return null;
        }
        AccountName accountName = new AccountName();
        accountName.setDisplayName(row.getThumbnailUrl());
        accountName.setAlias(row.getOriginalUrl());
        return accountName;
    }

    public static List<AvatarBitmapUrls> toAttributeEntities(Map<String, String> gcAvatarsMetadata) {
        List<AvatarBitmapUrls> rows = new ArrayList<>();
        if (gcAvatarsMetadata == null) {
            return rows;
        }
        for (Map.Entry<String, String> entry : gcAvatarsMetadata.entrySet()) {
            AvatarBitmapUrls row = new AvatarBitmapUrls();
            row.setOriginalUrl(entry.getKey());
            row.setThumbnailUrl(entry.getValue());
            rows.add(row);
        }
        return rows;
    }
}
