/*
 * Turns a score into short text: values below one million stay as plain digits, larger ones become
 * a count of millions with an "M" suffix.
 */
package com.velvevel.talk.tournaments.view.tournament.adapter

import com.velvevel.talk.utils.ErrorReporter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

fun formatCompact(score: Int): String {
    return if (score < 1000000) {
        score.toString()
    } else  {
        val newScore = BigDecimal(score/1000000.0)
        val integerPart = BigDecimal(newScore.toInt())
        val numDigits = ErrorReporter.countDigits(newScore.toInt().toString())
        val decimalPart = newScore.subtract(integerPart)
        // Fractions under a thousandth are dropped, so 3,000,400 gives 3.0004 and then "3M".
        if (decimalPart < BigDecimal(0.001))  {
            newScore.toInt().toString() + "M"
        } else {
            // The scale never falls below one decimal place.
            newScore.setScale(max(4 - numDigits, 1), RoundingMode.HALF_UP).toPlainString() + "M"
        }
    }
}
