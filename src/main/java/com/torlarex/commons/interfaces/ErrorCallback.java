/*
 * Single-method callback that receives the exception when an operation fails.
 */
package com.torlarex.commons.interfaces;

public interface ErrorCallback {
	
	void onError(Exception exception);
	
}
