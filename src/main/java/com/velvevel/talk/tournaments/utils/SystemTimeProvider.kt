/*
 * Supplies TimeProvider with the device wall clock, in epoch milliseconds.
 */
package com.velvevel.talk.tournaments.utils

import javax.inject.Inject

class SystemTimeProvider @Inject constructor() : TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
