/*
 * Declares the Room data access contract for chat events: inserts, lookups, counts, updates and
 * deletes, several returned as LiveData so callers observe changes instead of reading once. Every
 * method is abstract except observeUnconfirmed, which fixes the status argument of observeByStatus
 * to UNCONFIRMED.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;

import java.util.List;

public abstract class ChatEventDao {

  /**
   * Protected, so code outside this package and its subclasses reaches this status query only
   * through observeUnconfirmed.
   */
  protected abstract LiveData<List<ChatContactRow>> observeByStatus(MessageSendState status);

  /**
   * Callers get a status-filtered LiveData without choosing a MessageSendState themselves.
   */
  public LiveData<List<ChatContactRow>> observeUnconfirmed() {
    return observeByStatus(MessageSendState.UNCONFIRMED);
  }

  public abstract long insertEvent(ChatEventDetails item);

  public abstract long[] insertEvents(List<ChatEventDetails> events);

  public abstract int countUnread(String text);

  public abstract int updateTimestamp(String input, long timestamp);

  public abstract LiveData<List<ChatEventDetails>> observeEventsSince(String s, long timestamp);

  public abstract List<ChatEventDetails> getEventsByType(String chatId, ChatEventType fileType);

  public abstract int updateFlag(String chatId, CallEventType status, long fromTimestamp, boolean eventType);

  public abstract ChatEventDetails getEventById(String eventId);

  public abstract String findLatestId(String chatId, String text, ChatEventType title, long timestamp);

  public abstract int deleteById(String lowerBound);

  public abstract int deleteChatEvents(String title);

  public abstract List<ChatEventDetails> getEventsSince(String fileUrl, long chatId);

  public abstract ChatEvent getEventStats(String chatId);

  public abstract int clearChat(String chatId);

  public abstract int updateStatus(String rowId, MessageSendState state);

  public abstract int deleteByChatId(String chatId);

  public abstract int deleteByIds(List<String> ids);

  public abstract LiveData<List<ChatEventDetails>> observeByChatId(String sendState);

  public abstract int countByKinds(List<FileTransferState> kinds, FileTransferState kind);
}
