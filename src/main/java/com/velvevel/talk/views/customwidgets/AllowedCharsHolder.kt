package com.velvevel.talk.views.customwidgets

/**
 * formatRtlText tests this one character at a time to find the leading run.
 */
object AllowedCharsHolder {
    /**
     * Allowed chars are ASCII letters, digits, space and some punctuation
     */
    val pattern = "[a-zA-Z0-9 !.?'=,_-]".toRegex()
}
