package com.velvevel.talk.widgets

/**
 * formatRtlText in RtlTextUtils tests this one character at a time.
 */
object AllowedCharsPatternHolder {
    /**
     * Allowed chars are ASCII letters, digits, space and some punctuation
     */
    val pattern = "[a-zA-Z0-9 !.?'=,_-]".toRegex()
}
