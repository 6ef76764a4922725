package com.velvevel.talk.api;

/**
 * The media engine's player for ring and call tones.
 */
public interface IAudioPlayer {
}
