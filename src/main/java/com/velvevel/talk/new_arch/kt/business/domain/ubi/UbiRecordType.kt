/*
 * Two record types, each with a private value string that matches the constant's name.
 */
package com.velvevel.talk.new_arch.kt.business.domain.ubi

enum class UbiRecordType(private val value: String) {
    DAILY_INCOME("DAILY_INCOME"), NETWORK("NETWORK")
}
