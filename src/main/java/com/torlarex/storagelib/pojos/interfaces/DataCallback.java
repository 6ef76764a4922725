package com.torlarex.storagelib.pojos.interfaces;

/**
 * Success callback of a storage load; it can be passed wherever a GenericEntity is taken.
 */
public interface DataCallback<T> extends GenericEntity<T> {
}
