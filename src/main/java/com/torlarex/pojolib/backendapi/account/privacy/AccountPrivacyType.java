package com.torlarex.pojolib.backendapi.account.privacy;

/**
 * Defines list of privacy types.
 */
public enum AccountPrivacyType 
{
  /** Public privacy type. */
  PUBLIC( 0 ),
  /** Private privacy type. */
  PRIVATE( 1 ),
  /** Friends privacy type. */
  FRIENDS( 2 );
  
  /** privacy type value. */
  private int privacyType;
  
  /**
   * Constructor that sets privacy type.
   *
   * @param _privacyType a privacy value.
   */
  private AccountPrivacyType( int _privacyType )
  {
    // value() returns this stored code, not the ordinal, so reordering the constants keeps 0, 1
    // and 2 bound to the same types.
    this.privacyType = _privacyType;
  }
  
  /**
   * Creates enumeration by specific value.
   *
   * @param _value the privacy type value.
   * 
   * @return a privacy type, or null if the value is unknown.
   */
  public static AccountPrivacyType fromValue( int _value )
  {
    // Scans all constants. An unknown code such as 3 yields null rather than an exception, so
    // callers have to check the result.
    for ( AccountPrivacyType enumValue : AccountPrivacyType.values() )
    {
      if ( enumValue.value() == _value )
      {
        return enumValue;
      }
    }
    // invalid value
    return null;
  }

  /**
   * Gets privacy type value.
   *
   * @return a Privacy type value.
   */
  public int value()
  {
    return this.privacyType;
  }
}
