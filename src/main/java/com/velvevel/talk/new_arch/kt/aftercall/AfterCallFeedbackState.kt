/*
 * Holds one immutable snapshot of the after-call feedback flow: the screen to show and the call
 * details behind it.
 */
package com.velvevel.talk.new_arch.kt.aftercall

data class AfterCallFeedbackState(
    val currentScreen: ScreenType,
    val conversationId: String?,
    val callInstanceId: String?,
    val contactName: String,
    val duration: Long,
    val isFromPush: Boolean
) {
    enum class ScreenType {
        RATING,
        INTERSTITIAL,
        FEEDBACK,
        NONE
    }

    companion object {
        /**
         * A single shared empty instance; it uses the NONE screen, null ids, an empty name and a
         * duration of -1.
         */
        private val EMPTY_STATE = AfterCallFeedbackState(
            currentScreen = ScreenType.NONE,
            conversationId = null,
            callInstanceId = null,
            contactName = "",
            duration = -1,
            isFromPush = false
        )

        fun getEmpty(): AfterCallFeedbackState = EMPTY_STATE
    }
}
