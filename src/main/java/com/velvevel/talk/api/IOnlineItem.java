/*
 * Declares an item received live, as opposed to one read from history. Like IHistoryItem it has a
 * Type() tag and To* accessors, but it drops LocalMetadata.
 */
package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.ITEM_TYPE;

import java.util.ArrayList;

public interface IOnlineItem {
	void Release();
	IDateTime Timestamp();
	IJid ConversationID();
	IJid AuthorID();
	ITEM_TYPE Type();
	ICloudFileNotification ToICloudFileNotification();
	IFileTransferHistoryItem ToIFileTransferHistoryItem();
	IGeoLocation ToIGeoLocation();
	IMessage ToIMessage();
	ISharedContact ToISharedContact();
	IConversationParticipantsChangeNotification ToIConversationParticipantsChangeNotification();
	IConversationRenameNotification ToIConversationRenameNotification();
	IFriendRequestAcceptanceHistoryItem ToIFriendRequestAcceptanceHistoryItem();
	/**
	 * These accessors are only on the live item and not on IHistoryItem: chat state notifications,
	 * seen markers, and hide messages. Hide messages come back as an ArrayList rather than a
	 * single object.
	 */
	IChatStateNotificationMessage ToIChatStateNotificationMessage();
	ArrayList<IHideMessage> ToIHideMessages();
	ISeen ToISeen();
	ISharedTournament ToISharedTournament();
	IStickerNotification ToIStickerNotification();	
	
	IHistoryItem RepliedTo();
	String Id();
}
