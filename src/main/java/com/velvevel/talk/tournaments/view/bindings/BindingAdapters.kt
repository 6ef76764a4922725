/*
 * Data-binding adapters that turn tournament values into TextView text and view visibility. Each
 * one is a static method on the companion, so generated binding code can call it for the XML
 * attribute named in its annotation.
 */
package com.velvevel.talk.tournaments.view.bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.model.models.TournamentStage
import java.util.Locale

class BindingAdapters {

    companion object {

        @JvmStatic
        @BindingAdapter("nTournamentUserTournamentStage")
        fun setTournamentStage(
            textView: TextView,
            userTournamentStage: TournamentStage?
        ) {
            // Only FULL has its own text; every other stage (and a missing one, which the
            // generated bindings pass before a tournament is loaded) shows the ended text.
            when (userTournamentStage) {
                TournamentStage.FULL -> {
                    textView.setText(R.string.tournaments_tournament_full)
                }
                else -> {
                    textView.setText(R.string.tournaments_tournament_ended)
                }
            }
        }

        /**
         * Puts the count into a string resource with one format argument, so the wording comes
         * from resources.
         */
        @BindingAdapter("nPlayersNum")
        @JvmStatic
        fun setPlayersText(textView: TextView, playerCount: Int) {
            val context = textView.context
            textView.text = context.getString(R.string.tournaments_players_num, playerCount)
        }

        /**
         * All three attributes must be bound together for this adapter to apply.
         */
        @BindingAdapter(value = ["nnPlayerCount", "nnPlayerCountMax", "nnIsDetailMode"])
        @JvmStatic
        fun setPlayerCount(
            textView: TextView,
            playerCount: Int,
            playerCountMax: Int,
            isDetailMode: Boolean
        ) {
            // In detail mode only the current count is shown; otherwise it shows count and
            // maximum, e.g. 12 and 32 give "12 / 32".
            textView.text = if(isDetailMode) playerCount.toString() else String.format(Locale.getDefault(), "%d / %d", playerCount, playerCountMax)
        }

        @BindingAdapter("nVisible")
        @JvmStatic
        fun setVisible(view: View, isVisible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
