package com.velvevel.talk.managers;

/**
 * Slot of the container for tracking seen GIFs. Nothing in the app reads or writes it.
 */
public class GifSeenTracker {
}
