package com.velvevel.talk.pojos.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.pojos.ChatItem;
import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.ChatHistoryRequest;
import com.velvevel.talk.pojos.ws.chat.ChatNotAvailableEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.views.adapters.ChatAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen model of the (legacy) native chat: the conversation or private session shown, its
 * events grouped by day, the chat states, the multi-select state and the voice message state.
 * The layout set with setLayout is told of changes through ModelListener.onChange().
 */
public class ChatModel {

    /** Multi-select actions (isMultiSelectActionAvailable / computeOptions flags), as the selection bar reads them. */
    public static final int OPTION_EDIT = 1;
    public static final int OPTION_COPY = 2;
    public static final int OPTION_DELETE = 4;
    public static final int OPTION_FORWARD = 8;

    /** The model's events, as the screen reads them. */
    public static class EventList {
        private final List<SelectableEvent> items = new ArrayList<>();

        public List<SelectableEvent> getItems() {
            return items;
        }
    }

    private final Context context;
    private final long timestamp = System.currentTimeMillis();
    private final EventList eventList = new EventList();
    private final Map<String, Date> dateGroups = new LinkedHashMap<>();
    private final ArrayList<SelectableItem<ChatItem>> forwardSelection = new ArrayList<>();
    private final ArrayList<ModelListener<ChatModel>> listeners = new ArrayList<>();

    private Conversation conversation;
    private PrivateChat privateConversation;
    private boolean privateMode;
    private CHAT_STATE_NOTIFICATION chatState = CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE;
    private CHAT_STATE_NOTIFICATION remoteChatState;
    private boolean chatStateDisabled;
    private boolean composing;
    private boolean unreadMessages;
    private boolean windowFocused;
    private boolean closed;
    private boolean recording;
    private long lastEventTimestamp = -1;
    private int selectedCount;
    private int selectionMode;
    private int currentOptions;
    private ChatAdapter adapter;
    private AudioPlayer audioPlayer;
    private Object remoteContactInfo;
    /** The "chatting with ... works only" row the layout fills while the contact is not added or pending. */
    private ChatEvent pendingEvent = ChatNotAvailableEvent.createChatNotAvailable();

    public ChatModel(Context context) {
        this.context = context;
    }

    // ---- listeners ----

    /** The layout showing this model. */
    public void setLayout(ModelListener<ChatModel> layout) {
        listeners.clear();
        addListener(layout);
    }

    public void addListener(ModelListener<ChatModel> listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ModelListener<ChatModel> listener) {
        listeners.remove(listener);
    }

    public void notifyDataChanged() {
        for (ModelListener<ChatModel> listener : new ArrayList<>(listeners)) listener.onChange();
    }

    public void refresh() {
        notifyDataChanged();
    }

    // ---- conversation ----

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /** A private session shown in this screen (switches the model to private mode). */
    public void setConversation(PrivateChat privateChat) {
        setPrivateConversation(privateChat);
        this.privateMode = privateChat != null;
    }

    public PrivateChat getPrivateConversation() {
        return privateConversation;
    }

    public PrivateChat getPrivateSession() {
        return privateConversation;
    }

    public void setPrivateConversation(PrivateChat privateConversation) {
        this.privateConversation = privateConversation;
    }

    public String getConversationId() {
        if (conversation != null) return conversation.getConversationId();
        return privateConversation != null ? privateConversation.getContact() : null;
    }

    /** Id of the chat on the server: the private session's id in private mode. */
    public String getChatId() {
        if (privateMode && privateConversation != null) return privateConversation.getChatId();
        return getConversationId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation != null ? conversation.getConversationType() : Conversation.ConversationType.SIMPLE;
    }

    public Conversation.ConversationType getType() {
        return getConversationType();
    }

    public boolean isGroup() {
        return getConversationType() == Conversation.ConversationType.CONFERENCE;
    }

    public boolean isSingleChat() {
        return !isGroup();
    }

    public String getGroupId() {
        return isGroup() ? getConversationId() : null;
    }

    public Conversation getGroup() {
        return isGroup() ? conversation : null;
    }

    /** The other party of a one-to-one chat (null for groups or while not loaded). */
    public Participant getContact() {
        return isSingleChat() && conversation != null ? conversation.getContact() : null;
    }

    public Participant getPeer() {
        return getContact();
    }

    public boolean hasContact() {
        return getContact() != null;
    }

