package com.torlarex.pojolib.backendapi.account.privacy;

/**
 * Defines pojo class for account privacy settings.
 */
public class AccountPrivacySettings
{
  // member variables
  private String                  accountId;
  /**
   * Every setting below is null until its setter runs. No default privacy level is applied, so a
   * null from a getter means "not set", not PUBLIC.
   */
  private AccountPrivacyType      stateSettings;
  private AccountPrivacyType      lastNameSettings;
  private AccountPrivacyType      timezoneSettings;
  private AccountPrivacyType      earningsSettings;
  private AccountPrivacyType      emailSettings;
  private AccountPrivacyType      contactsSettings;
  private AccountPrivacyType      specialEventsSettings;
  private AccountPrivacyType      leaderboardsSettings;
  private AccountPrivacyType      avatarSettings;
  private AccountPrivacyType      phoneSettings;
  private AccountPrivacyType      usernameSettings;
  private AccountPrivacyType      accountNetworkSettings;
  private AccountPrivacyType      websiteSettings;
  /**
   * Day-month and year are separate settings, so the year can have a different visibility from the
   * day and month.
   */
  private AccountPrivacyType      birthdayDayMonthSettings;
  private AccountPrivacyType      birthdayYearSettings;
  private AccountPrivacyType      citySettings;
  private AccountPrivacyType      aboutMeSettings;
  private AccountPrivacyType      firstNameSettings;
  private AccountPrivacyType      genderSettings;
  private AccountPrivacyType      countrySettings;
  private AccountPrivacyType      languageSettings;

  /**
   * Gets about me settings.
   *
   * @return a about me settings.
   */
  public AccountPrivacyType getAboutMeSettings() 
  {
    return this.aboutMeSettings;
  }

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
   * Gets account network settings.
   *
   * @return a account network settings.
   */
  public AccountPrivacyType getAccountNetworkSettings() 
  {
    return this.accountNetworkSettings;
  }

  /**
   * Gets avatar settings.
   *
   * @return a Avatar settings.
   */
  public AccountPrivacyType getAvatarSettings() 
  {
    return this.avatarSettings;
  }

  /**
   * Gets birthday month day settings.
   *
   * @return a birthday month day settings.
   */
  public AccountPrivacyType getBirthdayDayMonthSettings() 
  {
    return this.birthdayDayMonthSettings;
  }

  /**
   * Gets birthday year settings.
   *
   * @return a birthday year settings.
   */
  public AccountPrivacyType getBirthdayYearSettings() 
  {
    return this.birthdayYearSettings;
  }

  /**
   * Gets city settings.
   *
   * @return a city settings.
   */
  public AccountPrivacyType getCitySettings() 
  {
    return this.citySettings;
  }

  /**
   * Gets contacts settings.
   *
   * @return a contacts settings.
   */
  public AccountPrivacyType getContactsSettings() 
  {
    return this.contactsSettings;
  }

  /**
   * Gets country settings.
   *
   * @return a country settings.
   */
  public AccountPrivacyType getCountrySettings() 
  {
    return this.countrySettings;
  }

  /**
   * Gets earnings settings.
   *
   * @return a earnings settings.
   */
  public AccountPrivacyType getEarningsSettings() 
  {
    return this.earningsSettings;
  }

  /**
   * Gets email settings.
   *
   * @return a email settings.
   */
  public AccountPrivacyType getEmailSettings() 
  {
    return this.emailSettings;
  }

  /**
   * Gets first name settings.
   *
   * @return a first name settings.
   */
  public AccountPrivacyType getFirstNameSettings() 
  {
    return this.firstNameSettings;
  }

  /**
   * Gets gender settings.
   *
   * @return a gender settings.
   */
  public AccountPrivacyType getGenderSettings() 
  {
    return this.genderSettings;
  }

  /**
   * Gets language settings.
   *
   * @return a language settings.
   */
  public AccountPrivacyType getLanguageSettings() 
  {
    return this.languageSettings;
  }

  /**
   * Gets last name settings.
   *
   * @return a last name settings.
   */
  public AccountPrivacyType getLastNameSettings() 
  {
    return this.lastNameSettings;
  }

  /**
   * Gets leaderboards settings.
   *
   * @return a leaderboards settings.
   */
  public AccountPrivacyType getLeaderboardsSettings()
  {
    return this.leaderboardsSettings;
  }

  /**
   * Gets phone settings.
   *
   * @return a phone settings.
   */
  public AccountPrivacyType getPhoneSettings() 
  {
    return this.phoneSettings;
  }

  /**
   * Gets special events settings.
   *
   * @return a special events settings.
   */
  public AccountPrivacyType getSpecialEventsSettings() 
  {
    return this.specialEventsSettings;
  }

  /**
   * Gets state settings.
   *
   * @return a state settings.
   */
  public AccountPrivacyType getStateSettings() 
  {
    return this.stateSettings;
  }

  /**
   * Gets timezone settings.
   *
   * @return a timezone settings.
   */
  public AccountPrivacyType getTimezoneSettings() 
  {
    return this.timezoneSettings;
  }

  /**
   * Gets username settings.
   *
   * @return a username settings.
   */
  public AccountPrivacyType getUsernameSettings() 
  {
    return this.usernameSettings;
  }

  /**
   * Gets website settings.
   *
   * @return a website settings.
   */
  public AccountPrivacyType getWebsiteSettings() 
  {
    return this.websiteSettings;
  }

