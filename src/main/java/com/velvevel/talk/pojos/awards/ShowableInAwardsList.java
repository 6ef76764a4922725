/*
 * Contract for awards-list entries: a string identifier and whether each entry is a category, item
 * or stats.
 */
package com.velvevel.talk.pojos.awards;

public interface ShowableInAwardsList {

    public enum ShowableItemType {
        CATEGORY,
        ITEM,
        STATS
    }

    public String getIdentifier();

    public ShowableItemType getShowableItemType();
}
