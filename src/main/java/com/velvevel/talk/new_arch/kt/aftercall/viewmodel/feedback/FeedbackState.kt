/*
 * Immutable snapshot of the feedback screen: a progress flag, the result dialog kind, whether
 * video issues are shown, and the audio and video issue lists.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.feedback

data class FeedbackState(
    val inProgress: Boolean,
    val dialog: DialogType,
    val isVideoIssuesShown: Boolean,
    val audiIssues: List<Issue>,
    val videoIssues: List<Issue>,
) {

    enum class DialogType {
        /**
         * NONE is the value the default state starts with.
         */
        SUCCESS, FAILURE, NO_CONNECTION, NOT_LOGGED_IN, NONE
    }

    companion object {
        /**
         * A getter rather than a stored value, so reading default never sees defaultState before
         * it is initialized, despite the declaration order.
         */
        val default: FeedbackState get() = defaultState
        private val defaultState = FeedbackState(
            inProgress = false,
            dialog = DialogType.NONE,
            isVideoIssuesShown = false,
            audiIssues = emptyList(),
            videoIssues = emptyList()
        )
    }
}
