/*
 * Holds a group chat's details: owner, conversation profile, name, description, title, priority,
 * active flag, member list and avatar URL. Most setters take an optional trailing boolean and call
 * the inherited dispatchUpdate only when it is true. setProfile and setName never notify
 * listeners, so a caller that needs a refresh must pass true to a later setter. getParticipants
 * returns the same list as getMembers.
 */
package com.velvevel.talk.pojos.groupchat;

import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfo extends UpdateNotifier<GroupChatInfo>{

    private Participant owner;
    private Conversation profile;
    private String name, description, title;
    /**
     * Priority stays 1 until setPriority is called.
     */
    private int priority = 1;
    private boolean active;
    private List<Participant> members = new ArrayList<>();
    private String avatarUrl;


    public Participant getOwner() {
        return owner;
    }

    public Conversation getProfile() {
        return profile;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public List<Participant> getMembers() {
        return members;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * List.remove(Object) drops only the first equal entry and does nothing if the member is
     * absent. Listeners are still notified when the flag is true.
     */
    public void removeMember(Participant member, boolean ... update) {
        this.members.remove(member);
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setOwner(Participant owner, boolean ... update) {
        this.owner = owner;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    /**
     * Takes no update flag, so this change alone never reaches listeners.
     */
    public void setProfile(Conversation profile) {
        this.profile = profile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title, boolean ... update) {
        this.title = title;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setPriority(int priority, boolean ... update) {
        this.priority = priority;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setActive(boolean active, boolean ... update) {
        this.active = active;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setMembers(List<Participant> members, boolean ... update) {
        // Keeps the caller's list by reference; later edits to it show through getMembers without
        // any notification.
        this.members = members;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setAvatarUrl(String avatarUrl, boolean ... update) {
        this.avatarUrl = avatarUrl;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    public void setDescription(String description, boolean ... update) {
        this.description = description;
        if(update.length>0 && update[0]) {
            dispatchUpdate();
        }
    }

    /**
     * Returns the same list object as getMembers, not a copy.
     */
    public List<Participant> getParticipants() {
        return getMembers();
    }
}
