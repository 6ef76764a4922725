/*
 * Describes one row of conversation history and derives its one-line preview text. Three
 * constructors fill the fields from raw values, a ChatEvent or a ConversationSummary, then call
 * updateText; the constructor that takes the text directly skips that call. updateText picks a
 * string by event type. When the emoticons manager is loaded, it also stores an emoji-rendered
 * copy, plus an ellipsized one when the cache has a paint and a width, in the display item cache
 * under conversationId. peerUsername must be set before updateText runs, because isSentByMe reads
 * the field rather than a parameter. refreshAndBroadcast recomputes the text later and announces
 * the change.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.PushMessage;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.enums.HistoryItemField;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.utils.EmojiUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;

import java.util.Date;
import java.util.Set;

public class HistoryEntry {
    private long rowId;
    /**
     * Milliseconds since the epoch. formatDate treats -1 as no date and returns null for it.
     */
    private long date;
    private String contactId;
    private ChatEvent.EventType type;
    private String peerUsername;
    private String conversationId;
    /**
     * Preview text, set either by updateText or by the constructor that receives it.
     */
    private String text;
    private FileType category;
    private CallEvent.CallType callType;
    private ContactRequestEvent.RequestState status;
    private Set<String> participants;
    private String extra;
    private ParticipantsChangeEvent.ParticipantsChangeType participantInfo;
    private Sticker.StickerType source;
    private String note;
    /**
     * Holds message text in practice: the event and summary constructors fill it with the message
     * body. For message-like types, updateText shows it as the preview.
     */
    private String messageId;
    /**
     * Read by updateText as a voice-message length in seconds. A value of 0 gives an empty
     * preview.
     */
    private long duration;

    /**
     * Every field except text and note comes from the arguments. updateText then derives the text
     * and updates the cache.
     */
    public HistoryEntry (String conversationId, ChatEvent.EventType type, long date, String peerUsername, String contactId, long rowId, FileType category, CallEvent.CallType callType, ContactRequestEvent.RequestState status, Set<String> participants, ParticipantsChangeEvent.ParticipantsChangeType participantInfo, String extra, Sticker.StickerType source, String messageId, long duration){
        this.rowId = rowId;
        this.contactId = contactId;
        this.date = date;
        this.type = type;
        this.peerUsername = peerUsername;
        this.conversationId = conversationId;
        this.category = category;
        this.callType = callType;
        this.status = status;
        this.participants = participants;
        this.participantInfo = participantInfo;
        this.extra = extra;
        this.source = source;
        this.messageId = messageId;
        this.duration = duration;
        updateText(contactId, conversationId, type, callType, category, participants, participantInfo, extra, source, messageId, duration);
    }

    /**
     * Takes ready-made text and never calls updateText, so no cache entry is written.
     * participants, extra, source and duration stay null or 0.
     */
    public HistoryEntry(String text, String messageId, String conversationId, ChatEvent.EventType type, long date, String peerUsername, String contactId, long rowId, FileType category, CallEvent.CallType callType, ContactRequestEvent.RequestState status){
        this.rowId = rowId;
        this.contactId = contactId;
        this.date = date;
        this.type = type;
        this.peerUsername = peerUsername;
        this.conversationId = conversationId;
        this.category = category;
        this.callType = callType;
        this.status = status;
        this.messageId = messageId;
        this.text = text;
    }

    /**
     * Reads only the fields that belong to the event's type, each through a cast to the matching
     * event subclass; the rest stay null or 0. contactId takes the event's conversation id, and
     * conversationId takes its receipt id.
     */
    public HistoryEntry(ChatEvent event){
        this.contactId = event.getConversationId();
        this.date = event.getTimestamp().getTime();
        this.type = event.getEventType();
        this.peerUsername = event.getAuthorBareJid();
        this.conversationId = event.getReceiptId();
        switch (type){
            case CALL:
                callType = ((CallEvent)event).getCallType();
                break;
            case CLOUD_FILE:
                category = ((CloudFileEvent)event).getFileType();
                duration = ((CloudFileEvent)event).getDurationSeconds();
                break;
            case CONFERENCE_RENAME:
                extra = ((ConferenceRenameEvent)event).getNewConversationTopic();
                break;
            case CONTACT_REQUEST:
                status = ((ContactRequestEvent)event).getRequestState();
                break;
            case MESSAGE:
                messageId = ((MessageEvent)event).getMessageBody();
                break;
            case PARTICIPANTS_CHANGE:
                participants = ((ParticipantsChangeEvent)event).getAffectedUsers();
                participantInfo = ((ParticipantsChangeEvent)event).getChangeType();
                break;
            case STICKER:
                source = ((StickerEvent)event).getMediaType();
                break;
        }
        updateText(contactId, conversationId, type, callType, category, participants, participantInfo, extra, source, messageId, duration);
    }

    /**
     * Copies the summary into the entry's slots getter by getter, then derives the text. rowId
     * takes the unread count, conversationId the last event id, messageId the message text and
     * duration the file size.
     */
    public HistoryEntry(ConversationSummary summary){
        this.rowId = summary.getUnreadCount();
        this.contactId = summary.getJid();
        this.date = summary.getLastActivityTime();
        this.type = summary.getItemKind();
        this.peerUsername = summary.getAuthorJid();
        this.conversationId = summary.getLastEventId();
        this.category = summary.getFileType();
        this.callType = summary.getCallType();
        this.status = summary.getContactRequestState();
        this.participants = summary.getChangedParticipants();
        this.participantInfo = summary.getParticipantChangeType();
        this.extra = summary.getRenameTitle();
        this.source = summary.getSticker();
        this.messageId = summary.getMessageText();
        this.duration = summary.getFileSize();
        updateText(contactId, conversationId, type, callType, category, participants, participantInfo, extra, source, messageId, duration);
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isActionable(){
        // Equivalent to: any type other than a contact request, or a contact request whose state
        // is ACCEPTED.
        return (getType() != ChatEvent.EventType.CONTACT_REQUEST) || (getType()==ChatEvent.EventType.CONTACT_REQUEST && getStatus() == ContactRequestEvent.RequestState.ACCEPTED);
    }

    /**
     * Recomputes the text from the stored type, call type, category, message and duration plus the
     * passed values. It then sends an app-wide ACTIVITY_CHANGED broadcast through the application
     * context.
     */
    private void refreshAndBroadcast(String contactId, String conversationId, Set participants, ParticipantsChangeEvent.ParticipantsChangeType participantInfo, String extra, Sticker.StickerType source){
        updateText(contactId, conversationId, type, callType, category, participants, participantInfo, extra, source, messageId, duration);

        Intent it = new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED");
        WoowApplication.getAppContext().sendBroadcast(it);
    }

    /**
     * The parameters shadow most fields, but isSentByMe and the screenshot case read peerUsername
     * from the field. The method writes this.text.
     */
    private void updateText(final String contactId,
                            final String conversationId,
                            ChatEvent.EventType type,
                            CallEvent.CallType callType,
                            FileType category,
                            Set<String> participants,
                            ParticipantsChangeEvent.ParticipantsChangeType participantInfo,
                            String extra,
                            Sticker.StickerType source,
                            String messageId,
                            long duration) {
        Context ctx = WoowApplication.getAppContext();

        // Reserve a cache slot for this conversation's description before it is built
        if(AppContainer.getInstance().getEmoticonsManager().isLoaded() && conversationId != null && AppContainer.getInstance().getDisplayItemCache().getItems().get(conversationId) == null) {
            // Reached only when emoticons are loaded, the id is non-null and the cache has no
            // entry for it. The addItem at the end of this call runs under the same emoticons
            // condition.
            AppContainer.getInstance().getDisplayItemCache().addItem(new PushMessage(conversationId, HistoryItemField.HISTORY_ITEM_DESCRIPTION, null, null));
        }

        switch (type){
            case CLOUD_FILE:
                // A voice message shows its duration, or empty text when the duration is 0. Other
                // cloud files show the shared-a-file string, worded by whether the current user
                // sent it.
                if(category == FileType.VOICE_MESSAGE) {
                    if(duration != 0) {
                        this.text = "\ud83c\udfa4 " + String.format(ctx.getString(R.string.send_processed_fragment_voice_message_duration), TextFormatUtils.formatDuration((int) duration));
                    } else {
                        this.text = "";
                    }
                } else {
                    if(isSentByMe()) {
                        this.text = ctx.getString(R.string.history_item_i_shared_a_file);
                    } else {
                        this.text = ctx.getString(R.string.history_item_shared_a_file);
                    }
                }
                break;
            case STICKER:
                // A GIPHY source uses the GIF strings. Any other source, including null, uses the
                // sticker strings.
                boolean isGiphy = source == Sticker.StickerType.GIPHY;
                if(isSentByMe()) {
                    this.text = ctx.getString(isGiphy ? R.string.history_item_i_sent_a_gif : R.string.history_item_i_sent_a_sticker);
                } else {
                    this.text = ctx.getString(isGiphy ? R.string.history_item_sent_a_gif : R.string.history_item_sent_a_sticker);
                }
                break;
            case SCREENSHOT_EVENT:
                this.text = ChatEventMessages.buildScreenshotTextFor(ctx, conversationId, peerUsername, null);
                break;
            case FILE_SHARING:
                if(isSentByMe()) {
                    this.text = ctx.getString(R.string.history_item_i_shared_a_file);
                } else {
                    this.text = ctx.getString(R.string.history_item_shared_a_file);
                }
                break;
            case CALL:
                // Service contacts take their description from the contact manager, and callType
                // is ignored.
                if(CallHelper.isServiceContact(contactId)){
                    this.text = AppContainer.getInstance().getContactManager().getCallDescription(ctx, contactId);
                }else {
                    // Any call type other than received, outgoing or missed falls through to the
                    // unknown string.
                    switch (callType) {
                        case RECEIVED_CALL:
                            this.text = ctx.getString(R.string.history_item_received_a_call);
                            break;
                        case OUTGOING_CALL:
                            this.text = ctx.getString(R.string.history_item_made_a_call);
                            break;
                        case MISSED_CALL:
                            this.text = ctx.getString(R.string.history_item_missed_a_call);
                            break;
                        default:
                            this.text = ctx.getString(R.string.history_item_unknown);
                    }
                }
                break;
            case CONTACT_REQUEST:
                // The same accepted-invite text is used whatever the request status is.
                this.text = ctx.getString(R.string.activity_accepted_invite);
                break;
            case PARTICIPANTS_CHANGE:
                // The cache height serves as the team size. A zero or negative height gives 0, so
                // -3 becomes 0.
                int teamSize = AppContainer.getInstance().getDisplayItemCache().getHeight() > 0 ?
                        AppContainer.getInstance().getDisplayItemCache().getHeight()
                        : 0;


                // Hands the builder a callback that recomputes the text through
                // refreshAndBroadcast. The callback captures this call's participants, change
                // type, extra and source.
                this.text = ChatEventMessages.buildParticipantsChangeMessage(ctx,
                        conversationId,
                        peerUsername,
                        participants, participantInfo,
                        ChatEventMessages.TextFormat.PLAIN_TEXT,
                        () -> refreshAndBroadcast(contactId, conversationId, participants, participantInfo, extra, source),
                        teamSize);
                break;
            case LOCATION:
                this.text = ctx.getString(R.string.history_item_sent_location);
                break;
            case CONFERENCE_ICON:
                this.text = ChatEventMessages.buildConferenceCreatedText(ctx, conversationId, peerUsername, null);
                break;
            case CONFERENCE_RENAME:
                this.text = ChatEventMessages.buildRenameTextFor(ctx, conversationId, peerUsername, extra, ChatEventMessages.TextFormat.PLAIN_TEXT, null);
                break;
            case CONTACT_SHARING:
                this.text = ctx.getString(R.string.history_item_shared_a_contact);
                break;
            case TOURNAMENT_SHARING:
                this.text = ctx.getString(R.string.history_item_shared_a_tournament);
                break;
            case UNKNOWN_EVENT:
                this.text = ctx.getString(R.string.push_body_unknown_event);
                break;
            default:
                // MESSAGE and every other unlisted type land here. A null message gives empty
                // text, an empty string gives the encryption-error text, and anything else is
                // shown as is.
                if(messageId==null)
                    this.text = "";
                else if(messageId.equals(""))
                    this.text = ctx.getString(R.string.message_encryption_error);
                else
                    this.text = messageId;
                break;
        }

        // Emoji images are sized to the timeline item height. The result is stored even when no
        // ellipsized copy could be made; that copy is then null.
        if(AppContainer.getInstance().getEmoticonsManager().isLoaded()) {
            SpannableStringBuilder stringBuilder = EmojiUtils.replaceEmojis(text, ctx, ctx.getResources().getDimensionPixelSize(R.dimen.item_timeline_height));
            CharSequence ellipsizedMessage = null;
            // Ellipsizing needs both a paint and a positive width from the cache. The text is cut
            // at its end to fit that width.
            if (AppContainer.getInstance().getDisplayItemCache().getTextPaint() != null && AppContainer.getInstance().getDisplayItemCache().getWidth() > 0) {
                ellipsizedMessage = TextUtils.ellipsize(
                        stringBuilder,
                        AppContainer.getInstance().getDisplayItemCache().getTextPaint(),
                        AppContainer.getInstance().getDisplayItemCache().getWidth(),
                        TextUtils.TruncateAt.END,
                        false,
                        null);
            }

            AppContainer.getInstance().getDisplayItemCache().addItem(new PushMessage(conversationId, HistoryItemField.HISTORY_ITEM_DESCRIPTION, stringBuilder, ellipsizedMessage));
        }
    }

    /**
     * Re-derives the text from the current fields, refreshing the cache entry as a side effect,
     * and returns it.
     */
    public String computeText() {
        updateText(contactId, conversationId, type, callType, category, participants, participantInfo, extra, source, messageId, duration);
        return this.text;
    }

    public Set<String> getParticipants() {
        return this.participants;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public ParticipantsChangeEvent.ParticipantsChangeType getParticipantInfo() {
        return this.participantInfo;
    }

    public String getContactId() {
        return contactId;
    }

    public long getDuration() {
        return duration;
    }


    public String getPeerUsername() {
        return peerUsername;
    }

    public CallEvent.CallType getCallType() {
        return callType;
    }

    @Override
    public int hashCode() {
        // The hash uses contactId alone, or 0 when it is null.
        return contactId == null ? 0 : contactId.hashCode();
    }

    public String getText() {
        return text;
    }

    public FileType getCategory(){
        return category;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getDate() {
        return date;
    }

    public ChatEvent.EventType getType() {
        return type;
    }

    public long getRowId() {
        return rowId;
    }

    public ContactRequestEvent.RequestState getStatus() {
        return status;
    }

    public Sticker.StickerType getSource() {
        return source;
    }

    public String formatDate(Context context){
        // -1 stands for no date and yields null. Any other value is formatted by UiUtils as
        // milliseconds.
        return this.date != -1 ? UiUtils.formatDate(context, new Date(this.date)) : null;
    }

    public String getContactName(Context context){

        // Looks the conversation up by contactId and returns null when the manager has none.
        Conversation conv = AppContainer.getInstance().getConversationManager().getConversation(getContactId());

        if(conv != null)
            return conv.getDisplayName(context);

        return null;
    }

    public String getExtra(){
        return this.extra;
    }

    public String getNote() {
        return note;
    }

    @Override
    public String toString() {
        return "HistoryEntry - " + getContactId() + " " + getType();
    }

    public boolean isConference(){
        // False as well when no conversation exists for contactId.
        Conversation conv = AppContainer.getInstance().getConversationManager().getConversation(getContactId());

        if(conv != null) {
            return conv.getConversationType() == Conversation.ConversationType.CONFERENCE;
        }

        return false;
    }

    public boolean isSentByMe() {
        try{
            // False when peerUsername is empty, or when reading the current user throws
            // TalkException, which is printed and swallowed.
            return !TextUtils.isEmpty(peerUsername) && peerUsername.equals(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain());
        }catch (TalkException ex){
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isPhoneCall() {
        // True only for call entries whose normalized contact id, with '+' and '-' removed, is all
        // digits. If normalizing yields '+1-555', stripping leaves '1555', which matches. An empty
        // result does not match.
        return type == ChatEvent.EventType.CALL && WoowJid.normalizeNumber(getContactId()).replace("+", "").replace("-", "").matches("[0-9]+");
    }

    public boolean isSameContact(){
        return CallHelper.isSameContact(contactId, peerUsername);
    }

    // Names the legacy chat screens use for a history row.

    /** The conversation's id (the contact or group id). */
    public String getId() {
        return getContactId();
    }

    /** The conversation's shown name. */
    public String getDisplayName(Context context) {
        return getContactName(context);
    }

    /** A paid (phone network) call. */
    public boolean isPaid() {
        return isPhoneCall();
    }
}
