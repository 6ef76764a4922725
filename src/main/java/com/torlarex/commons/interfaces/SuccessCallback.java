/*
 * Single-method callback that receives the typed result of a successful operation.
 */
package com.torlarex.commons.interfaces;

public interface SuccessCallback<T> {
	
	void onSuccess(T result);
	
}
