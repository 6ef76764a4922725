package com.torlarex.pojolib.backendapi.adsconfig;

/**
 * One entry of a placement's waterfall. An absent priority stays 0.
 */
public class AdProfileDTO
{
  /** Ad Format - can be Banner, Interstitial or Native.*/
  public AdFormatDTO adFormat;
  /** Ad network - see AdNetworkDTO.*/
  public AdNetworkDTO adNetwork;
  /** Ad Unit parameters that can be used to load ad from Ad network.*/
  public AdUnitDTO adUnit;
  /** Ad Priority - used to sort ad profiles.*/
  public int priority;
}
