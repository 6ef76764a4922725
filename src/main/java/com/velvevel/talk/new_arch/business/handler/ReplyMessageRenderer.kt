/*
 * Builds the small preview of a replied-to chat event inside a given container. render clears the
 * container and picks a layout binding from the event's type, and for stickers and cloud files
 * also from the media or file type. It inflates that binding attached to the container and hands
 * it to a matching bind method. Each bind method fills the sender label through setSenderName,
 * then the content views, and finishes with applySeparatorColor so the divider and sender label
 * share one color. The user profile and the contact and location services all come from the
 * AppContainer singleton.
 */
package com.velvevel.talk.new_arch.business.handler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velvevel.talk.R
import com.velvevel.talk.databinding.ChatRowSimpleBinding
import com.velvevel.talk.databinding.ImageTitleDividerBinding
import com.velvevel.talk.databinding.ImageTitleSubtitleBinding
import com.velvevel.talk.databinding.ImageTitleSubtitleRowBinding
import com.velvevel.talk.databinding.ItemCompactHeaderBinding
import com.velvevel.talk.databinding.ItemHeaderBinding
import com.velvevel.talk.databinding.MessageItemCompactBinding
import com.velvevel.talk.databinding.TitleTextItemBinding
import com.velvevel.talk.databinding.TwoTextImageBinding
import com.velvevel.talk.databinding.ViewTextBinding
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.pojos.enums.FileType
import com.velvevel.talk.pojos.interfaces.Callback2
import com.velvevel.talk.pojos.interfaces.Participant
import com.velvevel.talk.pojos.webservice.ContactEntry
import com.velvevel.talk.pojos.webservice.Sticker
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent
import com.velvevel.talk.pojos.ws.chat.FileTransferEvent
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile
import com.velvevel.talk.utils.UiUtils
import com.velvevel.talk.views.ChatLayout

/**
 * Holds no per-call state apart from the lazily cached profile; each render call works only on the
 * views it inflates itself.
 */
object ReplyMessageRenderer {

    /**
     * Resolved from the session on first use and reused for every later call, since lazy caches
     * the value for the lifetime of this object.
     */
    private val userProfile: WoowUserProfile by lazy {
        AppContainer.getInstance().userSession.userProfile
    }

    /**
     * Looks the shared contact up in the roster by its bare JID; a null result sends
     * bindMessageSender to the user-contact lookup instead.
     */
    private fun findContact(event: ContactSharingEvent): ContactEntry? =
        AppContainer.getInstance().contactManager.getRosterItem(event.sharedContactBareJid)

    /**
     * Binds a shared-contact preview: the subtitle gets the sender and the title gets the shared
     * contact's display name.
     */
    private fun bindMessageSender(event: ContactSharingEvent, highlighted: Boolean, binding: ImageTitleSubtitleBinding) {
        setSenderName(binding.subtitle, event)
        val contact = findContact(event)
        if (contact != null) {
            binding.title.text = contact.nameToShow
        } else {
            // Not in the roster, so the contact manager is asked for the user contact, which comes
            // back as a future.
            val participantFuture = AppContainer.getInstance().contactManager.getUserContact(event.sharedContactBareJid)
            // The result is cast to a nullable Participant; when the future is already done this
            // value sets the title, and a null value gives a null title text.
            val participant = participantFuture.get() as Participant?
            if (participantFuture.isDone) {
                binding.title.text = participant?.nameToShow
            } else {
                // Otherwise the title is filled later by the callback, through setSenderNameText.
                participantFuture.setCallback(Callback2<Participant> { loaded -> setSenderNameText(binding, participant, loaded) })
            }
        }
        applySeparatorColor(highlighted, binding.divider, binding.subtitle)
    }

    /**
     * Callback target for a pending participant lookup; it writes the participant captured in
     * bindMessageSender into the title and needs that participant non-null, as the !! throws
     * otherwise.
     */
    private fun setSenderNameText(binding: ImageTitleSubtitleBinding, participant: Participant?, loaded: Participant?) {
        binding.title.text = participant!!.nameToShow
    }

    /**
     * Generic cloud file preview (FileType.NONE): the title is the file's display name, or the
     * unknown string when that name is null.
     */
    private fun bindFileEvent(event: CloudFileEvent, highlighted: Boolean, binding: ImageTitleSubtitleRowBinding) {
        setSenderName(binding.subtitle, event)
        binding.title.text = event.displayName ?: binding.root.context.getString(R.string.unknown)
        applySeparatorColor(highlighted, binding.divider, binding.subtitle)
    }

    /**
     * FILE_SHARING preview on the same row layout as bindFileEvent, but the title comes from
     * fileName, with the same unknown fallback.
     */
    private fun bindTextEvent(event: FileTransferEvent, highlighted: Boolean, binding: ImageTitleSubtitleRowBinding) {
        setSenderName(binding.subtitle, event)
        binding.title.text = event.fileName ?: binding.root.context.getString(R.string.unknown)
        applySeparatorColor(highlighted, binding.divider, binding.subtitle)
    }

