/*
 * Lists nine kinds of avatar source; each source class here passes one of them up through its
 * constructor.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public enum AvatarType {
    CONVERSATION,
    CONVERSATION_WITH_PLACEHOLDER,
    CONVERSATION_WITH_PLACEHOLDER_AND_NAME,
    CONVERSATION_WITH_PLACEHOLDER_NO_INITIALS,
    PHONE_CONTACT_URI,
    PHONE_CONTACT_NAME,
    ADB,
    ADB_LARGE,
    CONTACTS_ADDED,
}
