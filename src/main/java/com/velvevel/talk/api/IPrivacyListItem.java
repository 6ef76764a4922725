package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_ACTION;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_STANZAS_FLAGS;
import com.velvevel.talk.api.datatypes.PRIVACY_ITEM_TYPE;

import java.util.EnumSet;

/**
 * One privacy rule: what it matches, which stanzas it covers and whether it allows or denies.
 */
public interface IPrivacyListItem {
	void Release();
	PRIVACY_ITEM_TYPE ItemType();
	void SetItemType( PRIVACY_ITEM_TYPE type );
	String ItemValue();
	boolean SetItemValue( String value );
	PRIVACY_ITEM_ACTION ItemAction();
	void SetItemAction( PRIVACY_ITEM_ACTION action );
	EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> ItemStanzaFlags();
	void SetItemStanzaFlags( EnumSet<PRIVACY_ITEM_STANZAS_FLAGS> flags );
	long ItemOrder();
	void SetItemOrder( long order );
}
