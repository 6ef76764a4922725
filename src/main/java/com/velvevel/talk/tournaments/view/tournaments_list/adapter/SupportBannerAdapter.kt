/*
 * Supplies one fixed banner row whose description has one part made clickable to call
 * onSupportTeamClicked. All the work happens once, in the holder's init. The string resource is
 * read as styled text, and the first Annotation span in it marks the range. A ClickableSpan over
 * that same range is added to a copy of the text. getItemCount is always 1 and binding updates
 * nothing.
 */
package com.velvevel.talk.tournaments.view.tournaments_list.adapter

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvevel.talk.tournaments.R
import com.velvevel.talk.tournaments.databinding.RowTournamentsBannedItemBinding
import com.velvevel.talk.utils.doNothing

class SupportBannerAdapter(private val onSupportTeamClicked: () -> Unit) : RecyclerView.Adapter<SupportBannerAdapter.SupportBannerViewHolder>() {
    class SupportBannerViewHolder(
        val binding: RowTournamentsBannedItemBinding,
        private val onSupportTeamClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The resource must contain markup such as an annotation tag: getText returns a
            // SpannedString only for styled strings, and otherwise this cast throws.
            val rawText = binding.root.context.getText(R.string.tournaments_banned_description) as SpannedString
            // Only the first annotation is used; its key and value are ignored, and only its start
            // and end matter.
            val anno = rawText.getSpans(0, rawText.length, Annotation::class.java).firstOrNull()

            val spannable = if (anno != null) {
                // The copy keeps the resource's spans and can take the new clickable span without
                // touching the resource's own text.
                SpannableString(rawText).apply {
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onSupportTeamClicked()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Underline and the app colour are applied on top of the default link
                            // look.
                            ds.isUnderlineText = true
                            ds.color = binding.root.context.getColor(R.color.gen_app_color_normal)
                        }
                    }, rawText.getSpanStart(anno), rawText.getSpanEnd(anno), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                null
            }
            // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the span is
            // drawn but does not respond.
            binding.bannedDescriptionTv.movementMethod = LinkMovementMethod.getInstance()
            // With no annotation, the styled text is shown as is and nothing in it is clickable.
            binding.bannedDescriptionTv.text = spannable ?: rawText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportBannerViewHolder {
        val binding = RowTournamentsBannedItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return SupportBannerViewHolder(binding, onSupportTeamClicked)
    }

    override fun onBindViewHolder(holder: SupportBannerViewHolder, position: Int) {
        doNothing()
    }

    override fun getItemCount(): Int {
        return 1
    }
}
