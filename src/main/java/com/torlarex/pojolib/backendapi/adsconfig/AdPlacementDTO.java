package com.torlarex.pojolib.backendapi.adsconfig;

/**
 * Defines possible placements for Ads.
 */
public enum AdPlacementDTO 
{
  /** Used for DoGood banners. */
  DOGOOD_CUSTOM_BANNER,
  /** Used for Earnings banner. */
  EARNINGS_CUSTOM_BANNER,
  /** Used for Chats banner. */
  CHATS_CUSTOM_BANNER,
  /** Used for Chat banner. */
  CHAT_CUSTOM_BANNER,
  /** Used for Leaderboard banner. */
  LEADERBOARD_CUSTOM_BANNER,
  /** Used for News banner. */
  NEWS_CUSTOM_BANNER,
  /** Used for Call Screen Ad. */
  CALL_SCREEN,
  /** Used for After Call Ad. */
  AFTER_CALL,
  /** Used for In-App interstitial Ad. */
  IN_APP_INTERSTITIAL
}
