package com.torlarex.pojolib.backendapi.awards;

import com.google.gson.annotations.SerializedName;

/**
 * Defines "Award" pojo class that is an "Award".
 */
public class Award
{
  // member variables
  @SerializedName( "timestamp" )
  protected long earnedTimestamp;
  protected String accountId;
  protected String awardGroupCode;
  @SerializedName( "code" )
  protected String awardCode;
  /**
   * JSON names differ from field names: "target" fills targetScore, "progress" fills score, and
   * "timestamp" above fills earnedTimestamp.
   */
  @SerializedName( "target" )
  protected float targetScore;
  @SerializedName( "progress" )
  protected float score;
  protected boolean seen;

  protected boolean earned;

  @SerializedName( "images" )
  protected AwardImages images;

  /**
   * Gets account id.
   * 
   * @return a account id.
   */
  public String getAccountId()
  {
    return this.accountId;
  }

  /**
   * Gets Award group code
   *
   * @return code of group this award belongs to
   */
  public String getAwardGroupCode()
  {
    return awardGroupCode;
  }

  /**
   * Getter for back image eTag.
   *
   * @return back image eTag.
   */
  public String getBackImageEtag() {
    // Null when there are no images or no back image, so callers can skip the lookup.
    return images != null && images.getBack() != null ? images.getBack().getEtag() : null;
  }

  /**
   * Gets date and time when this award was earned.
   * 
   * @return a date and time when this award was earned.
   */
  public long getEarnedTimestamp()
  {
    return this.earnedTimestamp;
  }

  /**
   * Getter for front image eTag.
   *
   * @return front image eTag.
   */
  public String getFrontImageEtag() {
    return images != null && images.getFront() != null ? images.getFront().getEtag() : null;
  }

  /**
   * Gets Award id.
   * 
   * @return an Award id.
   */

  public String getId()
  {
    // The id is the award code (JSON "code"). setId writes the same field.
    return this.awardCode;
  }

  /**
   * Back image URL. Null when images or the back image is missing, matching getImageUrl for the
   * front.
   */
  public String getImageBackUrl()
  {
    return images != null && images.getBack() != null ? images.getBack().getUrl() : null ;
  }

  /**
   * Gets Award image url.
   *
   * @return an Award image url.
   */
  public String getImageUrl()
  {
    return images != null && images.getFront() != null ? images.getFront().getUrl() : null ;
  }

  /**
   * Gets score.
   *
   * @return a score.
   */
  public float getScore()
  {
    return this.score;
  }

  /**
   * Gets target score.
   * 
   * @return a target score.
   */
  public float getTargetScore()
  {
    return this.targetScore;
  }

  /**
   * If award earned => true.
   * 
   * @return true of award earned / false otherwise
   */
  public boolean isEarned()
  {
    return this.earned;
  }

  /**
   * Checks if award is newly earned => earned and not seen
   * 
   * @return true if new award / false otherwise
   */

  public boolean isNewlyEarned()
  {
    // Both flags are needed. An earned award that was already seen is not new, and an unseen award
    // that is not earned is not new either.
    return this.earned && !this.seen;
  }

  /**
   * If award seen by player => true.
   * 
   * @return true of award seen / false otherwise
   */
  public boolean isSeen()
  {
    return this.seen;
  }

  /**
   * Sets account id.
   * 
   * @param _accountId a new value.
   */
  public void setAccountId(String _accountId)
  {
    this.accountId = _accountId;
  }

  /**
   * Sets Award group code, group this award belongs to.
   * 
   * @param _awardGroupCode a new value.
   */
  public void setAwardGroupCode(String _awardGroupCode)
  {
    this.awardGroupCode = _awardGroupCode;
  }

  /**
   * Setter for earned property
   * 
   * @param _earned earned award
   */
  public void setEarned(boolean _earned)
  {
    this.earned = _earned;
  }

  /**
   * Sets date and time when this award was earned.
   * 
   * @param _earnedTimestamp a new value.
   */
  public void setEarnedTimestamp(long _earnedTimestamp)
  {
    this.earnedTimestamp = _earnedTimestamp;
  }

  /**
   * Sets Award id.
   * 
   * @param _awardCode a new value.
   */

  public void setId(String _awardCode)
  {
    this.awardCode = _awardCode;
  }

  /**
   * Setter for images pair.
   *
   * @param _images front+back images
   */
  public void setImages(AwardImages _images) {
    images = _images;
  }

  /**
   * Sets score.
   * 
   * @param _score a new value.
   */
  public void setScore(float _score)
  {
    this.score = _score;
  }

  /**
   * Setter for seen property
   * 
   * @param _seen seen award
   */
  public void setSeen(boolean _seen)
  {
    this.seen = _seen;
  }

  /**
   * Sets target score.
   * 
   * @param _targetScore a new value.
   */
  public void setTargetScore(float _targetScore)
  {
    this.targetScore = _targetScore;
  }
}
