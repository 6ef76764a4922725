package com.velvevel.talk.api;

/**
 * One reader of an ISeen item.
 */
public interface ISeenAuthor {
	IJid Jid();
	IDateTime Timestamp();
}
