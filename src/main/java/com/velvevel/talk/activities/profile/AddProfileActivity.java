package com.velvevel.talk.activities.profile;

/**
 * The add-contact screen under the name the chat, search, notification and group screens start:
 * it is the contact request screen for the id in "AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED".
 */
public class AddProfileActivity extends SendContactRequestActivity {
}
