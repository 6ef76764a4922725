/*
 * Declares the wrapper that identifies the item being replied to. IFactory builds it through the
 * CreateIReplyTo* methods.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.ITEM_TYPE;

public interface IReplyTo {
	void Release();
	IDateTime Timestamp();
	IJid ConversationID();
	IJid AuthorID();
	ITEM_TYPE Type();
	/**
	 * Only the item kinds that can be replied to have To* accessors here; file transfer,
	 * participant change and rename items have none.
	 */
	ICloudFileNotification ToICloudFileNotification();
	IGeoLocation ToIGeoLocation();
	IMessage ToIMessage();
	ISharedContact ToISharedContact();
	ISharedTournament ToISharedTournament();
	IStickerNotification ToIStickerNotification();
	
	IHistoryItem RepliedTo();
	String Id();
}
