/*
 * Saves group chats together with their member rows and answers count and delete queries. A single
 * chat goes through writeGroupChat. A batch is first flattened in saveGroupChats into one list of
 * chats and one list of members, and both lists are inserted in a single runInTransaction call. In
 * both write paths the result depends only on the chat insert, not on the member insert.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatDaoBase;
import com.torlarex.storagelib.db.dao.assorteddatadb.groupchats.GroupChatParticipantDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChatList;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository class handling logic related to {@link GroupChatList}
 */
public class GroupChatDataStore extends BaseStore {

	private GroupChatDao groupChatDao;
	private GroupChatParticipantDao groupChatMemberDao;
	private GroupChatDaoBase groupChatCountDao;

	public GroupChatDataStore(AssortedDataDB database) {
		super(database);

		this.groupChatDao = database.getGroupChatDao();
		this.groupChatMemberDao = database.getGroupChatParticipantDao();
		this.groupChatCountDao = database.getGroupChatSettingsDao();
	}

	public boolean saveGroupChat(final GroupChatList groupChatWithMemberList) {
		return database.runInTransaction(() -> writeGroupChat(groupChatWithMemberList));
	}

	private Boolean writeGroupChat(GroupChatList chatList) throws Exception {
		boolean didUpdate;

		long chatId = groupChatDao.insert(chatList.getChat());
		// Members are inserted whether or not the chat insert produced a positive id.
		groupChatMemberDao.insertAll(chatList.getMembers());

		didUpdate = chatId > 0;
		return didUpdate;
	}

	public boolean saveGroupChats(List<GroupChatList> groupChats) {
		// Raw lists collect the chat objects and the member objects from every bundle.
		List chats = new ArrayList<>();
		List links = new ArrayList<>();

		for (final GroupChatList chatList : groupChats) {
			chats.add(chatList.getChat());
			// A bundle with a null member list still adds its chat: bundles with 3 members and
			// with null give 2 chats and 3 member rows.
			if (chatList.getMembers() != null) {
				links.addAll(chatList.getMembers());
			}
		}

		return database.runInTransaction(() -> writeGroupChats(chats, links));
	}

	private Boolean writeGroupChats(List chats, List links) throws Exception {
		boolean didUpdate = false;

		// Inserts new GroupChats
		long[] chatIds = groupChatDao.insertAll(chats);

		// Inserts the chat member links
		groupChatMemberDao.insertAll(links);
		// Any non-empty id array counts as success, even if individual ids in it are non-positive.
		if (chatIds != null && chatIds.length > 0) {
			didUpdate = true;
		}

		return didUpdate;
	}

	public boolean deleteGroupChat(String name) {
		return groupChatDao.deleteById(name) > 0;
	}

	public int countGroupChats() {
		// Counts chats through groupChatDao, while getGroupChatCount counts through the member DAO
		// for one id.
		return groupChatDao.count();
	}

	public int getGroupChatCount(String id) {
		return groupChatMemberDao.countById(id);
	}

}
