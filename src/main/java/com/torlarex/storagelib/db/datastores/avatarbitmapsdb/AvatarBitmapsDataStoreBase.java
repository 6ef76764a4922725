/*
 * Holds the AvatarBitmapsDB handle in a package-private field that AvatarBitmapsDataStore reads
 * right after its super() call.
 */
package com.torlarex.storagelib.db.datastores.avatarbitmapsdb;

import com.torlarex.storagelib.db.db.AvatarBitmapsDB;

abstract class AvatarBitmapsDataStoreBase {

    AvatarBitmapsDB db;

    AvatarBitmapsDataStoreBase(AvatarBitmapsDB avatarBitmapsDB) {
        this.db = avatarBitmapsDB;
    }
}
