/*
 * Turns session event fields into a map of parameters keyed by snake_case names.
 */
package com.fyber.offerwall

internal class SessionEventData(
    val eventId: Int,
    val creationTimestamp: Long,
    val eventVersion: Int,
    val dataHolder: RequestTokenProvider,
    val sdkSessionId: String,
    val connectionType: String,
    val userSessionId: String
) : EventParamsSource {

    override fun toMap(): Map<String, Any?> {
        // Uses the holder's initTimestamp when it is positive. Zero or a negative value falls back
        // to sdkState.startTimestamp.
        val sdkInitTimestamp = dataHolder.initTimestamp.takeIf { it > 0 } ?: dataHolder.sdkState.startTimestamp
        return mapOf(
            "connection_type" to connectionType,
            "sdk_session_id" to sdkSessionId,
            "sdk_init_timestamp" to sdkInitTimestamp,
            "event_version" to eventVersion,
            "event_creation_timestamp" to creationTimestamp,
            "event_id" to eventId,
            "user_session_id" to userSessionId,
        )
    }
}
