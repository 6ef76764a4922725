/*
 * Holds the leaderboard's user list for observers; setUsers does not dispatch, refresh does.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;

public class LeaderboardListView extends UpdateNotifier<LeaderboardListView> {

    ArrayList<LeaderboardUsers> users = new ArrayList<>();

    public LeaderboardListView() {
        setDelay(100L);
    }

    public ArrayList<LeaderboardUsers> getUsers() {
        return users;
    }

    public void refresh() {
        dispatchUpdate();
    }

    /**
     * A null or empty list is ignored so the previous users stay; a non-empty list is stored as
     * given.
     */
    public void setUsers(ArrayList<LeaderboardUsers> users) {
        if(users != null && users.size() > 0) {
            this.users = users;
        }
    }
}
