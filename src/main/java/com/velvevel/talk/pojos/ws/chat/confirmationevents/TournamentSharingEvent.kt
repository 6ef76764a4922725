/*
 * Carries a tournament share as a chat confirmation event and converts it to and from the talk
 * library's ISharedTournament. fromSharedTournament reads an incoming share into the event's
 * fields, and createUnconfirmed builds a local share that has no id yet. buildSharedTournament
 * goes the other way, through the factory of a given IWoowTalk. The score travels under the
 * "score" metadata key in both directions, so a share keeps its score across the conversion.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents

import com.velvevel.talk.api.IReplyTo
import com.velvevel.talk.api.ISharedTournament
import com.velvevel.talk.api.IWoowTalk
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent.EventType
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent.ConfirmationStatus
import com.velvevel.talk.utils.AppUtils
import java.util.Date

class TournamentSharingEvent(
    id: String?,
    eventType: EventType,
    timestamp: Date,
    conversationBareJid: String,
    authorBareJid: String?,
    confirmationStatus: ConfirmationStatus,
    val tournamentId: String,
    val imageUrl: String?,
    val endTimestamp: Long,
    val gameName: String,
    val score: String?
): ConfirmationEvent(id, eventType, timestamp, conversationBareJid, authorBareJid, confirmationStatus) {

    /**
     * Always reports true, so tournament shares are handled as media events.
     */
    override fun isMediaEvent(): Boolean {
        return true
    }

    companion object Factory {
        @JvmStatic
        fun fromSharedTournament(sharedTournament: ISharedTournament, confirmationType: ConfirmationStatus): TournamentSharingEvent {
            return TournamentSharingEvent(sharedTournament.Id(),
                EventType.TOURNAMENT_SHARING,
                AppUtils.timestampToDate(sharedTournament.Timestamp()),
                sharedTournament.ConversationID().BareJidStr(),
                sharedTournament.AuthorID().BareJidStr(),
                confirmationType,
                sharedTournament.TournamentID(),
                sharedTournament.IconUrl(),
                sharedTournament.ExpirationTimestamp().UnixTimestampMSec(),
                sharedTournament.Name(),
                sharedTournament.Metadata("score"))
        }

        @JvmStatic
        fun createUnconfirmed(tournamentId: String, imageUrl: String?, endTimestamp: Long, description: String, score: String?): TournamentSharingEvent {
            return TournamentSharingEvent(null,
                EventType.TOURNAMENT_SHARING,
                Date(),
                "",
                "",
                ConfirmationStatus.UNCONFIRMED,
                tournamentId,
                imageUrl,
                endTimestamp,
                description,
                score)
        }
    }

    /**
     * Returns null when talk is null; otherwise builds a share through talk's factory and copies
     * this event's fields into it.
     */
    fun buildSharedTournament(talk: IWoowTalk?, to: IReplyTo?, withAuthor: Boolean): ISharedTournament? {
        var sharedTournament: ISharedTournament? = null

        if (talk != null) {
            // The JID object made here is released right after it is handed to the share.
            val conversationId = talk.GetFactory().CreateIJid(conversationId)
            sharedTournament =  if (withAuthor) {
                talk.GetFactory().CreateISharedTournament(authorBareJid, timestamp.getTime(), to)
            } else {
                // Without the author, the share gets a null author and a zero timestamp instead of
                // authorBareJid and this event's time.
                talk.GetFactory().CreateISharedTournament(null, 0, to)
            }
            sharedTournament.SetConversationID(conversationId)
            conversationId.Release()
            sharedTournament.SetId(receiptId)
            sharedTournament.SetTournamentID(this.tournamentId)
            sharedTournament.SetExpirationTimestampMSec(this.endTimestamp)
            sharedTournament.SetName(this.gameName)
            sharedTournament.SetIconUrl(this.imageUrl)
            sharedTournament.SetMetadata("score", this.score)
        }

        return sharedTournament
    }

    @JvmOverloads
    fun toSharedTournament(talk: IWoowTalk?, to: IReplyTo? = null): ISharedTournament? {
        return buildSharedTournament(talk, to, true)
    }
}
