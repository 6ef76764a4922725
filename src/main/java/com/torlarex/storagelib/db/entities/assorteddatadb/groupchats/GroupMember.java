package com.torlarex.storagelib.db.entities.assorteddatadb.groupchats;

/**
 * Row of group_chats_participants_table: memberJid takes part in the group chat roomJid.
 */
public class GroupMember {

    private long rowId;
    private String roomJid;
    private String memberJid;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getMemberJid() {
        return memberJid;
    }

    public void setMemberJid(String memberJid) {
        this.memberJid = memberJid;
    }
}
