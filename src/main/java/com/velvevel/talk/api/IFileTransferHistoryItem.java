package com.velvevel.talk.api;

/**
 * A history item of a direct file transfer.
 */
public interface IFileTransferHistoryItem {
	void Release();
	String Id();
	IJid AuthorID();
	IJid ConversationID();
	IDateTime Timestamp();
	String Name();
	long Size();
}
