package com.velvevel.talk.api.jni;

public class IStatusNative {
	private IStatusNative() {
	}

	public static native boolean Available(long handle);
	public static native long Capabilities(long handle);
	public static native int CapabilityVersion(long handle, int capability);
	public static native long Jid(long handle);
	public static native long LastOnMobile(long handle);
	public static native void Release(long handle);
	public static native void SetCapabilities(long handle, long capabilities);
	public static native void SetShow(long handle, int show, boolean general);
	public static native boolean SetStatus(long handle, String status);
	public static native int Show(long handle);
	public static native String Status(long handle);
	public static native long Timestamp(long handle);
	public static native String Version(long handle);
}
