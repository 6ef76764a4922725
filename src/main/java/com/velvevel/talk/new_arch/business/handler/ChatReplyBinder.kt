/*
 * Builds the preview of a chat event being replied to inside a container view. bindReply empties
 * the container, then picks a layout binding from the event type, and also from the file type for
 * cloud files or the media type for stickers. It inflates that layout attached to the container
 * and passes it to one private binder, which fills in the sender line and content and makes a
 * tapped image call the listener's onCameraOpened. The sender line compares the event author with
 * a profile that is read lazily once and then reused for the life of this singleton. clearReply
 * empties the container.
 */
package com.velvevel.talk.new_arch.business.handler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.velvevel.talk.R
import com.velvevel.talk.databinding.BaseChatBinding
import com.velvevel.talk.databinding.BaseMessageBinding
import com.velvevel.talk.databinding.ChatRowAltBinding
import com.velvevel.talk.databinding.ImageTextBaseBinding
import com.velvevel.talk.databinding.ImageTextBinding
import com.velvevel.talk.databinding.ImageTextItemBinding
import com.velvevel.talk.databinding.ImagesTextBinding
import com.velvevel.talk.databinding.ItemCompactBinding
import com.velvevel.talk.databinding.ItemThumbnailBinding
import com.velvevel.talk.databinding.MessageItemBinding
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.pojos.enums.FileType
import com.velvevel.talk.pojos.interfaces.Participant
import com.velvevel.talk.pojos.webservice.ContactEntry
import com.velvevel.talk.pojos.webservice.Sticker
import com.velvevel.talk.pojos.ws.chat.FileTransferEvent
import com.velvevel.talk.pojos.ws.chat.SelectableEvent
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent
import com.velvevel.talk.pojos.ws.chat.confirmationevents.TournamentSharingEvent
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile
import com.velvevel.talk.utils.UiUtils
import com.velvevel.talk.views.ChatLayout

object ChatReplyBinder {
    /**
     * The supplier runs on the first read of userProfile, which is the first setSenderName call,
     * and the profile it returns is cached from then on, so a later change of the session's
     * profile is not seen here.
     */
    private val userProfileLazy = lazy(UserProfileSupplier())
    private val userProfile by userProfileLazy

