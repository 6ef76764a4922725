package com.velvevel.talk.adsconfig.biz.entities;

/**
 * Status of a config refresh or clearance, as reported in the logs.
 */
public enum RefreshStatus {
    /**
     * Lowercased names appear in the log lines written by AdConfigLogger.
     */
    STARTED,
    STOPPED,
    FINISHED,
    FAILED,
    SUCCEEDED
}
