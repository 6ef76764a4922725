package com.torlarex.pojolib.backendapi.awards;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Defines "AwardsCategory" pojo class that is an "AwardsCategory".
 *
 * Collects an awards category details.
 */
public class AwardsCategory
{
  // member variables
  @SerializedName( "awards" )
  protected List<? extends Award> awards;
  protected long timestamp;

  /** Number of new (unseen) awards in this category. */
  @SerializedName( "newAwardsCount" )
  protected int seen;
  protected int total;

  @SerializedName( "code" )
  protected String awardsCategoryCode;
  /**
   * JSON "earned" is stored as progress.
   */
  @SerializedName( "earned" )
  protected int progress;

  @SerializedName( "categoryImage" )
  ServerImage categoryImage;

  @SerializedName( "lastUnlockedImage" )
  ServerImage lastAwardImage;

  /**
   * Compares counts, timestamp, code and both images but not the awards list, so categories with
   * different awards can be equal. hashCode uses the same fields to stay consistent with this.
   */
  @Override
  public boolean equals( Object o )
  {
    if ( this == o )
    {
      return true;
    }
    if ( o == null || getClass() != o.getClass() )
    {
      return false;
    }

    AwardsCategory that = ( AwardsCategory ) o;

    if ( progress != that.progress )
    {
      return false;
    }
    if ( seen != that.seen )
    {
      return false;
    }
    if ( timestamp != that.timestamp )
    {
      return false;
    }
    if ( total != that.total )
    {
      return false;
    }
    // TextUtils.equals treats two null codes as equal.
    if ( !TextUtils.equals( awardsCategoryCode, that.awardsCategoryCode ) )
    {
      return false;
    }
    if ( categoryImage != null ? !categoryImage.equals( that.categoryImage ) : that.categoryImage != null )
    {
      return false;
    }
    return lastAwardImage != null ? lastAwardImage.equals( that.lastAwardImage ) : that.lastAwardImage == null;
  }

  /**
   * Getter for list of awards, belonging to this category.
   *
   * @return awards of this category
   */
  public List<? extends Award> getAwards()
  {
    return awards;
  }

  /**
   * Getter for the "timestamp" property.
   *
   * @return a Timestamp value.
   */
  public long getTimestamp()
  {
    return timestamp;
  }

  /**
   * Getter for awards category code.
   *
   * @return code of category
   */
  public String getId()
  {
    return awardsCategoryCode;
  }

  /**
   * Getter for the "earned" property.
   *
   * @return a Earned property value.
   */
  public int getProgress()
  {
    return progress;
  }

  /**
   * Getter for the "total" property.
   *
   * @return a Total value.
   */

  public int getTotal()
  {
    return total;
  }

  /**
   * Return unseen awards in this category.
   *
   * @return a number of unseen awards in this category.
   */
  public int getSeen()
  {
    return seen;
  }

  /**
   * Setter for category image.
   *
   * @param categoryImageUrl url of image
   * @param categoryImageEtag etag of image
   */

  public void setCategoryImage( String categoryImageUrl , String categoryImageEtag )
  {
    // Replaces the image each time. Null arguments still give a non-null image whose getters
    // return null.
    categoryImage = new ServerImage( categoryImageUrl , categoryImageEtag );
  }

  /**
   * Getter for category image url.
   *
   * @return url of category image
   */
  public String getCategoryImageUrl()
  {
    return categoryImage == null ? null : categoryImage.getUrl();
  }

  /**
   * Getter for category image etag.
   *
   * @return etag of category image
   */

  public String getCategoryImageEtag()
  {
    return categoryImage == null ? null : categoryImage.getEtag();
  }

  /**
   * Setter for last award image.
   *
   * @param lastAwardImageUrl url of last award image in category
   * @param lastAwardImageEtag etag of last award image in category
   */
  public void setLastAwardImage( String lastAwardImageUrl , String lastAwardImageEtag )
  {
    lastAwardImage = new ServerImage( lastAwardImageUrl , lastAwardImageEtag );
  }

  /**
   * Getter for last award image url in this category.
   *
   * @return url of last award image in category
   */
  public String getLastAwardImageUrl()
  {
    // An image with an empty URL counts as absent, so its etag is not returned either.
    return ServerImage.isEmpty( lastAwardImage ) ? null : lastAwardImage.getUrl();
  }

  /**
   * Getter for last award image etag in this category.
   *
   * @return etag of last award image in category
   */
  public String getLastAwardImageEtag()
  {
    return ServerImage.isEmpty( lastAwardImage ) ? null : lastAwardImage.getEtag();
  }

  public String getStatusAwardImageUrl() {
    // Falls back to the category image when there is no last-unlocked image or its URL is empty.
    // The fallback can itself be null.
    return ServerImage.isEmpty( lastAwardImage ) ? getCategoryImageUrl() : getLastAwardImageUrl();
  }

  public String getStatusAwardImageEtag() {
    return ServerImage.isEmpty( lastAwardImage ) ? getCategoryImageEtag() : getLastAwardImageEtag();
  }

  /**
   * Setter for awards to set
   *
   * @param _awards list of awards
   */
  public void setAwards( List<Award> _awards )
  {
    awards = _awards;
  }

  /**
   * Setter for the "timestamp".
   *
   * @param _timestamp a new value.
   */
  public void setTimestamp( long _timestamp )
  {
    timestamp = _timestamp;
  }

  /**
   * Setter for category code.
   *
   * @param _categoryCode category code.
   */
  public void setId( String _categoryCode )
  {
    awardsCategoryCode = _categoryCode;
  }

  /**
   * Setter for category progress.
   *
   * @param _progress category progress.
   */
  public void setProgress( int _progress )
  {
    progress = _progress;
  }

  /**
   * Setter for category seen number.
   *
   * @param _seen category seen number.
   */
  public void setSeen( int _seen )
  {
    seen = _seen;
  }

  /**
   * Setter for the "total".
   *
   * @param _total a new value.
   */
  public void setTotal( int _total )
  {
    total = _total;
  }

  @Override
  public int hashCode()
  {
    int result = awardsCategoryCode != null ? awardsCategoryCode.hashCode() : 0;
    result = 31 * result + progress;
    result = 31 * result + seen;
    // Folds the long into an int the same way Long.hashCode does, e.g. 0x100000002 gives 1 ^ 2 =
    // 3.
    result = 31 * result + ( int ) ( timestamp ^ ( timestamp >>> 32 ) );
    result = 31 * result + total;
    result = 31 * result + ( categoryImage != null ? categoryImage.hashCode() : 0 );
    result = 31 * result + ( lastAwardImage != null ? lastAwardImage.hashCode() : 0 );
    return result;
  }
}
