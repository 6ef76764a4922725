/*
 * A Displayable chat party with a badge URL, group name, group and blocked flags, and phone
 * numbers.
 */
package com.velvevel.talk.pojos.interfaces;

import java.util.ArrayList;

public interface ChatEntity extends Displayable {

    String getBadgeUrl();
    String groupName();
    boolean isGroupChat();
    boolean isBlocked();
    ArrayList<String> getPhoneNumbers();

}
