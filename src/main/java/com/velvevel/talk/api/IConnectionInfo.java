package com.velvevel.talk.api;

/**
 * Connection statistics of one call session.
 */
public interface IConnectionInfo {
}
