/*
 * Passes its stored pThis value and io_process flag to NativeEventDispacher.DispatchMessages each
 * time it runs.
 */
package com.velvevel.talk.api.dispatcher;

import com.velvevel.talk.api.jni.NativeEventDispacher;

public class PumpRunnable implements Runnable {

    private boolean io_process_;
    private long p_this_;

    public PumpRunnable(long pThis, boolean ioProcess){
        p_this_ = pThis;
        io_process_ = ioProcess;
    }

    @Override
    public void run() {

        NativeEventDispacher.DispatchMessages(p_this_, this.io_process_);
    }
}
