/*
 * Immutable FAQ screen state, replaced by copy; a null position means no question is expanded.
 */
package com.velvevel.talk.tournaments.viewmodel.faq

import com.velvevel.talk.tournaments.model.models.Question

data class FaqState(
    val questions: List<Question>,
    val currentQuestionPosition: Int?,
    val isLoading: Boolean,
    val error: Throwable?
) {
    companion object {
        val emptyState = FaqState(emptyList(), null, false, null)

    }
}
