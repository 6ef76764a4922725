/*
 * Dispatches runnables to the main thread, to a background looper thread, or to a separate thread
 * for publisher callbacks. Each post uses a zero delay, so the task runs behind work already
 * queued on that thread. Both worker threads are started, with their handlers, on first use of the
 * object.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper

object ThreadDispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val backgroundThread: LooperThread = LooperThread("isadplayer-background").apply {
        start()
        initHandler()
    }
    private val callbacksThread: LooperThread = LooperThread("isadplayer-publisher-callbacks").apply {
        start()
        initHandler()
    }

    /**
     * Exposes the background thread's looper so callers can build their own handlers on it.
     */
    @JvmStatic
    val backgroundLooper: Looper
        get() = backgroundThread.looper

    fun postMain(action: Runnable) {
        mainHandler.postDelayed(action, 0)
    }

    fun postBackground(action: Runnable) {
        backgroundThread.postDelayed(action, 0)
    }

    fun postCallback(action: Runnable) {
        callbacksThread.postDelayed(action, 0)
    }
}
