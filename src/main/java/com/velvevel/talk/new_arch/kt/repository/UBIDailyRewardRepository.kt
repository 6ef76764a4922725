/*
 * Backs the daily reward feature: a preference flag decides whether its tutorial is shown, two
 * flows observe the locally stored reward and its records as domain models, and a suspend call
 * asks the backend to collect the reward. Both backend outcomes clear the stored entries before
 * the caller resumes.
 */
package com.velvevel.talk.new_arch.kt.repository

import com.torlarex.livedatalib.pojos.Result as DataResult
import com.torlarex.networklib.BackendApi
import com.torlarex.networklib.RequestQueuePolicyMapper
import com.torlarex.networklib.RequestQueuePolicyType
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback
import com.torlarex.networklib.pojos.interfaces.ResponseHandler
import com.torlarex.networklib.pojos.responses.EmptyResponse
import com.torlarex.networklib.pojos.responses.StringMapResponse
import com.torlarex.storagelib.AppStorage
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiDailyRewardDPO as UbiDailyRewardModel
import com.velvevel.talk.new_arch.kt.business.domain.ubi.UbiDailyRewardRecordDPO as UbiDailyRewardRecordModel
import com.velvevel.talk.new_arch.kt.repository.mappers.UbiDailyRewardMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UBIDailyRewardRepository {
    fun shouldShowTutorial(): Boolean {
        // Defaults to true, so the tutorial shows until false is stored under the same key.
        return AppStorage.getInstance().clearableStandardPrefsDefaultStore.readBoolean("show_ubi_daily_reward_tutorial", true)
    }

    fun setShowTutorial(value: Boolean) {
        AppStorage.getInstance().clearableStandardPrefsDefaultStore.setBoolean("show_ubi_daily_reward_tutorial", value)
    }

    /**
     * Each read of this property builds a new flow; flowOn runs the store observation and the
     * mapping on the IO dispatcher, and a null latest entry maps to null.
     */
    val ubiDailyReward: Flow<UbiDailyRewardModel?>
        get() = AppStorage.getInstance().ubiEntryStore.observeLatestEntry()
            .map { UbiDailyRewardMapper.toDomain(it) }
            .flowOn(Dispatchers.IO)

    /**
     * A null entry list maps to an empty list rather than null.
     */
    val ubiDailyRewardRecords: Flow<List<UbiDailyRewardRecordModel>>
        get() = AppStorage.getInstance().ubiEntryStore.observeEntryList()
            .map { UbiDailyRewardMapper.toDomainRecords(it) }
            .flowOn(Dispatchers.IO)

    suspend fun requestDailyReward(): DataResult<StringMapResponse?, EmptyResponse?> {
        // Turns the callback-based backend call into a suspend call that waits until one of the
        // two callbacks below resumes it.
        return suspendCancellableCoroutine<DataResult<StringMapResponse?, EmptyResponse?>>(block = { continuation ->
            BackendApi.getInstance().collectUbiDailyReward(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
                object : ResponseHandler<StringMapResponse> {
                override fun handleResponse(response: StringMapResponse?) {
                    // Runs before the isActive check, so the entries are cleared even when the
                    // caller is no longer waiting.
                    clearCache()
                    // Resumes only a continuation that is neither cancelled nor already completed.
                    if (continuation.isActive) {
                        continuation.resume(DataResult(response))
                    }
                }
            }, object : ErrorResponseCallback<EmptyResponse> {
                override fun onErrorResponse(response: EmptyResponse?, requestId: String?) {
                    clearCache()
                    if (continuation.isActive) {
                        // The caller sees a failure as a thrown Throwable carrying the error
                        // response's message, which is null when no response arrived.
                        continuation.resumeWithException(Throwable(response?.message))
                    }
                }
            })
        })
    }

    fun clearCache() {
        AppStorage.getInstance().ubiEntryStore.clearEntries()
    }
}
