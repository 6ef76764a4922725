package com.velvevel.talk.pojos.interfaces;

/**
 * Marker interface without members.
 */
public interface Marker {
}
