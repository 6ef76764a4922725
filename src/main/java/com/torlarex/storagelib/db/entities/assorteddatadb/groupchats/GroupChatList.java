/*
 * Pairs one GroupChat with its list of GroupMember entries. Both references start null, and the
 * list is handed to and from callers as the same object.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.groupchats;

import java.util.List;

public class GroupChatList
{
    private GroupChat chat;

    private List<GroupMember> members;

    public GroupChat getChat(){
        return chat;
    }
    public List<GroupMember> getMembers(){
        return members;
    }
    public void setChat(GroupChat chat){
        this.chat = chat;
    }
    public void setMembers(List<GroupMember> members){
        this.members = members;
    }
}
