/*
 * Reads and writes a conversation's unsent draft in the storage library's lookup store, converting
 * between the domain ChatDraft and the storage entity through ChatDraftMapper.
 */
package com.velvevel.talk.new_arch.kt.repository

import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.new_arch.kt.business.domain.chatdrafts.ChatDraft
import com.velvevel.talk.new_arch.kt.repository.mappers.ChatDraftMapper

class ChatDraftRepository {
    /**
     * Returns null whenever the store yields no entity for the key, since the mapper maps null to
     * null.
     */
    fun getDraft(conversationId: String): ChatDraft? {
        return ChatDraftMapper.toDomain(
            AppStorage.getInstance().lookupStore.findByKey(conversationId)
        )
    }

    fun saveDraft(conversationId: String, draft: String): Boolean {
        return AppStorage.getInstance().lookupStore.insert(ChatDraftMapper.toEntity(ChatDraft(conversationId, draft)))
    }
}
