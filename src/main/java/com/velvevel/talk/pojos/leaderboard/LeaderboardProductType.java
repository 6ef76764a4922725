/*
 * Leaderboard product categories, each with a lookup key, a drawable icon and three string
 * resource ids used for title, description and action. fromString maps a key to a constant
 * regardless of case and falls back to UNDEFINED for null or unknown keys. The getters only return
 * the values given to the constructor.
 */
package com.velvevel.talk.pojos.leaderboard;

import com.velvevel.talk.R;

public enum LeaderboardProductType {

    GAMES("GAMES", R.drawable.ic_trophy_gamer, 2132019255, 2132019245, 2132019235),
    SHOP("SHOP", R.drawable.ic_trophy_store, 2132019259, 2132019249, 2132019239),
    TALK("TALK", R.drawable.ic_trophy_chat, 2132019261, 2132019251, 2132019241),
    WEB("WEB", R.drawable.ic_trophy_internet, 2132019260, 2132019250, 2132019240),
    COMPUTER("COMPUTER", R.drawable.ic_trophy_computer, 2132019253, 2132019243, 2132019233),
    OFFERWALL("OFFERWALL", R.drawable.ic_trophy_powerwall, 2132019257, 2132019247, 2132019237),
    AUTODONATION("AUTODONATION", R.drawable.ic_trophy_donation, 2132019254, 2132019244, 2132019234),
    REMIT("REMIT", R.drawable.ic_trophy_remit, 2132019258, 2132019248, 2132019238),
    /**
     * The key differs from the constant name: fromString("loyalty") returns UBI, while
     * fromString("UBI") finds no match and returns UNDEFINED.
     */
    UBI("LOYALTY", R.drawable.ic_trophy_ubi, 2132019262, 2132019252, 2132019242),
    /**
     * Uses the same resource id for title, description and action, and its own key, so
     * fromString("KEY_UNDEFINED") also returns this constant.
     */
    UNDEFINED("key_undefined", R.drawable.ic_trophy_undefined, 2132019263, 2132019263, 2132019263);

    private String key;
    private int icon;

    /**
     * Package-visible fields; getTitle, getDescription and getActionString return them.
     */
    int stringResource;
    int stringResourceDescription;
    int stringResourceAction;

    LeaderboardProductType(String key, int icon, int stringResource, int description, int action) {
        this.key = key;
        this.icon = icon;
        this.stringResource = stringResource;
        this.stringResourceDescription = description;
        this.stringResourceAction = action;
    }

    public int getActionString() {
        return stringResourceAction;
    }

    public int getDescription() {
        return stringResourceDescription;
    }

    /**
     * Compares keys in declaration order with equalsIgnoreCase and returns the first match. For
     * example, "games" and "Games" both give GAMES, and null skips the loop and gives UNDEFINED.
     */
    public static LeaderboardProductType fromString(String key) {
        if (key != null) {
            for (LeaderboardProductType b : LeaderboardProductType.values()) {
                if (key.equalsIgnoreCase(b.key)) {
                    return b;
                }
            }
        }
        return UNDEFINED;
    }

    public int getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the first string resource id given to the constructor.
     */
    public int getTitle() {
      return stringResource;
    }
}
