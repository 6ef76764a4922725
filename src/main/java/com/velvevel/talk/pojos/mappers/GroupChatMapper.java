/*
 * Turns chat rooms into storable group chat records. Each room becomes a GroupChatList that pairs
 * a GroupChat header with one GroupMember per participant. The header takes the room JID string as
 * its name, the last-modification time in milliseconds as its creation time and the room name as
 * its topic. Each member also carries the room's JID, and all lists keep the input order.
 */
package com.velvevel.talk.pojos.mappers;

import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.IRoom;
import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChat;
import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChatList;
import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMapper {

    public static GroupChatList toGroupChatEntity(IRoom room) {

        GroupChatList chats = new GroupChatList();

        GroupChat chat = new GroupChat();
        chat.setName(room.Id().JidStr());
        // The room's last-modified time, not a creation time, fills createdAt.
        chat.setCreatedAt(room.LastModified().UnixTimestampMSec());
        chat.setTopic(room.Name());

        chats.setChat(chat);
        chats.setMembers(GroupChatMapper.toParticipantEntities(room.Id().JidStr(),room.GetParticipants()));

        return chats;
    }

    public static List<GroupChatList> toGroupChatEntities(ArrayList<IRoom> rooms) {

        List<GroupChatList> groupChats = new ArrayList<GroupChatList>();
        // No input is null-checked, so a null room list, room or participant list throws
        // NullPointerException.
        for (IRoom room : rooms) {
            groupChats.add(toGroupChatEntity(room));
        }

        return groupChats;
    }

    private static GroupMember toParticipantEntity(String roomJid, IParticipant participant) {

        GroupMember member = new GroupMember();
        member.setRoomJid(roomJid);
        member.setMemberJid(participant.Id().JidStr());

        return member;
    }

    private static List<GroupMember> toParticipantEntities(String roomJid, ArrayList<IParticipant> participants) {

        List<GroupMember> members = new ArrayList<GroupMember>();
        for (IParticipant participant : participants) {
            members.add(toParticipantEntity(roomJid,participant));
        }

        return members;
    }
}
