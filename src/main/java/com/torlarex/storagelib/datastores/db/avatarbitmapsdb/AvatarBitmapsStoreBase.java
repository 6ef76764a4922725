/*
 * Holds the package-visible manager field that AvatarBitmapsStore assigns and uses.
 */
package com.torlarex.storagelib.datastores.db.avatarbitmapsdb;

import com.torlarex.storagelib.db.managers.AvatarBitmapsManager;

public class AvatarBitmapsStoreBase {
    AvatarBitmapsManager manager;
}
