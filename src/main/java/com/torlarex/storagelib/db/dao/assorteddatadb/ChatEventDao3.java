package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;

import java.util.List;

/**
 * Every method is abstract. Lookups take a chat id or an event id, and the list deletes remove
 * many ids in one call.
 */
public abstract class ChatEventDao3 {
    public abstract long insert(ChatEvent2 event);

    public abstract List<ChatEvent2> getEvents(String chatId);

    public abstract LiveData<List<ChatEvent2>> observeEvents(String chatId);

    public abstract ChatEvent2 getEvent(String id);

    public abstract int deleteByChat(String id);

    public abstract int deleteByAccount(String id);

    public abstract int deleteByChatIds(List<String> ids);

    public abstract int deleteByIds(List<String> ids);
}
