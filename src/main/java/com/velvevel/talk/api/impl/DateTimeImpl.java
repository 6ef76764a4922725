package com.velvevel.talk.api.impl;

import com.velvevel.talk.api.IDateTime;

/**
 * A point in time in milliseconds since the Unix epoch. libwoowtalk hands these over as native
 * handles, and this build has no copy of that library: the chat engine stand-in (WoowTalkImpl)
 * creates them directly. A time that was never set is not valid.
 */
public class DateTimeImpl implements IDateTime {

    private long msec;
    private boolean valid;

    public DateTimeImpl() {
    }

    public DateTimeImpl(long msec) {
        SetUnixTimestampMSec(msec);
    }

    public static DateTimeImpl CreateInstance(long nativeHandle) {
        return CreateInstance(nativeHandle, false);
    }

    /**
     * A zero handle gives null, as for the native-backed impls.
     */
    public static DateTimeImpl CreateInstance(long nativeHandle, boolean wrappedHandle) {
        if (nativeHandle == 0) {
            return null;
        }

        return new DateTimeImpl();
    }

    @Override
    public void Release() {
    }

    @Override
    public long UnixTimestampMSec() {
        return msec;
    }

    @Override
    public boolean SetUnixTimestampMSec(long msec) {
        this.msec = msec;
        this.valid = true;
        return true;
    }

    /**
     * The millisecond part of the second, 0 to 999.
     */
    @Override
    public int Millisecond() {
        return (int) Math.floorMod(msec, 1000L);
    }

    @Override
    public boolean IsValid() {
        return valid;
    }

    @Override
    public String toString() {
        return String.valueOf(msec);
    }
}
