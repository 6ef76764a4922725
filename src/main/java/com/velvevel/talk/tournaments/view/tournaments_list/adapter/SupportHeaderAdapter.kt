/*
 * Supplies exactly one row, inflated from the footer layout, whose playMoreGames view calls the
 * callback given to the adapter. The click handler is wired once in the holder's init, so
 * onBindViewHolder has nothing to update. The single row can therefore be recycled and shown again
 * without any extra setup.
 */
package com.velvevel.talk.tournaments.view.tournaments_list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvevel.talk.tournaments.databinding.RowTournamentsFooterBinding

class SupportHeaderAdapter(private val onClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SupportHeaderViewHolder(
        private val binding: RowTournamentsFooterBinding,
        private val onClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.playMoreGames.setOnClickListener {
                view -> handleClick(view)
            }
        }

        private fun handleClick(view: View) {
            onClickListener()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SupportHeaderViewHolder(
            RowTournamentsFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { }

    override fun getItemCount(): Int {
        return 1
    }
}
