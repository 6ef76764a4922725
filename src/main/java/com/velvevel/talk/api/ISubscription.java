package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;

/**
 * A presence subscription request or answer.
 */
public interface ISubscription {
	void Release();
	IJid Jid();
	boolean SetJid( IJid jid );
	SUBSCRIPTION_TYPE SubscriptionType();
	void SetSubscriptionType( SUBSCRIPTION_TYPE type );
	String Message();
	void SetMessage( String message );
	IDateTime Timestamp();
}
