/*
 * Runs work either on the main thread or on one shared background looper thread. That thread is
 * started and given its handler when the object is first used. Immediate posts go through the
 * delayed variants with a delay of zero. newExecutor is separate from both: it builds a new
 * fixed-size pool sized to the processor count.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val backgroundThread: LooperThread = LooperThread("background").apply {
        start()
        initHandler()
    }

    @JvmStatic
    fun newExecutor() : ThreadPoolExecutor {
        // Core and maximum sizes are equal and the keep-alive is effectively infinite, so pool
        // threads never time out. The unbounded queue makes extra tasks wait instead of being
        // rejected.
        return ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors(),
            Long.MAX_VALUE,
            TimeUnit.NANOSECONDS,
            LinkedBlockingQueue<Runnable>()
        )
    }

    fun postMain(action: Runnable) {
        postMainDelayed(action, 0L)
    }

    fun postBackground(action: Runnable) {
        postBackgroundDelayed(action, 0L)
    }

    @JvmStatic
    fun removeCallbacks(action: Runnable) {
        mainHandler.removeCallbacks(action)
    }

    @JvmStatic
    fun postBackgroundDelayed(action: Runnable, delay: Long) {
        backgroundThread.postDelayed(action, delay)
    }

    @JvmStatic
    fun postMainDelayed(action: Runnable, delay: Long) {
        mainHandler.postDelayed(action, delay)
    }
}
