/*
 * Converts tournament data across three layers: backend objects become storage entities
 * (toTournamentDso, toParticipantDsos), and storage entities become UI models
 * (toTournamentModel(s), toParticipantModels). The storage entities hold these values in fields
 * with unrelated names, for example region holds the game id and teamSize holds the rank. Each
 * read direction must therefore mirror its write direction field for field. Time-left and
 * ended-ago labels are built from the system clock and localized through ResourceProvider.
 */
package com.velvevel.talk.tournaments.model.repository.mappers

import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.models.TicketsInfo2
import com.velvevel.talk.tournaments.model.models.Tournament2
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2
import com.velvevel.talk.tournaments.model.models.TournamentStage
import com.velvevel.talk.tournaments.utils.ResourceProvider
import com.torlarex.pojolib.backendapi.tournaments.TicketsInfo
import com.torlarex.pojolib.backendapi.tournaments.Tournament
import com.torlarex.pojolib.backendapi.tournaments.TournamentParticipant
import com.torlarex.pojolib.backendapi.tournaments.TournamentUser
import com.torlarex.pojolib.backendapi.tournaments.TournamentWrapper
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2 as TournamentDSO
import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails
import com.torlarex.storagelib.db.enums.ConferenceStatus
import java.util.Locale
import javax.inject.Inject
import kotlin.math.round

class TournamentMapper @Inject constructor(private val resourceProvider: ResourceProvider) {

    /**
     * Copies the fields one to one; only activeTournaments is computed, by calling
     * hasActiveTournaments().
     */
    fun toTicketsInfoModel(bo: TicketsInfo): TicketsInfo2 {
        return TicketsInfo2(
            ticketsCount = bo.availableTickets,
            availableAds = bo.availableAdvertisements,
            activeTournaments = bo.hasActiveTournaments(),
            joinedCount = bo.totalJoinedCount,
            winedCount = bo.totalWinnerCount,
            nearestTournamentStartTime = bo.nearestTournamentStartTime
        )
    }

    fun toTournamentModel(tournamentDSO: TournamentDSO): Tournament2 {
        // finishTimeString is computed once, at mapping time, so it does not refresh later. The
        // status key is uppercased with Locale.ROOT and must then equal a TournamentStage constant
        // name, or valueOf throws IllegalArgumentException.
        return Tournament2(
            tournamentId = tournamentDSO.tournamentId,
            gameId = tournamentDSO.region,
            gameName = tournamentDSO.name,
            startTime = tournamentDSO.startTime,
            finishTimeLong = tournamentDSO.endTime,
            finishTimeString = formatTimeLeft(tournamentDSO.endTime),
            joinedTime = tournamentDSO.registrationDeadline,
            userTournamentStage = TournamentStage.valueOf(tournamentDSO.status.key.uppercase(Locale.ROOT)),
            maxParticipants = tournamentDSO.maxPlayers,
            participants = tournamentDSO.currentPlayers,
            rank = tournamentDSO.minLevel,
            seen = tournamentDSO.isOpen,
            earnings = tournamentDSO.rating,
            gameImage = tournamentDSO.description,
            gameImageEtag = tournamentDSO.imageUrl,
            superTournament = tournamentDSO.isFeatured,
            spotAmount = tournamentDSO.maxEntries
        )
    }

    /**
     * The input order is kept. showSection marks where a section header goes.
     */
    fun toTournamentModels(tournamentDSOs: List<TournamentDSO>): List<Tournament2> {
        val result = mutableListOf<Tournament2>()
        var lastDso: TournamentDSO? = null
        tournamentDSOs.forEach { newDso ->
            val tournament = toTournamentModel(newDso)
            result.add(tournament)
            // A header goes on the first item and on every item whose status differs from the
            // previous one. For statuses [A, A, B, A], headers go at indexes 0, 2 and 3, so sort
            // by status first to get one header per status.
            if (lastDso == null || newDso.status != lastDso!!.status) {
                tournament.showSection = true
            }
            lastDso = newDso
        }
        return result
    }

    /**
     * Participant values go into TournamentDetails fields with unrelated names; toParticipantModel
     * reads them back through the same pairing.
     */
    private fun toParticipantDso(subtitle: String?, bo: TournamentParticipant): TournamentDetails =
        TournamentDetails().apply {
            // A null subtitle throws NullPointerException here, for the first participant; an
            // empty list never reaches this line.
            this.subtitle = subtitle!!
            title = bo.accountId
            slug = bo.username
            organizer = bo.firstName
            location = bo.lastName
            rounds = bo.bestScore
            teamSize = bo.rank
            startDate = bo.joinedTime
            endDate = bo.updatedTime
            isPublished = bo.me
            category = bo.avatarUrl
            tag = bo.avatarEtag
            website = bo.country
            prize = bo.earnings
        }

