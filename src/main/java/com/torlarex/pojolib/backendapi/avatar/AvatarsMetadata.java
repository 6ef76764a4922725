package com.torlarex.pojolib.backendapi.avatar;

import java.util.Map;

/**
 * Contains avatars metadata.
 *
 */
public class AvatarsMetadata
{

  // member variables
  private Map<String, String> avatarsMetadata;

  /**
   * Gets avatar metadata.
   * 
   * @return a avatar metadata.
   */
  public Map<String, String> getAvatarsMetadata()
  {
    // Returns the stored map itself, not a copy. It is null until set.
    return this.avatarsMetadata;
  }

  /**
   * Sets avatar metadata.
   * 
   * @param avatarsMetadata a new value.
   */
  public void setAvatarsMetadata( Map<String, String> avatarsMetadata )
  {
    // Keeps the caller's map by reference, so later changes to it show here.
    this.avatarsMetadata = avatarsMetadata;
  }
}
