/*
 * Keeps one ChatDraftRepository instance shared process-wide through a Kotlin object.
 */
package com.velvevel.talk.new_arch.kt.repository.managers

import com.velvevel.talk.new_arch.kt.repository.ChatDraftRepository

object ChatDraftRepositoryHolder {
    val repository = ChatDraftRepository()
}
