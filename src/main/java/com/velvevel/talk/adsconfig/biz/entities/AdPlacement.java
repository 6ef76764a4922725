/*
 * The ad slots that are keyed in AdConfig2; their declaration order sets the order of the summary
 * lines.
 */
package com.velvevel.talk.adsconfig.biz.entities;

public enum AdPlacement {
    DOGOOD_CUSTOM_BANNER,
    EARNINGS_CUSTOM_BANNER,
    CHATS_CUSTOM_BANNER,
    CHAT_CUSTOM_BANNER,
    LEADERBOARD_CUSTOM_BANNER,
    NEWS_CUSTOM_BANNER,
    CALL_SCREEN,
    AFTER_CALL,
    IN_APP_INTERSTITIAL;
}
