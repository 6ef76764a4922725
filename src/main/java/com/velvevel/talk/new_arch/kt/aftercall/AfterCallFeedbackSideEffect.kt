package com.velvevel.talk.new_arch.kt.aftercall

/**
 * Side effects emitted by the after-call feedback view model.
 */
sealed class AfterCallFeedbackSideEffect {

    data class OpenDetailedFeedback(val callInstanceId: String?, val fromPush: Boolean) : AfterCallFeedbackSideEffect()

    /**
     * fromPush decides whether the activity runs the service stop check after exiting.
     */
    data class Exit(val fromPush: Boolean) : AfterCallFeedbackSideEffect()
}
