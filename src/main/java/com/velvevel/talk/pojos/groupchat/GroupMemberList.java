/*
 * Holds a group's participant list and notifies listeners through the inherited dispatchUpdate
 * when setMembers is called with a trailing true.
 */
package com.velvevel.talk.pojos.groupchat;

import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberList extends UpdateNotifier<GroupMemberList> {

    private List<Participant> members = new ArrayList<>();

    public List<Participant> getMembers() {
        return members;
    }

    public void setMembers(List<Participant> members, boolean ... update) {
        // Keeps the caller's list itself rather than a copy.
        this.members = members;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }
}
