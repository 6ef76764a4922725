/*
 * Where a website's pages are read from: bundled assets or downloaded files.
 */
package com.velvevel.talk.features.offlinewebsites;

public enum OfflineWebsiteLocation {
    ASSETS_DIR,
    SD_CARD
}
