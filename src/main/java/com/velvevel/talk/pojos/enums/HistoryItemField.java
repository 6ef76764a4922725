/*
 * Identifies a history item's title or description field, or neither.
 */
package com.velvevel.talk.pojos.enums;

public enum HistoryItemField {
    NONE,
    HISTORY_ITEM_TITLE,
    HISTORY_ITEM_DESCRIPTION
}
