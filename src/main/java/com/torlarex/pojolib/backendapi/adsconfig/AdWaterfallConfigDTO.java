package com.torlarex.pojolib.backendapi.adsconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class is used as a DTO of "AdWaterfallsConfig" json object.
 */
public class AdWaterfallConfigDTO
{
  /** Ad placement that allows to define Ad profiles waterfall for specific ad placement - see AdPlacementDTO enum.*/
  public AdPlacementDTO adPlacement;
  /** Number of seconds to refresh ads on GUI.*/
  @SerializedName("refreshIntervalSeconds")
  public int adRefreshIntervalSeconds;
  /** A list of ad profiles for this ad placement.*/
  public List<AdProfileDTO> adWaterfall;
}
