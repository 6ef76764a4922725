/*
 * Static JNI bindings for a native media engine reached through a long handle. They attach a Java
 * context and an IMediaEngine object; query and set volumes, codecs, capture devices, preview
 * rendering and HD quality; and place, join, bind or hang up calls. Codecs, capture devices and
 * active group calls come back as long arrays, one entry per element.
 */
package com.velvevel.talk.api.jni;

import com.velvevel.talk.api.IMediaEngine;

public class IMediaEngineNative {
	private IMediaEngineNative() {
	}

	/**
	 * AttachJavaContext takes a plain Object and AttachJavaObject takes an IMediaEngine, handing
	 * these Java references to native code; the Java side keeps no record of them here.
	 */
	public static native void AttachJavaContext(long handle, Object context);
	public static native void AttachJavaObject(long handle, IMediaEngine mediaEngine);
	public static native boolean CleanPreviewRenderer(long handle);
	public static native boolean DeviceSupportsHD(long handle);
	public static native long[] GetActiveGroupChatCalls(long handle);
	public static native long[] GetAudioCodecs(long handle);
	public static native long GetAudioPlayer(long handle);
	public static native String GetCallForwardingDomain(long handle);
	public static native long GetCallsCount(long handle);
	/**
	 * Volumes and the microphone level are ints in both directions, and their range is not checked
	 * on the Java side.
	 */
	public static native int GetMicVolume(long handle);
	public static native int GetMicrophoneLevel(long handle);
	public static native String GetSipDomain(long handle);
	public static native int GetSpeakerVolume(long handle);
	public static native long GetUsedCaptureDevice(long handle);
	public static native long[] GetVideoCaptureDevices(long handle);
	public static native long[] GetVideoCodecs(long handle);
	/**
	 * Push-call methods identify a call by a long account ID and a String call ID; HangupPushCall
	 * also carries a long request id.
	 */
	public static native boolean HangupPushCall(long handle, long accountID, String callID,
			long requestId);
	public static native boolean HasAnyFocusedCall(long handle);
	public static native boolean IsCallActive(long handle, long accountID, String callID);
	public static native boolean IsEnabledHDQuality(long handle);
	public static native boolean IsInitialized(long handle);
	public static native boolean PlaceCall(long handle, long impl, boolean value);
	public static native boolean SendBindPushCallRequest(long handle, long accountID, String callID);
	public static native boolean SendJoinCallRequest(long handle, long accountID, String callID);
	public static native boolean SetAudioOptions(long handle, int value);
	public static native boolean SetCallForwardingDomain(long handle, String value);
	public static native boolean SetEnableHDQuality(long handle, boolean value);
	public static native boolean SetFocus(long handle, long value);
	public static native boolean SetLocalMonitor(long handle, boolean enable);
	public static native boolean SetMicVolume(long handle, int volume);
	public static native boolean SetPreferredAudioCodec(long handle, int value);
	public static native boolean SetPreferredVideoCodec(long handle, int value);
	/**
	 * SetPreviewRenderer has two overloads: one takes a long renderer handle, the other only a
	 * boolean.
	 */
	public static native boolean SetPreviewRenderer(long handle, long renderer);
	public static native boolean SetPreviewRenderer(long handle, boolean value);
	public static native boolean SetPushCallInfo(long handle, long accountID, String authToken,
			String mediaServer);
	public static native boolean SetSipDomain(long handle, String value);
	public static native boolean SetSpeakerVolume(long handle, int volume);
	public static native boolean SetVideoCaptureDevice(long handle, long device);
	public static native boolean StartRecordingQualityDebug(long handle, String filePath);
	public static native boolean StopRecordingQualityDebug(long handle);
}
