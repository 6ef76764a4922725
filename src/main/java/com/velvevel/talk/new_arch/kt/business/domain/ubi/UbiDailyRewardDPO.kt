/*
 * Holds one daily reward's id, status and target time, given both as a Long and as a string.
 */
package com.velvevel.talk.new_arch.kt.business.domain.ubi

data class UbiDailyRewardDPO(
    val rewardId: Long,
    val status: String,
    val targetTime: Long,
    val targetTimeIso: String
) {
    override fun toString(): String = "UbiDailyRewardDPO(id=$rewardId, status=$status, targetTime=$targetTime, targetTimeIso=$targetTimeIso)"
}