    fun toParticipantDsos(subtitle: String?, bos: List<TournamentParticipant>): List<TournamentDetails> =
        bos.map { toParticipantDso(subtitle, it) }

    private fun toParticipantModel(dso: TournamentDetails): TournamentParticipant2 = TournamentParticipant2(
        accountId = dso.title,
        username = dso.slug,
        firstName = dso.organizer,
        lastName = dso.location,
        bestScore = dso.rounds,
        rank = dso.teamSize,
        joinedTime = dso.startDate,
        updatedTime = dso.endDate,
        isCurrentAccount = dso.isPublished,
        avatarUrl = dso.category,
        avatarEtag = dso.tag,
        country = dso.website,
        earnings = dso.prize
    )

    fun toParticipantModels(tournamentParticipantDSOs: List<TournamentDetails>): List<TournamentParticipant2> {
        // a user ranked below the top 10 turns the fourth entry into a placeholder
        val published = tournamentParticipantDSOs.find { it.isPublished }
        val participants = tournamentParticipantDSOs.map { toParticipantModel(it) }
        // The first participant with isPublished set is the current account, and its teamSize is
        // its rank. For rank 15, the item at index 3 is flagged. Rank 10, or no current account,
        // flags nothing. When the flag applies, the list must hold at least four entries, or the
        // index throws.
        if (published?.teamSize ?: 0 > 10) {
            participants[3].showAs3DotsPlaceholder = true
        }
        return participants
    }

    /**
     * When either the tournament or the tournament user is null, the returned entity is a freshly
     * constructed one with none of these fields assigned.
     */
    fun toTournamentDso(tournamentWrapperBO: TournamentWrapper): TournamentDSO {
        val result = TournamentDSO()
        val bo: Tournament? = tournamentWrapperBO.tournament
        val boUser: TournamentUser? = tournamentWrapperBO.tournamentUser
        if (bo != null && boUser != null) {
            result.tournamentId = bo.id
            result.region = bo.gameId
            result.name = bo.gameName
            result.startTime = bo.startTime
            result.endTime = bo.finishTime
            result.maxPlayers = bo.maxParticipants
            result.currentPlayers = bo.participants
            result.description = bo.gameImage
            result.registrationDeadline = boUser.joinedTime
            result.rating = boUser.getEarnings()
            result.isOpen = boUser.seen
            result.minLevel = boUser.rank
            result.registrationDeadline = boUser.joinedTime
            // toTournamentModel reads status.key back, so ConferenceStatus keys and
            // TournamentStage names must match once uppercased.
            result.status = ConferenceStatus.fromKey(boUser.stage)
            result.isFeatured = bo.isSuperTournament
            result.maxEntries = bo.superTournamentSpotAmount
        }
        return result
    }

    /**
     * Null wrappers are dropped. Wrappers with a missing part still yield an entity.
     */
    fun toTournamentDsos(tournamentBOs: List<TournamentWrapper?>): List<TournamentDSO> =
        tournamentBOs.filterNotNull().map { toTournamentDso(it) }

    /**
     * timeLeft is whole minutes, truncated toward zero. With 150 minutes left the hours text gets
     * 2. With exactly 60 minutes left, the minutes text gets 60. An end time under a minute in the
     * past gives 0, which shows the minutes text, not the ended text.
     */
    fun formatTimeLeft(endTime: Long): String {
        val timeLeft = (endTime - System.currentTimeMillis()) / 1000 / 60
        return when {
            timeLeft < 0 -> formatEndedAgo(endTime)
            timeLeft > 60 -> {
                val hoursToEnd = timeLeft / 60
                resourceProvider.getFormattedString(R.string.tournament_left_hours, hoursToEnd)
            }
            else -> resourceProvider.getFormattedString(R.string.tournament_left_minutes, timeLeft)
        }
    }

    /**
     * minutes holds the elapsed hours rounded to the nearest integer, with ties going to the even
     * number. After 20 minutes, 0.33 rounds to 0 and the minutes text is used. After 40 minutes it
     * rounds to 1 and the hours text gets 1. After 30 hours, 30 is 24 or more, so the days text
     * gets round(1.25) = 1.
     */
    private fun formatEndedAgo(endTime: Long): String {
        val hoursEndedAgo = (System.currentTimeMillis() - endTime).toDouble() / 1000 / 3600
        val minutes = round(hoursEndedAgo).toInt()
        val hours = round(hoursEndedAgo / 24).toInt()

        return when {
            minutes < 24 -> when {
                minutes < 1 -> resourceProvider.getString(R.string.tournament_ended_minutes)
                else -> resourceProvider.getFormattedString(R.string.tournament_ended_hours, minutes)
            }
            else -> resourceProvider.getFormattedString(R.string.tournament_ended_days, hours)
        }
    }
}
