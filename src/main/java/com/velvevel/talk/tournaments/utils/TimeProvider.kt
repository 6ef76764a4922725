/*
 * Abstracts the clock so that callers get the current time in milliseconds from an injected
 * source.
 */
package com.velvevel.talk.tournaments.utils

interface TimeProvider {
    fun currentTimeMillis(): Long
}
