/*
 * Describes one tournament as seen by the user: its game, times, stage, participant counts, rank,
 * earnings and display flags. Equality and hashing cover all eighteen constructor properties, and
 * toString prints them all.
 */
package com.velvevel.talk.tournaments.model.models

/**
 * showSection is the only mutable property, and it takes part in equals and hashCode.
 */
class Tournament2(
    val tournamentId: String,
    val gameId: String,
    val gameName: String,
    val startTime: Long,
    val finishTimeLong: Long,
    val finishTimeString: String,
    val joinedTime: Long,
    val userTournamentStage: TournamentStage,
    val maxParticipants: Int,
    val participants: Int,
    val rank: Int,
    val seen: Boolean = false,
    val earnings: Float = 0.0f,
    val gameImage: String,
    val gameImageEtag: String? = null,
    var showSection: Boolean = false,
    val superTournament: Boolean = false,
    val spotAmount: Int? = null
) {

    /**
     * True only while the earnings are unseen and positive: seen=false with earnings 1.5 gives
     * true, while earnings 0 or seen=true gives false.
     */
    fun hasUnseenEarnings(): Boolean = !seen && earnings > 0

    override fun toString(): String {
        return "Tournament(" +
                "tournamentId=$tournamentId, " +
                "gameId=$gameId, " +
                "gameName=$gameName, " +
                "startTime=$startTime, " +
                "finishTimeLong=$finishTimeLong, " +
                "finishTimeString=$finishTimeString, " +
                "joinedTime=$joinedTime, " +
                "userTournamentStage=$userTournamentStage, " +
                "maxParticipants=$maxParticipants, " +
                "participants=$participants, " +
                "rank=$rank, " +
                "seen=$seen, " +
                "earnings=$earnings, " +
                "gameImage=$gameImage, " +
                "gameImageEtag=$gameImageEtag, " +
                "showSection=$showSection, " +
                "isSuper=$superTournament, " +
                "spotAmount=$spotAmount)"
    }

    /**
     * Two instances are equal only when all eighteen properties match, so changing showSection
     * after insertion into a hash-based set or map changes the object's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tournament2) return false

        if (tournamentId != other.tournamentId) return false
        if (gameId != other.gameId) return false
        if (gameName != other.gameName) return false
        if (startTime != other.startTime) return false
        if (finishTimeLong != other.finishTimeLong) return false
        if (finishTimeString != other.finishTimeString) return false
        if (joinedTime != other.joinedTime) return false
        if (userTournamentStage != other.userTournamentStage) return false
        if (maxParticipants != other.maxParticipants) return false
        if (participants != other.participants) return false
        if (rank != other.rank) return false
        if (seen != other.seen) return false
        // Float.compareTo treats NaN as equal to itself and tells 0.0f apart from -0.0f, which
        // agrees with Float.hashCode below.
        if (earnings.compareTo(other.earnings) != 0) return false
        if (gameImage != other.gameImage) return false
        if (gameImageEtag != other.gameImageEtag) return false
        if (showSection != other.showSection) return false
        if (superTournament != other.superTournament) return false
        if (spotAmount != other.spotAmount) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, multiplying by 31 at each step; any
     * field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = tournamentId.hashCode()
        result = 31 * result + gameId.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + finishTimeLong.hashCode()
        result = 31 * result + finishTimeString.hashCode()
        result = 31 * result + joinedTime.hashCode()
        result = 31 * result + userTournamentStage.hashCode()
        result = 31 * result + maxParticipants
        result = 31 * result + participants
        result = 31 * result + rank
        // Booleans count as 1 or 0 in the hash.
        result = 31 * result + (if (seen) 1 else 0)
        result = 31 * result + earnings.hashCode()
        result = 31 * result + gameImage.hashCode()
        // A null etag or spotAmount contributes 0.
        result = 31 * result + (gameImageEtag?.hashCode() ?: 0)
        result = 31 * result + (if (showSection) 1 else 0)
        result = 31 * result + (if (superTournament) 1 else 0)
        result = 31 * result + (spotAmount?.hashCode() ?: 0)
        return result
    }
}
