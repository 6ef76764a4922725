package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupMember;

import java.util.List;

/**
 * Group chat members in group_chats_participants_table.
 */
public abstract class GroupChatParticipantDao {
    public abstract long[] insertAll(List<GroupMember> members);

    public abstract int countById(String id);
}
