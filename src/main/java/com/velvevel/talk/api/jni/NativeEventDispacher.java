package com.velvevel.talk.api.jni;

public class NativeEventDispacher {
	private NativeEventDispacher() {
	}

	/**
	 * Runs the native events queued for the given client; ioProcess selects the network queue.
	 */
	public static native void DispatchMessages(long handle, boolean ioProcess);
}
