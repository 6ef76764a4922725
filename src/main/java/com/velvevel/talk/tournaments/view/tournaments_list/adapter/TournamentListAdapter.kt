/*
 * Renders the tournament list and groups rows into sections by comparing each row with the one
 * above it. onBindViewHolder gives bind the current tournament, the previous one (null for row 0)
 * and the largest spotAmount in the whole list. bind uses these to decide whether section header
 * views show above the row. Those inputs depend on neighbours and on the whole list, so
 * onCurrentListChanged rebinds every row after each submitted list. Clicks pass the bound
 * tournament's id to the constructor's callback.
 */
package com.velvevel.talk.tournaments.view.tournaments_list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.TournamentsListItemBinding
import com.velvevel.talk.tournaments.model.models.Tournament2 as Tournament
import com.velvevel.talk.tournaments.model.models.TournamentStage
import com.velvevel.talk.tournaments.utils.TimeTextFormatter.timeLeftText
import com.velvevel.talk.utils.hide
import com.velvevel.talk.utils.show

import java.util.Locale

class TournamentListAdapter(private val onItemClickListener: (String) -> Unit) :
    ListAdapter<Tournament, TournamentListAdapter.TournamentViewHolder>(diffCallback) {

    class TournamentViewHolder(
        private val binding: TournamentsListItemBinding,
        private val onItemClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set at the start of each bind; the click handler reads it, and being lateinit it throws
         * if a click arrives before any bind.
         */
        private lateinit var tournament: Tournament

        init {
            binding.root.setOnClickListener { view ->
                handleItemClick(view)
            }
        }

        private fun handleItemClick(view: View) {
            onItemClickListener(tournament.tournamentId)
        }

        fun bind(tournament: Tournament, prevTournament: Tournament?, maxSpots: Int?) {
            this.tournament = tournament
            binding.gameName.text = tournament.gameName
            // The stage is compared against its lower-case textual value
            if (tournament.userTournamentStage.stage == "ACTIVE".lowercase(Locale.ROOT)) {
                // In the active stage the label shows the user's rank with a rank icon instead of
                // the participant count.
                binding.participants.text = String.format(Locale.getDefault(), "%d", tournament.rank)
                binding.participants.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tournament_rank, 0, 0, 0)
            } else {
                // Super tournaments show the bare participant count, others count over maximum,
                // e.g. 12 / 50.
                binding.participants.text = if (tournament.superTournament) {
                    tournament.participants.toString()
                } else {
                    String.format(Locale.getDefault(), "%d / %d",
                        tournament.participants,
                        tournament.maxParticipants
                    )
                }
                binding.participants.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tournament_participants, 0, 0, 0)
            }

            if (tournament.superTournament) {
                // Only the first super row of a run gets the header. A null previous row (row 0)
                // or a non-super previous row counts as a start, so [super, super, normal] shows
                // it on row 0 only.
                if (prevTournament?.superTournament != true) {
                    binding.sectionDesc.show()
                    binding.sectionTitle.show()
                    binding.sectionIcon.show()
                    binding.sectionDesc.text =
                        binding.root.context.resources.getString(R.string.super_tournaments_list_description, maxSpots ?: 0)
                    binding.sectionTitle.text = binding.root.context.resources.getString(R.string.super_tournaments_title)
                } else {
                    binding.sectionDesc.hide()
                    binding.sectionTitle.hide()
                    binding.sectionIcon.hide()
                }
                binding.superIcon.show()
                binding.statusText.show()
                binding.statusText.text = binding.root.context.resources.getString(
                    if (tournament.userTournamentStage == TournamentStage.ACTIVE) {
                        R.string.super_tournaments_status_joined
                    } else {
                        R.string.super_tournaments_status_not_joined
                    }
                )
            } else {
                binding.superIcon.hide()
                binding.sectionDesc.hide()
                binding.sectionIcon.hide()
                binding.statusText.hide()

                // OPEN gets the tournaments_active title; any other stage gets tournaments_your.
                binding.sectionTitle.text = if (tournament.userTournamentStage == TournamentStage.OPEN) {
                    binding.root.context.resources.getString(R.string.tournaments_active)
                } else {
                    binding.root.context.resources.getString(R.string.tournaments_your)
                }

                // The title shows after a super row or when the stage differs from the previous
                // row's. Row 0 compares against null, so it always shows. Non-super stages [OPEN,
                // OPEN, ACTIVE] show titles on rows 0 and 2.
                binding.sectionTitle.visibility =
                    if ((prevTournament?.superTournament == true) ||
                        tournament.userTournamentStage != prevTournament?.userTournamentStage) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            // The remaining-time text is built from finishTimeLong by timeLeftText.
            binding.timeLeft.text = timeLeftText(tournament.finishTimeLong,binding.root.context)

            Glide.with(itemView.context)
                .load(tournament.gameImage)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_tournament_default)
                        .error(R.drawable.img_tournament_default)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.gameImage)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Tournament>() {
            override fun areItemsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
                return oldItem.tournamentId == newItem.tournamentId
            }

            override fun areContentsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
                return oldItem == newItem
            }
        }
    }

    private fun findHighestRank() : Int? {
        // Largest spotAmount in the current list, with null counted as 0; the result is null only
        // when the list is empty. It scans the whole list and runs for every row bound.
        return currentList.maxOfOrNull {
            tournament ->
            tournament.spotAmount ?: 0
        }
    }

    /**
     * A row also shows its previous row and the list's largest spot amount, which the diff does not
     * compare, so every row is bound again once a new list is in place.
     */
    override fun onCurrentListChanged(previousList: List<Tournament>, currentList: List<Tournament>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): TournamentViewHolder {
        val binding = TournamentsListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return TournamentViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: TournamentViewHolder, position: Int) {
        // Row 0 has no row above it, so null is passed and the row opens its section.
        holder.bind(getItem(position), if (position == 0) null else getItem(position - 1), findHighestRank())
    }
}
