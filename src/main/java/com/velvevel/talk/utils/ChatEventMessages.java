/*
 * Turns chat system events into display strings: buildEventText dispatches on the event type to
 * builders for participant changes, renames, icon changes, seen receipts, contact requests and
 * screenshots, some of them in HTML or plain text. Builders that read contacts build right away
 * from what a Deferred lookup returns now. If the lookup is not done, they register a callback
 * that stores a rebuilt or blanked PushMessage under the receipt id on a lowest-priority pool
 * thread, then posts the caller's runnable to the main looper. When the emoticons manager reports
 * not loaded, only the runnable runs. The singleton's listeners are notified whenever
 * buildEventText's wrapped runnable runs.
 */
package com.velvevel.talk.utils;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.PushMessage;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent.ParticipantsChangeType;
import com.velvevel.talk.pojos.ws.chat.ScreenshotEvent;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.exceptions.TalkException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static builders do the text work; the singleton instance only holds the listener list.
 */
public class ChatEventMessages {

    /**
     * Receives the event passed to notifyListeners, which buildEventText's wrapped runnable calls
     * after a deferred lookup completes and the caller's runnable has run.
     */
    public interface ChatEventListener {
        void onChatEvent(ChatEvent event);
    }

    /**
     * Holds the available width and the text view used to measure
     * the text shown for a SeenEvent.
     */
    public static class MeasuredText {
        /**
         * Available width. buildEventText passes it as the participant list's character limit.
         * buildSeenText compares it with a pixel width from the text view's paint and lists names
         * only when it is above zero.
         */
        private final Integer width;
        private final TextView textView;

        public MeasuredText(Integer width, TextView textView) {
            this.width = width;
            this.textView = textView;
        }

        public TextView getTextView() {
            return textView;
        }

        public Integer getWidth() {
            return width;
        }
    }

    /**
     * Enum to pack what text format we want the chat event message to be created in.
     */
    public enum TextFormat {
        HTML,
        PLAIN_TEXT
    }

    // Static singleton of this class.
    private static volatile ChatEventMessages instance;

    // Lock guarding the creation of the static singleton.
    private static final Object instanceLock = new Object();

    /**
     * Plain ArrayList with no locking; notifyListeners walks it with for-each, so a listener that
     * adds or removes listeners inside onChatEvent causes ConcurrentModificationException.
     */
    private List<ChatEventListener> listeners;


    private ChatEventMessages() {
        listeners = new ArrayList<>();
    }

    /**
     * Double-checked locking: the volatile field is read once into result on the fast path and
     * read again under instanceLock, so threads racing on first use create one instance.
     */
    public static ChatEventMessages getInstance() {
        ChatEventMessages result = instance;
        if (result == null) {
            synchronized (instanceLock) {
                result = instance;
                if (result == null) {
                    instance = result = new ChatEventMessages();
                }
            }
        }

        return result;
    }


