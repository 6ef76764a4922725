/*
 * Sends events through an EventSender on the IO executor and chains queued events one after
 * another. Each send becomes a task whose completion callback polls eventQueue: it sends the next
 * event if there is one, or resets isSending when the queue is empty. Chained sends always pass
 * false for tenjinSupportEnabled, so they run as ForegroundTask instances built by createTask.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class QueuingEventSender(
    val sender: EventSender,
    ioExecutor: ScheduledThreadPoolExecutor,
    val foregroundRunnableFactory: ForegroundTask.ConnectionMonitor
) {
    val ioExecutor: ScheduledExecutorService = ioExecutor
    val isSending = AtomicBoolean(false)
    /**
     * Bounded to 10000 events; poll returns null when the queue is empty, and that null ends the
     * chain.
     */
    val eventQueue = ArrayBlockingQueue<QueuedEvent>(10000)

    fun sendEvent(event: QueuedEvent, tenjinSupportEnabled: Boolean) {
        val handler = EventHandler(event.data.name)
        // With Tenjin support the send runs as a plain Runnable; otherwise it is wrapped in a
        // ForegroundTask tied to the background signal.
        val runnable: Runnable = if (tenjinSupportEnabled) {
            Runnable { sender.send(event, handler) }
        } else {
            createTask { sender.send(event, handler) }
        }

        // Once this event is done, the next queued one is sent; an empty queue flips the flag instead
        val task: EventTask = RetryableTask(runnable, ioExecutor) {
            val next = eventQueue.poll()
            if (next != null) {
                Logger.debug("[QueuingEventSender] The event " + next.data.name + " will now be sent")
                sendEvent(next, false)
            } else {
                isSending.compareAndSet(true, false)
            }
        }

        (handler.tasks as HashSet<EventTask>).add(task)
        task.schedule()
    }

    /**
     * Wraps the action in a ForegroundTask that runs on the IO executor and watches the background
     * signal from the connection monitor's context reference.
     */
    fun createTask(action: () -> Unit): ForegroundTask {
        val runnable = Runnable { action.invoke() }
        val executor = ioExecutor
        val backgroundSignal = foregroundRunnableFactory.contextReference.backgroundSignal
        return ForegroundTask(runnable, backgroundSignal, executor)
    }
}
