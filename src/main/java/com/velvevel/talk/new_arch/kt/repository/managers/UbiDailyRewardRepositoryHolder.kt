/*
 * Keeps one UBIDailyRewardRepository instance shared process-wide through a Kotlin object.
 */
package com.velvevel.talk.new_arch.kt.repository.managers

import com.velvevel.talk.new_arch.kt.repository.UBIDailyRewardRepository

object UbiDailyRewardRepositoryHolder {
    val repository = UBIDailyRewardRepository()
}
