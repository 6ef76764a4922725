/*
 * Prepares text for right-to-left display by isolating a leading run of ASCII letters, digits,
 * spaces and basic punctuation with BidiFormatter.unicodeWrap, so that run keeps its own
 * direction. formatRtlText does the work and by default decides from the locale. formatAutoDetect
 * decides from the text's own characters.
 */
package com.velvevel.talk.views.customwidgets

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.text.BidiFormatter
import java.util.Locale

object RtlTextHelper {

    private fun unicodeWrap(text: CharSequence): CharSequence {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            BidiFormatter.getInstance().unicodeWrap(text)
        } else {
            BidiFormatter.getInstance().unicodeWrap(text.toString())
        }
    }

    /**
     * The isRtl default is read on each call. Example: "ab c #z" matches five characters before
     * '#'. The trailing space is dropped, giving a count of 4, and the result is wrap("ab c")
     * followed by " #z". Text starting with a disallowed character is returned unchanged.
     */
    fun formatRtlText(text: CharSequence?, isRtl: Boolean = isRtlLocale()): CharSequence? {
        if (text == null) return null
        var handledText = text
        if (isRtl) {
            var firstIsAllowedCount = 0
            for (next in text.indices) {
                val tempCharText = "" + text[next]
                if (AllowedCharsHolder.pattern.matches(tempCharText).not()) {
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
                // Only these two types get a builder that keeps the spans on the unwrapped tail.
                // Any other CharSequence becomes a plain String. Below API 26 the wrapped prefix
                // loses its spans either way.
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

    fun formatAutoDetect(text: CharSequence?, textDirectionHeuristic: BidiFormatter? = null): CharSequence? {
        val isRtl = isRtlText(text, textDirectionHeuristic)
        return formatRtlText(text, isRtl)
    }

    /**
     * True if the first character is RTL, or if some character is RTL and the last one is too.
     * Since the scan reaches the last character, this amounts to checking the first or the last.
     * Null or empty text falls back to the locale.
     */
    private fun isRtlText(text: CharSequence?, textDirectionHeuristicCompat: BidiFormatter? = null): Boolean {
        return if (text != null && text.isNotEmpty()) {
            val heuristic: BidiFormatter = textDirectionHeuristicCompat ?: BidiFormatter.getInstance()
            var found1StrongRtl = heuristic.isRtl(text.first().toString())
            if (found1StrongRtl) {
                true
            } else {
                var found1Strong = false
                var i = 0
                while (i < text.length && !found1Strong) {
                    found1Strong = heuristic.isRtl(text[i].toString())
                    i++
                }
                found1StrongRtl = found1Strong && heuristic.isRtl(text.last().toString())
                found1StrongRtl
            }
        } else {
            isRtlLocale()
        }
    }

    private fun isRtlLocale(): Boolean {
        return Locale.getDefault().language == "ar" || Locale.getDefault().language == "ur"
    }
}
