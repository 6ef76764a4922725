/*
 * Three places data can come from: backend, cache or assets.
 */
package com.torlarex.storagelib.db.enums;

public enum DataSource {
    BACKEND,
    CACHE,
    ASSETS
}
