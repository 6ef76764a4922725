/*
 * Holds a native object pointer for a Java wrapper and frees the native object at most once,
 * through Release or during finalization, and only when the wrapper was created with
 * should_release set; subclasses supply the native release call.
 */
package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.utils.WoowLogger;

import java.util.Arrays;

public abstract class BaseImpl {

    protected final long pThis;
    private boolean should_release;
    
    protected abstract void NativeRelease(long pThis);
    
    public BaseImpl(long ptr, boolean should_release) {
        this.pThis = ptr;
        
        this.should_release = should_release;
        
        if (this.pThis == 0) {
            
            WoowLogger.Log(WoowLogger.LS_ERROR, "BaseImpl received null native pointer => class: " + this.getClass().getName() + " stack: " + Arrays.toString(Thread.currentThread().getStackTrace()));
            
            throw new NullPointerException("BaseImpl pointer is null");
        }
    }
    
    public long GetCppPointer() {
        return pThis;
    }
    
    private void destroyObject() {
        
        //Release the native object.
        if(this.pThis != 0 && should_release) {
            
            //Native release method.
            this.NativeRelease(this.pThis);
            
            // Clearing the flag makes a later Release or finalize skip the native call, so the
            // object is freed only once; pThis itself stays unchanged.
            this.should_release = false;
        }
    }
    
    public void Release() {
        
        //Method to release the object manually!
        destroyObject();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        
        //Call the destroy object method.
        destroyObject();
    }
}