    public void removeListener(ChatEventListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Calls listeners in registration order on the calling thread; through wrapWithNotify that is
     * the main looper whenever the wrapped runnable was posted there after a pool rebuild.
     */
    public void notifyListeners(ChatEvent event) {
        for(ChatEventListener listener : this.listeners) {
            listener.onChatEvent(event);
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice, and removeListener removes
     * one occurrence.
     */
    public void addListener(ChatEventListener listener) {
        this.listeners.add(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Generates the String representing the list of participants added/removed/left from the conversation.
     *
     * A maxWidth of null or 0 builds the full list of names; otherwise names stop being appended
     * once the list is longer than maxWidth characters.
     *
     * @param authorBareJid
     * @param receiptId
     * @param userIds
     * @param changeType
     * @param format
     * @param runnable
     * @param maxWidth
     * @return
     */
    private static String buildParticipantsMessage(String authorBareJid,
                                                   String receiptId,
                                                   List<Participant> userIds,
                                                   ParticipantsChangeType changeType,
                                                   TextFormat format,
                                                   Runnable runnable,
                                                   Integer maxWidth) {
        Context context = WoowApplication.getAppContext();
        // The author may still be loading; loadUser then returns what the lookup has now and
        // arranges a later refresh, and a null author leaves the name empty.
        Participant author = loadUser(context, receiptId, authorBareJid, runnable, false);
        String authorFormattedName = author == null ? "" : author.getNameToShow();
        String selfId = "";
        // Current user's id, compared with participant and author ids below; on TalkException the
        // trace is printed and the default is kept.
        try {
            selfId = AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Plural wording for REMOVED follows the size of the input list, not how many names were
        // appended after the author skip or the width cut.
        boolean multiple = userIds.size() > 1;
        StringBuilder builder = new StringBuilder();
        String compiledUsersString = "";
        // Set when the current user is in the list. It is later only compared with -1, to pick the
        // wording for the current user having left or been removed.
        int receiptSelfIndex = -1;
        String myDisplayedName = "";
        try {
            // Name shown for the current user, built from first and last name with the localized
            // 'you' string passed to buildName; it stays empty on TalkException.
            myDisplayedName = TextFormatUtils.buildName(AppContainer.getInstance()
                    .getUserSession().getCurrentUser().getFirstName(),
                    AppContainer.getInstance().getUserSession().getCurrentUser()
                            .getLastName(),
                    context.getString(R.string.android_wintalk_text_you));
        } catch (TalkException e) {
            e.printStackTrace();
        }

        int currentWidth = maxWidth == null ? 0 : maxWidth;

        int index = -1;

        for(Participant participant : userIds) {
            index++;

            // Only ADDED events drop the author from the list, and only when both the name and the
            // id match; LEFT and REMOVED keep every participant.
            if(author != null &&
                    participant.getNameToShow().equals(authorFormattedName) &&
                    participant.getId().equals(author.getId()) &&
                    changeType == ParticipantsChangeType.ADDED) {
                // Do nothing, the author is already part
                // of the message.
            } else if(participant.getId().equals(selfId)) {
                // Find myself in the receipt.
                // It will be swapped for the current user name.
                if(index == 0 && changeType == ParticipantsChangeType.LEFT) {
                    builder.append(myDisplayedName).append(", ");
                } else {
                    builder.append(myDisplayedName).append(", ");
                }
                receiptSelfIndex = index;

            } else {
                // Everyone else appears under their own display name.
                builder.append(participant.getNameToShow()).append(", ");
            }

            // Check if we've passed the given length.
            if(maxWidth != null && maxWidth > 0 && builder.length() > currentWidth) {
                break;
            }
        }

        // trim drops the final space and the regex the final comma: 'Alice, Bob, ' becomes 'Alice,
        // Bob'. An empty input list gives an empty string.
        compiledUsersString = builder.toString().trim().replaceAll(",$", "");

        // Swapped after the loop, so the author comparison inside it used the author's own name.
        if(author != null && author.getId().equals(selfId)) {
            authorFormattedName = myDisplayedName;
        }

        String message = "";

        // Build the message according to the given format.
        if(format == TextFormat.HTML) {
            // Names are HTML-encoded before formatNameList splits on commas; the entities
            // htmlEncode emits contain no commas, so the split still finds one piece per name.
            authorFormattedName = TextUtils.htmlEncode(authorFormattedName);
            compiledUsersString = TextUtils.htmlEncode(compiledUsersString);
            switch (changeType) {
                case ADDED:
                    // ADDED text: highlighted author, the 'has added' string, the highlighted
                    // list, then the conversation suffix; formatNameList closes and reopens the
                    // highlight around its 'and'.
                    message = "<b><font color=\"#2e9ae5\">" + authorFormattedName
                            + "</font></b>"
                            + context.getString(R.string.android_wintalk_text_has_added)
                            + "<b><font color=\"#2e9ae5\">"
                            + formatNameList(context, compiledUsersString, format) + "</font></b>"
                            + context.getString(R.string.android_wintalk_text_to_this_conversation);
                    break;
                case LEFT:

                    // The current user is among those who left, so the plural 'have left' string
                    // is used and the alert string follows on a new line.
                    if (receiptSelfIndex != -1) {
                        String prefix;
                        // In right-to-left locales the verb is wrapped with wrapRtl and placed
                        // before the names instead of after them.
                        if (DeviceUtils.isRtlLocale()) {
                            prefix = TextFormatUtils.wrapRtl(" "
                                    + context.getString(R.string.android_wintalk_text_action_group_have_left)
                                    + " ");
                            prefix = prefix + "<b><font color=\"#2e9ae5\">"
                                    + formatNameList(context, compiledUsersString, format)
                                    + "</font></b>";
                        } else {
                            prefix = "<b><font color=\"#2e9ae5\">"
                                    + formatNameList(context, compiledUsersString, format)
                                    + "</font></b>";
                            prefix = prefix + context
                                    .getString(R.string.android_wintalk_text_action_group_have_left);
                        }

                        message = prefix
                                + "<br>"
                                + context.getString(R.string.android_wintalk_text_alert_added_by_publicgroup);


                    } else {
                        // The current user is not among them: singular 'has left', with the same
                        // right-to-left ordering as above.
                        message = DeviceUtils.isRtlLocale() ?
                                TextFormatUtils.wrapRtl(" " + context
                                        .getString(R.string.android_wintalk_text_action_group_has_left) + " ")
                                        + "<b><font color=\"#2e9ae5\">"
                                        + formatNameList(context, compiledUsersString, format) + "</font></b>": "<b><font color=\"#2e9ae5\">"
                                        + formatNameList(context, compiledUsersString, format) + "</font></b>"
                                        + context.getString(R.string.android_wintalk_text_action_group_has_left);
                    }

                    break;
                case REMOVED:
                    // The current user was removed: names, 'has been removed', then the alert
                    // string on a new line, whoever the author is.
                    if (receiptSelfIndex != -1) {
                        compiledUsersString.startsWith(myDisplayedName);
                        String prefix = "<b><font color=\"#2e9ae5\">"
                                + formatNameList(context, compiledUsersString, format)
                                + "</font></b>";
                        prefix = prefix + context
                                .getString(R.string.android_wintalk_text_has_been_removed);

                        message = prefix
                                + "<br>"
                                + context.getString(R.string.android_wintalk_text_alert_added_by_publicgroup);
                    } else {

                        // The author is the current user: the format string gets the highlighted
                        // list as its single argument and follows the author's name.
                        if (author != null && author.getId().equals(selfId)) {
                            // I removed others from the group.
                            message =  "<b><font color=\"#2e9ae5\">" + authorFormattedName
                                    + "</font></b>"
                                    + String.format(context
                                    .getString(R.string.android_wintalk_text_user_has_removed), "<b><font color=\"#2e9ae5\">"
                                    + formatNameList(context, compiledUsersString, format) + "</font></b>");

                        } else {
                            // Someone else removed a user from the group.
                            if (multiple) {
                                message = "<b><font color=\"#2e9ae5\">"
                                        + formatNameList(context, compiledUsersString, format)
                                        + "</font></b>";
                                message = message + context
                                        .getString(R.string.android_wintalk_text_have_been_removed);
                            } else {
                                message = "<b><font color=\"#2e9ae5\">"
                                        + formatNameList(context, compiledUsersString, format)
                                        + "</font></b>";
                                message = message + context
                                        .getString(R.string.android_wintalk_text_has_been_removed);
                            }
                        }
                    }

                    break;

            }
        } else {
            // Plain text keeps the same cases without encoding or highlight tags and uses a
            // newline instead of <br>. Its ADDED text ends at the name list, with no conversation
            // suffix.
            switch (changeType) {
                case ADDED:
                    message = authorFormattedName + context.getString(R.string.android_wintalk_text_has_added) + formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT);
                    break;
                case LEFT:

                    if(receiptSelfIndex != -1) {
                        message = DeviceUtils.isRtlLocale() ? TextFormatUtils.wrapRtl(" " + context.getString(R.string.android_wintalk_text_action_group_have_left) + " ") + formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) :  formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) + context.getString(R.string.android_wintalk_text_action_group_have_left);
                        message = message + "\n" + context.getString(R.string.android_wintalk_text_alert_added_by_publicgroup);
                    } else {
                        message =  DeviceUtils.isRtlLocale() ? TextFormatUtils.wrapRtl(" " + context.getString(R.string.android_wintalk_text_action_group_has_left) + " ") + formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) : formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) + context.getString(R.string.android_wintalk_text_action_group_has_left);
                    }

                    break;
                case REMOVED:
                    if(receiptSelfIndex != -1) {
                        String prefix = formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) + context.getString(R.string.android_wintalk_text_has_been_removed);

                        message = prefix + "\n" + context.getString(R.string.android_wintalk_text_alert_added_by_publicgroup);

                    } else {
                        if(author != null && author.getId().equals(selfId)) {
                            // Author removed users from the group
                            message = authorFormattedName + String.format(context
                                    .getString(R.string.android_wintalk_text_user_has_removed), formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT));
                        } else {
                            // Someone else removed a user from the group.
                            if(multiple) {
                                message = formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) + context
                                        .getString(R.string.android_wintalk_text_have_been_removed);
                            } else {
                                message = formatNameList(context, compiledUsersString, TextFormat.PLAIN_TEXT) + context
                                        .getString(R.string.android_wintalk_text_has_been_removed);
                            }
                        }
                    }

                    break;

            }
        }

        // A change type matched by no case leaves the message empty.
        return message;
    }

    /**
     * Formats a comma separated list of user names to a single String representation
     * in which the last name is joined with "and".
     *
     * For HTML the "and" is placed outside the highlighted font tags.
     *
     * @param nameList
     * @param format
     * @return
     */
    private static String formatNameList(Context context, String nameList, TextFormat format, boolean... parameters) {
        String result = "";
        // split keeps the space after each comma, and only the final name is trimmed. Example:
        // 'Alice, Bob, Carol' yields 'Alice, Bob' + 'and' + 'Carol'; a string with no comma is
        // returned whole.
        String[] names = nameList.split(",");

        switch (format) {
            case HTML:
                if(names.length == 1) {
                    result = names[0];
                } else if(names.length == 2) {
                    // The highlight is closed before 'and' and reopened after it, so the caller
                    // must open the tag before the result and close it after.
                    result = names[0]
                            + "</font></b>"
                            + context.getString(R.string.android_wintalk_text_and)
                            + "<b><font color=\"#2e9ae5\">" + names[1].trim();
                } else {
                    // Everything before the last comma is kept as is, so earlier names stay comma
                    // separated.
                    result = nameList.substring(0, nameList.lastIndexOf(","))
                            + "</font></b>"
                            + context.getString(R.string.android_wintalk_text_and)
                            + "<b><font color=\"#2e9ae5\">" + names[names.length - 1].trim();
                }
                break;
            case PLAIN_TEXT:
                if(names.length == 1) {
                    result = names[0];
                } else if(names.length == 2) {
                    result = names[0] + context.getString(R.string.android_wintalk_text_and) + names[1].trim();
                } else {
                    result = nameList.substring(0, nameList.lastIndexOf(",")) + context.getString(R.string.android_wintalk_text_and) + names[names.length - 1].trim();
                }
                break;
        }

        return result;
    }

    private static String buildContactRequestText(Context context, ContactRequestEvent event, Runnable runnable) {
        // Tags the cached message for this receipt with the conversation id, then formats the
        // request text with the conversation's display name; the conversation must be known to the
        // conversation manager.
        PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(event.getReceiptId());

        if(pushMessage != null) {
            pushMessage.getTags().add(event.getConversationId());
        }

        return String.format(context.getString(R.string.android_wintalk_text_first_message_request_manager),
                AppContainer.getInstance().getConversationManager()
                        .getConversation(event.getConversationId()).getDisplayName(context));
    }

    /**
     * Returns the same text as buildConferenceCreatedText for the event's receipt and author.
     */
    public static String buildConferenceIconText(Context context, ChatEvent event, TextFormat format, Runnable runnable) {
        return buildConferenceCreatedText(context, event.getReceiptId(), event.getAuthorBareJid(), runnable);
    }

    public static String buildConferenceCreatedText(Context context, String receiptId, String authorBareJid, Runnable runnable) {

        // Tags the cached message with the author id before the lookup, whether or not the author
        // is loaded yet.
        PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(receiptId);
        if(pushMessage != null) {
            pushMessage.getTags().add(authorBareJid);
        }

        // While the creator is loading, a null result leaves the name empty and the text starts
        // with the separating space; loadUser's refresh blanks the cache entry so it is built
        // again.
        Participant conversationCreator = loadUser(context, receiptId, authorBareJid, runnable, true);

        String userName = conversationCreator == null ? "" : conversationCreator.getNameToShow();

        return userName + " " + context.getString(R.string.android_wintalk_text_group_created);
    }

    public static String buildRenameText(Context context, ChatEvent event, TextFormat format, Runnable runnable) {
        // The event must be a ConferenceRenameEvent; the cast supplies the new topic.
        return buildRenameTextFor(context, event.getReceiptId(), event.getAuthorBareJid(), ((ConferenceRenameEvent) event).getNewConversationTopic(), format, runnable);
    }

    public static String buildRenameTextFor(Context context, String receiptId, String authorBareJid, String newTopic, TextFormat format, Runnable runnable) {
        String message = "";
        PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(receiptId);
        if(pushMessage != null) {
            pushMessage.getTags().add(authorBareJid);
        }

        Participant conversationCreator = loadUser(context, receiptId, authorBareJid, runnable, true);

        String userName = conversationCreator == null ? "" : conversationCreator.getNameToShow();

        if(format == TextFormat.HTML) {
            // A topic that is blank after trimming is shown as a removal, with the name after the
            // removal wording. Otherwise the name comes first, then the changed-topic wording and
            // the new topic. HTML encodes both name and topic before adding tags.
            if(newTopic.trim().equals("")) {
                message = context.getString(R.string.android_wintalk_text_remove_topic) + " " + "<b><font color=\"#2e9ae5\">" + TextUtils.htmlEncode(userName) + "</font></b>";
            } else {
                message = "<b><font color=\"#2e9ae5\">" + TextUtils.htmlEncode(userName) +"</font></b> " + context.getString(R.string.android_wintalk_text_changed_topic) + " " + "<b>" + TextUtils.htmlEncode(newTopic) + "</b>";
            }
        } else {
            if(newTopic.trim().equals("")) {
                message = context.getString(R.string.android_wintalk_text_remove_topic) + " " +userName;
            } else {
                message = userName + " " + context.getString(R.string.android_wintalk_text_changed_topic) + " " + newTopic;
            }
        }

        return message;
    }

    /**
     * Method that builds the String to read for a given ChatEvent in a conversation.
     *
     * You can pass a callback to be executed when data that was still loading becomes available.
     * Listeners are notified of the event at the same time.
     *
     * @param context
     * @param event
     * @param format
     * @param runnable
     * @param measuredText
     * @return
     */
    public static String buildEventText(Context context, ChatEvent event, TextFormat format, Runnable runnable, MeasuredText measuredText) {
        String message = "";
        // The builders below get the wrapped runnable, so listeners are notified of this event
        // each time a deferred lookup finishes and the runnable runs, after the caller's own
        // runnable.
        Runnable taskToRun = wrapWithNotify(runnable, event);

        switch (event.getEventType()) {
            case PARTICIPANTS_CHANGE:
                // Only the width is passed on, and there it serves as a character limit for the
                // name list.
                message = buildParticipantsChangeText(context, event, format, taskToRun, measuredText == null ? null : measuredText.getWidth());
                break;
            case CONFERENCE_RENAME:
                message = buildRenameText(context, event, format, taskToRun);
                break;
            case CONFERENCE_ICON:
                message = buildConferenceIconText(context, event, format, taskToRun);
                break;
            case SEEN:
                message = buildSeenText(context, (SeenEvent)event, taskToRun, measuredText);
                break;
            case CONTACT_REQUEST:
                message = buildContactRequestText(context, (ContactRequestEvent)event, taskToRun);
                break;
            case SCREENSHOT_EVENT:
                // Screenshot text is built only when the context is a ChatActivity; elsewhere the
                // unsupported-event text is returned.
                if(!(context instanceof ChatActivity)) {
                    message = buildUnsupportedText(context);
                } else {
                    message = buildScreenshotText(context, (ScreenshotEvent) event, taskToRun);
                }
                break;
            // Other event types return an empty string.
            default:
                break;
        }

        return message;
    }

    private static String buildParticipantsChangeText(Context context,
                                                      ChatEvent receipt,
                                                      TextFormat format,
                                                      Runnable runnable,
                                                      Integer maxWidth) {
        String receiptId = receipt.getReceiptId();
        String authorBareJid = receipt.getAuthorBareJid();

        // Both casts need receipt to be a ParticipantsChangeEvent, which buildEventText ensures by
        // sending only PARTICIPANTS_CHANGE here.
        Set<String> affectedUserIds = ((ParticipantsChangeEvent)receipt).getAffectedUsers();
        ParticipantsChangeType changeType = ((ParticipantsChangeEvent)receipt).getChangeType();

        return buildParticipantsChangeMessage(context, receiptId, authorBareJid, affectedUserIds, changeType, format, runnable, maxWidth);
    }

    public static String buildParticipantsChangeMessage(final Context context,
                                                        final String receiptId,
                                                        final String authorBareJid,
                                                        final Set<String> affectedUserIds,
                                                        final ParticipantsChangeType changeType,
                                                        final TextFormat format,
                                                        final Runnable runnable,
                                                        final Integer maxWidth) {
        // A null receipt id or user set returns an empty string before anything is tagged or
        // loaded.
        if(receiptId == null || affectedUserIds == null) {
            return "";
        }

        // Before checking if the list of user data is loaded
        // tag the message to be invalidated if any of these
        // users change details.
        PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(receiptId);
        if(pushMessage != null) {
            pushMessage.getTags().add(authorBareJid);
            pushMessage.getTags().addAll(affectedUserIds);
        }

        Deferred<List<Participant>> deferred = AppContainer.getInstance().getContactManager().getUserContacts(affectedUserIds);
        // get is read before isDone, so the text below uses whatever list is available now; when
        // not done, the callback rebuilds and caches the text through onParticipantsLoaded once
        // the list arrives.
        List<Participant> users = deferred.get();

        if(!deferred.isDone()) {
            deferred.setCallback(result -> onParticipantsLoaded(runnable, receiptId, authorBareJid, changeType, format, maxWidth, context, result));
        }

        return buildParticipantsMessage(authorBareJid,
                receiptId,
                users,
                changeType,
                format,
                runnable,
                maxWidth);
    }

    public static String buildScreenshotText(Context context, ScreenshotEvent event, Runnable runnable) {
        return buildScreenshotTextFor(context, event.getReceiptId(), event.getAuthorBareJid(), runnable);
    }

    public static String buildScreenshotTextFor(Context context, String receiptId, String authorBareJid, Runnable runnable) {

        PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(receiptId);

        if(pushMessage != null) {
            pushMessage.getTags().add(authorBareJid);
        }

        // The screenshooter may still be loading; loadUser arranges a refresh through runnable,
        // and a null result leaves the name empty.
        Participant screenshooter = loadUser(context, receiptId, authorBareJid, runnable, true);

        String userName = screenshooter == null ? "" : screenshooter.getNameToShow();
        String screenshooterId = "";
        try {
            // On TalkException the trace is printed and the default id is kept.
            screenshooterId = AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain();
        } catch (TalkException e) {
            e.printStackTrace();
        }

        // The current user gets the 'you' wording with no name; anyone else gets their name
        // followed by the capture string.
        return screenshooter != null && screenshooter.getId().equals(screenshooterId) ? context.getString(
                R.string.android_wintalk_messages_user_has_made_an_image_capture_you) :
                userName + " " + context.getString(
                        R.string.android_wintalk_messages_user_has_made_an_image_capture);
    }

    private static String buildUnsupportedText(Context context) {
        return context.getString(R.string.android_wintalk_messages_event_not_supported);
    }

    /**
     * Called by SeenTextTask as well as buildEventText. SeenTextTask passes null measured text, so
     * a rebuilt entry for a non-SIMPLE conversation gets only the generic viewed wording.
     */
    static String buildSeenText(Context context, SeenEvent receipt, Runnable runnable, MeasuredText measuredText) {
        // Retrieve conversation metadata
        Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(receipt.getConversationId());

        // Build the string to show according to how the conversation works and how many users saw this message so far.
        if(conversation.getConversationType() == Conversation.ConversationType.SIMPLE) {
            // SIMPLE conversations show the viewed wording followed by the formatted timestamp.
            return context.getString(R.string.android_wintalk_text_viewed_in) + UiUtils.formatTimestamp(context, receipt.getTimestamp());
        } else if( measuredText != null && measuredText.getWidth().intValue() > 0) {
            // Looks up contacts for every user id in the seen-by map. The list may still be
            // partial, and the callback below rebuilds the text when the lookup completes.
            Deferred<List<Participant>> deferred = AppContainer.getInstance().getContactManager().getUserContacts(receipt.getSeenByMap().keySet());
            List<Participant> participants = deferred.get();

            PushMessage pushMessage = AppContainer.getInstance().getDisplayItemCache().getItems().get(receipt.getReceiptId());

            Map<Participant, Date> usersMap = new LinkedHashMap<>();

            // Tag the message (again) to be invalidated if any of those users change details.
            for(Participant participant : participants) {
                // Each participant keeps its seen time from the map under its id, and participants
                // that compare equal share one entry.
                usersMap.put(participant, receipt.getSeenByMap().get(participant.getId()));
                if(pushMessage != null) {
                    pushMessage.getTags().add(participant.getId());
                }
            }

            if(!deferred.isDone()) {
                // We're waiting on data.
                deferred.setCallback(new SeenUsersCallback(runnable, context, receipt));
            }
            // Order seenBy timestamps to show the users in seen order.
            usersMap = sortByDate(usersMap);

            int totalCount = 0;
            // The size is read while holding the participants collection's monitor, so it waits
            // for any code holding that same monitor.
            synchronized (conversation.getParticipants()) {
                // Total number of participants in the conversation
                totalCount = conversation.getParticipants().size();
            }

            // Number of users marked in the receivers
            int viewedCount =  usersMap.size();

            // Once as many users have seen the message as the conversation has participants, the
            // 'viewed all' text replaces the name list.
            if(viewedCount >= totalCount) {
                return context.getString(R.string.android_wintalk_text_filter_viewedall);
            }

            StringBuilder builder = new StringBuilder();

            for(Participant participant : usersMap.keySet()) {
                // Only the first space-separated word of each name is used, e.g. 'Ann Lee' gives
                // 'Ann'; a name made only of spaces splits into an empty array and is used whole.
                String partialName = participant.getNameToShow().split(" ").length > 0 ? participant.getNameToShow().split(" ")[0] : participant.getNameToShow();
                builder.append(partialName + ",");
            }

            if(builder.length() > 0) {
                // Drops the trailing comma; formatNameList then joins the last name with 'and',
                // e.g. 'Ann,Bo,Cy' becomes 'Ann,Bo' + 'and' + 'Cy'.
                builder.deleteCharAt(builder.length() - 1);

                String baseString =  context.getString(R.string.android_wintalk_text_user_have) + formatNameList(context,  builder.toString(), TextFormat.PLAIN_TEXT);

                Paint m = measuredText.getTextView().getPaint();
                // Pixel width measured with the view's paint. When it exceeds the available width,
                // a count-based text replaces the names.
                float textWidth = m.measureText(baseString);

                if(textWidth > measuredText.getWidth()) {
                    if(usersMap.size() == totalCount) {
                        return context.getString(R.string.android_wintalk_text_filter_viewedall);
                    } else if(usersMap.size() == 1) {
                        // One viewer gets the short 'has been viewed' text; more get the count
                        // string filled with the number of viewers, e.g. '3'.
                        return context.getString(R.string.android_wintalk_text_have_been_viewed);
                    } else {
                        return context.getString(R.string.android_wintalk_text_number_total_participants_viewed, String.valueOf(usersMap.size()));
                    }
                }

                return baseString;
            } else {
                // No participants were returned, so null is returned instead of text.
                return null;
            }
        } else {
            //Unable to show the names but stating the event
            return context.getString(R.string.android_wintalk_text_viewed_in);
        }

    }

    /**
     * This is the main method to retrieve a Participant.
     *
     * If the user is still loading, the message cached under receiptOwnerId is blanked once it is available,
     * to be rebuilt with the user's name, and the runnable callback is invoked.
     *
     * @param context Context.
     * @param receiptOwnerId Receipt id the cached message is stored under.
     * @param userId User id.
     * @param runnable Callback to invoke, can be null.
     * @param doTag Not used.
     * @return
     */
    public static Participant loadUser(Context context, String receiptOwnerId, String userId, Runnable runnable, boolean doTag) {
        // get is read before isDone, so the caller gets what is available now, possibly nothing;
        // the callback below runs once the lookup completes.
        Deferred<Participant> deferred = AppContainer.getInstance().getContactManager().getUserContact(userId);
        Participant user = deferred.get();

        if(!deferred.isDone()) {
            deferred.setCallback(new Callback2<Participant>() {
                @Override
                public void accept(final Participant participant) {
                    // Refresh the cached message if connected to the server,
                    // on a background thread.

                    final Runnable callback = runnable;

                    // When the emoticons manager reports not loaded, the cache entry is left alone
                    // and only the callback runs, on the thread that delivered the result.
                    if(!AppContainer.getInstance().getEmoticonsManager().isLoaded()) {
                        // Not connected, only run the callback
                        if(callback != null) {
                            callback.run();
                        }
                    } else {

                        AppContainer.getInstance().getMiscOpsThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Lowers the priority of the pooled thread that runs this task, so
                                // it does not compete with UI work.
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

                                // The cache entry for receiptOwnerId holds the event's text, built
                                // without the user's name; it is blanked, so the list builds the
                                // text again with the name.
                                PushMessage pushMessage = new PushMessage(receiptOwnerId, null, null);
                                AppContainer.getInstance().getDisplayItemCache().addItem(pushMessage);

                                if(callback != null) {
                                    // A main-looper Handler makes the callback run on the UI
                                    // thread after the blank entry is stored, rather than on the
                                    // pool thread.
                                    Handler handler = new Handler(Looper.getMainLooper());

                                    // Run callback.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.run();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }

        return user;
    }


    /**
     * Wrapper runnable that indicates the end of the asynchronous task and notifies any listeners of the
     * completion of the event data retrieval.
     *
     * @param runnable
     * @return
     */
    private static Runnable wrapWithNotify(Runnable runnable, ChatEvent event) {
        return new Runnable() {
            @Override
            public void run() {
                // The caller's runnable runs before listeners are notified; a null runnable only
                // skips that step.
                if(runnable != null) {
                    runnable.run();
                }
                ChatEventMessages.getInstance().notifyListeners(event);
            }
        };
    }

    private static void postParticipantsMessage(String receiptId, String authorBareJid, List userIds, ParticipantsChangeType changeType, TextFormat format, Runnable runnable, Integer maxWidth, Context context) {
        // Runs on a misc-ops pool thread started by onParticipantsLoaded, at lowest priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        // Rebuilt from the loaded list; the author lookup inside may register its own refresh if
        // it is still pending.
        String message = buildParticipantsMessage(authorBareJid, receiptId, userIds, changeType, format, runnable, maxWidth);

        // Converted to an emoji spannable sized at the status text dimension before caching.
        SpannableStringBuilder emojiMessage = EmojiUtils.toEmojiSpannable(message, context, context.getResources().getDimensionPixelSize(R.dimen.friends_list_status_text_size));
        Paint paint = AppContainer.getInstance().getDisplayItemCache().getTextPaint();

        CharSequence ellipsizedText = null;

        // Ellipsized only when the cache has a paint and a positive width; otherwise the cached
        // ellipsized text is null.
        if(paint != null && AppContainer.getInstance().getDisplayItemCache().getWidth() > 0) {
            ellipsizedText = TextUtils.ellipsize(emojiMessage, AppContainer.getInstance().getDisplayItemCache().getTextPaint(), AppContainer.getInstance().getDisplayItemCache().getWidth(), TextUtils.TruncateAt.END, false, null);
        }

        // We're done, place result in the cache
        PushMessage pushMessage = new PushMessage(receiptId, emojiMessage, ellipsizedText);

        AppContainer.getInstance().getDisplayItemCache().addItem(pushMessage);
        // Posted to the main looper, so the caller's runnable runs on the UI thread after the
        // cache holds the new text.
        if(runnable != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }

    private static void onParticipantsLoaded(final Runnable runnable,
                                             final String receiptId,
                                             final String authorBareJid,
                                             final ParticipantsChangeType changeType,
                                             final TextFormat format,
                                             final Integer maxWidth,
                                             final Context context,
                                             final List<Participant> result) {

        // Same split as in loadUser: when not loaded only the runnable runs; when loaded the text
        // is rebuilt on the pool.
        if(!AppContainer.getInstance().getEmoticonsManager().isLoaded()) {
            // Not connected, only run the callback
            if(runnable != null) {
                runnable.run();
            }
        } else {
            Runnable task = () -> postParticipantsMessage(receiptId, authorBareJid, result, changeType, format, runnable, maxWidth, context);
            AppContainer.getInstance().getMiscOpsThreadPool().execute(task);
        }
    }

    private static Map<Participant, Date> sortByDate(Map<Participant, Date> unsortMap) {
        // Sorts entries by seen time, oldest first, and copies them into a LinkedHashMap so
        // iteration keeps that order; every value must be non-null for compareTo.
        List<Map.Entry<Participant, Date>> list = new LinkedList<>(unsortMap.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Participant, Date>>() {
            @Override
            public int compare(Map.Entry<Participant, Date> timestamp1, Map.Entry<Participant, Date> timestamp2) {
                return timestamp1.getValue().compareTo(timestamp2.getValue());
            }
        });

        Map<Participant, Date> result = new LinkedHashMap<>();
        for(Map.Entry<Participant, Date> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /** Same as buildEventText. */
    public static String getEventText(Context context, ChatEvent event, TextFormat format, Runnable runnable, MeasuredText measuredText) {
        return buildEventText(context, event, format, runnable, measuredText);
    }
}
