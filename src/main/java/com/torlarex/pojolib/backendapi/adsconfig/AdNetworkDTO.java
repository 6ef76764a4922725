package com.torlarex.pojolib.backendapi.adsconfig;

/**
 * Defines possible inapp Ad networks.
 */
public enum AdNetworkDTO 
{
  /** Ad network is AdMob. */
  ADMOB,
  /** Ad network is PubMatic Openwrap. */
  PUBMATIC_OPENWRAP,
  /** Ad network is Taboola. */
  TABOOLA,
  /** Ad network is Adg. */
  ADG,
  /** AppLovin */
  APPLOVIN

}
