/*
 * Chat event kinds, each with a distinct integer code from 1 to 17; fromEventType maps a code back
 * to its constant.
 */
package com.torlarex.storagelib.db.enums.chatevents;

public enum ChatEventType {

    MESSAGE(1),
    CALL(2),
    LOCATION(3),
    FILE_SHARING(4),
    CONTACT_REQUEST(5),
    CONTACT_SHARING(6),
    PARTICIPANTS_CHANGE(7),
    CONFERENCE_RENAME(8),
    ITEM_HIDE_MESSAGE(9),
    SEEN(10),
    CHAT_NOT_AVAILABLE(11),
    CLOUD_FILE(12),
    UNKNOWN_EVENT(13),
    STICKER(14),
    SCREENSHOT_EVENT(15),
    CONFERENCE_ICON(16),
    TOURNAMENT_SHARING(17);

    private int eventType;

    ChatEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Linear scan over all seventeen constants; a code with no match, such as 0 or 18, returns
     * null, so callers must handle null.
     */
    public static ChatEventType fromEventType(int eventType){
        for (ChatEventType chatEventType: ChatEventType.values()) {
            if (chatEventType.getEventType() == eventType){
                return chatEventType;
            }
        }
        return null;
    }
}
