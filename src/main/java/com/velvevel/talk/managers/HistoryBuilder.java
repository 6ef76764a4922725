package com.velvevel.talk.managers;

/**
 * Slot of the container for building the history list. Nothing in the app reads or writes it; the
 * activity list is kept by ActivityManager.
 */
public class HistoryBuilder {
}
