/*
 * The three levels carried as the cqf value of RatingEvent.ExitEvent.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating

enum class RatingLevel {
    WOW,
    GOOD_ENOUGH,
    BAD
}
