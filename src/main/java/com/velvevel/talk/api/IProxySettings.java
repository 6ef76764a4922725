package com.velvevel.talk.api;

/**
 * Proxy used for the chat connection.
 */
public interface IProxySettings {
	void Release();
}
