/*
 * A named HandlerThread that can post delayed tasks to its own looper once initHandler has run.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.HandlerThread

class LooperThread(name: String) : HandlerThread(name) {
    private var handler: Handler? = null

    /**
     * Must follow start(), because looper is not available before the thread is started.
     */
    fun initHandler() {
        handler = Handler(looper)
    }

    /**
     * Until initHandler runs, the handler is null and the task is dropped without any error.
     */
    fun postDelayed(task: Runnable, delay: Long) {
        handler?.postDelayed(task, delay)
    }
}
