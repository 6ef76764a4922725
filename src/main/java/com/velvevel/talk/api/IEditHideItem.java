package com.velvevel.talk.api;

import com.velvevel.talk.api.datatypes.EDIT_HIDE_ITEM_TYPE;

/**
 * An edit or hide of an earlier item, as the server reports it.
 */
public interface IEditHideItem {
	void Release();
	String Id();
	IJid ConversationID();
	EDIT_HIDE_ITEM_TYPE Type();
	String EditedBody();
	IDateTime EditHideTimestamp();
}