    /**
     * Binds a FILE_SHARING event into the same compact layout that bindFileEvent uses for generic
     * cloud files.
     */
    private fun bindTextEvent(fileEvent: FileTransferEvent, binding: ItemCompactBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitle.setSenderName(fileEvent)
        // The fallback string replaces only a null file name; an empty name is shown as an empty
        // title.
        binding.title.text = fileEvent.fileName ?: binding.root.context.getString(R.string.share_location_file)
        binding.thumbnail.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindStickerEvent(stickerEvent: StickerEvent, binding: ImagesTextBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitle.setSenderName(stickerEvent)
        binding.icon.loadStickerView(stickerEvent)
        binding.image.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    /**
     * Scaling on the title is turned off and reset before the body text is assigned, so the new
     * text is drawn with no earlier scale applied.
     */
    private fun bindMessageEvent(event: MessageEvent, binding: ImageTextBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitle.setSenderName(event)
        binding.title.setNoScale(true)
        binding.title.resetScale()
        binding.title.text = event.body
        binding.image.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }


    private fun bindTournamentEvent(event: TournamentSharingEvent, binding: BaseChatBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitleText.setSenderName(event)
        binding.titleText.text = event.gameName
        binding.avatarImage.loadImageWithPlaceholder(event.imageUrl)
        binding.iconImage.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindVideoEvent(event: CloudFileEvent, binding: BaseMessageBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitleText.setSenderName(event)
        binding.avatarImage.loadCloudImage(event)
        binding.iconImage.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindVoiceEvent(event: CloudFileEvent, binding: ImageTextBaseBinding, viewListener: ChatLayout.ChatListener) {
        binding.titleText.setSenderName(event)
        // The event duration is widened to Long for the formatter; the unit it is read in is
        // whatever UiUtils.formatDuration expects.
        binding.subtitleText.text = UiUtils.formatDuration(event.duration.toLong())
        binding.imageView.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    /**
     * Returns null when the shared JID is not in the roster, which sends bindContactEvent down the
     * asynchronous lookup path.
     */
    private fun lookupContact(event: ContactSharingEvent): ContactEntry? {
        return AppContainer.getInstance().contactManager.getRosterItem(event.sharedContactBareJid)
    }
    private fun bindContactEvent(
        event: ContactSharingEvent,
        binding: ItemThumbnailBinding,
        viewListener: ChatLayout.ChatListener
    ) {
        binding.subtitle.setSenderName(event)
        val contact = lookupContact(event)
        if (contact != null) {
            binding.title.text = contact.nameToShow
        } else {
            // Unknown contact: fetch it and show its name once available
            val asyncContact = AppContainer.getInstance().contactManager.getUserContact(event.sharedContactBareJid)
            // The result is cast to a nullable Participant, so a null result leaves the title null
            // instead of throwing.
            val syncContact = asyncContact.get() as Participant?
            if (asyncContact.isDone) {
                binding.title.text = syncContact?.nameToShow
            } else {
                // The callback writes to this binding whenever the lookup finishes, even if the
                // reply preview has been replaced by then.
                asyncContact.setCallback { result ->
                    binding.title.text = (result as Participant?)?.nameToShow
                }
            }
        }
        binding.thumbnail.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindFileEvent(event: CloudFileEvent, binding: ItemCompactBinding, viewListener: ChatLayout.ChatListener) {
        binding.subtitle.setSenderName(event)
        // As in bindTextEvent, only a null display name falls back to the share_location_file
        // string.
        binding.title.text = event.displayName ?: binding.root.context.getString(R.string.share_location_file)
        binding.thumbnail.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindGifEvent(stickerEvent: StickerEvent, binding: ImageTextItemBinding, viewListener: ChatLayout.ChatListener) {
        binding.secondaryText.setSenderName(stickerEvent)
        binding.gifHolder.bindGifHolder(stickerEvent)
        binding.leftImage.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindLocationEvent(geoEvent: GeoLocationEvent, binding: ChatRowAltBinding, viewListener: ChatLayout.ChatListener) {
        binding.textSecondary.setSenderName(geoEvent)
        // The map view gets the listener as well as the event, unlike the other image views here,
        // which only get a click listener.
        binding.imageRight.loadLocationMap(geoEvent, viewListener)
        binding.imageLeft.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    private fun bindPhotoEvent(event: CloudFileEvent, binding: MessageItemBinding, viewListener: ChatLayout.ChatListener) {
        binding.textSecondary.setSenderName(event)
        binding.imageRight.loadCloudImage(event)
        binding.imageLeft.setOnClickListener {
            viewListener.onCameraOpened()
        }
    }

    /**
     * Shows the chat_you string when the author's bare JID equals the current user's
     * usernameWithDomain, and the author's display name otherwise. Reading userProfile here is
     * what triggers the lazy load.
     */
    private fun AppCompatTextView.setSenderName(event: ChatEvent) {
        text = if (event.authorBareJid == userProfile.usernameWithDomain) {
            context.getString(R.string.chat_you)
        } else {
            event.authorNameToShow
        }
    }

    /**
     * The container is always emptied first, so at most one preview is shown. Each case uses a
     * safe cast, so an event whose class does not match its eventType leaves the container empty
     * rather than throwing. Only event types with no case at all throw.
     */
    fun bindReply(replyTo: SelectableEvent, replyContainer: ViewGroup, viewListener: ChatLayout.ChatListener) {
        replyContainer.removeAllViews()
        val inflater = LayoutInflater.from(replyContainer.context)
        when (replyTo.event.eventType) {
            ChatEvent.EventType.MESSAGE -> {
                val messageEvent = replyTo.event as? MessageEvent
                if (messageEvent != null) {
                    // Inflating with attachToParent set to true adds the layout to the container,
                    // so no separate addView call is needed.
                    val binding = ImageTextBinding.inflate(inflater, replyContainer, true)
                    bindMessageEvent(messageEvent, binding, viewListener)
                }
            }
            ChatEvent.EventType.TOURNAMENT_SHARING -> {
                val tournamentEvent = replyTo.event as? TournamentSharingEvent
                if (tournamentEvent != null) {
                    val binding = BaseChatBinding.inflate(inflater, replyContainer, true)
                    bindTournamentEvent(tournamentEvent, binding, viewListener)
                }
            }
            ChatEvent.EventType.CONTACT_SHARING -> {
                val contactEvent = replyTo.event as? ContactSharingEvent
                if (contactEvent != null) {
                    val binding = ItemThumbnailBinding.inflate(inflater, replyContainer, true)
                    bindContactEvent(contactEvent, binding, viewListener)
                }
            }
            ChatEvent.EventType.LOCATION -> {
                val geoEvent = replyTo.event as? GeoLocationEvent
                if (geoEvent != null) {
                    val binding = ChatRowAltBinding.inflate(inflater, replyContainer, true)
                    bindLocationEvent(geoEvent, binding, viewListener)
                }
            }
            ChatEvent.EventType.CLOUD_FILE -> {
                val cloudFileEvent = replyTo.event as? CloudFileEvent
                if (cloudFileEvent != null) {
                    // File types other than IMAGE, VIDEO, VOICE_MESSAGE and NONE reach the empty
                    // else branch, leaving the already cleared container empty.
                    when (cloudFileEvent.fileType) {
                        FileType.IMAGE -> {
                            val binding = MessageItemBinding.inflate(inflater, replyContainer, true)
                            bindPhotoEvent(cloudFileEvent, binding, viewListener)
                        }
                        FileType.VIDEO -> {
                            val binding = BaseMessageBinding.inflate(inflater, replyContainer, true)
                            bindVideoEvent(cloudFileEvent, binding, viewListener)
                        }
                        FileType.VOICE_MESSAGE -> {
                            val binding = ImageTextBaseBinding.inflate(inflater, replyContainer, true)
                            bindVoiceEvent(cloudFileEvent, binding, viewListener)
                        }
                        // NONE marks a cloud file that is not media, so it is shown as a named
                        // file in the compact layout.
                        FileType.NONE -> {
                            val binding = ItemCompactBinding.inflate(inflater, replyContainer, true)
                            bindFileEvent(cloudFileEvent, binding, viewListener)
                        }
                        else -> {}
                    }
                }
            }
            ChatEvent.EventType.STICKER -> {
                val stickerEvent = replyTo.event as? StickerEvent
                if (stickerEvent != null) {
                    // A sticker whose media type is neither GIPHY nor STICKER likewise produces no
                    // preview.
                    when (stickerEvent.mediaType) {
                        Sticker.StickerType.GIPHY -> {
                            val binding = ImageTextItemBinding.inflate(inflater, replyContainer, true)
                            bindGifEvent(stickerEvent, binding, viewListener)
                        }
                        Sticker.StickerType.STICKER -> {
                            val binding = ImagesTextBinding.inflate(inflater, replyContainer, true)
                            bindStickerEvent(stickerEvent, binding, viewListener)
                        }
                        else -> {}
                    }
                }
            }
            // A file transfer event gets the same compact layout as a cloud file of type NONE, but
            // bindTextEvent takes its title from fileName instead of displayName.
            ChatEvent.EventType.FILE_SHARING -> {
                val fileEvent = replyTo.event as? FileTransferEvent
                if (fileEvent != null) {
                    val binding = ItemCompactBinding.inflate(inflater, replyContainer, true)
                    bindTextEvent(fileEvent, binding, viewListener)
                }
            }
            else -> throw IllegalArgumentException("This type of ChatEvent is not supported for replying to: ${replyTo::class.simpleName}")
        }
    }
    /**
     * Removes the preview without resetting the cached user profile or cancelling any pending
     * contact lookup callback.
     */
    fun clearReply(replyContainer: ViewGroup) {
        replyContainer.removeAllViews()
    }

    /**
     * Implements the function type that lazy expects, and reads the profile from the user session
     * held by AppContainer at the moment it is invoked.
     */
    private class UserProfileSupplier : () -> WoowUserProfile {
        override fun invoke(): WoowUserProfile {
            return AppContainer.getInstance().userSession.userProfile
        }
    }
}
