/*
 * Named, identified item that can be pending and compares with other Displayables.
 */
package com.velvevel.talk.pojos.interfaces;

public interface Displayable extends Comparable<Displayable> {

    String getId();
    String getNameToShow();
    String getNameToShowForSelectedGroupChatItems();
    boolean isPending();
}
