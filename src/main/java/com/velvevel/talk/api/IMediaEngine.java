/*
 * Declares the call and media control surface that the session interface returns from
 * GetMediaEngine. It covers placing and joining calls, focusing a call instance, and selecting
 * video capture devices, codecs and audio devices. It also covers volume and mic levels, preview
 * rendering and SIP or push call settings. Listeners are registered through AddListener and
 * RemoveListener.
 */
package com.velvevel.talk.api;

import android.view.SurfaceView;

import com.velvevel.talk.api.datatypes.AUDIO_DEVICE_TYPE;
import com.velvevel.talk.api.datatypes.AUDIO_OPTIONS;
import com.velvevel.talk.api.datatypes.BLUETOOTH_AUDIO_STATE;
import com.velvevel.talk.api.listeners.IMediaEngineListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

public interface IMediaEngine {

	void AddListener (IMediaEngineListener listener);
	void RemoveListener( IMediaEngineListener listener );
	boolean PlaceCall ( IJid jid, boolean withVideo );
	boolean SendJoinCallRequest(IJid jid, String guid);
	boolean SetFocus ( ICallInstance instance );
	boolean DeviceSupportsHD();
	boolean IsEnabledHDQuality();
	boolean SetEnableHDQuality( boolean enableHD );
	boolean SetVideoCaptureDevice( IDevice device );
	boolean HasAnyFocusedCall();
	boolean IsInitialized();
	ArrayList<IDevice> GetVideoCaptureDevices();
	ArrayList<IVideoCodec> GetVideoCodecs();
	IDevice GetUsedCaptureDevice();
	ArrayList<IAudioCodec> GetAudioCodecs();
	/**
	 * These setters take an int index rather than a codec object, while GetVideoCodecs and
	 * GetAudioCodecs return ArrayLists of codecs.
	 */
	boolean SetPreferredVideoCodec( int index );
	boolean SetPreferredAudioCodec( int index );
	boolean SetPreviewRenderer( boolean val );
	/**
	 * StartPreviewRenderer returns an Android SurfaceView for the preview, and StopPreviewRenderer
	 * on the next lines stops it.
	 */
	SurfaceView StartPreviewRenderer();
	boolean StartRecordingQualityDebug(String fileName);
	boolean StopRecordingQualityDebug();
	ArrayList<IActiveCallConversation> GetActiveGroupChatCalls();
	ICallInstance GetInstanceCallById( String instanceId );	
	int GetMicVolume();
	int GetSpeakerVolume();
	long GetCallsCount();
	boolean StopPreviewRenderer();
	Set<AUDIO_DEVICE_TYPE> GetAvailableAudioDevices();
	AUDIO_DEVICE_TYPE GetAudioDevice();
	boolean SetAudioDevice( AUDIO_DEVICE_TYPE device );
	BLUETOOTH_AUDIO_STATE GetBluetoothAudioState();
	/**
	 * Options are passed as an EnumSet, so several AUDIO_OPTIONS values can be combined in one
	 * call.
	 */
	boolean SetAudioOptions( EnumSet<AUDIO_OPTIONS> options );
	boolean IsCallActive( IJid jid, String sessionId );
	boolean SetLocalMonitor( boolean enable );
	int GetMicrophoneLevel();
	IAudioPlayer GetAudioPlayer();
	boolean SetCallForwardingDomain( String sipDomain );
	String GetCallForwardingDomain();
	boolean SetSipDomain( String sipDomain );
	String GetSipDomain();
	/**
	 * Both volume setters take an int named percentage, and their getters above return int.
	 */
	boolean SetMicVolume(int percentage);
	boolean SetSpeakerVolume(int percentage);
	boolean SendBindPushCallRequest( IJid usedJidToCall, String pushKey );
	boolean SetPushCallInfo( IJid jid, String pushKey, String missedCall );
	boolean HangupPushCall( IJid jid, String callId, IJid occupiedRealOwnJid );
}
