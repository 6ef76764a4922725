/*
 * Stores conversations and their participant rows using three DAOs taken from the shared database.
 * saveConversation inserts the conversation row and its participants directly.
 * saveConversationSafely runs an update-or-insert inside a database transaction: it first updates
 * an existing row, and if that works it replaces the conversation's participants, otherwise it
 * falls back to saveConversation. getConversation reads the conversation joined with its
 * participants.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ConversationWithParticipantsDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.conversations.ParticipantDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;

/**
 * ConversationEntity store implementation
 *
 */
public class ConversationStore extends BaseStore {

    private ConversationDao conversationDao;
    private ConversationWithParticipantsDao conversationQueryDao;
    private ParticipantDao participantDao;

    public ConversationStore(AssortedDataDB database) {
        super(database);
        conversationDao = database.getConversationInfoDao();
        conversationQueryDao = database.getConversationWithParticipantsDao();
        participantDao = database.getParticipantDao();
    }

    private Boolean saveConversationInTransaction(ConversationDetails conversation) throws Exception {
        // An update count below 1 means no existing row matched the title, so the insert path runs
        // instead, still inside the same transaction.
        int updated = conversationDao.setCurrentUserInConversation(conversation.getConversation().getTitle(),
                conversation.getConversation().isMuted());
        if (updated < 1) {
            return saveConversation(conversation);
        } else {
            // Old participants are deleted first so that the new list replaces them instead of
            // being added after them.
            participantDao.deleteByConversationId(conversation.getConversation().getTitle());
            if (conversation.getParticipants() != null && !conversation.getParticipants().isEmpty()) {
                long[] items = participantDao.insert(conversation.getParticipants());
                // Succeeds only if every participant got an id; for example, 3 participants need 3
                // returned ids.
                return items != null && items.length == conversation.getParticipants().size();
            } else {
                // An existing conversation saved with no participants ends up with none stored,
                // because the delete above has already run.
                return true;
            }
        }
    }

    /**
     * Gets a conversation with a given id
     *
     * @param conversationId conversation id
     * @return a detailed representation of a given conversation (null if the conversation was not found)
     */
    public ConversationDetails getConversation(String conversationId) {
        return conversationQueryDao.getConversationWithParticipants(conversationId);
    }

    /**
     * Saves conversation into db
     *
     * @param conversation conversation details
     * @return returns true on successful insertion
     */
    public boolean saveConversation(ConversationDetails conversation) {
        if (conversation.getParticipants() == null || conversation.getParticipants().isEmpty()) {
            return conversationDao.insert(conversation.getConversation()) > 0;
        }
        long id = conversationDao.insert(conversation.getConversation());
        long[] items = participantDao.insert(conversation.getParticipants());
        // Both inserts run even if the conversation insert failed; the result is true only if both
        // succeeded.
        return id > 0 && items != null && items.length == conversation.getParticipants().size();
    }

    /**
     * Recreates a conversation safely
     *
     * @param conversation conversation details
     * @return true if conversation recreated successfully
     */
    public boolean saveConversationSafely(ConversationDetails conversation) {
        // The transaction makes the participant delete and reinsert commit together, or not at all
        // if an exception is thrown.
        return database.runInTransaction(() -> saveConversationInTransaction(conversation));
    }
}
