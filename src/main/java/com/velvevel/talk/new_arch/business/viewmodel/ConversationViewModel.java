package com.velvevel.talk.new_arch.business.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LocationTracker;
import com.velvevel.talk.new_arch.business.entity.ChatListResult;
import com.velvevel.talk.new_arch.business.entity.enums.PlusMenuType;
import com.velvevel.talk.new_arch.kt.business.domain.chatdrafts.ChatDraft;
import com.velvevel.talk.new_arch.kt.repository.ChatDraftRepository;
import com.velvevel.talk.new_arch.repository.ChatMessageRepository;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.enums.ConversationEvent;
import com.velvevel.talk.pojos.enums.LocationStatus;
import com.velvevel.talk.pojos.enums.PrivateMessageEvent;
import com.velvevel.talk.pojos.interfaces.ChatItem;
import com.velvevel.talk.pojos.interfaces.StateListener;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.EditHideEntry;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.DeviceUtils;
import com.torlarex.pojolib.enums.ResourceStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * State of one chat screen: the merged event list (stored rows, live items, history pages and a
 * private session's events), the reply being composed, the selection bar flags and the screen's
 * transient flags. The conversation id comes from the screen's extras through the saved state,
 * so the model survives recreation of the activity.
 */
public class ConversationViewModel extends ViewModel {

    private static final String TAG = "ConversationViewModel";

    private static final String KEY_CONVERSATION_ID = "ChatActivity.BUNDLE_CONVERSATION_ID";
    private static final String KEY_IS_PRIVATE_CHAT = "ChatActivity.BUNDLE_IS_PRIVATE_CHAT";
    private static final String KEY_NEED_DISMISS_NOTIFICATION = "ChatActivity.BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION";
    private static final String KEY_REPLY_EVENT = "reply_event_obj";
    private static final String KEY_PENDING_ACTION = "ConversationViewModel.PENDING_ACTION";
    private static final String KEY_PENDING_ACTION_HANDLED = "ConversationViewModel.PENDING_ACTION_HANDLED";
    private static final String KEY_CAPTURED_IMAGE_PATH = "ConversationViewModel.CAPTURED_IMAGE_PATH";
    private static final String KEY_PENDING_CAMERA_FILE = "ConversationViewModel.PENDING_CAMERA_FILE";
    private static final String KEY_CAPTURED_IMAGE_URI = "ConversationViewModel.CAPTURED_IMAGE_URI";

    /**
     * Selection bar actions, one bit each. Bits 1 to 16 are the bar's buttons in the order
     * ChatLayout.setMessageCounts takes them (quote, copy, share, select all, forward); delete and
     * edit have no button there.
     */
    public static final int FLAG_REPLY = 1;
    public static final int FLAG_COPY = 2;
    public static final int FLAG_SHARE = 4;
    public static final int FLAG_SELECT_ALL = 8;
    public static final int FLAG_FORWARD = 16;
    public static final int FLAG_DELETE = 32;
    public static final int FLAG_EDIT = 64;
    private static final int ALL_FLAGS = FLAG_REPLY | FLAG_COPY | FLAG_SHARE | FLAG_SELECT_ALL | FLAG_FORWARD | FLAG_DELETE | FLAG_EDIT;

    /**
     * History is requested in pages of this size; a full page means older items may exist.
     */
    private static final int HISTORY_PAGE_SIZE = 50;

    private final SavedStateHandle handle;
    private final String conversationId;
    private final ChatMessageRepository repository;
    private final ChatDraftRepository draftRepository = new ChatDraftRepository();

    private final MutableLiveData<ChatDraft> chatDraft = new MutableLiveData<>();
    private final MutableLiveData<SelectableEvent> replyItem = new MutableLiveData<>();
    private final MediatorLiveData<ChatListResult> chatItems = new MediatorLiveData<>();
    private final MutableLiveData<String> conversationName = new MutableLiveData<>();
    private final MutableLiveData<String> lastStatusMessage = new MutableLiveData<>();
    private final MediatorLiveData<SeenEvent> seenEvent = new MediatorLiveData<>();
    private final MutableLiveData<ConversationEvent> conversationEvents = new MutableLiveData<>();
    private final MutableLiveData<PrivateMessageEvent> privateMessageEvents = new MutableLiveData<>();
    private final MutableLiveData<Boolean> secureWindowFlag = new MutableLiveData<>(false);
    private final MutableLiveData<PlusMenuType> plusMenuType = new MutableLiveData<>();
    private final MutableLiveData<LocationStatus> locationStatus = new MutableLiveData<>();

    /**
     * Every event shown, keyed by receipt id so that a later copy of an event replaces the
     * earlier one; the list posted is sorted with SelectableEvent.EVENT_ORDER.
     */
    private final Map<String, SelectableEvent> events = new LinkedHashMap<>();
    private final Object eventsLock = new Object();

    private LiveData<List<SelectableEvent>> storedEventsSource;
    private LiveData<List<SelectableEvent>> onlineEventsSource;
    private LiveData<List<EditHideEntry>> editHideSource;
    private LiveData<List<SelectableEvent>> privateEventsSource;
    private LiveData<SeenEvent> privateSeenSource;
    private LiveData<ListResult> historySource;
    private HistoryQuery pendingHistoryQuery;

    private Conversation conversation;
    private boolean privateChat;
    private boolean initialized;
    private boolean moreHistory = true;
    private boolean conversationChanged;
    private boolean firstMessageSent;
    private boolean recording;
    private boolean windowFocused;
    private boolean fullscreenOpen;
    private boolean keyboardVisible;
    private boolean composing;
    private PlusMenuType currentPlusMenuType;
    private int unreadCount;

    private int selectedCount;
    private int selectableCount;
    private int selectionFlags = ALL_FLAGS;

    private int pendingFilesCount;
    private int failedFilesCount;
    private int processedFilesCount;

    private String lastImagePath;
    private String lastVideoPath;

    private final StateListener conversationListener = new StateListener() {
        @Override
        public void onStart() {
            // participants changed
            refreshState();
            conversationEvents.postValue(ConversationEvent.CONVERSATION_CHANGED);
        }

        @Override
        public void onStop() {
            // the current user joined
            refreshState();
            conversationEvents.postValue(ConversationEvent.CONVERSATION_JOINED);
        }

        @Override
        public void onPause() {
            // state updated
            refreshState();
            conversationEvents.postValue(ConversationEvent.CONVERSATION_CHANGED);
        }

        @Override
        public void onResume() {
            // the id changed
            conversationEvents.postValue(ConversationEvent.ID_CHANGED);
        }
    };

    private final ChatItem privateChatListener = new ChatItem() {
        private boolean active;

        @Override
        public void activate() {
            active = true;
            privateMessageEvents.postValue(PrivateMessageEvent.PM_STATUS_CHANGED);
        }

        @Override
        public void deactivate() {
            active = false;
            privateMessageEvents.postValue(PrivateMessageEvent.PM_ENDED);
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public void show() {
            privateMessageEvents.postValue(PrivateMessageEvent.PM_INITIATED);
        }

        @Override
        public void hide() {
            privateMessageEvents.postValue(PrivateMessageEvent.PM_STATUS_CHANGED);
        }

        @Override
        public String getId() {
            return conversationId;
        }
    };

    private final TypingStateManager.TypingListener typingListener = new TypingStateManager.TypingListener() {
        @Override
        public void onStateChanged(String jid, PresenceStatus status) {
            lastStatusMessage.postValue(buildStatusText(status));
        }
    };

    private final LocationTracker.LocationCallback locationCallback = new LocationTracker.LocationCallback() {
        @Override
        public void onLocationFailed(String id) {
            if (conversationId.equals(id)) {
                locationStatus.postValue(LocationStatus.LOCATION_NOT_POSSIBLE);
            }
        }

        @Override
        public void onLocationReady(Location location, String id) {
            if (conversationId.equals(id)) {
                locationStatus.postValue(LocationStatus.LOCATION_RECEIVED);
            }
        }

        @Override
        public void onLocationTimeout(String id) {
            if (conversationId.equals(id)) {
                locationStatus.postValue(LocationStatus.LOCATION_NOT_AVAILABLE);
            }
        }
    };

    public ConversationViewModel(SavedStateHandle handle) {
        this.handle = handle;
        String id = handle.get(KEY_CONVERSATION_ID);
        this.conversationId = id == null ? "" : id;
        Boolean isPrivate = handle.get(KEY_IS_PRIVATE_CHAT);
        this.privateChat = (isPrivate != null && isPrivate)
                || AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(conversationId);
        this.repository = AccountRepositoryManager.getInstance().getRepository();
        Object reply = handle.get(KEY_REPLY_EVENT);
        if (reply instanceof ChatEvent) {
            replyItem.setValue(new SelectableEvent((ChatEvent) reply));
        }
    }

    // region lifecycle

    /**
     * Attaches the model to its conversation: name, status, draft, listeners and the event
     * sources. A second call only refreshes the state.
     */
    public void initialize() {
        if (initialized) {
            refreshState();
            return;
        }
        initialized = true;

        conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        if (conversation != null) {
            conversation.addListener(conversationListener);
        }
        AppContainer.getInstance().getPrivateMessagingManager().addListener(privateChatListener);
        AppContainer.getInstance().getLocationTracker().registerLocationListener(locationCallback);

        unreadCount = AppContainer.getInstance().getActivityManager().getUnreadCount(conversationId);
        secureWindowFlag.setValue(privateChat);

        AppContainer.getInstance().getMiscOpsThreadPool().execute(
                () -> chatDraft.postValue(draftRepository.getDraft(conversationId)));

        refreshState();
        loadConversation();
    }

    /**
     * Subscribes the stored, live and edit/hide sources of the conversation (or the private
     * session's events) and requests the newest history page.
     */
    public void loadConversation() {
        if (privateChat) {
            attachPrivateSources();
            return;
        }

        if (storedEventsSource == null) {
            storedEventsSource = repository.observeMergedChatData(conversationId, repository.getConversationHistoryTimestamp(conversationId));
            chatItems.addSource(storedEventsSource,
                    list -> mergeEvents(list, ChatListResult.ListEventType.LIST_REFRESH));
        }
        if (onlineEventsSource == null) {
            onlineEventsSource = repository.observeChatEntries(conversationId);
            chatItems.addSource(onlineEventsSource,
                    list -> mergeEvents(list, ChatListResult.ListEventType.ONLINE_ITEMS));
        }
        if (editHideSource == null) {
            editHideSource = repository.observeChatHistory(conversationId, repository.getConversationHistoryTimestamp(conversationId));
            chatItems.addSource(editHideSource, this::applyEditHideEntries);
        }
        if (historySource == null) {
            requestHistoryPage(System.currentTimeMillis());
        }
    }

    public void onResume() {
        AppContainer.getInstance().getConversationManager().setVisibleBareJid(conversationId);
        TypingStateManager.getInstance().startTyping(conversationId, typingListener);

        // Newest gallery items before the screen goes to the camera, so the files a private
        // capture adds can be told apart later.
        Context context = WoowApplication.getAppContext();
        lastImagePath = DeviceUtils.getLastImagePath(context);
        lastVideoPath = DeviceUtils.getLastVideoPath(context);
    }

    public void onPause() {
        AppContainer.getInstance().getConversationManager().clearVisibleBareJid(conversationId);
        TypingStateManager.getInstance().stopTyping();
        setComposing(false);
    }

    public void onHostCreated() {
        AppContainer.getInstance().getConfirmationManager().onCreateView();
    }

    public void onHostStateSaved() {
        AppContainer.getInstance().getConfirmationManager().onSaveState();
    }

    public void onHostStateRestored() {
        AppContainer.getInstance().getConfirmationManager().onRestoreState();
    }

    @Override
    protected void onCleared() {
        if (conversation != null) {
            conversation.removeListener(conversationListener);
        }
        AppContainer.getInstance().getPrivateMessagingManager().removeListener(privateChatListener);
        AppContainer.getInstance().getLocationTracker().unregisterLocationListener(locationCallback);
        super.onCleared();
    }

    // endregion

    // region conversation state

    public String getConversationId() {
        return conversationId;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public boolean isGroupChat() {
        return Conversation.typeFromId(conversationId) == Conversation.ConversationType.CONFERENCE;
    }

    /**
     * A private session that runs on another device, or is still pending there, only shows its
     * events here: nothing can be sent from this screen.
     */
    public boolean isPrivateModeRestricted() {
        PrivateChat chat = getPrivateChatState();
        return privateChat && chat != null
                && (chat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE
                || chat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE);
    }

    public boolean isPrivateChatInitiator() {
        PrivateChat chat = getPrivateChatState();
        return chat != null && chat.isOutgoingCall();
    }

    /**
     * The private session of this conversation, or null when there is none.
     */
    public PrivateChat getPrivateChatState() {
        PrivateChat chat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(conversationId);
        if (chat == null) {
            chat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(conversationId);
        }
        return chat;
    }

    public Conversation.ConversationAccessState getContactStatus() {
        Conversation current = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        return current == null ? Conversation.ConversationAccessState.ROSTER_NOT_READY : current.getAccessState();
    }

    /**
     * The roster contact of a one-to-one chat; null for groups and for numbers not in the roster.
     */
    public ContactEntry getContact() {
        if (isGroupChat()) {
            return null;
        }
        return AppContainer.getInstance().getContactManager().getRosterItem(conversationId);
    }

    /**
     * Only group chats have members; in a one-to-one chat the user always takes part.
     */
    public boolean isMember() {
        if (!isGroupChat()) {
            return true;
        }
        Conversation current = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        return current != null && current.isCurrentUserJoined();
    }

    public boolean isNewConversation() {
        synchronized (eventsLock) {
            return events.isEmpty();
        }
    }

    public boolean hasConversationChanged() {
        return conversationChanged;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Re-reads the title and the status line; called when the roster or the contact info changed.
     */
    public void refreshState() {
        Conversation current = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        if (current != null) {
            conversationName.postValue(current.getDisplayName(WoowApplication.getAppContext()));
        }
        lastStatusMessage.postValue(buildStatusText(
                TypingStateManager.getInstance().getRepository().getProfile(conversationId)));
    }

    private String buildStatusText(PresenceStatus status) {
        if (isGroupChat()) {
            return "";
        }
        ContactEntry contact = getContact();
        if (contact == null) {
            return "";
        }
        return TypingStateManager.getInstance().getSubtitle(contact, status);
    }

    public void markConversationRead() {
        if (fullscreenOpen) {
            return;
        }
        Context context = WoowApplication.getAppContext();
        if (privateChat) {
            AppContainer.getInstance().getPrivateMessagingManager().clearUnread(context, conversationId);
        } else {
            AppContainer.getInstance().getConversationManager().clearUnseenEventsForBareJid(context, conversationId);
        }
        unreadCount = 0;
    }

    public boolean shouldDismissNotifications() {
        Boolean dismiss = handle.get(KEY_NEED_DISMISS_NOTIFICATION);
        return dismiss == null || dismiss;
    }

    public void setWindowFocused(boolean focused) {
        this.windowFocused = focused;
        if (focused) {
            markConversationRead();
        }
    }

    public void onFullscreenOpened() {
        fullscreenOpen = true;
    }

    public void onFullscreenDismissed() {
        fullscreenOpen = false;
        if (windowFocused) {
            markConversationRead();
        }
    }

    // endregion

    // region live data

    public LiveData<ChatDraft> getChatDraft() {
        return chatDraft;
    }

    public LiveData<SelectableEvent> getReplyItem() {
        return replyItem;
    }

    public LiveData<ChatListResult> getChatItems() {
        return chatItems;
    }

    public LiveData<String> getConversationName() {
        return conversationName;
    }

    public LiveData<String> getLastStatusMessage() {
        return lastStatusMessage;
    }

    public LiveData<SeenEvent> getSeenEvent() {
        return seenEvent;
    }

    public LiveData<ConversationEvent> getConversationEvents() {
        return conversationEvents;
    }

    public LiveData<PrivateMessageEvent> getPrivateMessageEvents() {
        return privateMessageEvents;
    }

    public LiveData<Boolean> getSecureWindowFlag() {
        return secureWindowFlag;
    }

    public LiveData<PlusMenuType> getPlusMenuType() {
        return plusMenuType;
    }

    public LiveData<LocationStatus> getLocationStatus() {
        return locationStatus;
    }

    public void resetLocationStatus() {
        locationStatus.setValue(null);
    }

    /**
     * The menu type is kept at once; the screen is told to show the menu's tooltip only the first
     * time that menu is opened on this install.
     */
    public void setPlusMenuType(PlusMenuType type) {
        currentPlusMenuType = type;
        repository.showTooltipIfNeeded(type, () -> plusMenuType.postValue(type));
    }

    public boolean isPlusMenuCollapsed() {
        return currentPlusMenuType == PlusMenuType.PLUS_MENU_DETAILS;
    }

    // endregion

    // region events

    /**
     * Requests the page of history older than the oldest event shown.
     */
    public void loadMoreHistory() {
        if (privateChat || !moreHistory) {
            return;
        }
        long oldest = System.currentTimeMillis();
        synchronized (eventsLock) {
            for (SelectableEvent event : events.values()) {
                if (event.getEvent().getTimestamp() != null && event.getEvent().getTimestamp().getTime() < oldest) {
                    oldest = event.getEvent().getTimestamp().getTime();
                }
            }
        }
        requestHistoryPage(oldest);
    }

    public boolean hasMoreHistory() {
        return moreHistory;
    }

    private void requestHistoryPage(long before) {
        if (historySource != null) {
            chatItems.removeSource(historySource);
        }
        pendingHistoryQuery = new HistoryQuery(UUID.randomUUID().toString(), conversationId, repository.getConversationHistoryTimestamp(conversationId), before,
                System.currentTimeMillis(), HISTORY_PAGE_SIZE, true, false);
        historySource = repository.requestHistory(pendingHistoryQuery);
        chatItems.addSource(historySource, this::onHistoryResult);
    }

    private void onHistoryResult(ListResult result) {
        if (result == null) {
            return;
        }
        if (result.getStatus() != ResourceStatus.SUCCESS || result.getItems() == null) {
            chatItems.setValue(ChatListResult.error(ChatListResult.ListEventType.HISTORY_ITEMS));
            return;
        }
        moreHistory = result.getItems().size() >= result.getCode();
        mergeEvents(result.getItems(), ChatListResult.ListEventType.HISTORY_ITEMS);
    }

    private void attachPrivateSources() {
        PrivateChat chat = getPrivateChatState();
        if (chat == null) {
            chatItems.setValue(ChatListResult.error(ChatListResult.ListEventType.CHAT_NOT_AVAILABLE_EVENT));
            return;
        }
        moreHistory = false;
        if (privateEventsSource == null) {
            privateEventsSource = chat.getEventsData();
            chatItems.addSource(privateEventsSource, list -> {
                synchronized (eventsLock) {
                    events.clear();
                }
                mergeEvents(list, ChatListResult.ListEventType.ONLINE_ITEMS);
            });
        }
        if (privateSeenSource == null) {
            privateSeenSource = chat.getStateLiveData();
            seenEvent.addSource(privateSeenSource, seenEvent::setValue);
        }
    }

    /**
     * Adds or replaces events by receipt id. Seen receipts are not listed: the newest one is
     * published through getSeenEvent instead. The whole list is posted each time.
     */
    private void mergeEvents(List<SelectableEvent> incoming, ChatListResult.ListEventType type) {
        if (incoming == null) {
            return;
        }
        SeenEvent newestSeen = null;
        List<SelectableEvent> snapshot;
        synchronized (eventsLock) {
            for (SelectableEvent event : incoming) {
                if (event == null || event.getEvent() == null) {
                    continue;
                }
                if (event.getEvent() instanceof SeenEvent) {
                    SeenEvent seen = (SeenEvent) event.getEvent();
                    if (newestSeen == null || (seen.getTimestamp() != null && newestSeen.getTimestamp() != null
                            && seen.getTimestamp().after(newestSeen.getTimestamp()))) {
                        newestSeen = seen;
                    }
                    continue;
                }
                String key = event.getEvent().getReceiptId() != null ? event.getEvent().getReceiptId()
                        : String.valueOf(System.identityHashCode(event));
                SelectableEvent previous = events.get(key);
                if (previous != null) {
                    event.setSelected(previous.isSelected());
                    // A stored copy from before the server's confirmation does not undo it.
                    if (isServerConfirmed(previous.getEvent()) && !isServerConfirmed(event.getEvent())) {
                        continue;
                    }
                }
                events.put(key, event);
            }
            snapshot = sortedEvents();
        }
        if (newestSeen != null) {
            seenEvent.setValue(newestSeen);
        }
        chatItems.setValue(ChatListResult.success(type, snapshot, snapshot.size(), moreHistory, false));
    }

    private static boolean isServerConfirmed(ChatEvent event) {
        return event instanceof ConfirmationEvent
                && ((ConfirmationEvent) event).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER;
    }

    /**
     * A conversation hide drops everything up to its time; a message entry with a body edits the
     * message, and one without a body hides it.
     */
    private void applyEditHideEntries(List<EditHideEntry> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        List<SelectableEvent> snapshot;
        synchronized (eventsLock) {
            for (EditHideEntry entry : entries) {
                if (entry.getType() == com.velvevel.talk.api.datatypes.EDIT_HIDE_ITEM_TYPE.EDIT_HIDE_ITEM_CONVERSATION_HIDE) {
                    Iterator<SelectableEvent> iterator = events.values().iterator();
                    while (iterator.hasNext()) {
                        ChatEvent event = iterator.next().getEvent();
                        if (event.getTimestamp() != null && entry.getTimestamp() != null
                                && !event.getTimestamp().after(entry.getTimestamp())) {
                            iterator.remove();
                        }
                    }
                    continue;
                }
                SelectableEvent target = events.get(entry.getId());
                if (target == null) {
                    continue;
                }
                if (entry.getBody() == null || entry.getBody().isEmpty()) {
                    events.remove(entry.getId());
                } else if (target.getEvent() instanceof MessageEvent) {
                    MessageEvent message = (MessageEvent) target.getEvent();
                    message.setBody(entry.getBody());
                    message.setIsModified(true);
                    message.setModified(entry.getTimestamp());
                }
            }
            snapshot = sortedEvents();
        }
        chatItems.setValue(ChatListResult.success(ChatListResult.ListEventType.EDIT_HIDE_UPDATES,
                snapshot, snapshot.size(), moreHistory, false));
    }

    private List<SelectableEvent> sortedEvents() {
        List<SelectableEvent> list = new ArrayList<>(events.values());
        Collections.sort(list, SelectableEvent.EVENT_ORDER);
        return list;
    }

    /**
     * Sends a confirmation event of this conversation and drops the reply it answered.
     */
    public void sendChatEvent(ConfirmationEvent event) {
        AppContainer.getInstance().getConfirmationManager().sendEvent(event, event, null);
        conversationChanged = true;
        firstMessageSent = true;
        clearReply();
    }

    /**
     * Queues a private event for the session and sends what is queued for this contact.
     */
    public void addPrivateChatEvent(ConfirmationEvent event) {
        AppContainer.getInstance().getPrivateMessagingManager().addUnconfirmedEvent(event, event);
        AppContainer.getInstance().getPrivateMessagingManager().flushUnconfirmedEvents(conversationId);
        conversationChanged = true;
        clearReply();
    }

    /**
     * Removes the events from storage and from the list shown; the server hides those it
     * confirmed.
     */
    public void removeEvents(List<ChatEvent> removed) {
        if (removed == null || removed.isEmpty()) {
            return;
        }
        List<String> receiptIds = new ArrayList<>();
        for (ChatEvent event : removed) {
            receiptIds.add(event.getReceiptId());
        }
        repository.removeChatIds(receiptIds);
        repository.removeUnconfirmedItems(new ArrayList<>(removed));
        List<SelectableEvent> snapshot;
        synchronized (eventsLock) {
            for (String receiptId : receiptIds) {
                events.remove(receiptId);
            }
            snapshot = sortedEvents();
        }
        conversationChanged = true;
        chatItems.setValue(ChatListResult.success(ChatListResult.ListEventType.LIST_REFRESH,
                snapshot, snapshot.size(), moreHistory, false));
    }

    public void clearHistory() {
        repository.clearChatHistory(conversationId);
        synchronized (eventsLock) {
            events.clear();
        }
        conversationChanged = true;
        chatItems.setValue(ChatListResult.success(ChatListResult.ListEventType.LIST_REFRESH,
                new ArrayList<>(), 0, false, false));
    }

    public void deleteConversation() {
        AppContainer.getInstance().getConversationManager().hideMessages(WoowApplication.getAppContext(), conversationId);
        conversationChanged = true;
    }

    public void leaveGroup() {
        Conversation current = AppContainer.getInstance().getConversationManager().getConversation(conversationId);
        if (current != null) {
            current.leaveConversation();
        }
        conversationChanged = true;
    }

    /**
     * The screen cleared its list for the new private session: the model now shows the
     * session's events.
     */
    public void onPrivateChatInitiated() {
        privateChat = true;
        secureWindowFlag.setValue(true);
        synchronized (eventsLock) {
            events.clear();
        }
        if (storedEventsSource != null) {
            chatItems.removeSource(storedEventsSource);
            storedEventsSource = null;
        }
        if (onlineEventsSource != null) {
            chatItems.removeSource(onlineEventsSource);
            onlineEventsSource = null;
        }
        if (historySource != null) {
            chatItems.removeSource(historySource);
            historySource = null;
        }
        attachPrivateSources();
    }

    public Bitmap loadBitmap(String path) {
        return AppContainer.getInstance().getThumbnailProvider().getBitmap(WoowApplication.getAppContext(), path);
    }

    // endregion

    // region reply and draft

    public void setReplyItem(SelectableEvent event) {
        replyItem.setValue(event);
        handle.set(KEY_REPLY_EVENT, event == null ? null : event.getEvent());
    }

    public ChatEvent getReplyEvent() {
        SelectableEvent event = replyItem.getValue();
        return event == null ? null : event.getEvent();
    }

    public void clearReply() {
        if (replyItem.getValue() != null) {
            replyItem.postValue(null);
        }
        handle.set(KEY_REPLY_EVENT, null);
    }

    public void saveDraft(String text) {
        final String draft = text == null ? "" : text;
        AppContainer.getInstance().getMiscOpsThreadPool().execute(
                () -> draftRepository.saveDraft(conversationId, draft));
    }

    /**
     * A send attempt ends the composing state shown to the other side.
     */
    public void onMessageSendRequested() {
        setComposing(false);
    }

    public void setComposing(boolean isComposing) {
        if (composing == isComposing || privateChat && isPrivateModeRestricted()) {
            return;
        }
        composing = isComposing;
        TypingStateManager.getInstance().sendChatState(conversationId, isComposing
                ? com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING
                : com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
    }

    public void setKeyboardVisible(boolean visible) {
        this.keyboardVisible = visible;
        if (visible && currentPlusMenuType == PlusMenuType.PLUS_MENU_DETAILS) {
            currentPlusMenuType = PlusMenuType.PLUS_MENU;
        }
    }

    public boolean isFirstMessageSent() {
        return firstMessageSent;
    }

    public void setFirstMessageSent(boolean firstMessageSent) {
        this.firstMessageSent = firstMessageSent;
    }

    // endregion

    // region voice recording

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void onVoiceRecordingStarted() {
        TypingStateManager.getInstance().sendChatState(conversationId,
                com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING);
    }

    public void onVoiceRecordingFinished() {
        recording = false;
        TypingStateManager.getInstance().sendChatState(conversationId,
                com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
    }

    // endregion

    // region selection

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        if (selectedCount == 0) {
            clearSelectionFlags();
        }
    }

    public int getSelectableCount() {
        return selectableCount;
    }

    public void setSelectableCount(int selectableCount) {
        this.selectableCount = selectableCount;
    }

    /**
     * 0 when the event cannot take part in a selection: only events sent or received through the
     * server (confirmation events) can. Otherwise the selectable count including it.
     */
    public int checkSelectable(SelectableEvent event, int selectableCount, int selectedCount) {
        if (event == null || !(event.getEvent() instanceof ConfirmationEvent)) {
            return 0;
        }
        return selectableCount + 1;
    }

    /**
     * Narrows the bar's actions to what the newly selected event allows. Copy and edit need text
     * messages, reply and edit need a single selected event, edit needs an own message.
     */
    public void addSelectionFlags(SelectableEvent event, int selectedCount) {
        if (checkSelectable(event, selectableCount, selectedCount) == 0) {
            return;
        }
        selectableCount++;
        int allowed = FLAG_FORWARD | FLAG_SHARE | FLAG_SELECT_ALL | FLAG_DELETE;
        ChatEvent chatEvent = event.getEvent();
        if (chatEvent instanceof MessageEvent) {
            allowed |= FLAG_COPY;
            if (chatEvent.isFromSelf()) {
                allowed |= FLAG_EDIT;
            }
        }
        allowed |= FLAG_REPLY;
        if (selectedCount > 1) {
            allowed &= ~(FLAG_REPLY | FLAG_EDIT);
        }
        if (privateChat) {
            allowed &= ~(FLAG_FORWARD | FLAG_SHARE | FLAG_COPY);
        }
        selectionFlags &= allowed;
    }

    public void clearSelectionFlags() {
        selectionFlags = ALL_FLAGS;
        selectableCount = 0;
    }

    public boolean isSelectionFlagSet(int flag) {
        return selectableCount > 0 && (selectionFlags & flag) == flag;
    }

    /**
     * Rebuilds count and flags from the events still selected on screen.
     */
    public void restoreSelection(ArrayList<SelectableEvent> selected) {
        clearSelectionFlags();
        selectedCount = selected == null ? 0 : selected.size();
        if (selected != null) {
            for (SelectableEvent event : selected) {
                addSelectionFlags(event, selectedCount);
            }
        }
    }

    // endregion

    // region files and camera

    public int getPendingFilesCount() {
        return pendingFilesCount;
    }

    public void setPendingFilesCount(int pendingFilesCount) {
        this.pendingFilesCount = pendingFilesCount;
    }

    public int getFailedFilesCount() {
        return failedFilesCount;
    }

    public void setFailedFilesCount(int failedFilesCount) {
        this.failedFilesCount = failedFilesCount;
    }

    public int getProcessedFilesCount() {
        return processedFilesCount;
    }

    public void setProcessedFilesCount(int processedFilesCount) {
        this.processedFilesCount = processedFilesCount;
    }

    public String getCapturedImagePath() {
        return handle.get(KEY_CAPTURED_IMAGE_PATH);
    }

    public void setCapturedImagePath(String path) {
        handle.set(KEY_CAPTURED_IMAGE_PATH, path);
    }

    public Uri getCapturedImageUri() {
        return handle.get(KEY_CAPTURED_IMAGE_URI);
    }

    public void setCapturedImageUri(Uri uri) {
        handle.set(KEY_CAPTURED_IMAGE_URI, uri);
    }

    /**
     * The camera file still waiting for its result; null once the result is handled (the captured
     * path and Uri stay for the send that follows).
     */
    public void setPendingCameraFile(String path) {
        handle.set(KEY_PENDING_CAMERA_FILE, path);
    }

    public String getLastImagePath() {
        return lastImagePath;
    }

    public String getLastVideoPath() {
        return lastVideoPath;
    }

    // endregion

    // region pending action

    public int getPendingAction() {
        Integer action = handle.get(KEY_PENDING_ACTION);
        return action == null ? 0 : action;
    }

    public void setPendingAction(int action) {
        handle.set(KEY_PENDING_ACTION, action);
    }

    public boolean isPendingActionHandled() {
        Boolean handled = handle.get(KEY_PENDING_ACTION_HANDLED);
        return handled != null && handled;
    }

    public void setPendingActionHandled(boolean handled) {
        handle.set(KEY_PENDING_ACTION_HANDLED, handled);
    }

    // endregion
}
