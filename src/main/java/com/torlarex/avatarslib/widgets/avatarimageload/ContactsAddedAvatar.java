/*
 * An avatar source carrying only the CONTACTS_ADDED type; the private constructor leaves
 * ContactsAddedAvatarBuilder.build as the only way to create one.
 */
package com.torlarex.avatarslib.widgets.avatarimageload;

public class ContactsAddedAvatar extends AvatarSource {

    private ContactsAddedAvatar() {
        super(AvatarType.CONTACTS_ADDED);
    }

    public static class ContactsAddedAvatarBuilder {

        public ContactsAddedAvatar build() {
            return new ContactsAddedAvatar();
        }

    }
}
