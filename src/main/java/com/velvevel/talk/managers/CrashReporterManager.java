package com.velvevel.talk.managers;

/**
 * Crash reporting slot of the container. Nothing asks it for anything: crash reports go through the
 * CrashListener that WoowApplication hands to the thread pools.
 */
public class CrashReporterManager {
}
