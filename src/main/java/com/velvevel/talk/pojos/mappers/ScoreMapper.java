/*
 * Builds an ApiVersions from a stored conversation-counters row, passing the id, the message,
 * unread and mention counts, and the last read and last sync times in that order. Null gives null.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.pojos.webservice.ApiVersions;
import com.torlarex.storagelib.db.entities.assorteddatadb.ConversationCountersDSO;

public class ScoreMapper {
	public static ApiVersions toScoreItem(final ConversationCountersDSO metadataItem){
		if(metadataItem == null)
			return null;
		
		return new ApiVersions(metadataItem.getId(), metadataItem.getMessageCount(), metadataItem.getUnreadCount(), metadataItem.getMentionCount(), metadataItem.getLastReadAt(), metadataItem.getLastSyncAt());
	}
}
