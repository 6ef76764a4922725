/*
 * Converts chat drafts between the domain ChatDraft and the storage entity of the same name, which
 * is why the entity type is written fully qualified.
 */
package com.velvevel.talk.new_arch.kt.repository.mappers

import com.velvevel.talk.new_arch.kt.business.domain.chatdrafts.ChatDraft

object ChatDraftMapper {
    fun toEntity(draft: ChatDraft): com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft {
        return com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft().apply {
            this.conversationId = draft.conversationId
            this.draft = draft.draftMessage
        }
    }

    fun toDomain(entity: com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft?): ChatDraft? {
        // A null entity gives a null draft.
        return entity?.let { ChatDraft(conversationId = it.conversationId, draftMessage = it.draft) }
    }
}
