/*
 * Passes group chat reads and writes through to manager.getGroupChatDataStore(). Saves, deletes
 * and the overall count return the DAO's result on the calling thread. The count for a single id
 * runs through queryGroupChatCount on the DB executor and is delivered to the caller's callback.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.groupchats.GroupChatList;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

/**
 * Group chat rows through manager.getGroupChatDataStore(). Only the per-id count has an async form; saves
 * and deletes run on the caller's thread.
 */
public class GroupChatStore extends BaseStore {
    public GroupChatStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    private Integer queryGroupChatCount(String ypId) throws Exception {
        return manager.getGroupChatDataStore().getGroupChatCount(ypId);
    }

    /**
     * One chat goes through saveGroupChat and a list through saveGroupChats, both on the calling
     * thread.
     */
    public boolean saveGroupChat(GroupChatList chat) {
        return manager.getGroupChatDataStore().saveGroupChat(chat);
    }

    public boolean saveGroupChats(List<GroupChatList> chats) {
        return manager.getGroupChatDataStore().saveGroupChats(chats);
    }

    public boolean deleteGroupChat(String ypProfileID) {
        return manager.getGroupChatDataStore().deleteGroupChat(ypProfileID);
    }

    /**
     * Takes no id and calls countGroupChats, which is a different DAO method from the
     * getGroupChatCount(ypId) used by the async count.
     */
    public int countGroupChats() {
        return manager.getGroupChatDataStore().countGroupChats();
    }

    /**
     * ypId is captured by the lambda and read only when the DB task runs. The count, or any
     * failure, is reported through callback.
     */
    public void countGroupChatsAsync(String ypId, GenericEntity<Integer> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> queryGroupChatCount(ypId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }
}
