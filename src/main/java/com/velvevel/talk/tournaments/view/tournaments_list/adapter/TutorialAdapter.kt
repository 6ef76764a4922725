/*
 * Shows one tutorial row that changes with an optional timer string. setTimerText and
 * clearTimerText replace timerText and rebind position 0. TutorialViewHolder.bind then chooses
 * between the timer text and a no-timer subtitle.
 */
package com.velvevel.talk.tournaments.view.tournaments_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.RowTournamentTutorialItemBinding
import com.velvevel.talk.utils.ErrorReporter

class TutorialAdapter: RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    class TutorialViewHolder(private val binding: RowTournamentTutorialItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read from the freshly inflated layout before any bind changes subtitleTv. This lets the
         * timer branch restore it on a reused holder after the no-timer branch has overwritten it.
         */
        private val defaultSubtitle: CharSequence = binding.subtitleTv.text

        fun bind(time: String?) {
            if (time != null) {
                ErrorReporter.show(binding.timerTv)
                binding.subtitleTv.text = defaultSubtitle
                // The time string is passed as the format argument of tournaments_tutorial_title.
                binding.timerTv.text = itemView.context.resources.getString(
                    R.string.tournaments_tutorial_title,
                    time
                )
            } else {
                ErrorReporter.hide(binding.timerTv)
                binding.subtitleTv.text = itemView.context.resources.getString(
                    R.string.tournaments_tutorial_subtitle_no_timer
                )
            }
        }
    }

    /**
     * Null means no timer. It starts null, so the first bind shows the no-timer subtitle until
     * setTimerText is called.
     */
    private var timerText: String? = null

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val b =
            RowTournamentTutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TutorialViewHolder(b)
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.bind(timerText)
    }

    fun setTimerText(text: String) {
        timerText = text
        notifyItemChanged(0)
    }

    fun clearTimerText() {
        timerText = null
        notifyItemChanged(0)
    }
}
