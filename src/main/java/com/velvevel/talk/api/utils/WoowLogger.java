/*
 * Static logger that prefixes each message with "JNI: " and writes it both to standard output and
 * to the native log at the given level.
 */
package com.velvevel.talk.api.utils;

import com.velvevel.talk.api.jni.NativeUtils;

public class WoowLogger
{
	public static final int LS_SENSITIVE = 0;
	public static final int LS_VERBOSE = 1;
	public static final int LS_INFO = 2;
	public static final int LS_WARNING = 3;
	public static final int LS_ERROR = 4;

    public static void Log(int level, String msg) {
        // Levels outside LS_SENSITIVE to LS_ERROR, that is outside 0 to 4, are silently dropped.
        if(level >= LS_SENSITIVE && level <= LS_ERROR) {

            msg = "JNI: " + msg;
            System.out.println(msg);
            NativeUtils.NativeWriteLog(level, msg);
        }
    }

    /**
	 * Private constructor of the class
	 */
	private WoowLogger() {
	}
}
