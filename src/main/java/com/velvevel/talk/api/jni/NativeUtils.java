package com.velvevel.talk.api.jni;

public class NativeUtils {
	private NativeUtils() {
	}

	public static native void DisconnectWithNetworkIssue(long woowTalkHandle);
	public static native void NativeWriteLog(int level, String msg);
}
