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
    SMART_WEB
}
