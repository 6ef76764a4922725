/*
 * Tells DiffUtil that two tournaments are the same row when their tournamentId matches, and that
 * the row needs rebinding whenever the two objects are not equal by equals.
 */
package com.velvevel.talk.tournaments.view.tournaments_history_list.adapter

import androidx.recyclerview.widget.DiffUtil

import com.velvevel.talk.tournaments.model.models.Tournament2 as Tournament

class HistoryDiffCallback : DiffUtil.ItemCallback<Tournament>() {

    override fun areItemsTheSame(
        oldItem: Tournament,
        newItem: Tournament
    ): Boolean {
        return oldItem.tournamentId == newItem.tournamentId
    }

    override fun areContentsTheSame(
        oldItem: Tournament,
        newItem: Tournament
    ): Boolean {
        return oldItem == newItem
    }
}
