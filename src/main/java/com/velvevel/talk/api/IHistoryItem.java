/*
 * Declares a stored conversation history entry. It carries the common item fields and a local
 * metadata String, and uses To* accessors to expose the entry as one specific item interface.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.ITEM_TYPE;

public interface IHistoryItem {
	void Release();
	IDateTime Timestamp();
	IJid ConversationID();
	/**
	 * Type() returns the ITEM_TYPE tag. Each To* accessor returns the same entry viewed as one
	 * concrete item interface, such as a message, a geolocation or a sticker.
	 */
	ITEM_TYPE Type();
	ICloudFileNotification ToICloudFileNotification();
	IFileTransferHistoryItem ToIFileTransferHistoryItem();
	IGeoLocation ToIGeoLocation();
	IMessage ToIMessage();
	ISharedContact ToISharedContact();
	IConversationParticipantsChangeNotification ToIConversationParticipantsChangeNotification();
	IConversationRenameNotification ToIConversationRenameNotification();
	IFriendRequestAcceptanceHistoryItem ToIFriendRequestAcceptanceHistoryItem();
	ISharedTournament ToISharedTournament();
	IStickerNotification ToIStickerNotification();	
	IJid AuthorID();
	IHistoryItem RepliedTo();
	String Id();
	String LocalMetadata();
}
