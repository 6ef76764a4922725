package com.torlarex.pojolib.backendapi.adsconfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.pojolib.deserializers.EnumAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Used to extract "AdWaterfallsConfig" (an array of JSON objects) from string.
 */
public class AdWaterfallsConfigConverter
{
  /** GSON instance for deserialization of a json string. */
  private static final Gson GSON;

  /**
   * Only these three enum types go through EnumAdapter.
   */
  static
  {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter( AdPlacementDTO.class, new EnumAdapter() );
    gsonBuilder.registerTypeAdapter( AdNetworkDTO.class, new EnumAdapter() );
    gsonBuilder.registerTypeAdapter( AdFormatDTO.class, new EnumAdapter() );
    GSON = gsonBuilder.create();
  }

  /**
   * Obtains a list of "AdWaterfallsConfig" json objects from string and deserializes them to AdWaterfallConfigDTO pojo.
   * 
   * @param _adWaterfallsConfigJson "AdWaterfallsConfig" json string.
   * @return a deserialized AdWaterfallConfigDTO pojo list.
   * 
   * @throws JsonParseException if can not extract pojo from string.
   */
  public static List<AdWaterfallConfigDTO> toAdWaterfallsConfigDTO( String _adWaterfallsConfigJson ) throws JsonParseException
  {
    // Null and empty input are rejected here, because Gson returns null for an empty document
    // instead of throwing.
    if ( _adWaterfallsConfigJson == null )
    {
      throw new JsonParseException( "\"adWaterfallsConfigJson\" is null" );
    }
    if ( _adWaterfallsConfigJson.length() == 0 )
    {
      throw new JsonParseException( "\"adWaterfallsConfigJson\" is empty" );
    }

    // The anonymous TypeToken subclass keeps the element type, so the list holds
    // AdWaterfallConfigDTO objects rather than generic maps.
    Type typeOfT = new TypeToken<List<AdWaterfallConfigDTO>>()
    {
    }.getType();
    return GSON.fromJson( _adWaterfallsConfigJson, typeOfT );
  }

}
