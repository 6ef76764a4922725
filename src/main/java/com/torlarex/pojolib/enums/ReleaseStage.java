package com.torlarex.pojolib.enums;

/**
 * Backend environment the app talks to. DomainConfig builds "prelive-" and "beta-" hosts for the
 * first two and the plain hosts for LIVE.
 */
public enum ReleaseStage {
    PRELIVE,
    BETA,
    LIVE
}
