package com.velvevel.talk.adsconfig.biz.entities;

/**
 * Whether an ad load is running (STARTED) or over, loaded or not (FINISHED); ad loaders publish
 * it so the screens can show and hide their progress.
 */
public enum AdLoadState {
    STARTED,
    FINISHED
}
