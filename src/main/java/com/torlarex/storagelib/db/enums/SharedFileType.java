/*
 * Shared file kinds, each with an integer code from 0 to 3; fromFileType maps a code back to its
 * constant.
 */
package com.torlarex.storagelib.db.enums;

public enum SharedFileType {
    NONE(0),
    IMAGE(1),
    VIDEO(2),
    VOICE_MESSAGE(3);

    private Integer fileType;

    SharedFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public static SharedFileType fromFileType(Integer fileType) {
        if (fileType == null) {
            return null;
        }
        for (SharedFileType sharedFileType : SharedFileType.values()) {
            // getFileType returns int, so == unboxes the Integer and compares numerically; a null
            // code returns null early, and an unmatched code such as 7 also returns null.
            if (sharedFileType.getFileType() == fileType) {
                return sharedFileType;
            }
        }
        return null;
    }
}
