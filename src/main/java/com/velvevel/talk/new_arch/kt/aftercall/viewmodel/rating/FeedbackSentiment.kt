/*
 * The three sentiment values an ExitEvent can carry as its rating.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating

enum class FeedbackSentiment {
    POSITIVE,
    NEGATIVE,
    NONE
}
