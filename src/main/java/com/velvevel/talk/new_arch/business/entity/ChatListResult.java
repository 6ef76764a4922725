package com.velvevel.talk.new_arch.business.entity;

import com.torlarex.pojolib.enums.ResourceStatus;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a chat list load, where type tells which kind of event list it carries. Fields other
 * than hasNewer are final, but the list is stored as given, so later changes to it show through.
 */
public class ChatListResult {

    public enum ListEventType {
        ONLINE_ITEMS,
        HISTORY_ITEMS,
        EDIT_HIDE_UPDATES,
        CHAT_NOT_AVAILABLE_EVENT,
        UNCONFIRMED_EVENTS,
        LIST_REFRESH
    }

    private final ResourceStatus status;
    private final List<SelectableEvent> items;
    private final int count;
    private final boolean hasMore;
    private final ListEventType type;
    private boolean hasNewer;

    public ChatListResult(ResourceStatus status, ListEventType type, List<SelectableEvent> events, int count, boolean hasMore) {
        this.status = status;
        this.items = events;
        this.count = count;
        this.hasMore = hasMore;
        this.type = type;
    }

    /**
     * Errors carry an empty list, count 0 and hasMore false, so readers need no null check on
     * items.
     */
    public static ChatListResult error(ListEventType type) {
        return new ChatListResult(ResourceStatus.ERROR, type, new ArrayList<SelectableEvent>(), 0, false);
    }

    /**
     * count is passed separately and is never checked against the list size.
     */
    public static ChatListResult success(ListEventType type, List<SelectableEvent> events, int count, boolean hasMore) {
        return new ChatListResult(ResourceStatus.SUCCESS, type, events, count, hasMore);
    }

    /**
     * Like success, for history pages that can also have newer items after them.
     */
    public static ChatListResult success(ListEventType type, List<SelectableEvent> events, int count, boolean hasOlder, boolean hasNewer) {
        ChatListResult result = success(type, events, count, hasOlder);
        result.hasNewer = hasNewer;
        return result;
    }

    public List<SelectableEvent> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public ListEventType getType() {
        return type;
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public boolean isMore() {
        return hasMore;
    }

    public boolean hasNewer() {
        return hasNewer;
    }
}
