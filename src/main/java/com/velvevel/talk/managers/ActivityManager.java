package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.velvevel.talk.api.IDateTime;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.exceptions.TalkStateException;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.webservice.ConversationSummary;
import com.velvevel.talk.pojos.webservice.HistoryEntry;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity list: the latest history entry of each conversation, keyed by the conversation's
 * bare jid (an entry's row id holds the conversation's unread count). The list is filled from the
 * cache and from the chat API, which hands it over in pages: loadMoreActivities asks for the page
 * older than the oldest one received, and replaceConversationList takes it in; an empty page ends
 * the paging. Readers and writers synchronize on getLock(). Every change is broadcast as
 * ACTIVITY_CHANGED.
 *
 * unreadCount is the number of unread conversations the server reports; the badge count is -1
 * until the first report has been applied to the notifications.
 */
public class ActivityManager implements LifecycleCallbacks {

    private static final int PAGE_SIZE = 50;

    private final Object lock = new Object();
    private final Map<String, HistoryEntry> entries = new LinkedHashMap<>();
    private int unreadCount;
    private int badgeUnreadCount = -1;
    private long oldestActivityTime;
    private boolean moreActivities;
    private boolean loadingActivities;
    private boolean fetchingMore;

    public Object getLock() {
        return lock;
    }

    /**
     * Replaces the list with the entries stored by the StorageManager. Without a StorageManager the
     * list stays as it is.
     */
    public void loadFromCache(Context context) {
        try {
            Map<String, HistoryEntry> stored = AppContainer.getInstance().getStorageManager().loadContacts();
            synchronized (lock) {
                entries.clear();
                entries.putAll(stored);
            }
        } catch (TalkStateException e) {
            AppLogger.debug("ActivityManager2", "loadFromCache without a storage manager");
        }
    }

    public Map<String, HistoryEntry> getConversationCache() {
        return entries;
    }

    /**
     * The conversation's entry as listed, else as stored: the list is read first, because
     * StorageManager.saveContact stores asynchronously.
     */
    public HistoryEntry findLatestEntry(String conversationId) throws TalkStateException {
        HistoryEntry entry = entries.get(conversationId);
        return entry != null ? entry : AppContainer.getInstance().getStorageManager().loadContact(conversationId);
    }

    /** The entries, newest first. */
    public Collection<HistoryEntry> getHistoryEntries() {
        synchronized (lock) {
            List<HistoryEntry> newestFirst = new ArrayList<>(entries.values());
            newestFirst.sort((a, b) -> Long.compare(b.getDate(), a.getDate()));
            return newestFirst;
        }
    }

    public void updateConversation(Context context, ConversationSummary summary) {
        HistoryEntry entry = entryOf(summary);
        synchronized (lock) {
            entries.put(summary.getJid(), entry);
        }
        store(Collections.singletonList(entry));
        notifyChanged(context);
    }

    /**
     * The list entry of a conversation whose latest event is lastEvent and which has unreadCount
     * unread events (the push receivers build one from a push while the chat is offline).
     */
    public static HistoryEntry newEntry(int unreadCount, ChatEvent lastEvent, String conversationId) {
        HistoryEntry entry = new HistoryEntry(lastEvent);
        entry.setRowId(unreadCount);
        return entry;
    }

    /** Puts entry in the list under its conversation, replacing the conversation's older entry. */
    public void updateConversationEntry(Context context, HistoryEntry entry) {
        synchronized (lock) {
            entries.put(entry.getContactId(), entry);
        }
        notifyChanged(context);
    }

    public void removeConversation(Context context, String jid) {
        synchronized (lock) {
            entries.remove(jid);
        }
        notifyChanged(context);
    }

    /**
     * Takes in one page of the conversation list. A page with conversations that is not a
     * continuation (see setFetchingMore) starts the list afresh. oldestTimestamp is where the next page starts; a
     * null or empty page ends the paging.
     */
    public void replaceConversationList(Context context, List<ConversationSummary> conversations, IDateTime oldestTimestamp) {
        List<HistoryEntry> page = new ArrayList<>();
        synchronized (lock) {
            if (!fetchingMore && conversations != null && !conversations.isEmpty()) {
                entries.clear();
            }
            if (conversations != null) {
                for (ConversationSummary summary : conversations) {
                    HistoryEntry entry = entryOf(summary);
                    entries.put(summary.getJid(), entry);
                    page.add(entry);
                }
            }
            moreActivities = conversations != null && !conversations.isEmpty();
            if (oldestTimestamp != null && oldestTimestamp.IsValid()) {
                oldestActivityTime = oldestTimestamp.UnixTimestampMSec();
            }
            loadingActivities = false;
            fetchingMore = false;
        }
        store(page);
        notifyChanged(context);
    }

    /** The entry of a summary; a conversation cleared since its latest activity shows no message. */
    private static HistoryEntry entryOf(ConversationSummary summary) {
        if (summary.getLastActivityTime() > AccountRepositoryManager.getInstance().getRepository().getConversationHistoryTimestamp(summary.getJid())) {
            return new HistoryEntry(summary);
        }
        return new HistoryEntry(null, null, null, summary.getItemKind(), summary.getLastActivityTime(), summary.getAuthorJid(), summary.getJid(), summary.getUnreadCount(), null, null, null);
    }

