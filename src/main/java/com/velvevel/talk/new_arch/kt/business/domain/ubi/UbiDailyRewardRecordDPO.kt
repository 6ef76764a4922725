/*
 * Holds one reward record: its id, its UbiRecordType, a transaction type string, and two Float
 * values, amount and doGood.
 */
package com.velvevel.talk.new_arch.kt.business.domain.ubi

data class UbiDailyRewardRecordDPO(
    val recordId: Long,
    val recordType: UbiRecordType,
    val txType: String,
    val amount: Float,
    val doGood: Float
) {
    override fun toString(): String {
        return "UbiDailyRewardRecordDPO(id=$recordId, recordType=$recordType, txType=$txType, amount=$amount, doGood=$doGood)"
    }
}
