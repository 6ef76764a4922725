/*
 * Shows one row of three ticket statistics in a RecyclerView. The owner passes a TicketsInfo,
 * which may be null, to setTournament. It is stored and position 0 is rebound, and
 * onBindViewHolder then hands it to SummaryViewHolder.bind.
 */
package com.velvevel.talk.tournaments.view.tournaments_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.tournaments.databinding.TournamentsStatsBinding
import com.velvevel.talk.tournaments.model.models.TicketsInfo2 as TicketsInfo
import java.util.Locale

class TournamentSummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SummaryViewHolder(private val binding: TournamentsStatsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each value is formatted with %s, so the field's string form is shown whatever its type;
         * a null ticketsInfo or a null field shows "-".
         */
        fun bind(ticketsInfo: TicketsInfo?) {
            binding.stat1.text = String.format(
                Locale.getDefault(), "%s",
                ticketsInfo?.joinedCount ?: "-"
            )
            binding.stat2.text = String.format(
                Locale.getDefault(), "%s",
                ticketsInfo?.winedCount ?: "-"
            )
            binding.stat3.text = String.format(
                Locale.getDefault(), "%s",
                ticketsInfo?.ticketsCount ?: "-"
            )
        }
    }

    private var tournament: TicketsInfo? = null

    fun setTournament(tournament: TicketsInfo?) {
        this.tournament = tournament
        // getItemCount is fixed at 1, so refreshing item 0 updates the whole list.
        notifyItemChanged(0)
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = TournamentsStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryViewHolder(b)
    }

    /**
     * The cast holds because onCreateViewHolder only creates SummaryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SummaryViewHolder).bind(tournament)
    }
}
