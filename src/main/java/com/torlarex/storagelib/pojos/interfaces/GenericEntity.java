package com.torlarex.storagelib.pojos.interfaces;

import com.torlarex.commons.interfaces.SuccessCallback;

/**
 * Receives the result of an asynchronous storage call; ExecutorConfig hands it to AsyncExecutor as
 * the success callback.
 */
public interface GenericEntity<T> extends SuccessCallback<T> {
}