    public String getContactId() {
        return isSingleChat() ? getConversationId() : null;
    }

    public String getDisplayName() {
        return conversation != null ? conversation.getDisplayName(context) : getConversationId();
    }

    public String getTitle() {
        return getDisplayName();
    }

    public String getContactName() {
        Participant contact = getContact();
        return contact != null ? contact.getNameToShow() : getDisplayName();
    }

    public boolean isPrivate() {
        return privateMode;
    }

    public void setPrivate(boolean privateMode) {
        this.privateMode = privateMode;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    /** A one-to-one chat (the screen's callers set it against a group chat). */
    public boolean isPrivateChat() {
        return isSingleChat();
    }

    /** Service conversations (call forwarding, no id) take no input. */
    public boolean isSystemConversation() {
        String id = getConversationId();
        return id == null || CallHelper.isServiceContact(id);
    }

    public boolean isParticipant() {
        return conversation == null || !isGroup() || conversation.isCurrentUserJoined();
    }

    public boolean isConferenceActive() {
        return isGroup() && conversation != null && conversation.isActive();
    }

    /** The private session was requested from this device. */
    public boolean isStartedLocally() {
        return privateConversation != null && privateConversation.isOutgoingCall();
    }

    /** The private session waits for the other side to resume it. */
    public boolean isWaitingForResume() {
        return privateConversation != null
                && (privateConversation.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE
                || privateConversation.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE);
    }

    public boolean isClosed() {
        return closed || (privateConversation != null && privateConversation.isEnded());
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    // ---- chat states ----

    public CHAT_STATE_NOTIFICATION getChatState() {
        return chatState;
    }

    public void setChatState(CHAT_STATE_NOTIFICATION chatState) {
        this.chatState = chatState;
    }

    public CHAT_STATE_NOTIFICATION getRemoteChatState() {
        return remoteChatState;
    }

    public void setRemoteChatState(CHAT_STATE_NOTIFICATION remoteChatState) {
        this.remoteChatState = remoteChatState;
        notifyDataChanged();
    }

    /** No typing notifications are sent or shown (private sessions). */
    public boolean isChatStateDisabled() {
        return chatStateDisabled || privateMode;
    }

    public boolean isChatStateSuppressed() {
        return isChatStateDisabled();
    }

    public void setChatStateDisabled(boolean chatStateDisabled) {
        this.chatStateDisabled = chatStateDisabled;
    }

    public boolean isComposing() {
        return composing;
    }

    public void setComposing(boolean composing, boolean notify) {
        this.composing = composing;
        this.chatState = composing ? CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING : CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE;
        if (notify) notifyDataChanged();
    }

    public void setRemoteContactInfo(Object remoteContactInfo, boolean notify) {
        this.remoteContactInfo = remoteContactInfo;
        if (notify) notifyDataChanged();
    }

    public Object getRemoteContactInfo() {
        return remoteContactInfo;
    }

    // ---- events ----

    public boolean hasUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(boolean unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public long getLastEventTimestamp() {
        return lastEventTimestamp;
    }

    public void updateLastEventTimestamp(long timestamp) {
        if (timestamp > lastEventTimestamp) lastEventTimestamp = timestamp;
    }

    /** When the screen opened. */
    public long getTimestamp() {
        return timestamp;
    }

    public EventList getEventList() {
        return eventList;
    }

    public void setEvents(List<SelectableEvent> events) {
        eventList.getItems().clear();
        dateGroups.clear();
        if (events != null) {
            for (SelectableEvent event : events) addItem(event);
        }
    }

    public void addEvents(List<ChatEvent> events, boolean notify) {
        if (events != null) {
            for (ChatEvent event : events) addItem(new SelectableEvent(event));
        }
        if (notify) notifyDataChanged();
    }

    private void addItem(SelectableEvent item) {
        if (item == null || item.getEvent() == null) return;
        eventList.getItems().add(item);
        Date date = item.getEvent().getTimestamp();
        if (date != null) {
            updateLastEventTimestamp(date.getTime());
            String key = dayKey(date);
            if (!dateGroups.containsKey(key)) dateGroups.put(key, date);
        }
    }

    public void clearEvents() {
        eventList.getItems().clear();
        dateGroups.clear();
        lastEventTimestamp = -1;
    }

    /** Reloads the newest page of stored history of the conversation. */
    public void reloadEvents() {
        clearEvents();
        if (conversation != null) {
            addEvents(conversation.getEvents(new ChatHistoryRequest(getConversationId(), 20, -1L, -1L, System.currentTimeMillis())), false);
        }
        notifyDataChanged();
    }

    public int getEventCount() {
        return eventList.getItems().size();
    }

    public void refreshEventCount() {
        notifyDataChanged();
    }

    public void refreshReadState() {
        unreadMessages = false;
        notifyDataChanged();
    }

    /** The first event of each day, keyed by getDateGroupKey. */
    public Map<String, Date> getDateGroups() {
        return dateGroups;
    }

    /**
     * Start of the event's day in ms (as text) when the event opens that day's group, else null:
     * a day row goes before the first event of each day only. A day not seen yet starts with
     * this event.
     */
    public String getDateGroupKey(ChatEvent event) {
        if (event == null || event.getTimestamp() == null) return null;
        String key = dayKey(event.getTimestamp());
        Date first = dateGroups.get(key);
        if (first == null) {
            dateGroups.put(key, event.getTimestamp());
            return key;
        }
        return first.equals(event.getTimestamp()) ? key : null;
    }

    private static String dayKey(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return String.valueOf(day.getTimeInMillis());
    }

    public ChatEvent getPendingEvent() {
        return pendingEvent;
    }

    public void setPendingEvent(ChatEvent pendingEvent) {
        this.pendingEvent = pendingEvent;
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    // ---- window ----

    public boolean isVisible() {
        return windowFocused;
    }

    public void setWindowFocused(boolean windowFocused) {
        this.windowFocused = windowFocused;
    }

    // ---- multi-select ----

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        notifyDataChanged();
    }

    public int getSelectableCount() {
        int count = 0;
        for (SelectableEvent item : eventList.getItems()) {
            if (item.getEvent() != null && item.getEvent().isPersistable()) count++;
        }
        return count;
    }

    /** Counts the rows selected in the list, which its adapter holds. */
    public void refreshSelection() {
        selectedCount = adapter != null ? adapter.getSelectedItems().size() : 0;
        if (selectedCount == 0) currentOptions = 0;
        notifyDataChanged();
    }

    /** A row was selected by a long press: the selection is counted and its actions taken. */
    public void updateSelection() {
        refreshSelection();
        resetOptions();
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public int getCurrentOptions() {
        return currentOptions;
    }

    /**
     * Actions left when the item joins the selection: the item's own actions, intersected with
     * the current ones when something is selected already. 0 refuses the selection.
     */
    public int computeOptions(SelectableEvent item, int current) {
        int itemOptions = 0;
        ChatEvent event = item != null ? item.getEvent() : null;
        if (event != null && event.isPersistable()) {
            itemOptions = OPTION_DELETE | OPTION_FORWARD;
            if (event instanceof MessageEvent) itemOptions |= OPTION_COPY | (event.isFromSelf() ? OPTION_EDIT : 0);
        }
        return selectedCount == 0 || current == 0 ? itemOptions : (current & itemOptions);
    }

    public void applyOptions(int options) {
        this.currentOptions = options;
        notifyDataChanged();
    }

    public void resetOptions() {
        currentOptions = 0;
        for (SelectableEvent item : adapter != null ? adapter.getSelectedItems() : new ArrayList<SelectableEvent>()) {
            currentOptions = currentOptions == 0 ? computeOptions(item, 0) : (currentOptions & computeOptions(item, 0));
        }
        notifyDataChanged();
    }

    public boolean isMultiSelectActionAvailable(int option) {
        return (currentOptions & option) != 0;
    }

    /** Targets picked in the forward dialog. */
    public ArrayList<SelectableItem<ChatItem>> getForwardSelection() {
        return forwardSelection;
    }

    public ArrayList<ChatItem> getSelectedTargets() {
        ArrayList<ChatItem> targets = new ArrayList<>();
        for (SelectableItem<ChatItem> item : forwardSelection) {
            if (item.isSelected()) targets.add(item.getItem());
        }
        return targets;
    }

    // ---- voice messages ----

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /** Playback stopped: the played event is redrawn. */
    public void onPlaybackPaused() {
        notifyDataChanged();
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        notifyDataChanged();
    }

    /** Voice recording needs the microphone permission (asked for when request is set). */
    public boolean canRecord(Context context, boolean request) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (request && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 12);
        }
        return false;
    }

    public boolean checkPermissions(Activity activity, boolean request) {
        return canRecord(activity, request);
    }
}
