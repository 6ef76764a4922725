/*
 * Feeds a list of finished tournaments into a RecyclerView and turns row events into tournament-id
 * callbacks. Each holder it creates gets the adapter itself as its HistoryViewHolderListener. When
 * a row is clicked, or its tap animation starts, the holder reports its adapter position. The
 * adapter then looks up that item with getItem and passes its tournamentId to the
 * HistoryAdapterListener given at construction.
 */
package com.velvevel.talk.tournaments.view.tournaments_history_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velvevel.talk.tournaments.databinding.RowTournamentsHistoryListItemBinding
import com.velvevel.talk.tournaments.model.models.Tournament2 as Tournament

class HistoryAdapter(private val historyItemClickListener: HistoryAdapterListener) :
    ListAdapter<Tournament, TournamentHistoryViewHolder>(HistoryDiffCallback()),
    TournamentHistoryViewHolder.HistoryViewHolderListener {

    interface HistoryAdapterListener {
        fun onTournamentClicked(tournamentId: String)
        fun onTournamentTapped(tournamentId: String)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TournamentHistoryViewHolder {
        val binding = RowTournamentsHistoryListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return TournamentHistoryViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: TournamentHistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Rebinding sets this adapter as the holder's listener again, so a holder cleared with
        // setListener(null) reports events again after its next bind.
        holder.setListener(this)
    }

    override fun onTapAnimationStarted(position: Int) {
        // NO_POSITION arrives when the holder's row has been removed or is not laid out yet;
        // getItem(-1) would throw, so the event is dropped.
        if (position == RecyclerView.NO_POSITION) return
        historyItemClickListener.onTournamentTapped(getItem(position).tournamentId)
    }

    override fun onItemClicked(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        historyItemClickListener.onTournamentClicked(getItem(position).tournamentId)
    }
}
