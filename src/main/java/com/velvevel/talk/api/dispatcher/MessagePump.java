/*
 * Runs native message dispatch on the thread whose looper this Handler was created on. PostMessage
 * and PostMessageDelayed queue one of two prebuilt runnables, chosen by the io_process flag, and
 * return at once. SendMessage queues a Message carrying a ticket and blocks until handleMessage
 * has run the same runnable and recorded that ticket. ClearQueue drops all pending work and marks
 * every issued ticket handled so blocked senders return.
 */
package com.velvevel.talk.api.dispatcher;

import android.os.Handler;
import android.os.Message;

import com.velvevel.talk.api.utils.WoowLogger;

public class MessagePump extends Handler {

    private PumpRunnable io_proc_true_;
    private PumpRunnable io_proc_false_;
    private long pThis = 0;
    /**
     * These hold the count of tickets issued and the highest ticket finished; both are read and
     * written only under this object's monitor.
     */
    private int sent_ = 0;
    private int handled_ = 0;

    public MessagePump(long pThis){
        super();
        io_proc_true_ = null;
        io_proc_false_ = null;
        this.pThis = pThis;

        io_proc_true_ = new PumpRunnable(this.pThis, true);
        io_proc_false_ = new PumpRunnable(this.pThis, false);
    }

    public static MessagePump CreateMessagePump(long pThis){

        return new MessagePump(pThis);
    }

    public synchronized void ClearQueue(){

        // Besides dropping queued work, notifyAll wakes the SendMessage callers whose messages were
        // just removed and would never run.
        removeCallbacksAndMessages(null);
        // With sent_ at 5 and handled_ at 3, this lets the callers waiting on tickets 4 and 5
        // return.
        handled_ = sent_;
        notifyAll();
    }

    public void PostMessage(boolean io_process)
    {
        post(io_process ? io_proc_true_ : io_proc_false_);
    }

    public void PostMessageDelayed(int delayMillis, boolean io_process)
    {
        postDelayed(io_process ? io_proc_true_ : io_proc_false_, delayMillis);
    }

    public synchronized void SendMessage(boolean io_process)
    {
        Message message = obtainMessage();
        message.obj = io_process;
        int ticket = ++sent_;
        message.arg1 = ticket;

        boolean messageSent = sendMessage(message);

        if (messageSent) {

            try {

                // wait releases the monitor so the synchronized handleMessage can enter and
                // notify; other callers' messages and spurious wakeups wait on.
                while (handled_ < ticket) wait();

            } catch (InterruptedException e) {

                WoowLogger.Log(WoowLogger.LS_ERROR, MessagePump.class.getName() +" : "+ e.getMessage());
            }
        }
    }

    @Override
    public synchronized void handleMessage(Message message) {

        Runnable runnable = (((boolean)message.obj) == true) ? io_proc_true_ : io_proc_false_;

        runnable.run();

        // Math.max keeps a value that ClearQueue has already raised from being lowered.
        handled_ = Math.max(handled_, message.arg1);
        notifyAll();
    }
}
