/*
 * Parses a JSON payload naming one or several users and resolves them to participants through the
 * contact manager. The constructor fills usernames and the newFriend flag from the raw data.
 * fetchFriends then returns what is ready and, while the lookup is still running, registers the
 * callback.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UsernameLookup  extends TimedMessage {

    private Set<String> usernames = new HashSet<String>();
    private Integer newFriendFlag;
    private List<Participant> friends;
    private Context context;
    private String rawData;
    private boolean singleUser;

    public UsernameLookup(Context context, String message, String data, Long value, boolean singleUser) {
        super(message, data, value);
        this.rawData = data;
        this.singleUser = singleUser;
        // A single user is read as one username, normalized and given the fixed chat domain.
        // Otherwise the username list is taken as it is.
        if(singleUser){
            usernames.add(WoowJid.normalizeNumber(UiUtils.getJsonString(rawData, "username")) + "@chat.example");
        }else{
            usernames.addAll(UiUtils.getJsonStringList(data, "username"));
        }
        newFriendFlag = UiUtils.getJsonInt(rawData, "newFriend");
        this.context = context;
    }

    /**
     * Each call resets friends. With no usernames it returns an empty list without contacting the
     * manager; otherwise it returns whatever the deferred holds at call time.
     */
    public List<Participant> fetchFriends(Callback2<List<Participant>> callback ) {
        friends = new ArrayList<>();
        if (usernames != null && !usernames.isEmpty()) {
            Deferred<List<Participant>> deferred = AppContainer.getInstance().getContactManager().getUserContacts(usernames);

            friends = deferred.get();

            // Results still loading: the callback receives them once ready
            if (!deferred.isDone()) {
                deferred.setCallback(callback);
            }
        }
        return friends;
    }

    public Integer getNewFriend() {
        return newFriendFlag;
    }

    public Set<String> getUsernames() {
        return usernames;
    }

    public int getContactsCount() {
        return usernames.size();
    }
}
