/*
 * Holds one account's id plus a per-attribute visibility value of type AccountPrivacyType, and
 * turns that record into protocol buffer bytes and back through the Wire runtime. Instances are
 * immutable: callers assemble them with the nested Builder or a constructor, and newBuilder copies
 * an instance back into a Builder for edits. The single ADAPTER does all byte work. encodedSize
 * and encode walk the fields in tag order 1 to 22 and then append preserved unknown bytes, while
 * decode feeds each tag into a Builder and calls build. Any field may be null, meaning absent, and
 * every method here tolerates null fields.
 */
package com.velvevel.talk.protos.authentication;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

/**
 * The privacy settings for the attributes of an account.
 */
public final class AccountPrivacySettings extends Message<AccountPrivacySettings, AccountPrivacySettings.Builder> {
  /**
   * Shared codec handed to the superclass by every instance. It is created during class
   * initialization, so it already exists when the first constructor runs. The adapter strings in
   * the field annotations name AccountPrivacyType's matching ADAPTER field in the same way.
   */
  public static final ProtoAdapter<AccountPrivacySettings> ADAPTER = new ProtoAdapter_AccountPrivacySettings();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  /**
   * There is one such constant per visibility field, each PUBLIC. The constructors, the Builder
   * and decode store whatever they receive, including null, and never substitute these constants,
   * so an absent field reads as null rather than PUBLIC.
   */
  public static final AccountPrivacyType DEFAULT_USERNAMESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_FIRSTNAMESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_LASTNAMESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_AVATARSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_EMAILSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_PHONESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_SPECIALEVENTSSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_GENDERSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_COUNTRYSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_CITYSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_TIMEZONESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_CONTACTSSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_WEBSITESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_ABOUTMESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_STATESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_LANGUAGESETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_ACCOUNTNETWORKSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_EARNINGSSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_BADGESSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_BIRTHDAYDAYMONTHSETTINGS = AccountPrivacyType.PUBLIC;

  public static final AccountPrivacyType DEFAULT_BIRTHDAYYEARSETTINGS = AccountPrivacyType.PUBLIC;

  /**
   * The account id.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * The settings for the visibility of the username.
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType usernameSettings;

  /**
   * The settings for the visibility of the first name.
   */
  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType firstNameSettings;

