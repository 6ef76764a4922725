package com.torlarex.storagelib.pojos.interfaces;

import com.torlarex.commons.interfaces.ErrorCallback;

/**
 * Receives the exception of a failed asynchronous storage call.
 */
public interface StorageEntity extends ErrorCallback {
}
