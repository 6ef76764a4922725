package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_NOTIF_STATUS_TYPE;
import com.velvevel.talk.api.datatypes.PRIVATE_SESSION_OPERATION_TYPE;

/**
 * A private (end-to-end encrypted) chat session event: start, accept, end or resume.
 */
public interface IPrivateSessionNotification {
	void Release();
	String Id();
	IJid AuthorID();
	IJid ConversationID();
	boolean SetConversationID( IJid jid );
	IJid PrivatePeerID();
	IDateTime Timestamp();
	PRIVATE_SESSION_OPERATION_TYPE Type();
	void SetType( PRIVATE_SESSION_OPERATION_TYPE type );
	PRIVATE_SESSION_NOTIF_STATUS_TYPE Status();
}
