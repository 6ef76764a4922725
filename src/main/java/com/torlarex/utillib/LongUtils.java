package com.torlarex.utillib;

public class LongUtils {

    /**
     * A simple utility to unbox the long from {@link Long} and provide a <b>default zero</b> value
     * in case the argument is null
     *
     * @param val the boxed long object
     * @return the value associated with the long object or <b>zero</b> in case of null object
     */
    public static long unboxOrZero(Long val) {
        // A stored 0L also yields zero, so callers cannot tell null apart from zero.
        return val == null ? 0L : val;
    }
}
