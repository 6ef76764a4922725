/*
 * Translates daily reward data between backend payloads, storage entities and domain models: a
 * reward maps to a single UbiRecord and back, and reward records map to UbiSession rows and back.
 * The storage field names differ from the reward's, so the pairing in each function is what
 * decides which field holds which value.
 */
package com.velvevel.talk.new_arch.kt.repository.mappers

import com.torlarex.pojolib.backendapi.ubi.UbiDailyReward
import com.torlarex.pojolib.backendapi.ubi.UbiDailyRewardRecord
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiDailyRewardDPO as UbiDailyRewardModel
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiDailyRewardRecordDPO as UbiDailyRewardRecordModel
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiRecordType

class UbiDailyRewardMapper {
    companion object {
        fun toEntity(ubiDailyReward: UbiDailyReward): UbiRecord {
            val ubiRecord: UbiRecord = UbiRecord()
            // The status is stored as its enum constant name.
            ubiRecord.eventType = ubiDailyReward.status.name
            ubiRecord.durationMs = ubiDailyReward.targetTime
            ubiRecord.payload = ubiDailyReward.targetTimeIso
            return ubiRecord
        }

        fun toDomain(record: UbiRecord?): UbiDailyRewardModel? {
            return record?.let {
                /**
                 * Status comes back as the stored string, not as an enum.
                 */
                UbiDailyRewardModel(
                    rewardId = it.timestamp,
                    status = it.eventType,
                    targetTime = it.durationMs,
                    targetTimeIso = it.payload
                )
            }
        }

        fun toDomainRecords(sessions: List<UbiSession>?): List<UbiDailyRewardRecordModel> {
            // A null session list yields an empty list.
            return (sessions ?: listOf()).map {
                // UbiRecordType.valueOf throws IllegalArgumentException if a stored label is not
                // an exact constant name, and both amounts are converted to Float.
                UbiDailyRewardRecordModel(
                    recordId = it.startTime,
                    recordType = UbiRecordType.valueOf(it.label),
                    txType = it.source,
                    amount = it.startValue.toFloat(),
                    doGood = it.endValue.toFloat()
                )
            }
        }

        fun toEntityRecords(ubiDailyRewardRecords: List<UbiDailyRewardRecord>): List<UbiSession> {
            return ubiDailyRewardRecords.map {
                UbiSession(it.recordType.name,
                    it.txType,
                    it.amount,
                    it.doGoodAmount)
            }
        }
    }
}
