/*
 * Abstract data-access contract for file transfer history; FileTransferHistoryDaoImpl supplies
 * every method with SQL against file_transfer_history_table. Writes return a row id or an
 * affected-row count, and the two reads return one record or a list of summaries.
 */
package com.torlarex.storagelib.db.dao.filetransferhistorydb;

import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferInfo;

import java.util.List;

/**
 * 文件传输历史记录
 */
public abstract class FileTransferHistoryDao {

    public abstract long insert(FileTransferHistoryRecord fileTransferHistoryRecord);

    public abstract FileTransferHistoryRecord getByReceiptId(String receiptId);

    public abstract int deleteByConversationJid(String conversationJid);

    public abstract int deleteByReceiptIds(List<String> receiptIds);

    public abstract int deleteByFileUrl(String fileUrl);

    public abstract int update(FileTransferHistoryRecord record);

    public abstract List<FileTransferInfo> getSummariesByConversationJid(String conversationJid);
}
