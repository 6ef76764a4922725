/*
 * Builds tournament result texts, each a label, then a space, then a value styled with the
 * tournaments_orange_span text appearance. How many decimals a coin amount shows depends on its
 * size. The ended-time value comes from TimeTextFormatter, and the rank text is a plain formatted
 * resource string.
 */
package com.velvevel.talk.tournaments.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import com.velvevel.talk.tournaments.R

object TournamentTextFormatter {
    private fun createOrangeSpan(context: Context, text: String): SpannableString {

        val spannable = SpannableString(text)

        // The span covers the whole value. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge unstyled.
        spannable.setSpan(
            TextAppearanceSpan(context, R.style.tournaments_orange_span),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable

    }

    /**
     * 0.5 gives "0.5000", 1234.5 gives "1,234.50" and 25000.7 gives "25,001". Negative amounts
     * take the four-decimal branch.
     */
    private fun formatCoins(coinsNumber: Float): String {
        val formatter = when {
            coinsNumber < 1f -> "%.04f"
            // String.format uses the default locale, so the grouping and decimal separators follow
            // the device language.
            coinsNumber < 10000f -> "%,.02f"
            else -> "%,.0f"
        }

        return String.format(formatter, coinsNumber)
    }

    // Formats Coins earned text
    fun coinsEarnedText(context: Context, coinsNumber: Float): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        builder.append(context.resources.getString(R.string.tournaments_wowcoins_earned))
        builder.append(" ")
        // Only the number is orange; the label and the space keep the surrounding style.
        builder.append(createOrangeSpan(context, formatCoins(coinsNumber)))

        return builder
    }

    // Formats tournament ended text
    fun endedText(context: Context, endTime: Long): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        builder.append(context.resources.getString(R.string.tournaments_ended))
        builder.append(" ")
        // The ended-time value is resolved through Context resources on every call and reads the
        // system clock.
        builder.append(createOrangeSpan(context, TimeTextFormatter.timeEndedText(endTime, context)))

        return builder
    }

    // Formats player rank text
    fun rankText(context: Context, rank: Int): String = context.getString(R.string.tournaments_ended_rank, rank)
}
