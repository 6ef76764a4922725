/*
 * Describes one entry in a tournament's participant list: account and name fields, score, rank,
 * times, avatar, country and earnings, plus a placeholder flag. All fields have defaults, so an
 * entry can be built with none set. Equality and hashing cover all fourteen properties, and
 * toString lists them.
 */
package com.velvevel.talk.tournaments.model.models

/**
 * showAs3DotsPlaceholder is the only mutable property and is part of equals and hashCode.
 */
class TournamentParticipant2(
    val accountId: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val bestScore: Int = 0,
    val rank: Int = 0,
    val joinedTime: Long = 0,
    val updatedTime: Long = 0,
    val isCurrentAccount: Boolean = false,
    var showAs3DotsPlaceholder: Boolean = false,
    val avatarUrl: String? = null,
    val avatarEtag: String? = null,
    val country: String? = null,
    val earnings: Double = 0.0
) {
    /**
     * Labels the output "TournamentParticipant" without the suffix.
     */
    override fun toString(): String {
        return "TournamentParticipant(" +
                "accountId=$accountId, " +
                "username=$username, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "bestScore=$bestScore, " +
                "rank=$rank, " +
                "joinedTime=$joinedTime, " +
                "updatedTime=$updatedTime, " +
                "isCurrentAccount=$isCurrentAccount, " +
                "showAs3DotsPlaceholder=$showAs3DotsPlaceholder, " +
                "avatarUrl=$avatarUrl, " +
                "avatarEtag=$avatarEtag, " +
                "country=$country, " +
                "earnings=$earnings)"
    }

    /**
     * Equal only when all fourteen properties match; nullable strings are equal when both are
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TournamentParticipant2) return false

        if (accountId != other.accountId) return false
        if (username != other.username) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (bestScore != other.bestScore) return false
        if (rank != other.rank) return false
        if (joinedTime != other.joinedTime) return false
        if (updatedTime != other.updatedTime) return false
        if (isCurrentAccount != other.isCurrentAccount) return false
        if (showAs3DotsPlaceholder != other.showAs3DotsPlaceholder) return false
        if (avatarUrl != other.avatarUrl) return false
        if (avatarEtag != other.avatarEtag) return false
        if (country != other.country) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode below.
        if (earnings.compareTo(other.earnings) != 0) return false

        return true
    }

    /**
     * Follows the same field order as equals, multiplying by 31 at each step, so equal
     * participants always hash alike.
     */
    override fun hashCode(): Int {
        // Each null string contributes 0, starting with accountId as the seed.
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + bestScore
        result = 31 * result + rank
        // Long.hashCode folds the upper and lower 32 bits of the time values.
        result = 31 * result + joinedTime.hashCode()
        result = 31 * result + updatedTime.hashCode()
        result = 31 * result + (if (isCurrentAccount) 1 else 0)
        result = 31 * result + (if (showAs3DotsPlaceholder) 1 else 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (avatarEtag?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + earnings.hashCode()
        return result
    }
}
