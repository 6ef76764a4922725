/*
 * Maps each rating level onto the network library's feedback rating; the when has no else branch,
 * so any new level must be mapped before this compiles.
 */
package com.velvevel.talk.new_arch.kt.aftercall

import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating
import com.velvevel.talk.new_arch.kt.aftercall.viewmodel.rating.RatingLevel

fun RatingLevel.toCqfRating(): CQFRating = when (this) {
    RatingLevel.WOW -> CQFRating.WOW
    RatingLevel.GOOD_ENOUGH -> CQFRating.GOODENOUGH
    RatingLevel.BAD -> CQFRating.BAD
}
