package com.velvevel.talk.api;

/**
 * A video codec the media engine offers.
 */
public interface IVideoCodec {
	void Release();
}
