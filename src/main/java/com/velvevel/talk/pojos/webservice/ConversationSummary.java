/*
 * Builds a read-only snapshot of a conversation for display from an IConversation: its bare JID,
 * name, unread count, participants, type and a digest of its last activity. The constructor reads
 * every value once. A switch on the last item's type then converts that item through
 * EventConverter and keeps only the fields its kind needs, so the kind-specific fields keep their
 * defaults for every other kind. mapItemType and setConversationType translate the API enums into
 * the app's own. isFromOtherAuthor compares the last author with the conversation JID.
 */
package com.velvevel.talk.pojos.webservice;

import com.google.gson.Gson;
import com.velvevel.talk.api.IConversation;
import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.datatypes.CONVERSATION_TYPE;
import com.velvevel.talk.api.datatypes.ITEM_TYPE;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.EventConverter;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.CallEventMetadata;
import com.velvevel.talk.pojos.ws.chat.chateventsmetadata.VersionedChatEventMetadata;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ConversationSummary {

    /**
     * The app-level kind of the last activity, derived from lastItemType by mapItemType; ITEM_NONE
     * and unlisted types end up as MESSAGE.
     */
    private ChatEvent.EventType itemKind;
    private ITEM_TYPE lastItemType;
    private String lastEventId;
    private String jid;
    private String name;
    /**
     * Milliseconds since the epoch of the last activity, converted through AppUtils.toUtcDate, or
     * 0 when the activity has no timestamp.
     */
    private long lastActivityTime;
    private List<Participant> participants;
    /**
     * Bare JID of whoever produced the last activity, or null when the activity has no author;
     * isFromOtherAuthor counts null as another author.
     */
    private String authorJid;
    private Conversation.ConversationType conversationType;
    /**
     * Raw JSON metadata string of the last activity, kept exactly as the API returned it.
     */
    private String localMetadata;
    long unreadCount;


    //message
    String messageText;
    //cloud file
    long fileSize = 0;
    /**
     * Both cloud-file fields keep 0 and null unless the last item is a cloud file.
     */
    FileType fileType = null;

    //contactRequest
    ContactRequestEvent.RequestState contactRequestState;

    //sticker
    Sticker.StickerType sticker;

    //Rename
    private String renameTitle;

    //call
    CallEvent.CallType callType = CallEvent.CallType.RECEIVED_CALL;

    //changeParticipants
    Set<String> changedParticipants = null;
    /**
     * Set together with changedParticipants only when the last item is a participant change;
     * otherwise both stay null.
     */
    ParticipantsChangeEvent.ParticipantsChangeType participantChangeType = null;


    public Set<String> getChangedParticipants() {
        return changedParticipants;
    }

    /**
     * Stays RECEIVED_CALL unless the constructor saw a call item from another author or version-1
     * call metadata.
     */
    public CallEvent.CallType getCallType() {
        return callType;
    }


    public ParticipantsChangeEvent.ParticipantsChangeType getParticipantChangeType() {
        return participantChangeType;
    }


    public String getJid() {
        return jid;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getAuthorJid() {
        return authorJid;
    }

    public String getLastEventId() {
        return lastEventId;
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    public ChatEvent.EventType getItemKind() {
        return itemKind;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getName() {
        return name;
    }

    public List<Participant> getParticipants() {
        return participants;
    }


    public ContactRequestEvent.RequestState getContactRequestState() {
        return contactRequestState;
    }

    public Sticker.StickerType getSticker() {
        return sticker;
    }

    /**
     * Reads everything from the conversation and its LastActivity(). The switch at the end needs
     * lastItemType already set, and the call case needs jid and authorJid already set for
     * isFromOtherAuthor.
     */
    public ConversationSummary(IConversation iConversation) {
        jid = iConversation.Id().BareJidStr();
        name = iConversation.Name();
        lastItemType = iConversation.LastActivity().Type();
        itemKind = mapItemType(lastItemType);
        // A null timestamp yields 0 instead of being passed to AppUtils.toUtcDate.
        lastActivityTime = iConversation.LastActivity().Timestamp() == null ? 0 : AppUtils.toUtcDate(iConversation.LastActivity().Timestamp()).getTime();
        authorJid = iConversation.LastActivity().AuthorID() == null ? null : iConversation.LastActivity().AuthorID().BareJidStr();
        localMetadata = iConversation.LastActivity().LocalMetadata();
        lastEventId = iConversation.LastActivity().Id();
        unreadCount = iConversation.UnreadCount();
        // Goes through the setter so the API type becomes SIMPLE or CONFERENCE.
        setConversationType(iConversation.Type());

        participants = new ArrayList<>();
        for (IParticipant iParticipant : iConversation.GetParticipants()) {
            participants.add(new Participant(iParticipant));
        }

        // The metadata is parsed here only to read its version. A null metadata string leaves this
        // null, which skips the versioned call branch below.
        VersionedChatEventMetadata localMetadata = null;
        if(iConversation.LastActivity().LocalMetadata() != null){
            localMetadata = new Gson().fromJson(iConversation.LastActivity().LocalMetadata(), VersionedChatEventMetadata.class);
        }

        // Each case casts the converted event to the class that matches its item type. Item types
        // without a case keep only the common fields set above.
        switch (lastItemType) {
            case ITEM_MESSAGE:
                messageText = ((MessageEvent) EventConverter.fromHistoryItem(iConversation.LastActivity())).getText();
                break;
            case ITEM_CLOUD_FILE:
                CloudFileEvent cloudFileEvent = (CloudFileEvent) EventConverter.fromHistoryItem(iConversation.LastActivity());
                fileType = cloudFileEvent.getFileType();
                fileSize = cloudFileEvent.getFileSize();
                break;
            case ITEM_STICKER:
                StickerEvent stickerEvent = (StickerEvent) EventConverter.fromHistoryItem(iConversation.LastActivity());
                sticker = stickerEvent.getStickerType();
                break;
            case ITEM_CONF_RENAME:
                renameTitle = ((ConferenceRenameEvent) EventConverter.fromHistoryItem(iConversation.LastActivity())).getNewConversationTopic();
                break;
            case ITEM_CALLS:
                // When the author is absent or differs from the conversation JID, the default
                // RECEIVED_CALL becomes OUTGOING_CALL.
                if (isFromOtherAuthor()) {
                    callType = CallEvent.CallType.OUTGOING_CALL;
                }
                VersionedChatEventMetadata commonMetas = localMetadata;
                // Version-1 metadata overrides the author-based choice: the same JSON is parsed
                // again as CallEventMetadata, and its call type wins. Any other version keeps the
                // earlier choice.
                if(commonMetas != null && commonMetas.getVersion() == 1){
                    CallEventMetadata callMetas = new Gson().fromJson(iConversation.LastActivity().LocalMetadata(), CallEventMetadata.class);
                    callType = callMetas.getCallType();
                }
                break;
            case ITEM_CONF_PART_CHG:
                ParticipantsChangeEvent changeEvent = (ParticipantsChangeEvent) EventConverter.fromHistoryItem(iConversation.LastActivity());
                changedParticipants = changeEvent.getAffectedUsers();
                participantChangeType = changeEvent.getChangeType();
                break;
            case ITEM_FRIEND_ACCEPT:
                // No event is converted here; an accepted friend request is recorded only as the
                // ACCEPTED state.
                contactRequestState = ContactRequestEvent.RequestState.ACCEPTED;
                break;
        }
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    /**
     * Pure translation of API item types into app event types. ITEM_NONE and any type without a
     * case fall back to MESSAGE, so a conversation with no activity is treated as a message.
     */
    private ChatEvent.EventType mapItemType(ITEM_TYPE type) {
        switch (type) {
            case ITEM_NONE:
                return ChatEvent.EventType.MESSAGE;
            case ITEM_MESSAGE:
                return ChatEvent.EventType.MESSAGE;
            case ITEM_CLOUD_FILE:
                return ChatEvent.EventType.CLOUD_FILE;
            case ITEM_FILE_TRANSFER:
                return ChatEvent.EventType.FILE_SHARING;
            case ITEM_FRIEND_ACCEPT:
                return ChatEvent.EventType.CONTACT_REQUEST;
            case ITEM_STICKER:
                return ChatEvent.EventType.STICKER;
            case ITEM_SEEN:
                return ChatEvent.EventType.SEEN;
            case ITEM_SHARED_CONTACT:
                return ChatEvent.EventType.CONTACT_SHARING;
            case ITEM_SHARED_TOURNAMENT:
                return ChatEvent.EventType.TOURNAMENT_SHARING;
            case ITEM_CONF_PART_CHG:
                return ChatEvent.EventType.PARTICIPANTS_CHANGE;
            case ITEM_CONF_RENAME:
                return ChatEvent.EventType.CONFERENCE_RENAME;
            case ITEM_ICON:
                return ChatEvent.EventType.CONFERENCE_ICON;
            case ITEM_GEO_LOCATION:
                return ChatEvent.EventType.LOCATION;
            case ITEM_CALLS:
                return ChatEvent.EventType.CALL;
            case ITEM_HIDE_MESSAGE:
                return ChatEvent.EventType.ITEM_HIDE_MESSAGE;
            case ITEM_PRIVATE_SCREENSHOT:
                return ChatEvent.EventType.SCREENSHOT_EVENT;
            case ITEM_UNKNOWN:
                return ChatEvent.EventType.UNKNOWN_EVENT;
            default:
                return ChatEvent.EventType.MESSAGE;
        }
    }

    public String getRenameTitle() {
        return renameTitle;
    }

    /**
     * Returns false only when authorJid equals jid. A null author counts as another author.
     */
    public boolean isFromOtherAuthor() {
        return authorJid == null || !authorJid.equals(jid);
    }

    /**
     * Only the conference type maps to CONFERENCE; chat and every other value map to SIMPLE. A
     * null argument throws NullPointerException from the switch.
     */
    public void setConversationType(CONVERSATION_TYPE conversationType) {
        switch (conversationType) {
            case CONVERSATION_TYPE_CHAT:
                this.conversationType = Conversation.ConversationType.SIMPLE;
                break;
            case CONVERSATION_TYPE_CONFERENCE:
                this.conversationType = Conversation.ConversationType.CONFERENCE;
                break;
            default:
                this.conversationType = Conversation.ConversationType.SIMPLE;
        }
    }
}
