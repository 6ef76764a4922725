/*
 * Isolates a leading run of ASCII letters, digits, spaces and basic punctuation with
 * BidiFormatter.unicodeWrap when text is shown right to left. The caller makes that choice, or
 * else it depends on whether the default locale's language is Arabic or Urdu.
 */
package com.velvevel.talk.widgets

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.BidiFormatter
import java.util.Locale

object RtlTextUtils {

    private fun unicodeWrap(text: CharSequence): CharSequence {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            BidiFormatter.getInstance().unicodeWrap(text)
        } else {
            BidiFormatter.getInstance().unicodeWrap(text.toString())
        }
    }

    fun formatRtlText(text: CharSequence?, isRtl: Boolean = isRtlLocale()): CharSequence? {
        if (text == null) return null
        var handledText = text
        if (isRtl) {
            // Counts matching characters from the start and stops at the first mismatch. For "12
            // ab #z", six characters match before '#'. Trimming the trailing space leaves 5, and
            // the result is wrap("12 ab") followed by " #z".
            var firstIsAllowedCount = 0
            for (next in text.indices) {
                val tempCharText = "" + text[next]
                if (AllowedCharsPatternHolder.pattern.matches(tempCharText).not()) {
                    break
                } else {
                    firstIsAllowedCount++
                }
            }
            if (firstIsAllowedCount > 0) {
                var allowedSequence = text.subSequence(0, firstIsAllowedCount)
                // Trailing spaces are left out of the wrapped part
                while (allowedSequence.isNotEmpty() && allowedSequence.last() == ' ') {
                    firstIsAllowedCount -= 1
                    allowedSequence = allowedSequence.subSequence(0, allowedSequence.length - 1)
                }
                val wrappedAllowedSeq = unicodeWrap(allowedSequence)
                val notAllowedSeq = text.subSequence(firstIsAllowedCount, text.length)
                // Spannable input yields a builder so the spans on the unwrapped tail survive. All
                // other input, including other Spanned types, becomes a String.
                handledText = if (text is SpannableStringBuilder || text is SpannableString) {
                    SpannableStringBuilder().apply {
                        append(wrappedAllowedSeq)
                        append(notAllowedSeq)
                    }
                } else {
                    wrappedAllowedSeq.toString() + notAllowedSeq.toString()
                }
            }
        }
        return handledText
    }

    /**
     * Only the language codes "ar" and "ur" count as right to left here.
     */
    private fun isRtlLocale(): Boolean {
        return Locale.getDefault().language == "ar" || Locale.getDefault().language == "ur"
    }
}
