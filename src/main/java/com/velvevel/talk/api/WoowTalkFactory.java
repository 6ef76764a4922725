/*
 * Provides the only public way to obtain the session interface, and loads the native library once
 * when the class initializes. Every instance must be created on the thread that made the first
 * call.
 */
package com.velvevel.talk.api;

import android.content.Context;
import android.util.Log;

import com.velvevel.talk.api.impl.WoowTalkImpl;

public class WoowTalkFactory {
	
	/**
	 * Records the thread of the first GetNewInstance call. It stays null until that first call and
	 * is never reset afterwards.
	 */
	static private Thread parent_thread = null;
	
	static {
		// Catching Throwable means a failed load (for example, an UnsatisfiedLinkError) is only
		// logged, so class initialization still completes.
		try {
			Log.i( "JNI", "Trying to load libwoowtalk.so" );
			System.loadLibrary( "woowtalk" );
		} catch ( Throwable e ) {
			Log.e( "JNI", "WARNING: Could not load libwoowtalk.so:" + e.getMessage() );
		}
	}
	
	/**
	 * The method is synchronized, so the null check and the assignment of parent_thread happen as
	 * one step. For example, if thread A calls first it is recorded, and every later call from
	 * thread B throws. Calls from A keep returning new WoowTalkImpl instances.
	 */
	static public synchronized IWoowTalk GetNewInstance( Context context ) throws Exception {
		if ( WoowTalkFactory.parent_thread == null ) {
			WoowTalkFactory.parent_thread = Thread.currentThread();
		} else {
			if ( WoowTalkFactory.parent_thread != Thread.currentThread() ) {
				throw new Exception( "All IWoowTalk instances should be created on the same thread." );
			}
		}
		
		return new WoowTalkImpl( context );
	}
	
	/**
	 * The private constructor keeps the class from being instantiated; it is used only through its
	 * static members.
	 */
	private WoowTalkFactory() {
		
	}
}
