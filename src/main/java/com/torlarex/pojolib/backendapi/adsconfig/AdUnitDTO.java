package com.torlarex.pojolib.backendapi.adsconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one of ad units that can be used to load an ad from the ad network.
 */
public class AdUnitDTO
{
  /**
   * Read from JSON key "name"; the id below comes from "externalId".
   */
  public String name;

  /** External ID of ad unit that can be used to load ad from the Ad network itself.*/
  @SerializedName("externalId")
  public String id;
}