    /**
     * GIPHY stickers: the animated image is loaded into secondaryIcon, and no title text is set.
     */
    private fun bindGifEvent(event: StickerEvent, highlighted: Boolean, binding: ImageTitleDividerBinding) {
        setSenderName(binding.subtitle, event)
        binding.secondaryIcon.loadGifView(event)
        applySeparatorColor(highlighted, binding.divider, binding.subtitle)
    }

    /**
     * Image previews load the cloud file's image into the thumbnail; the tinted separator here is
     * the header view.
     */
    private fun bindImageEvent(event: CloudFileEvent, highlighted: Boolean, binding: ItemHeaderBinding) {
        setSenderName(binding.subtitle, event)
        binding.thumbnail.loadCloudImage(event)
        applySeparatorColor(highlighted, binding.header, binding.subtitle)
    }

    /**
     * Builds the coordinates as "latitude,longitude", so 52.5 and 13.4 give "52.5,13.4". It then
     * asks the location tracker to load a map image into the thumbnail, keyed by the event's
     * receipt id and sized from the display dimensions truncated to Int. The listener is passed
     * through to the tracker.
     */
    private fun bindLocationEvent(event: GeoLocationEvent, highlighted: Boolean, binding: ItemCompactHeaderBinding, listener: ChatLayout.ChatListener) {
        setSenderName(binding.subtitle, event)
        val coordinates = "${event.latitude},${event.longitude}"
        val dimensions = binding.root.context.getDisplayDimensions()
        AppContainer.getInstance().locationTracker.loadLocationImage(binding.root.context, event.receiptId, binding.thumbnail, dimensions.first.toInt(), dimensions.second.toInt(), 2, coordinates, listener)
        applySeparatorColor(highlighted, binding.header, binding.subtitle)
    }

    /**
     * Plain text message: the body goes into titleText after setNoScale(true) and
     * disableHandling() are applied to that view.
     */
    private fun bindSimpleMessage(event: MessageEvent, highlighted: Boolean, binding: TitleTextItemBinding) {
        setSenderName(binding.subtitleText, event)
        binding.titleText.setNoScale(true)
        binding.titleText.disableHandling()
        binding.titleText.text = event.body
        applySeparatorColor(highlighted, binding.separator, binding.subtitleText)
    }

    /**
     * Shows the localized "you" label when the author's bare JID equals the user's username with
     * domain, otherwise the author's display name. The test is exact string equality.
     */
    private fun setSenderName(view: AppCompatTextView, event: ChatEvent) {
        view.text = if (event.authorBareJid == userProfile.usernameWithDomain) {
            view.context.getString(R.string.Maps_Media_You)
        } else {
            event.authorNameToShow
        }
    }

    /**
     * Highlighted previews use light_purple, others dark_green. Both the separator background and
     * the label text get the same color, so the two always match.
     */
    private fun applySeparatorColor(highlighted: Boolean, separator: View, label: AppCompatTextView) {
        if (highlighted) {
            separator.setBackgroundColor(ContextCompat.getColor(separator.context, R.color.light_purple))
            label.setTextColor(ContextCompat.getColor(separator.context, R.color.light_purple))
        } else {
            separator.setBackgroundColor(ContextCompat.getColor(separator.context, R.color.dark_green))
            label.setTextColor(ContextCompat.getColor(separator.context, R.color.dark_green))
        }
    }

    /**
     * Regular stickers use the compact message layout; the sender goes into textPrimary, which is
     * also the label that gets tinted.
     */
    private fun bindStickerEvent(event: StickerEvent, highlighted: Boolean, binding: MessageItemCompactBinding) {
        setSenderName(binding.textPrimary, event)
        binding.imageRight.loadStickerView(event)
        applySeparatorColor(highlighted, binding.divider, binding.textPrimary)
    }

    /**
     * Tournament share: the game name is the primary text, the sender is the secondary text, and
     * the image is loaded from imageUrl with a placeholder.
     */
    private fun bindTournamentEvent(event: TournamentSharingEvent, highlighted: Boolean, binding: ChatRowSimpleBinding) {
        setSenderName(binding.textSecondary, event)
        binding.textPrimary.text = event.gameName
        binding.imageRight.loadImageWithPlaceholder(event.imageUrl)
        applySeparatorColor(highlighted, binding.divider, binding.textSecondary)
    }

    /**
     * Video previews put the sender in title and load the cloud file's image into icon.
     */
    private fun bindVideoEvent(event: CloudFileEvent, highlighted: Boolean, binding: TwoTextImageBinding) {
        setSenderName(binding.title, event)
        binding.icon.loadCloudImage(event)
        applySeparatorColor(highlighted, binding.divider, binding.title)
    }

