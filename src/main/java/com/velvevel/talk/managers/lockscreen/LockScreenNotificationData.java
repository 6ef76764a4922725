package com.velvevel.talk.managers.lockscreen;

import com.velvevel.talk.pojos.webservice.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * What the lock screen overlay shows besides the ad: the conversations with unread events, the
 * latest conversations, how many roster contacts the user has (for the invite card) and how many
 * activity entries there are. Built by LockScreenManager.updateNotificationDataUI.
 */
public class LockScreenNotificationData {

    private final List<HistoryEntry> unreadChats;
    private final List<HistoryEntry> latestChats;
    private final int contactCount;
    private final int activityCount;

    public LockScreenNotificationData(List<HistoryEntry> unreadChats, List<HistoryEntry> latestChats,
                                      int contactCount, int activityCount) {
        this.unreadChats = unreadChats != null ? unreadChats : new ArrayList<>();
        this.latestChats = latestChats != null ? latestChats : new ArrayList<>();
        this.contactCount = contactCount;
        this.activityCount = activityCount;
    }

    public List<HistoryEntry> getUnreadChats() {
        return unreadChats;
    }

    public List<HistoryEntry> getLatestChats() {
        return latestChats;
    }

    public int getContactCount() {
        return contactCount;
    }

    public int getActivityCount() {
        return activityCount;
    }
}
