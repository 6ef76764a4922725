package com.velvevel.talk.pojos.enums;

/**
 * Constants carry no codes; reordering changes ordinal() values.
 */
public enum EarnOption {
    INSTANT_EARN,
    GAMES,
    PROFILE_CHANGE_AVATAR,
    INVITE,
    SHOP,
    INSTALL_APP,
    SMART_WEB,
    OPEN_LOCKSCREEN_SETTINGS,
    OPEN_NEWSREADER,
    /** No action: the award's call to action only closes the screen. */
    NONE
}
