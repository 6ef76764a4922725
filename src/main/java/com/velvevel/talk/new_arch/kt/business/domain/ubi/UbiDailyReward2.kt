package com.velvevel.talk.new_arch.kt.business.domain.ubi

data class UbiDailyReward2(
    val rewardId: Long,
    val status: String,
    val targetTime: Long,
    val targetTimeIso: String
) {
    /**
     * Logs under the label UbiDailyRewardDPO, not the class name.
     */
    override fun toString(): String = "UbiDailyRewardDPO(id=$rewardId, status=$status, targetTime=$targetTime, targetTimeIso=$targetTimeIso)"
}