  /**
   * The settings for the visibility of the last name.
   */
  @WireField(
      tag = 4,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType lastNameSettings;

  /**
   * The settings for the visibility of the avatar.
   */
  @WireField(
      tag = 5,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType avatarSettings;

  /**
   * The settings for the visibility of the email.
   */
  @WireField(
      tag = 6,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType emailSettings;

  /**
   * The settings for the visibility of the phone number.
   */
  @WireField(
      tag = 7,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType phoneSettings;

  /**
   * The setting for the visibility of the special events.
   */
  @WireField(
      tag = 8,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType specialEventsSettings;

  /**
   * The setting for the visibility of the gender.
   */
  @WireField(
      tag = 9,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType genderSettings;

  /**
   * The setting for the visibility of the country.
   */
  @WireField(
      tag = 10,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType countrySettings;

  /**
   * The setting for the visibility of the city.
   */
  @WireField(
      tag = 11,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType citySettings;

  /**
   * The setting for the visibility of the timezone.
   */
  @WireField(
      tag = 12,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType timezoneSettings;

  /**
   * The setting for the visibility of the contacts.
   */
  @WireField(
      tag = 13,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType contactsSettings;

  /**
   * The setting for the visibility of the website.
   */
  @WireField(
      tag = 14,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType websiteSettings;

  /**
   * The setting for the visibility of the about me.
   */
  @WireField(
      tag = 15,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType aboutMeSettings;

  /**
   * The setting for the visibility of the state.
   */
  @WireField(
      tag = 16,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType stateSettings;

  /**
   * The setting for the visibility of the language.
   */
  @WireField(
      tag = 17,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType languageSettings;

  /**
   * The setting for the visibility of the account network.
   */
  @WireField(
      tag = 18,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType accountNetworkSettings;

  /**
   * The setting for the visibility of the account earnings.
   */
  @WireField(
      tag = 19,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType earningsSettings;

  /**
   * The setting for the visibility of the badges.
   */
  @WireField(
      tag = 20,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType badgesSettings;

  /**
   * The setting for the visibility of the birthday day and month.
   */
  @WireField(
      tag = 21,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType birthdayDayMonthSettings;

  /**
   * The setting for the visibility of the birthday year.
   */
  @WireField(
      tag = 22,
      adapter = "com.velvevel.talk.protos.authentication.AccountPrivacyType#ADAPTER"
  )
  public final AccountPrivacyType birthdayYearSettings;

  /**
   * Convenience constructor for a message with no preserved unknown bytes. Every argument may be
   * null, which marks that field as absent for encoding, equality and printing.
   */
  public AccountPrivacySettings(String accountId, AccountPrivacyType usernameSettings,
      AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings,
      AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings,
      AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings,
      AccountPrivacyType genderSettings, AccountPrivacyType countrySettings,
      AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings,
      AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings,
      AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings,
      AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings,
      AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings,
      AccountPrivacyType birthdayDayMonthSettings, AccountPrivacyType birthdayYearSettings) {
    // ByteString.EMPTY means no unknown fields, so the result compares, hashes and encodes exactly
    // like a built message that carries nothing extra.
    this(accountId, usernameSettings, firstNameSettings, lastNameSettings, avatarSettings, emailSettings, phoneSettings, specialEventsSettings, genderSettings, countrySettings, citySettings, timezoneSettings, contactsSettings, websiteSettings, aboutMeSettings, stateSettings, languageSettings, accountNetworkSettings, earningsSettings, badgesSettings, birthdayDayMonthSettings, birthdayYearSettings, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build and, through it, by decode. Parameters follow tag order
   * 1 to 22, then the raw unknown-field bytes. Twenty-one parameters share one enum type, so two
   * swapped arguments still compile and silently store the wrong visibility.
   */
  public AccountPrivacySettings(String accountId, AccountPrivacyType usernameSettings,
      AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings,
      AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings,
      AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings,
      AccountPrivacyType genderSettings, AccountPrivacyType countrySettings,
      AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings,
      AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings,
      AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings,
      AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings,
      AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings,
      AccountPrivacyType birthdayDayMonthSettings, AccountPrivacyType birthdayYearSettings,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes, which unknownFields() later returns
    // to equals, hashCode, encode and newBuilder. It also holds the inherited hashCode cache read
    // in hashCode below.
    super(ADAPTER, unknownFields);
    // Each value is stored as given, with no validation or defaulting. Because every field is
    // final, an instance never changes after this constructor returns.
    this.accountId = accountId;
    this.usernameSettings = usernameSettings;
    this.firstNameSettings = firstNameSettings;
    this.lastNameSettings = lastNameSettings;
    this.avatarSettings = avatarSettings;
    this.emailSettings = emailSettings;
    this.phoneSettings = phoneSettings;
    this.specialEventsSettings = specialEventsSettings;
    this.genderSettings = genderSettings;
    this.countrySettings = countrySettings;
    this.citySettings = citySettings;
    this.timezoneSettings = timezoneSettings;
    this.contactsSettings = contactsSettings;
    this.websiteSettings = websiteSettings;
    this.aboutMeSettings = aboutMeSettings;
    this.stateSettings = stateSettings;
    this.languageSettings = languageSettings;
    this.accountNetworkSettings = accountNetworkSettings;
    this.earningsSettings = earningsSettings;
    this.badgesSettings = badgesSettings;
    this.birthdayDayMonthSettings = birthdayDayMonthSettings;
    this.birthdayYearSettings = birthdayYearSettings;
  }

  /**
   * Gives a mutable copy, so a caller can change a few fields and build a new message while this
   * one stays untouched.
   */
  @Override
  public Builder newBuilder() {
    // Each call makes a fresh Builder, so callers never share mutable state through one message.
    Builder builder = new Builder();
    // References are shared rather than cloned. That is enough because String and enum values are
    // immutable.
    builder.accountId = accountId;
    builder.usernameSettings = usernameSettings;
    builder.firstNameSettings = firstNameSettings;
    builder.lastNameSettings = lastNameSettings;
    builder.avatarSettings = avatarSettings;
    builder.emailSettings = emailSettings;
    builder.phoneSettings = phoneSettings;
    builder.specialEventsSettings = specialEventsSettings;
    builder.genderSettings = genderSettings;
    builder.countrySettings = countrySettings;
    builder.citySettings = citySettings;
    builder.timezoneSettings = timezoneSettings;
    builder.contactsSettings = contactsSettings;
    builder.websiteSettings = websiteSettings;
    builder.aboutMeSettings = aboutMeSettings;
    builder.stateSettings = stateSettings;
    builder.languageSettings = languageSettings;
    builder.accountNetworkSettings = accountNetworkSettings;
    builder.earningsSettings = earningsSettings;
    builder.badgesSettings = badgesSettings;
    builder.birthdayDayMonthSettings = birthdayDayMonthSettings;
    builder.birthdayYearSettings = birthdayYearSettings;
    // Unknown bytes travel into the copy too, so an edit-and-rebuild keeps data this class could
    // not interpret. redact below relies on this copy and then clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when the unknown bytes and all 22 fields match pairwise.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that skips the field-by-field comparison.
    if (other == this) return true;
    // instanceof is false for null, so equals(null) returns false without a separate check. The
    // class is final, so no subclass can make the comparison asymmetric.
    if (!(other instanceof AccountPrivacySettings)) return false;
    AccountPrivacySettings o = (AccountPrivacySettings) other;
    // Unknown bytes are compared first and must match exactly, so two messages with identical
    // known fields but different preserved bytes are unequal. Internal.equals treats two nulls as
    // equal and a null against a value as unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(usernameSettings, o.usernameSettings)
        && Internal.equals(firstNameSettings, o.firstNameSettings)
        && Internal.equals(lastNameSettings, o.lastNameSettings)
        && Internal.equals(avatarSettings, o.avatarSettings)
        && Internal.equals(emailSettings, o.emailSettings)
        && Internal.equals(phoneSettings, o.phoneSettings)
        && Internal.equals(specialEventsSettings, o.specialEventsSettings)
        && Internal.equals(genderSettings, o.genderSettings)
        && Internal.equals(countrySettings, o.countrySettings)
        && Internal.equals(citySettings, o.citySettings)
        && Internal.equals(timezoneSettings, o.timezoneSettings)
        && Internal.equals(contactsSettings, o.contactsSettings)
        && Internal.equals(websiteSettings, o.websiteSettings)
        && Internal.equals(aboutMeSettings, o.aboutMeSettings)
        && Internal.equals(stateSettings, o.stateSettings)
        && Internal.equals(languageSettings, o.languageSettings)
        && Internal.equals(accountNetworkSettings, o.accountNetworkSettings)
        && Internal.equals(earningsSettings, o.earningsSettings)
        && Internal.equals(badgesSettings, o.badgesSettings)
        && Internal.equals(birthdayDayMonthSettings, o.birthdayDayMonthSettings)
        && Internal.equals(birthdayYearSettings, o.birthdayYearSettings);
  }

  /**
   * Builds a base-37 polynomial over the unknown bytes and each field in tag order, then caches it
   * in the inherited hashCode field.
   */
  @Override
  public int hashCode() {
    // Zero means not computed yet. If the real hash happens to be zero, the computation reruns on
    // every call but yields the same value.
    int result = hashCode;
    if (result == 0) {
      // The seed is the hash of the unknown bytes. Each later line multiplies by 37 and adds one
      // field. With seed U, accountId hash A and username hash B, the first steps give U*37+A and
      // then (U*37+A)*37+B, wrapping silently on int overflow.
      result = unknownFields().hashCode();
      // A null field still costs a multiply by 37 and adds 0, so position matters: the same enum
      // value in two different fields gives different totals.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      // Enum hash codes come from object identity, so the total can differ between JVM runs. It
      // suits in-memory lookups such as hash maps, not stored keys.
      result = result * 37 + (usernameSettings != null ? usernameSettings.hashCode() : 0);
      result = result * 37 + (firstNameSettings != null ? firstNameSettings.hashCode() : 0);
      result = result * 37 + (lastNameSettings != null ? lastNameSettings.hashCode() : 0);
      result = result * 37 + (avatarSettings != null ? avatarSettings.hashCode() : 0);
      result = result * 37 + (emailSettings != null ? emailSettings.hashCode() : 0);
      result = result * 37 + (phoneSettings != null ? phoneSettings.hashCode() : 0);
      result = result * 37 + (specialEventsSettings != null ? specialEventsSettings.hashCode() : 0);
      result = result * 37 + (genderSettings != null ? genderSettings.hashCode() : 0);
      result = result * 37 + (countrySettings != null ? countrySettings.hashCode() : 0);
      result = result * 37 + (citySettings != null ? citySettings.hashCode() : 0);
      result = result * 37 + (timezoneSettings != null ? timezoneSettings.hashCode() : 0);
      result = result * 37 + (contactsSettings != null ? contactsSettings.hashCode() : 0);
      result = result * 37 + (websiteSettings != null ? websiteSettings.hashCode() : 0);
      result = result * 37 + (aboutMeSettings != null ? aboutMeSettings.hashCode() : 0);
      result = result * 37 + (stateSettings != null ? stateSettings.hashCode() : 0);
      result = result * 37 + (languageSettings != null ? languageSettings.hashCode() : 0);
      result = result * 37 + (accountNetworkSettings != null ? accountNetworkSettings.hashCode() : 0);
      result = result * 37 + (earningsSettings != null ? earningsSettings.hashCode() : 0);
      result = result * 37 + (badgesSettings != null ? badgesSettings.hashCode() : 0);
      result = result * 37 + (birthdayDayMonthSettings != null ? birthdayDayMonthSettings.hashCode() : 0);
      result = result * 37 + (birthdayYearSettings != null ? birthdayYearSettings.hashCode() : 0);
      // Threads that race here each compute the same number from final fields, so whichever write
      // lands last stores that same value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the fields that are set, in tag order. Unknown bytes are never printed.
   */
  @Override
  public String toString() {
    // Each present field appends a leading comma and space followed by name=value. Null fields are
    // left out entirely.
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (usernameSettings != null) builder.append(", usernameSettings=").append(usernameSettings);
    if (firstNameSettings != null) builder.append(", firstNameSettings=").append(firstNameSettings);
    if (lastNameSettings != null) builder.append(", lastNameSettings=").append(lastNameSettings);
    if (avatarSettings != null) builder.append(", avatarSettings=").append(avatarSettings);
    if (emailSettings != null) builder.append(", emailSettings=").append(emailSettings);
    if (phoneSettings != null) builder.append(", phoneSettings=").append(phoneSettings);
    if (specialEventsSettings != null) builder.append(", specialEventsSettings=").append(specialEventsSettings);
    if (genderSettings != null) builder.append(", genderSettings=").append(genderSettings);
    if (countrySettings != null) builder.append(", countrySettings=").append(countrySettings);
    if (citySettings != null) builder.append(", citySettings=").append(citySettings);
    if (timezoneSettings != null) builder.append(", timezoneSettings=").append(timezoneSettings);
    if (contactsSettings != null) builder.append(", contactsSettings=").append(contactsSettings);
    if (websiteSettings != null) builder.append(", websiteSettings=").append(websiteSettings);
    if (aboutMeSettings != null) builder.append(", aboutMeSettings=").append(aboutMeSettings);
    if (stateSettings != null) builder.append(", stateSettings=").append(stateSettings);
    if (languageSettings != null) builder.append(", languageSettings=").append(languageSettings);
    if (accountNetworkSettings != null) builder.append(", accountNetworkSettings=").append(accountNetworkSettings);
    if (earningsSettings != null) builder.append(", earningsSettings=").append(earningsSettings);
    if (badgesSettings != null) builder.append(", badgesSettings=").append(badgesSettings);
    if (birthdayDayMonthSettings != null) builder.append(", birthdayDayMonthSettings=").append(birthdayDayMonthSettings);
    if (birthdayYearSettings != null) builder.append(", birthdayYearSettings=").append(birthdayYearSettings);
    // replace(0, 2, ...) swaps the first leading comma and space for the class prefix. With only
    // accountId set to a1, ", accountId=a1" becomes "AccountPrivacySettings{accountId=a1}". With
    // every field null the buffer is empty, StringBuilder clamps the end index to the length, and
    // the result is "AccountPrivacySettings{}".
    return builder.replace(0, 2, "AccountPrivacySettings{").append('}').toString();
  }

  /**
   * Mutable staging area for one message. Its fields start null, each setter overwrites one field
   * and returns this for chaining, and build copies the current state into a new immutable
   * message. One Builder can build several times, and later setter calls do not reach messages
   * already built.
   */
  public static final class Builder extends Message.Builder<AccountPrivacySettings, Builder> {
    /**
     * Public and directly writable, so code may bypass the setters. build reads these fields
     * however they were set.
     */
    public String accountId;

    /**
     * This field and the twenty enum fields below mirror tags 2 to 22 of the message one to one.
     */
    public AccountPrivacyType usernameSettings;

    public AccountPrivacyType firstNameSettings;

    public AccountPrivacyType lastNameSettings;

    public AccountPrivacyType avatarSettings;

    public AccountPrivacyType emailSettings;

    public AccountPrivacyType phoneSettings;

    public AccountPrivacyType specialEventsSettings;

    public AccountPrivacyType genderSettings;

    public AccountPrivacyType countrySettings;

    public AccountPrivacyType citySettings;

    public AccountPrivacyType timezoneSettings;

    public AccountPrivacyType contactsSettings;

    public AccountPrivacyType websiteSettings;

    public AccountPrivacyType aboutMeSettings;

    public AccountPrivacyType stateSettings;

    public AccountPrivacyType languageSettings;

    public AccountPrivacyType accountNetworkSettings;

    public AccountPrivacyType earningsSettings;

    public AccountPrivacyType badgesSettings;

    public AccountPrivacyType birthdayDayMonthSettings;

    public AccountPrivacyType birthdayYearSettings;

    /**
     * Starts with every field null and no unknown bytes. decode and newBuilder both begin from
     * this state.
     */
    public Builder() {
    }

    /**
     * The account id.
     */
    public Builder accountId(String accountId) {
      // No checks are made, and passing null clears the field so encode skips tag 1. decode calls
      // this setter each time it meets tag 1, so when the input repeats a tag the last value wins.
      this.accountId = accountId;
      return this;
    }

    /**
     * The settings for the visibility of the username.
     */
    public Builder usernameSettings(AccountPrivacyType usernameSettings) {
      // The same last-one-wins rule holds for every enum setter. A null here means tag 2 is
      // omitted on encode and printing.
      this.usernameSettings = usernameSettings;
      return this;
    }

    /**
     * The settings for the visibility of the first name.
     */
    public Builder firstNameSettings(AccountPrivacyType firstNameSettings) {
      this.firstNameSettings = firstNameSettings;
      return this;
    }

    /**
     * The settings for the visibility of the last name.
     */
    public Builder lastNameSettings(AccountPrivacyType lastNameSettings) {
      this.lastNameSettings = lastNameSettings;
      return this;
    }

    /**
     * The settings for the visibility of the avatar.
     */
    public Builder avatarSettings(AccountPrivacyType avatarSettings) {
      this.avatarSettings = avatarSettings;
      return this;
    }

    /**
     * The settings for the visibility of the email.
     */
    public Builder emailSettings(AccountPrivacyType emailSettings) {
      this.emailSettings = emailSettings;
      return this;
    }

    /**
     * The settings for the visibility of the phone number.
     */
    public Builder phoneSettings(AccountPrivacyType phoneSettings) {
      this.phoneSettings = phoneSettings;
      return this;
    }

    /**
     * The setting for the visibility of the special events.
     */
    public Builder specialEventsSettings(AccountPrivacyType specialEventsSettings) {
      // decode does not call this when tag 8 holds an unmapped number, so an earlier value for
      // this field survives that read.
      this.specialEventsSettings = specialEventsSettings;
      return this;
    }

    /**
     * The setting for the visibility of the gender.
     */
    public Builder genderSettings(AccountPrivacyType genderSettings) {
      this.genderSettings = genderSettings;
      return this;
    }

    /**
     * The setting for the visibility of the country.
     */
    public Builder countrySettings(AccountPrivacyType countrySettings) {
      this.countrySettings = countrySettings;
      return this;
    }

    /**
     * The setting for the visibility of the city.
     */
    public Builder citySettings(AccountPrivacyType citySettings) {
      this.citySettings = citySettings;
      return this;
    }

    /**
     * The setting for the visibility of the timezone.
     */
    public Builder timezoneSettings(AccountPrivacyType timezoneSettings) {
      this.timezoneSettings = timezoneSettings;
      return this;
    }

    /**
     * The setting for the visibility of the contacts.
     */
    public Builder contactsSettings(AccountPrivacyType contactsSettings) {
      this.contactsSettings = contactsSettings;
      return this;
    }

    /**
     * The setting for the visibility of the website.
     */
    public Builder websiteSettings(AccountPrivacyType websiteSettings) {
      this.websiteSettings = websiteSettings;
      return this;
    }

    /**
     * The setting for the visibility of the about me.
     */
    public Builder aboutMeSettings(AccountPrivacyType aboutMeSettings) {
      this.aboutMeSettings = aboutMeSettings;
      return this;
    }

    /**
     * The setting for the visibility of the state.
     */
    public Builder stateSettings(AccountPrivacyType stateSettings) {
      this.stateSettings = stateSettings;
      return this;
    }

    /**
     * The setting for the visibility of the language.
     */
    public Builder languageSettings(AccountPrivacyType languageSettings) {
      this.languageSettings = languageSettings;
      return this;
    }

    /**
     * The setting for the visibility of the account network.
     */
    public Builder accountNetworkSettings(AccountPrivacyType accountNetworkSettings) {
      this.accountNetworkSettings = accountNetworkSettings;
      return this;
    }

    /**
     * The setting for the visibility of the account earnings.
     */
    public Builder earningsSettings(AccountPrivacyType earningsSettings) {
      // Like every setter here, this only records the value. Nothing is checked against the other
      // visibility fields.
      this.earningsSettings = earningsSettings;
      return this;
    }

    /**
     * The setting for the visibility of the badges.
     */
    public Builder badgesSettings(AccountPrivacyType badgesSettings) {
      this.badgesSettings = badgesSettings;
      return this;
    }

    /**
     * The setting for the visibility of the birthday day and month.
     */
    public Builder birthdayDayMonthSettings(AccountPrivacyType birthdayDayMonthSettings) {
      this.birthdayDayMonthSettings = birthdayDayMonthSettings;
      return this;
    }

    /**
     * The setting for the visibility of the birthday year.
     */
    public Builder birthdayYearSettings(AccountPrivacyType birthdayYearSettings) {
      // Tag 22 is the highest tag. A new field needs a setter like this plus matching lines in the
      // constructors, newBuilder, equals, hashCode, toString, encodedSize, encode and decode.
      this.birthdayYearSettings = birthdayYearSettings;
      return this;
    }

    /**
     * Creates a new immutable message from the current Builder fields.
     */
    @Override
    public AccountPrivacySettings build() {
      // buildUnknownFields() packs any bytes added by addUnknownField during decode or copied in
      // by newBuilder. The argument order must match the constructor's tag order exactly.
      return new AccountPrivacySettings(accountId, usernameSettings, firstNameSettings, lastNameSettings, avatarSettings, emailSettings, phoneSettings, specialEventsSettings, genderSettings, countrySettings, citySettings, timezoneSettings, contactsSettings, websiteSettings, aboutMeSettings, stateSettings, languageSettings, accountNetworkSettings, earningsSettings, badgesSettings, birthdayDayMonthSettings, birthdayYearSettings, buildUnknownFields());
    }
  }

  /**
   * Codec for this message, reached through ADAPTER. Its four overrides hold all of the message's
   * byte-level logic.
   */
  private static final class ProtoAdapter_AccountPrivacySettings extends ProtoAdapter<AccountPrivacySettings> {
    ProtoAdapter_AccountPrivacySettings() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes. The class argument ties the adapter to this type.
      super(FieldEncoding.LENGTH_DELIMITED, AccountPrivacySettings.class);
    }

    /**
     * Must equal the byte count encode writes, because Wire uses it for the length prefix when
     * this message is nested in another. A field handled in encode but not here would corrupt the
     * enclosing message.
     */
    @Override
    public int encodedSize(AccountPrivacySettings value) {
      // encodedSizeWithTag includes the key bytes. For accountId "ab" that is 1 key byte, 1 length
      // byte and 2 content bytes, 4 in all. Tags 16 to 22 need a two-byte key because 16 shifted
      // left by three is 128. Absent fields add 0, and unknown bytes add their stored size since
      // they already include their own keys.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.usernameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(2, value.usernameSettings) : 0)
          + (value.firstNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(3, value.firstNameSettings) : 0)
          + (value.lastNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(4, value.lastNameSettings) : 0)
          + (value.avatarSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(5, value.avatarSettings) : 0)
          + (value.emailSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(6, value.emailSettings) : 0)
          + (value.phoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(7, value.phoneSettings) : 0)
          + (value.specialEventsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(8, value.specialEventsSettings) : 0)
          + (value.genderSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(9, value.genderSettings) : 0)
          + (value.countrySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(10, value.countrySettings) : 0)
          + (value.citySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(11, value.citySettings) : 0)
          + (value.timezoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(12, value.timezoneSettings) : 0)
          + (value.contactsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(13, value.contactsSettings) : 0)
          + (value.websiteSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(14, value.websiteSettings) : 0)
          + (value.aboutMeSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(15, value.aboutMeSettings) : 0)
          + (value.stateSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(16, value.stateSettings) : 0)
          + (value.languageSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(17, value.languageSettings) : 0)
          + (value.accountNetworkSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(18, value.accountNetworkSettings) : 0)
          + (value.earningsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(19, value.earningsSettings) : 0)
          + (value.badgesSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(20, value.badgesSettings) : 0)
          + (value.birthdayDayMonthSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(21, value.birthdayDayMonthSettings) : 0)
          + (value.birthdayYearSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(22, value.birthdayYearSettings) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes present fields in ascending tag order, then the unknown bytes verbatim. After a
     * decode-encode round trip, preserved fields therefore move to the end even if they came
     * earlier in the input.
     */
    @Override
    public void encode(ProtoWriter writer, AccountPrivacySettings value) throws IOException {
      // These null checks mirror encodedSize line for line, and both methods must skip exactly the
      // same fields.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.usernameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 2, value.usernameSettings);
      if (value.firstNameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 3, value.firstNameSettings);
      if (value.lastNameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 4, value.lastNameSettings);
      if (value.avatarSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 5, value.avatarSettings);
      if (value.emailSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 6, value.emailSettings);
      if (value.phoneSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 7, value.phoneSettings);
      if (value.specialEventsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 8, value.specialEventsSettings);
      if (value.genderSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 9, value.genderSettings);
      if (value.countrySettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 10, value.countrySettings);
      if (value.citySettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 11, value.citySettings);
      if (value.timezoneSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 12, value.timezoneSettings);
      if (value.contactsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 13, value.contactsSettings);
      if (value.websiteSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 14, value.websiteSettings);
      if (value.aboutMeSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 15, value.aboutMeSettings);
      if (value.stateSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 16, value.stateSettings);
      if (value.languageSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 17, value.languageSettings);
      if (value.accountNetworkSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 18, value.accountNetworkSettings);
      if (value.earningsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 19, value.earningsSettings);
      if (value.badgesSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 20, value.badgesSettings);
      if (value.birthdayDayMonthSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 21, value.birthdayDayMonthSettings);
      if (value.birthdayYearSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 22, value.birthdayYearSettings);
      // Unknown bytes already hold their keys and payloads, so they are written raw with no extra
      // tag or length.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message's fields in whatever order they arrive and keeps everything it cannot map
     * as unknown fields.
     */
    @Override
    public AccountPrivacySettings decode(ProtoReader reader) throws IOException {
      // Fields are gathered in a Builder, so a tag seen twice overwrites the earlier value and
      // tags never seen stay null.
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop. For a nested
      // message, it bounds reading to this message's length prefix.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop. Any other
      // value is a field number to dispatch on.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 has no recovery path, unlike the enum tags below. An IOException from the reader
          // leaves decode without building a message.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          // Every enum tag shares this shape: the value is read as a varint and mapped to an
          // AccountPrivacyType constant.
          case 2: {
            try {
              builder.usernameSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching constant throws EnumConstantNotFoundException. Instead
              // of failing, the number is kept under its tag as a VARINT unknown field, and the
              // field keeps its prior value, null if none. For example, tag 2 holding an unmapped
              // number leaves usernameSettings null, and encode later writes that tag and number
              // back after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // Without this break, control would fall into case 3 and read another value into the
            // wrong field.
            break;
          }
          case 3: {
            try {
              builder.firstNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The cast widens the int to long, the type the VARINT raw adapter uses for unknown
              // varints.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.lastNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.avatarSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.emailSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.phoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: {
            try {
              builder.specialEventsSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.genderSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: {
            try {
              builder.countrySettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: {
            try {
              builder.citySettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 12: {
            try {
              builder.timezoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: {
            try {
              builder.contactsSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 14: {
            try {
              builder.websiteSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 15: {
            try {
              builder.aboutMeSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: {
            try {
              builder.stateSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 17: {
            try {
              builder.languageSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 18: {
            try {
              builder.accountNetworkSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 19: {
            try {
              builder.earningsSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 20: {
            try {
              builder.badgesSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 21: {
            try {
              builder.birthdayDayMonthSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Tag 22 is the last known tag. Higher numbers and unlisted ones reach default.
          case 22: {
            try {
              builder.birthdayYearSettings(AccountPrivacyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Unrecognized tags are preserved rather than rejected, so data written with more fields
          // passes through unharmed.
          default: {
            // peekFieldEncoding reports the current field's wire type without consuming it, so the
            // matching raw adapter reads exactly that field's bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The value must be read even though it is not interpreted. Leaving it unread would
            // put the reader mid-field, and the next nextTag would misparse.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored with its tag and encoding so encode can reproduce it. redact is the only
            // method here that drops these.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage using the same token and returns the reader to the enclosing
      // message's position.
      reader.endMessage(token);
      // The result goes through the same build path as hand-made messages, so it holds the decoded
      // fields plus all preserved unknown bytes.
      return builder.build();
    }

    /**
     * Copies the message and drops only its unknown bytes. No field annotation here marks a field
     * as redacted, so all 22 known fields survive.
     */
    @Override
    public AccountPrivacySettings redact(AccountPrivacySettings value) {
      // newBuilder copies the fields and also the unknown bytes, which the next step removes.
      Builder builder = value.newBuilder();
      // After this, the built result's unknownFields() is empty, so equals can now succeed against
      // a message built without preserved bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
