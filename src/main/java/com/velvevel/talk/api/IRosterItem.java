package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;

/**
 * A contact of the roster, with its group and subscription state.
 */
public interface IRosterItem {
	void Release();
	IJid Jid();
	boolean SetJid( IJid jid );
	String Group();
	boolean SetGroup( String group );
	ROSTER_ITEM_SUBSCRIPTION_STATE SubscriptionState();
	void SetSubscriptionState( ROSTER_ITEM_SUBSCRIPTION_STATE state );
	boolean Pending();
	boolean GroupchatItem();
	IDateTime Timestamp();
}
