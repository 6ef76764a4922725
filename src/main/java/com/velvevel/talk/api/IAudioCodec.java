package com.velvevel.talk.api;

/**
 * An audio codec the media engine offers.
 */
public interface IAudioCodec {
	void Release();
}
