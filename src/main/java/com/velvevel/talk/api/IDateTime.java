package com.velvevel.talk.api;

/**
 * A point in time in milliseconds since the Unix epoch, as the chat API hands it over.
 */
public interface IDateTime {
	void Release();
	long UnixTimestampMSec();
	boolean SetUnixTimestampMSec( long msec );
	int Millisecond();
	boolean IsValid();
}