    /** The conversation's history was cleared: its entry keeps its time and count, and shows no message. */
    public void clearConversationText(Context context, String jid) {
        synchronized (lock) {
            HistoryEntry entry = entries.get(jid);
            if (entry == null) {
                return;
            }
            entries.put(jid, new HistoryEntry(null, null, null, entry.getType(), entry.getDate(), entry.getPeerUsername(), jid, entry.getRowId(), null, null, null));
        }
        notifyChanged(context);
    }

    /** Stores the entries that have a text (the mapper stores no other) as the cache the list is loaded from. */
    private static void store(List<HistoryEntry> changed) {
        List<HistoryEntry> withText = new ArrayList<>();
        for (HistoryEntry entry : changed) {
            if (entry.getText() != null) {
                withText.add(entry);
            }
        }
        try {
            AppContainer.getInstance().getStorageManager().loadAndSaveContacts(withText);
        } catch (TalkStateException e) {
            AppLogger.debug("ActivityManager2", "store without a storage manager");
        }
    }

    public boolean hasMoreActivities() {
        return moreActivities;
    }

    /**
     * Asks the chat API for the next older page, unless a request is already running.
     */
    public void loadMoreActivities() {
        IWoowTalk api = AppContainer.getInstance().getWoowTalkApi();
        synchronized (lock) {
            if (api == null || fetchingMore) {
                return;
            }
            fetchingMore = true;
            loadingActivities = true;
        }

        IDateTime start = api.GetFactory().CreateIDateTime();
        if (oldestActivityTime > 0) {
            start.SetUnixTimestampMSec(oldestActivityTime);
        }
        boolean requested = api.RequestConversationsList(start, null, PAGE_SIZE, System.currentTimeMillis());
        start.Release();

        if (!requested) {
            synchronized (lock) {
                fetchingMore = false;
                loadingActivities = false;
            }
        }
    }

    public boolean isLoadingActivities() {
        return loadingActivities;
    }

    public void setLoadingActivities(boolean loadingActivities) {
        this.loadingActivities = loadingActivities;
    }

    public void setFetchingMore(boolean fetchingMore) {
        this.fetchingMore = fetchingMore;
    }

    /**
     * The unread count of one conversation, 0 when it is not listed.
     */
    public int getUnreadCount(String jid) {
        synchronized (lock) {
            HistoryEntry entry = entries.get(jid);
            return entry == null ? 0 : (int) entry.getRowId();
        }
    }

    /**
     * The conversations with unread events (for the message notifications), as a copy that the
     * caller may change. Hold getLock() while iterating related state.
     */
    public Map<String, HistoryEntry> getActiveEvents() {
        synchronized (lock) {
            Map<String, HistoryEntry> active = new LinkedHashMap<>();
            for (Map.Entry<String, HistoryEntry> entry : entries.entrySet()) {
                if (entry.getValue() != null && entry.getValue().getRowId() > 0) {
                    active.put(entry.getKey(), entry.getValue());
                }
            }
            return active;
        }
    }

    /** Every listed conversation, as a copy that the caller may change. */
    public Map<String, HistoryEntry> getAllEvents() {
        synchronized (lock) {
            return new LinkedHashMap<>(entries);
        }
    }

    /** The conversations with unread events, in list order. */
    public List<HistoryEntry> getEventList() {
        return new ArrayList<>(getActiveEvents().values());
    }

    /**
     * The server reported count unread events for a conversation (a conversation summary arrived);
     * a listed conversation takes it over.
     */
    public void updateUnreadCount(String conversationId, int count) {
        synchronized (lock) {
            HistoryEntry entry = entries.get(conversationId);
            if (entry != null) {
                entry.setRowId(count);
            }
        }
    }

    /**
     * A call with contactId starts from its history row (the dialpad opens): its missed-call
     * entry counts as seen.
     */
    public void markCallStarted(Context context, String contactId) {
        synchronized (lock) {
            for (HistoryEntry entry : entries.values()) {
                if (entry != null && contactId != null && contactId.equals(entry.getContactId())
                        && entry.getType() == ChatEvent.EventType.CALL) {
                    entry.setRowId(0);
                }
            }
        }
        notifyChanged(context);
    }

    /** The conversations whose latest event is an unseen missed call. */
    public int getMissedCallCount() {
        int count = 0;
        synchronized (lock) {
            for (HistoryEntry entry : entries.values()) {
                if (entry != null && entry.getType() == ChatEvent.EventType.CALL
                        && entry.getCallType() == CallEvent.CallType.MISSED_CALL && entry.getRowId() > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Forgets the list and its counts (sign-out). */
    public void reset(Context context) {
        synchronized (lock) {
            entries.clear();
        }
        unreadCount = 0;
        badgeUnreadCount = -1;
        notifyChanged(context);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The unread conversations shown on the badge, -1 while unknown.
     */
    public int getUnreadActivityCount() {
        return badgeUnreadCount;
    }

    public void setBadgeUnreadCount(int badgeUnreadCount) {
        this.badgeUnreadCount = badgeUnreadCount;
    }

    /**
     * The unread conversations still waiting to be read.
     */
    public int getPendingCount() {
        return unreadCount;
    }

    private static void notifyChanged(Context context) {
        if (context != null) {
            context.sendBroadcast(new Intent("com.velvevel.talk.android.ACTIVITY_CHANGED"));
        }
    }

    /**
     * The list and counts survive login and connection changes; they are refilled from the cache
     * and by the chat API.
     */
    @Override
    public void onCreateView() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onSaveState() {
    }

    @Override
    public void onRestoreState() {
    }
}
