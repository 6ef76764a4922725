package com.torlarex.pojolib.backendapi.awards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Defines group of awards, inside one Awards Category
 *
 */
public class AwardsCategoryResponse
{
  // member variables

  @SerializedName( "awards" )
  protected ArrayList<Award> awards;

  /**
   * JSON "code" fills awardsGroupCode. groupName is read under its own name.
   */
  @SerializedName( "code" )
  protected String awardsGroupCode;
  protected String groupName;

  /**
   * Getter for awards
   *
   * @return Array of awards
   */
  public ArrayList<Award> getAwards()
  {
    // Returns the list itself. It is null when the JSON has no "awards" key.
    return awards;
  }

  /**
   * Getter for the group code.
   *
   * @return a group code.
   */
  public String getAwardsGroupCode()
  {
    return awardsGroupCode;
  }

  /**
   * Getter for the "groupName".
   *
   * @return a group name.
   */
  public String getGroupName()
  {
    return groupName;
  }
}