  /**
   * Sets account id.
   *
   * @param _accountId a new value.
   */
  public void setAccountId(String _accountId) 
  {
    // The account id is stored as given. Nothing here checks it or ties it to the settings.
    this.accountId = _accountId;
  }

  /**
   * Sets state settings.
   *
   * @param _stateSettings a new value.
   */
  public void setStateSettings(AccountPrivacyType _stateSettings) 
  {
    // Each setter stores its argument as is, including null, which puts that setting back to "not
    // set".
    this.stateSettings = _stateSettings;
  }

  /**
   * Sets last name settings.
   *
   * @param _lastNameSettings a new value.
   */
  public void setLastNameSettings(AccountPrivacyType _lastNameSettings) 
  {
    this.lastNameSettings = _lastNameSettings;
  }

  /**
   * Sets timezone settings.
   *
   * @param _timezoneSettings a new value.
   */
  public void setTimezoneSettings(AccountPrivacyType _timezoneSettings) 
  {
    this.timezoneSettings = _timezoneSettings;
  }

  /**
   * Sets contacts settings.
   *
   * @param _contactsSettings a new value.
   */
  public void setContactsSettings(AccountPrivacyType _contactsSettings) 
  {
    this.contactsSettings = _contactsSettings;
  }

  /**
   * Sets special events settings.
   *
   * @param _specialEventsSettings a new value.
   */
  public void setSpecialEventsSettings(AccountPrivacyType _specialEventsSettings) 
  {
    this.specialEventsSettings = _specialEventsSettings;
  }

  /**
   * Sets email settings.
   *
   * @param _emailSettings a new value.
   */
  public void setEmailSettings(AccountPrivacyType _emailSettings) 
  {
    this.emailSettings = _emailSettings;
  }

  /**
   * Sets leaderboards settings.
   *
   * @param _leaderboardsSettings a new value.
   */
  public void setLeaderboardsSettings(AccountPrivacyType _leaderboardsSettings) 
  {
    this.leaderboardsSettings = _leaderboardsSettings;
  }

  /**
   * Sets avatar settings.
   *
   * @param _avatarSettings a new value.
   */
  public void setAvatarSettings(AccountPrivacyType _avatarSettings) 
  {
    this.avatarSettings = _avatarSettings;
  }

  /**
   * Sets earnings settings.
   *
   * @param _earningsSettings a new value.
   */
  public void setEarningsSettings(AccountPrivacyType _earningsSettings) 
  {
    this.earningsSettings = _earningsSettings;
  }

  /**
   * Sets phone settings.
   *
   * @param _phoneSettings a new value.
   */
  public void setPhoneSettings(AccountPrivacyType _phoneSettings) 
  {
    this.phoneSettings = _phoneSettings;
  }

  /**
   * Sets username settings.
   *
   * @param _usernameSettings a new value.
   */
  public void setUsernameSettings(AccountPrivacyType _usernameSettings) 
  {
    this.usernameSettings = _usernameSettings;
  }

  /**
   * Sets account network settings.
   *
   * @param _accountNetworkSettings a new value.
   */
  public void setAccountNetworkSettings(AccountPrivacyType _accountNetworkSettings) 
  {
    this.accountNetworkSettings = _accountNetworkSettings;
  }

  /**
   * Sets website settings.
   *
   * @param _websiteSettings a new value.
   */
  public void setWebsiteSettings(AccountPrivacyType _websiteSettings) 
  {
    this.websiteSettings = _websiteSettings;
  }

  /**
   * Sets birthday month day settings.
   *
   * @param _birthdayDayMonthSettings a new value.
   */
  public void setBirthdayDayMonthSettings(AccountPrivacyType _birthdayDayMonthSettings) 
  {
    this.birthdayDayMonthSettings = _birthdayDayMonthSettings;
  }

  /**
   * Sets birthday year settings.
   *
   * @param _birthdayYearSettings a new value.
   */
  public void setBirthdayYearSettings(AccountPrivacyType _birthdayYearSettings) 
  {
    this.birthdayYearSettings = _birthdayYearSettings;
  }

  /**
   * Sets city settings.
   *
   * @param _citySettings a new value.
   */
  public void setCitySettings(AccountPrivacyType _citySettings) 
  {
    this.citySettings = _citySettings;
  }

  /**
   * Sets about me settings.
   *
   * @param _aboutMeSettings a new value.
   */
  public void setAboutMeSettings(AccountPrivacyType _aboutMeSettings) 
  {
    this.aboutMeSettings = _aboutMeSettings;
  }

  /**
   * Sets first name settings.
   *
   * @param _firstNameSettings a new value.
   */
  public void setFirstNameSettings(AccountPrivacyType _firstNameSettings) 
  {
    this.firstNameSettings = _firstNameSettings;
  }

  /**
   * Sets gender settings.
   *
   * @param _genderSettings a new value.
   */
  public void setGenderSettings(AccountPrivacyType _genderSettings) 
  {
    this.genderSettings = _genderSettings;
  }

  /**
   * Sets country settings.
   *
   * @param _countrySettings a new value.
   */
  public void setCountrySettings(AccountPrivacyType _countrySettings) 
  {
    this.countrySettings = _countrySettings;
  }

  /**
   * Sets language settings.
   *
   * @param _languageSettings a new value.
   */
  public void setLanguageSettings(AccountPrivacyType _languageSettings) 
  {
    this.languageSettings = _languageSettings;
  }
}
