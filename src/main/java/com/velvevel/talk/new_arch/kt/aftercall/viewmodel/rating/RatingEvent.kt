/*
 * ExitEvent is the only RatingEvent; it pairs a FeedbackSentiment with a RatingLevel and prints as
 * Exit(...).
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating

sealed class RatingEvent {
    data class ExitEvent(val rating: FeedbackSentiment, val cqf: RatingLevel) : RatingEvent() {
        override fun toString(): String = "Exit(rating=$rating, cqf=$cqf)"
    }
}
