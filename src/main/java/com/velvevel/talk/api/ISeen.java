package com.velvevel.talk.api;

import java.util.ArrayList;

/**
 * Who has seen a conversation and when.
 */
public interface ISeen {
	IJid AuthorID();
	IJid ConversationID();
	IDateTime Timestamp();
	ArrayList<ISeenAuthor> SeenBy();
}
