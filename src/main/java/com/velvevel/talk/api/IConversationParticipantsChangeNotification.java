package com.velvevel.talk.api;

import java.util.ArrayList;

/**
 * Members added to or removed from a group conversation.
 */
public interface IConversationParticipantsChangeNotification {
	void Release();
	String Id();
	IJid AuthorID();
	IJid ConversationID();
	IDateTime Timestamp();
	ArrayList<IParticipant> AffectedParticipants();
}
