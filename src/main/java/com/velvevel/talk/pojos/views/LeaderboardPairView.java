/*
 * Holds the current user's leaderboard entry and a friends list for observers. The setters store
 * without dispatching and refresh dispatches. friends starts empty, but setFriends stores null as
 * given.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;

public class LeaderboardPairView extends UpdateNotifier<LeaderboardPairView> {

    LeaderboardUsers currentUser;
    ArrayList<NetworkItem> friends = new ArrayList<>();

    public LeaderboardPairView() {
        setDelay(100L);
    }

    public LeaderboardUsers getCurrentUser() {
        return currentUser;
    }

    public ArrayList<NetworkItem> getFriends() {
        return friends;
    }

    public void refresh() {
        dispatchUpdate();
    }

    public void setCurrentUser(LeaderboardUsers currentUser) {
        this.currentUser = currentUser;
    }

    public void setFriends(ArrayList<NetworkItem> friends) {
        this.friends = friends;
    }
}
