package com.torlarex.pojolib.backendapi.adsconfig;

/**
 * Read from JSON through the EnumAdapter registered in AdWaterfallsConfigConverter.
 */
public enum AdFormatDTO
{
  /** Ad is a banner. */
  BANNER,
  /** Ad is an interstitial. */
  INTERSTITIAL,
  /** Ad is a Native Ad. */
  NATIVE
}
