package com.velvevel.talk.api;

/**
 * A follow-up entry of the user's follow-up list.
 */
public interface IFollowup {
	void Release();
}
