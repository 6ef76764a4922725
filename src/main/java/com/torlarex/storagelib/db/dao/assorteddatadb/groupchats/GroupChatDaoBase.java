package com.torlarex.storagelib.db.dao.assorteddatadb.groupchats;

/**
 * Third group chat DAO of AssortedDataDB. No query is made through it.
 */
public abstract class GroupChatDaoBase {
}
