/*
 * Small mutable holder for a file's path, size and MIME type string, with a getter and setter for
 * each and no validation; fileSize stays 0 until set.
 */
package com.torlarex.storagelib.db.entities.filetransferhistorydb;

public class FileTransferInfo {

    private String path;

    private long fileSize;

    private String mimeType;

    public String getPath() { return path; }

    public long getFileSize() { return fileSize; }

    public String getMimeType() { return mimeType; }

    public void setPath(String path) { this.path = path; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
