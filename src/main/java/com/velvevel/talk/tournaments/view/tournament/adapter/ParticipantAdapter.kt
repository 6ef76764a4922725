/*
 * Shows tournament participants in a RecyclerView, giving the current account's entry a gold row
 * layout and every other entry a gray one. ListAdapter diffs each submitted list with the callback
 * below and then binds the rows that changed. A single showWowCoins flag, read by both holders on
 * every bind, decides whether earnings appear. Each bind fills in the name, rank and compact best
 * score, loads a country flag found by resource name, and loads a circle-cropped avatar through
 * Glide. Only gray rows can stand in for a placeholder entry.
 */
package com.velvevel.talk.tournaments.view.tournament.adapter

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.velvevel.talk.glide.AnimatableRequestListener
import com.velvevel.talk.glide.CircleCropTransform
import com.velvevel.talk.glide.CrossFadeFactory
import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.TournamentParticipantBinding
import com.velvevel.talk.tournaments.databinding.TournamentParticipantCurrentUserBinding
import com.velvevel.talk.tournaments.model.models.TournamentParticipant2 as TournamentParticipant
import com.velvevel.talk.utils.ErrorReporter
import java.util.Locale

class ParticipantAdapter : ListAdapter<TournamentParticipant, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * This flag changes only through setShowWowCoins, which rebinds the rows so holders that are
     * already bound pick up the new value.
     */
    private var showWowCoins = false

    companion object {
        private val diffCallback = object: DiffUtil.ItemCallback<TournamentParticipant>() {
            override fun areItemsTheSame(
                oldItem: TournamentParticipant,
                newItem: TournamentParticipant
            ): Boolean {
                // Rows are matched by account, so a participant whose rank or score changes is
                // updated in place rather than removed and inserted again.
                return oldItem.accountId == newItem.accountId
            }

            override fun areContentsTheSame(
                oldItem: TournamentParticipant,
                newItem: TournamentParticipant
            ): Boolean {
                // Whether a matched row is rebound is decided by the participant's equals.
                return oldItem == newItem
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 selects the gold current-user layout and 0 the gray layout; onCreateViewHolder
        // must use the same numbers.
        if (getItem(position) != null && getItem(position).isCurrentAccount) return 1
        return 0
    }

    fun setShowWowCoins(show: Boolean) {
        val oldValue = showWowCoins
        showWowCoins = show
        // Setting the same value again does nothing, which avoids rebinding the whole list for no
        // reason.
        if (oldValue != show) {
            // Every row's coin visibility depends on the flag, so all rows are rebound rather than
            // a range.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class follows the view type chosen in onCreateViewHolder; any holder that
        // is not gold is cast to gray.
        if (holder is GoldParticipantViewHolder) {
            holder.bind(getItem(position), showWowCoins)
        } else {
            val viewHolder = holder as GrayParticipantViewHolder
            viewHolder.bind(getItem(position), showWowCoins)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = TournamentParticipantCurrentUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GoldParticipantViewHolder(binding)
        } else {
            val binding = TournamentParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GrayParticipantViewHolder(binding)
        }
    }

    class GrayParticipantViewHolder(val binding: TournamentParticipantBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * Glide delivers the flag at the given pixel size, and this target sets it as the left
         * compound drawable of the name text. Clearing the load does nothing, so the drawable
         * stays until bind resets it.
         */
        class GrayFlagTarget(width: Int, height: Int, private val holder: GrayParticipantViewHolder): CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                holder.binding.userName.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        fun bind(tournamentParticipant: TournamentParticipant, showWowCoins: Boolean) {
            // A placeholder row shows a fixed text instead of a name and hides the rank, score,
            // coins and flag.
            if (tournamentParticipant.showAs3DotsPlaceholder) {
                // Test for 3 dots as participant
                binding.userName.text = binding.root.context.getString(R.string.tournament_participant_others_placeholder)
                binding.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.userRank.visibility = View.GONE
                binding.userEarnings.visibility = View.GONE
                ErrorReporter.hide(binding.userWowcoins)
                // The pending avatar request is cancelled first, so a late load cannot overwrite
                // the dashed image set on the next line.
                Glide.with(binding.root).clear(binding.userAvatar)
                binding.userAvatar.setImageResource(R.drawable.horizontal_dashed_orange)
            } else {
                // Normal case
                binding.userRank.visibility = View.VISIBLE
                // Holders are recycled and may come from a placeholder row, so rank and score are
                // made visible again here.
                binding.userEarnings.visibility = View.VISIBLE
                binding.userName.text = tournamentParticipant.firstName
                if (showWowCoins) {
                    ErrorReporter.show(binding.userWowcoins)
                    binding.userWowcoins.text = ErrorReporter.formatCoins(tournamentParticipant.earnings, 4)
                } else {
                    ErrorReporter.hide(binding.userWowcoins)
                }

                val resources = binding.root.context.resources
                // The old flag is removed before the lookup, so a reused row does not keep the
                // previous participant's flag when this one has none.
                binding.userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // Country "DE" gives country_flag_de. A null country gives country_flag_null, and
                // getIdentifier returns 0 for names it cannot find, so the flagId > 0 check skips
                // the load.
                val drawableString = "country_flag_${tournamentParticipant.country?.lowercase()}"
                val flagId = resources.getIdentifier(drawableString, "drawable", binding.root.context.packageName)
                if (flagId > 0) {
                    // The 12 by 20 dp flag size is converted to pixels; at a display density of
                    // 2.0 this is 24 by 40 px.
                    val height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        12F,
                        binding.root.context.resources.displayMetrics
                    ).toInt()

                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20F,
                        binding.root.context.resources.displayMetrics
                    ).toInt()

                    // The flag goes to the name view's compound drawable through the custom target
                    // rather than into an ImageView.
                    Glide.with(binding.userName.context)
                        .load(flagId)
                        .clone()
                        .into(GrayFlagTarget(width, height, this))
                }

                //bind user rank
                binding.userRank.text = "%d".format(Locale.getDefault(), tournamentParticipant.rank)

                //bind user score
                binding.userEarnings.text = formatCompact(tournamentParticipant.bestScore)

                // The ETag is the cache signature, so a changed avatar at the same URL is fetched
                // again. A null ETag falls back to one shared key for that URL.
                Glide.with(binding.root)
                    .load(tournamentParticipant.avatarUrl)
                    .transition(CrossFadeFactory.crossFadeFactory())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(ObjectKey(tournamentParticipant.avatarEtag ?: ""))
                    .placeholder(R.drawable.al_icn_user_unknown_avatar)
                    .listener(AnimatableRequestListener())
                    .transform(CircleCropTransform(binding.root.context, R.drawable.leaderboard_avatar_drop_shadow_gray))
                    .into(binding.userAvatar)
            }
        }
    }

    /**
     * This holder follows the same steps as the gray holder, with no placeholder branch and with
     * the gold avatar shadow.
     */
    class GoldParticipantViewHolder(val binding: TournamentParticipantCurrentUserBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This target puts the loaded flag as the left compound drawable of the gold row's name
         * text. Clearing the load leaves the drawable as it is.
         */
        class GoldFlagTarget(width: Int, height: Int, private val holder: GoldParticipantViewHolder): CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                holder.binding.userName.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }

        fun bind(tournamentParticipant: TournamentParticipant, showWowCoins: Boolean) {

            binding.userName.text = tournamentParticipant.firstName

            //bind user rank
            binding.userRank.text = "%d".format(Locale.getDefault(), tournamentParticipant.rank)

            //bind user score
            binding.userEarnings.text = formatCompact(tournamentParticipant.bestScore)

            // Coin visibility is set again on every bind, because a recycled holder may have been
            // shown under the other flag value.
            if (showWowCoins) {
                ErrorReporter.show(binding.userWowcoins)
                binding.userWowcoins.text = ErrorReporter.formatCoins(tournamentParticipant.earnings, 4)
            } else {
                ErrorReporter.hide(binding.userWowcoins)
            }

            val resources = binding.root.context.resources
            // The resource name is built the same way as in the gray holder, and a missing flag
            // gives an id of 0, which skips the load.
            val drawableString = "country_flag_${tournamentParticipant.country?.lowercase()}"
            val flagId = resources.getIdentifier(drawableString, "drawable", binding.root.context.packageName)
            if (flagId > 0) {
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F,
                    binding.root.context.resources.displayMetrics
                ).toInt()

                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20F,
                    binding.root.context.resources.displayMetrics
                ).toInt()

                Glide.with(binding.userName.context)
                    .load(flagId)
                    .clone()
                    .into(GoldFlagTarget(width, height, this))
            }

            // The avatar load uses the same ETag signature and placeholder as gray rows; only the
            // shadow drawable passed to the crop differs.
            Glide.with(binding.root)
                .load(tournamentParticipant.avatarUrl)
                .transition(CrossFadeFactory.crossFadeFactory())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .signature(ObjectKey(tournamentParticipant.avatarEtag ?: ""))
                .placeholder(R.drawable.al_icn_user_unknown_avatar)
                .listener(AnimatableRequestListener())
                .transform(CircleCropTransform(binding.root.context, R.drawable.leaderboard_avatar_drop_shadow_gold))
                .into(binding.userAvatar)
        }
    }
}
