package com.torlarex.pojolib.backendapi.awards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Defines "AwardsSummaryResponse" pojo class that is an "AwardsSummaryResponse".
 *
 * Collects all awards categories
 */
public class AwardsSummaryResponse
{
  // member variables
  @SerializedName( "categories" )
  protected ArrayList<AwardsCategory> awardsCategories;

  /**
   * Read from JSON key "newAwardsCount". It stays 0 when absent.
   */
  protected int newAwardsCount;

  /**
   * Getter for awards categories list
   *
   * @return an AwardsCategory list.
   */
  public ArrayList<AwardsCategory> getAwardsCategories()
  {
    // Returns the stored list. It is null if the response has no "categories" key.
    return awardsCategories;
  }

  public int getNewAwardsCount() {
    return newAwardsCount;
  }
}
