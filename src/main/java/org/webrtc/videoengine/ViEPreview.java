/*
 * Wraps an Android SurfaceView used as a video preview and tracks whether its drawing surface
 * currently exists. The constructor registers the object as its own surface callback, so
 * surfaceCreated stores the holder and surfaceDestroyed clears it. getHolder and surfaceReady
 * report that state, and other listeners can be attached to the same view's holder.
 */
package org.webrtc.videoengine;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velvevel.talk.api.utils.Compatibility;
import com.velvevel.talk.api.utils.WoowLogger;

public final class ViEPreview implements SurfaceHolder.Callback
{

	private SurfaceView surfaceView = null;
	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed, which is what surfaceReady tests.
	 */
	private SurfaceHolder surfaceHolder = null;
	
	public void addCallback(SurfaceHolder.Callback callback) {
		surfaceView.getHolder().addCallback(callback);
	}
	
	public SurfaceHolder getHolder() {
		// Returns null before the surface is created and after it is destroyed.
		return surfaceHolder;
	}

	public SurfaceView getView() {
		return surfaceView;
	}

	public void removeCallback(SurfaceHolder.Callback callback) {
		surfaceView.getHolder().removeCallback(callback);		
	}
	
    // The surface type only has to be set to PUSH_BUFFERS before Honeycomb;
    // later versions pick it automatically.
	public ViEPreview(Context context) {
		surfaceView = new SurfaceView(context);

        if(!Compatibility.isCompatible(Build.VERSION_CODES.HONEYCOMB)) { 
        	surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);	
        }
        
		// Without this registration surfaceHolder would stay null, so surfaceReady would keep
		// returning false.
		addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		WoowLogger.Log(Log.VERBOSE, "ViEPreview surfaceCreated");
		this.surfaceHolder = surfaceHolder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		WoowLogger.Log(Log.VERBOSE, "ViEPreview surfaceDestroyed");
		this.surfaceHolder = null;
	}

	public boolean surfaceReady()
    {
        return surfaceHolder != null;
    }
}
