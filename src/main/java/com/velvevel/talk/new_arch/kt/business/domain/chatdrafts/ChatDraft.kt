/*
 * Pairs a conversation id with its draft text, which may be null.
 */
package com.velvevel.talk.new_arch.kt.business.domain.chatdrafts

data class ChatDraft(
    val conversationId: String,
    val draftMessage: String?
) {
    override fun toString(): String = "Draft(conversationId=$conversationId, draftMessage=$draftMessage)"
}