    /**
     * Voice message previews widen the duration to Long and format it with UiUtils.formatDuration
     * into the subtitle.
     */
    private fun bindVoiceEvent(event: CloudFileEvent, highlighted: Boolean, binding: ViewTextBinding) {
        setSenderName(binding.title, event)
        binding.subtitle.text = UiUtils.formatDuration(event.duration.toLong())
        applySeparatorColor(highlighted, binding.divider, binding.title)
    }

    /** Inflates a preview of the replied-to event into [viewGroup], replacing its previous content. */
    fun render(context: Context, replyEvent: ChatEvent, highlighted: Boolean, viewGroup: ViewGroup, listener: ChatLayout.ChatListener) {
        // Clearing first means repeated calls for the same container replace the preview instead
        // of stacking previews.
        viewGroup.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each branch casts with as?; if the event's class does not match its declared type,
        // nothing is inflated and the container stays empty.
        when (replyEvent.eventType) {
            ChatEvent.EventType.MESSAGE -> {
                val event = replyEvent as? MessageEvent
                if (event != null) {
                    // Inflating with attachToRoot true adds the binding's root to viewGroup, so no
                    // separate addView call is needed.
                    val binding = TitleTextItemBinding.inflate(inflater, viewGroup, true)
                    bindSimpleMessage(event, highlighted, binding)
                }
            }
            ChatEvent.EventType.STICKER -> {
                val stickerEvent = replyEvent as? StickerEvent
                if (stickerEvent != null) {
                    // Only the GIPHY and STICKER media types get a preview; any other media type
                    // leaves the container empty.
                    when (stickerEvent.getMediaType()) {
                        Sticker.StickerType.GIPHY -> {
                            val binding = ImageTitleDividerBinding.inflate(inflater, viewGroup, true)
                            bindGifEvent(stickerEvent, highlighted, binding)
                        }
                        Sticker.StickerType.STICKER -> {
                            val binding = MessageItemCompactBinding.inflate(inflater, viewGroup, true)
                            bindStickerEvent(stickerEvent, highlighted, binding)
                        }
                        else -> {}
                    }
                }
            }
            ChatEvent.EventType.TOURNAMENT_SHARING -> {
                val tournamentEvent = replyEvent as? TournamentSharingEvent
                if (tournamentEvent != null) {
                    val binding = ChatRowSimpleBinding.inflate(inflater, viewGroup, true)
                    bindTournamentEvent(tournamentEvent, highlighted, binding)
                }
            }
            ChatEvent.EventType.CLOUD_FILE -> {
                val event = replyEvent as? CloudFileEvent
                if (event != null) {
                    // For example, a CLOUD_FILE event with fileType VIDEO inflates
                    // TwoTextImageBinding and goes to bindVideoEvent. File types other than the
                    // four listed inflate nothing.
                    when (event.fileType) {
                        FileType.IMAGE -> {
                            val binding = ItemHeaderBinding.inflate(inflater, viewGroup, true)
                            bindImageEvent(event, highlighted, binding)
                        }
                        FileType.VIDEO -> {
                            val binding = TwoTextImageBinding.inflate(inflater, viewGroup, true)
                            bindVideoEvent(event, highlighted, binding)
                        }
                        FileType.VOICE_MESSAGE -> {
                            val binding = com.velvevel.talk.databinding.ViewTextBinding.inflate(inflater, viewGroup, true)
                            bindVoiceEvent(event, highlighted, binding)
                        }
                        FileType.NONE -> {
                            val binding = ImageTitleSubtitleRowBinding.inflate(inflater, viewGroup, true)
                            bindFileEvent(event, highlighted, binding)
                        }
                        else -> {}
                    }
                }
            }
            ChatEvent.EventType.LOCATION -> {
                val locationEvent = replyEvent as? GeoLocationEvent
                if (locationEvent != null) {
                    val binding = ItemCompactHeaderBinding.inflate(inflater, viewGroup, true)
                    bindLocationEvent(locationEvent, highlighted, binding, listener)
                }
            }
            ChatEvent.EventType.CONTACT_SHARING -> {
                val contactEvent = replyEvent as? ContactSharingEvent
                if (contactEvent != null) {
                    val binding = ImageTitleSubtitleBinding.inflate(inflater, viewGroup, true)
                    bindMessageSender(contactEvent, highlighted, binding)
                }
            }
            ChatEvent.EventType.FILE_SHARING -> {
                val fileEvent = replyEvent as? FileTransferEvent
                if (fileEvent != null) {
                    val binding = ImageTitleSubtitleRowBinding.inflate(inflater, viewGroup, true)
                    bindTextEvent(fileEvent, highlighted, binding)
                }
            }
            else -> throw IllegalArgumentException("Wrong type of reply message " + replyEvent.eventType)
        }
    }
}
