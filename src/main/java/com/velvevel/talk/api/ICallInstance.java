package com.velvevel.talk.api;

import android.view.SurfaceView;

import com.velvevel.talk.api.datatypes.REJECT_REASON;
import com.velvevel.talk.api.listeners.ICallInstanceListener;

import java.util.HashMap;

/**
 * One call, incoming or outgoing, with its sessions keyed by session id.
 */
public interface ICallInstance {
	void AddListener( ICallInstanceListener listener );
	void RemoveListener( ICallInstanceListener listener );
	String GetId();
	String GetBindingId();
	String GetCallReplacedId();
	IJid GetConferenceJid();
	HashMap<String, ICallSession> GetSessions();
	boolean IsIncomingCall();
	boolean IsFocusCall();
	boolean IsVideoMuted();
	boolean ShouldAutoAnswerWithVideo();
	boolean Accept( boolean withVideo );
	boolean Reject( REJECT_REASON reason );
	boolean Hangup();
	boolean SetMute( boolean mute );
	boolean SetMuteVideo( boolean mute );
	boolean PressDTMF( int key );
	int GetLastLocalFrameWidth();
	int GetLastLocalFrameHeight();
	SurfaceView StartLocalRenderer();
	boolean StopLocalRenderer();
}
