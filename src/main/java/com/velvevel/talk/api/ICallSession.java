package com.velvevel.talk.api;

import android.view.SurfaceView;

import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.api.listeners.ICallSessionListener;

/**
 * One remote party of a call. A conference call has a mixer session.
 */
public interface ICallSession {
	void AddListener( ICallSessionListener listener );
	void RemoveListener( ICallSessionListener listener );
	String GetId();
	IJid GetJid();
	CALL_SESSION_STATE GetSessionState();
	boolean IsMixer();
	boolean IsSip();
	boolean IsVideoMuted();
	int GetLastRemoteFrameWidth();
	int GetLastRemoteFrameHeight();
	SurfaceView StartRemoteRenderer();
	boolean StopRemoteRenderer();
}
