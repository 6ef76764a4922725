/*
 * Shows one finished-tournament row and reports clicks to a listener that can be swapped. bind
 * fills the name, end time, rank, earnings and image, and shows a super icon for super
 * tournaments. When hasUnseenEarnings is true, bind also shows a coin scene with a shaking tap
 * hint. Clicking the row reports absoluteAdapterPosition through onItemClicked. Tapping the coin
 * scene removes its own click handler, starts a slide and reports onTapAnimationStarted once the
 * slide begins. Holders are recycled, so bind sets both the shown and the hidden state of each
 * optional view.
 */
package com.velvevel.talk.tournaments.view.tournaments_history_list.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.RowTournamentsHistoryListItemBinding
import com.velvevel.talk.tournaments.model.models.Tournament2 as Tournament
import com.velvevel.talk.tournaments.model.models.TournamentStage
import com.velvevel.talk.tournaments.utils.TournamentTextFormatter
import com.velvevel.talk.utils.empty
import com.velvevel.talk.utils.hide
import com.velvevel.talk.utils.show

class TournamentHistoryViewHolder(
    private val binding: RowTournamentsHistoryListItemBinding,
    private var listener: HistoryViewHolderListener?) :
    RecyclerView.ViewHolder(binding.root) {

    interface HistoryViewHolderListener {
        fun onItemClicked(position: Int)
        fun onTapAnimationStarted(position: Int)
    }

    private fun handleItemClick(view: View) {
        // The position is read at click time, so it can be NO_POSITION while the row is being
        // removed; the adapter ignores that value.
        listener?.onItemClicked(absoluteAdapterPosition)
    }

    private fun handleTapClick(binding: RowTournamentsHistoryListItemBinding, view: View) {

        // Removing the handler first means a second tap during the 4-second slide cannot restart
        // it or report the tap twice.
        binding.coinAnimationScene.setOnClickListener(null)
        val translate = createTranslateAnimation()
        binding.coinAnimationScene.startAnimation(translate)
        translate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
                // The hint is hidden and the position reported as motion begins, not when the
                // slide ends four seconds later.
                binding.tap.hide()
                listener?.onTapAnimationStarted(absoluteAdapterPosition)
            }

            override fun onAnimationEnd(animation: Animation?) {}
        })
    }

    /**
     * RELATIVE_TO_PARENT values are multiples of the parent's size, so the scene moves 30 parent
     * widths left and 15 parent heights up over 4000 ms, far out of view. fillAfter keeps it at
     * that end point instead of snapping back.
     */
    private fun createTranslateAnimation() : TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -30.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, -15.0f).apply {
            duration = 4000
            fillAfter = true
        }
    }

    /**
     * Swings between -20 and 20 degrees, 300 ms per sweep. repeatCount 5 with REVERSE gives 6
     * sweeps, about 1.8 s. The random delay, from 500 up to under 1000 ms, lets rows bound
     * together start at different moments.
     */
    private fun createRotationAnimator(view: View) : ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "rotation", -20f, 20f).apply {
            duration = 300
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = 5
            startDelay = 500 + (Math.random() * 500).toLong()
        }
    }

    /**
     * test_banner is shown while loading and on failure; DiskCacheStrategy.ALL keeps both the
     * source and the transformed image on disk.
     */
    private fun loadGameImage(context: Context, url: String, view: ImageView) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions()
                .placeholder(R.drawable.test_banner)
                .error(R.drawable.test_banner)
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    fun getListener() : HistoryViewHolderListener? {
        return listener
    }

    fun setListener(listener: HistoryViewHolderListener?) {
        this.listener = listener
    }

    fun bind(tournament: Tournament) {
        if (tournament.superTournament) {
            binding.superIcon.show()
        } else {
            binding.superIcon.hide()
        }

        itemView.setOnClickListener { view ->
           handleItemClick(view)
        }

        binding.gameName.text = tournament.gameName
        binding.tournamentEndLabel.text = TournamentTextFormatter.endedText(getItemContext(), tournament.finishTimeLong)
        binding.rankLabel.text = TournamentTextFormatter.rankText(getItemContext(), tournament.rank)
        binding.earningsLabel.text = if (tournament.userTournamentStage != TournamentStage.CALCULATING) {
            TournamentTextFormatter.coinsEarnedText(getItemContext(), tournament.earnings)
        } else {
            // While earnings are CALCULATING the label is blanked rather than left holding text
            // from the row this holder showed before.
            String.empty()
        }
        loadGameImage(getItemContext(), tournament.gameImage, binding.gameImage)
        if (tournament.hasUnseenEarnings()) {
            // clearAnimation drops any fillAfter offset left by an earlier tap on this recycled
            // holder, so the coin scene is back in place before it is shown.
            binding.coinAnimationScene.clearAnimation()
            binding.coinAnimationScene.show()
            binding.tap.show()
            createRotationAnimator(binding.tap).start()

            binding.coinAnimationScene.setOnClickListener { view ->
                handleTapClick(binding, view)
            }
        } else {
            binding.coinAnimationScene.hide()
            binding.tap.hide()
        }
    }

    private fun getItemContext() : Context {
        return itemView.context
    }

}
