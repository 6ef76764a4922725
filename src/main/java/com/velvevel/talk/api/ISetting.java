package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.SETTING_TYPE;

/**
 * A user setting kept by the chat server: a flag (ToBool) or, for snooze, an expiry time for the
 * conversation given by ApplicableTo.
 */
public interface ISetting {
	void Release();
	SETTING_TYPE Type();
	boolean ToBool();
	IDateTime ToIDateTime();
	IJid ApplicableTo();
}
