/*
 * Holds one immutable profile record made of 28 tagged protobuf fields, and converts it to and
 * from the wire format through the Wire library. Callers fill a Builder, and its build() passes
 * every value plus any collected unknown-field bytes to the full constructor. newBuilder() goes
 * the other way when a profile needs editing. The nested adapter is the codec: encodedSize and
 * encode walk the fields in tag order and skip nulls. decode reads tags into a fresh Builder and
 * keeps unrecognised tags and enum numbers as unknown fields, so a later encode writes them back.
 * equals and hashCode cover the same 28 fields plus the unknown bytes, and hashCode is cached
 * after its first computation.
 */
package com.velvevel.talk.protos.kyc;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

/**
 * Immutable once built: every field is final and the one list is passed through
 * Internal.immutableCopyOf. A null scalar field means its tag was absent. It does not mean zero or
 * empty.
 */
final public class KycProfile extends com.squareup.wire.Message<KycProfile, KycProfile.Builder> {
  /**
   * These defaults can be substituted by callers when a field is null. The constructors and decode
   * leave absent fields null and do not fill them from these constants.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_NXPAYACCOUNTID = "";

  public static final CashinStatus DEFAULT_CASHINSTATUS = CashinStatus.Allowed;

  public static final CashoutStatus DEFAULT_CASHOUTSTATUS = CashoutStatus.Allowed;

  public static final String DEFAULT_FIRSTNAME = "";

  public static final String DEFAULT_LASTNAME = "";

  public static final Gender DEFAULT_GENDER = Gender.Male;

  public static final Long DEFAULT_DATEOFBIRTH = 0L;

  public static final Country DEFAULT_COUNTRY = Country.AT;

  public static final String DEFAULT_STATE = "";

  public static final String DEFAULT_CITY = "";

  public static final String DEFAULT_RESIDENCEADDRESS = "";

  public static final String DEFAULT_ZIPCODE = "";

  public static final Long DEFAULT_UTCTIMEZONEOFFSET = 0L;

  public static final String DEFAULT_PAYPALEMAIL = "";

  public static final String DEFAULT_PAYPALPREAPPROVALKEY = "";

  public static final String DEFAULT_PAYPALPREAPPROVALSTATUS = "";

  public static final String DEFAULT_HOMEPHONE = "";

  public static final String DEFAULT_MOBILEPHONE = "";

  public static final GovernmentIdType DEFAULT_GOVERNMENTIDTYPE = GovernmentIdType.BirthCertificate;

  public static final String DEFAULT_GOVERNMENTIDNUMBER = "";

  public static final Country DEFAULT_GOVERNMENTIDISSUINGCOUNTRY = Country.AT;

  public static final String DEFAULT_GOVERNMENTIDISSUINGSTATE = "";

  public static final Long DEFAULT_GOVERNMENTIDISSUEDDATE = 0L;

  public static final Long DEFAULT_GOVERNMENTIDEXPIRYDATE = 0L;

  public static final Long DEFAULT_WHENCREATED = 0L;

  public static final Long DEFAULT_WHENUPDATED = 0L;

  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this type. Both constructors hand it to the Message base, and the static
   * initialiser creates it before any instance can exist.
   */
  public static final ProtoAdapter<KycProfile> ADAPTER = new ProtoAdapter_KycProfile();

  /**
   * Each field below is nullable. The wire format keys on the annotation's tag number, not the
   * Java name. Renaming a field keeps encoded data compatible, but changing or reusing a tag does
   * not.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nxPayAccountId;

  @WireField(
      tag = 3,
      adapter = "com.velvevel.talk.protos.kyc.CashinStatus#ADAPTER"
  )
  public final CashinStatus cashinStatus;

  @WireField(
      tag = 4,
      adapter = "com.velvevel.talk.protos.kyc.CashoutStatus#ADAPTER"
  )
  public final CashoutStatus cashoutStatus;

  /**
   * The only repeated field. It is never null on a built message, because the constructor rejects
   * a null list. Each element is written as its own tag-5 entry, and an empty list writes nothing.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> validationReasons;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String firstName;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lastName;

  @WireField(
      tag = 8,
      adapter = "com.velvevel.talk.protos.kyc.Gender#ADAPTER"
  )
  public final Gender gender;

  /**
   * Plain INT64 varint: non-negative values take one to ten bytes, and any negative value takes
   * ten because the sign extends to 64 bits.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long dateOfBirth;

  @WireField(
      tag = 10,
      adapter = "com.velvevel.talk.protos.kyc.Country#ADAPTER"
  )
  public final Country country;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String state;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String city;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String residenceAddress;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String zipCode;

  /**
   * Encoded as INT64 like the date fields, so a negative offset such as -1 costs ten bytes on the
   * wire instead of one.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long utcTimeZoneOffset;

  /**
   * From tag 16 upward the field key (tag << 3 | wire type) is at least 128, so each key needs two
   * varint bytes instead of one. For this string field the key is 16 << 3 | 2 = 130.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String payPalEmail;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String payPalPreapprovalKey;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String payPalPreapprovalStatus;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String homePhone;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mobilePhone;

  @WireField(
      tag = 21,
      adapter = "com.velvevel.talk.protos.kyc.GovernmentIdType#ADAPTER"
  )
  public final GovernmentIdType governmentIdType;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String governmentIdNumber;

  /**
   * Tag 23 reuses the Country adapter from tag 10, but the two hold independent values and each
   * has its own tag.
   */
  @WireField(
      tag = 23,
      adapter = "com.velvevel.talk.protos.kyc.Country#ADAPTER"
  )
  public final Country governmentIdIssuingCountry;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String governmentIdIssuingState;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long governmentIdIssuedDate;

  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long governmentIdExpiryDate;

  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenCreated;

  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenUpdated;

  public KycProfile(String accountId, String nxPayAccountId, CashinStatus cashinStatus,
      CashoutStatus cashoutStatus, List<String> validationReasons, String firstName,
      String lastName, Gender gender, Long dateOfBirth, Country country, String state, String city,
      String residenceAddress, String zipCode, Long utcTimeZoneOffset, String payPalEmail,
      String payPalPreapprovalKey, String payPalPreapprovalStatus, String homePhone,
      String mobilePhone, GovernmentIdType governmentIdType, String governmentIdNumber,
      Country governmentIdIssuingCountry, String governmentIdIssuingState,
      Long governmentIdIssuedDate, Long governmentIdExpiryDate, Long whenCreated,
      Long whenUpdated) {
    // Delegates with ByteString.EMPTY, so a profile made through this constructor carries no
    // unknown fields.
    this(accountId, nxPayAccountId, cashinStatus, cashoutStatus, validationReasons, firstName, lastName, gender, dateOfBirth, country, state, city, residenceAddress, zipCode, utcTimeZoneOffset, payPalEmail, payPalPreapprovalKey, payPalPreapprovalStatus, homePhone, mobilePhone, governmentIdType, governmentIdNumber, governmentIdIssuingCountry, governmentIdIssuingState, governmentIdIssuedDate, governmentIdExpiryDate, whenCreated, whenUpdated, ByteString.EMPTY);
  }

  public KycProfile(String accountId, String nxPayAccountId, CashinStatus cashinStatus,
      CashoutStatus cashoutStatus, List<String> validationReasons, String firstName,
      String lastName, Gender gender, Long dateOfBirth, Country country, String state, String city,
      String residenceAddress, String zipCode, Long utcTimeZoneOffset, String payPalEmail,
      String payPalPreapprovalKey, String payPalPreapprovalStatus, String homePhone,
      String mobilePhone, GovernmentIdType governmentIdType, String governmentIdNumber,
      Country governmentIdIssuingCountry, String governmentIdIssuingState,
      Long governmentIdIssuedDate, Long governmentIdExpiryDate, Long whenCreated,
      Long whenUpdated, ByteString unknownFields) {
    // Stores the adapter and the unknown bytes in the Message base, where unknownFields() and
    // serialization read them later.
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.nxPayAccountId = nxPayAccountId;
    this.cashinStatus = cashinStatus;
    this.cashoutStatus = cashoutStatus;
    // Throws on a null list. This is why the repeated field, unlike the scalar ones, is never null
    // on a built instance.
    this.validationReasons = Internal.immutableCopyOf("validationReasons", validationReasons);
    this.firstName = firstName;
    this.lastName = lastName;
    this.gender = gender;
    this.dateOfBirth = dateOfBirth;
    this.country = country;
    this.state = state;
    this.city = city;
    this.residenceAddress = residenceAddress;
    this.zipCode = zipCode;
    this.utcTimeZoneOffset = utcTimeZoneOffset;
    this.payPalEmail = payPalEmail;
    this.payPalPreapprovalKey = payPalPreapprovalKey;
    this.payPalPreapprovalStatus = payPalPreapprovalStatus;
    this.homePhone = homePhone;
    this.mobilePhone = mobilePhone;
    this.governmentIdType = governmentIdType;
    this.governmentIdNumber = governmentIdNumber;
    this.governmentIdIssuingCountry = governmentIdIssuingCountry;
    this.governmentIdIssuingState = governmentIdIssuingState;
    this.governmentIdIssuedDate = governmentIdIssuedDate;
    this.governmentIdExpiryDate = governmentIdExpiryDate;
    this.whenCreated = whenCreated;
    this.whenUpdated = whenUpdated;
  }

  /**
   * The message cannot be changed, so a single field is edited by calling newBuilder(), setting
   * the field, then calling build(). Every field is carried into the fresh Builder.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.nxPayAccountId = nxPayAccountId;
    builder.cashinStatus = cashinStatus;
    builder.cashoutStatus = cashoutStatus;
    // Takes a mutable copy, so edits made through the builder cannot reach this instance's
    // immutable list.
    builder.validationReasons = Internal.copyOf("validationReasons", validationReasons);
    builder.firstName = firstName;
    builder.lastName = lastName;
    builder.gender = gender;
    builder.dateOfBirth = dateOfBirth;
    builder.country = country;
    builder.state = state;
    builder.city = city;
    builder.residenceAddress = residenceAddress;
    builder.zipCode = zipCode;
    builder.utcTimeZoneOffset = utcTimeZoneOffset;
    builder.payPalEmail = payPalEmail;
    builder.payPalPreapprovalKey = payPalPreapprovalKey;
    builder.payPalPreapprovalStatus = payPalPreapprovalStatus;
    builder.homePhone = homePhone;
    builder.mobilePhone = mobilePhone;
    builder.governmentIdType = governmentIdType;
    builder.governmentIdNumber = governmentIdNumber;
    builder.governmentIdIssuingCountry = governmentIdIssuingCountry;
    builder.governmentIdIssuingState = governmentIdIssuingState;
    builder.governmentIdIssuedDate = governmentIdIssuedDate;
    builder.governmentIdExpiryDate = governmentIdExpiryDate;
    builder.whenCreated = whenCreated;
    builder.whenUpdated = whenUpdated;
    // Carries over unrecognised tags, so a decode, edit and encode round trip does not lose them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KycProfile)) return false;
    KycProfile o = (KycProfile) other;
    // Unknown fields are compared first. Two profiles with identical declared fields but different
    // unrecognised bytes are therefore unequal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(nxPayAccountId, o.nxPayAccountId)
        && Internal.equals(cashinStatus, o.cashinStatus)
        && Internal.equals(cashoutStatus, o.cashoutStatus)
        && Internal.equals(validationReasons, o.validationReasons)
        && Internal.equals(firstName, o.firstName)
        && Internal.equals(lastName, o.lastName)
        && Internal.equals(gender, o.gender)
        && Internal.equals(dateOfBirth, o.dateOfBirth)
        && Internal.equals(country, o.country)
        && Internal.equals(state, o.state)
        && Internal.equals(city, o.city)
        && Internal.equals(residenceAddress, o.residenceAddress)
        && Internal.equals(zipCode, o.zipCode)
        && Internal.equals(utcTimeZoneOffset, o.utcTimeZoneOffset)
        && Internal.equals(payPalEmail, o.payPalEmail)
        && Internal.equals(payPalPreapprovalKey, o.payPalPreapprovalKey)
        && Internal.equals(payPalPreapprovalStatus, o.payPalPreapprovalStatus)
        && Internal.equals(homePhone, o.homePhone)
        && Internal.equals(mobilePhone, o.mobilePhone)
        && Internal.equals(governmentIdType, o.governmentIdType)
        && Internal.equals(governmentIdNumber, o.governmentIdNumber)
        && Internal.equals(governmentIdIssuingCountry, o.governmentIdIssuingCountry)
        && Internal.equals(governmentIdIssuingState, o.governmentIdIssuingState)
        && Internal.equals(governmentIdIssuedDate, o.governmentIdIssuedDate)
        && Internal.equals(governmentIdExpiryDate, o.governmentIdExpiryDate)
        && Internal.equals(whenCreated, o.whenCreated)
        && Internal.equals(whenUpdated, o.whenUpdated);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode field inherited from Message as a cache, where 0 means not yet computed. A
    // profile whose real hash is 0 is recomputed on every call, which still gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      // Seeds the fold with the unknown bytes' hash, matching equals, which also compares those
      // bytes.
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null. With unknown-field hash h0 and only accountId set to "a" (String hash 97), the value
      // after this line is h0 * 37 + 97.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (nxPayAccountId != null ? nxPayAccountId.hashCode() : 0);
      result = result * 37 + (cashinStatus != null ? cashinStatus.hashCode() : 0);
      result = result * 37 + (cashoutStatus != null ? cashoutStatus.hashCode() : 0);
      result = result * 37 + (validationReasons != null ? validationReasons.hashCode() : 1);
      result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
      result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (residenceAddress != null ? residenceAddress.hashCode() : 0);
      result = result * 37 + (zipCode != null ? zipCode.hashCode() : 0);
      result = result * 37 + (utcTimeZoneOffset != null ? utcTimeZoneOffset.hashCode() : 0);
      result = result * 37 + (payPalEmail != null ? payPalEmail.hashCode() : 0);
      result = result * 37 + (payPalPreapprovalKey != null ? payPalPreapprovalKey.hashCode() : 0);
      result = result * 37 + (payPalPreapprovalStatus != null ? payPalPreapprovalStatus.hashCode() : 0);
      result = result * 37 + (homePhone != null ? homePhone.hashCode() : 0);
      result = result * 37 + (mobilePhone != null ? mobilePhone.hashCode() : 0);
      result = result * 37 + (governmentIdType != null ? governmentIdType.hashCode() : 0);
      result = result * 37 + (governmentIdNumber != null ? governmentIdNumber.hashCode() : 0);
      result = result * 37 + (governmentIdIssuingCountry != null ? governmentIdIssuingCountry.hashCode() : 0);
      result = result * 37 + (governmentIdIssuingState != null ? governmentIdIssuingState.hashCode() : 0);
      result = result * 37 + (governmentIdIssuedDate != null ? governmentIdIssuedDate.hashCode() : 0);
      result = result * 37 + (governmentIdExpiryDate != null ? governmentIdExpiryDate.hashCode() : 0);
      result = result * 37 + (whenCreated != null ? whenCreated.hashCode() : 0);
      result = result * 37 + (whenUpdated != null ? whenUpdated.hashCode() : 0);
      // Written only after the whole fold, from a local variable, so no caller reads a half-built
      // value. Two threads racing here at worst both compute the same number.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part is prefixed with ", ", and the first two characters are swapped for the type name
    // at the end. Values such as names, phone numbers and governmentIdNumber are printed as they
    // stand, and unknown fields are left out.
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (nxPayAccountId != null) builder.append(", nxPayAccountId=").append(nxPayAccountId);
    if (cashinStatus != null) builder.append(", cashinStatus=").append(cashinStatus);
    if (cashoutStatus != null) builder.append(", cashoutStatus=").append(cashoutStatus);
    // validationReasons is never null on a built message, so this part is always present and the
    // builder is never empty when replace runs. An otherwise empty profile prints
    // KycProfile{validationReasons=[]}.
    if (validationReasons != null) builder.append(", validationReasons=").append(validationReasons);
    if (firstName != null) builder.append(", firstName=").append(firstName);
    if (lastName != null) builder.append(", lastName=").append(lastName);
    if (gender != null) builder.append(", gender=").append(gender);
    if (dateOfBirth != null) builder.append(", dateOfBirth=").append(dateOfBirth);
    if (country != null) builder.append(", country=").append(country);
    if (state != null) builder.append(", state=").append(state);
    if (city != null) builder.append(", city=").append(city);
    if (residenceAddress != null) builder.append(", residenceAddress=").append(residenceAddress);
    if (zipCode != null) builder.append(", zipCode=").append(zipCode);
    if (utcTimeZoneOffset != null) builder.append(", utcTimeZoneOffset=").append(utcTimeZoneOffset);
    if (payPalEmail != null) builder.append(", payPalEmail=").append(payPalEmail);
    if (payPalPreapprovalKey != null) builder.append(", payPalPreapprovalKey=").append(payPalPreapprovalKey);
    if (payPalPreapprovalStatus != null) builder.append(", payPalPreapprovalStatus=").append(payPalPreapprovalStatus);
    if (homePhone != null) builder.append(", homePhone=").append(homePhone);
    if (mobilePhone != null) builder.append(", mobilePhone=").append(mobilePhone);
    if (governmentIdType != null) builder.append(", governmentIdType=").append(governmentIdType);
    if (governmentIdNumber != null) builder.append(", governmentIdNumber=").append(governmentIdNumber);
    if (governmentIdIssuingCountry != null) builder.append(", governmentIdIssuingCountry=").append(governmentIdIssuingCountry);
    if (governmentIdIssuingState != null) builder.append(", governmentIdIssuingState=").append(governmentIdIssuingState);
    if (governmentIdIssuedDate != null) builder.append(", governmentIdIssuedDate=").append(governmentIdIssuedDate);
    if (governmentIdExpiryDate != null) builder.append(", governmentIdExpiryDate=").append(governmentIdExpiryDate);
    if (whenCreated != null) builder.append(", whenCreated=").append(whenCreated);
    if (whenUpdated != null) builder.append(", whenUpdated=").append(whenUpdated);
    // Worked example: with only accountId "a" set, the builder holds ", accountId=a,
    // validationReasons=[]". Replacing the first two characters and appending the brace gives
    // "KycProfile{accountId=a, validationReasons=[]}".
    return builder.replace(0, 2, "KycProfile{").append('}').toString();
  }

  /**
   * Declared LENGTH_DELIMITED, so an embedded profile is written as a length-prefixed blob whose
   * prefix comes from encodedSize.
   */
  private static final class ProtoAdapter_KycProfile extends ProtoAdapter<KycProfile> {
    ProtoAdapter_KycProfile() {
      super(FieldEncoding.LENGTH_DELIMITED, KycProfile.class);
    }

    @Override
    public int encodedSize(KycProfile value) {
      // Must agree byte for byte with encode, because nested length prefixes are taken from this
      // figure. A field added to one method but not the other corrupts the output. Example:
      // accountId "abc" alone gives key 1 + length 1 + 3 bytes = 5, and the empty list adds 0.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.nxPayAccountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nxPayAccountId) : 0)
          + (value.cashinStatus != null ? CashinStatus.ADAPTER.encodedSizeWithTag(3, value.cashinStatus) : 0)
          + (value.cashoutStatus != null ? CashoutStatus.ADAPTER.encodedSizeWithTag(4, value.cashoutStatus) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.validationReasons)
          + (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.firstName) : 0)
          + (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.lastName) : 0)
          + (value.gender != null ? Gender.ADAPTER.encodedSizeWithTag(8, value.gender) : 0)
          + (value.dateOfBirth != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.dateOfBirth) : 0)
          + (value.country != null ? Country.ADAPTER.encodedSizeWithTag(10, value.country) : 0)
          + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.state) : 0)
          + (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.city) : 0)
          + (value.residenceAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.residenceAddress) : 0)
          + (value.zipCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.zipCode) : 0)
          + (value.utcTimeZoneOffset != null ? ProtoAdapter.INT64.encodedSizeWithTag(15, value.utcTimeZoneOffset) : 0)
          + (value.payPalEmail != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.payPalEmail) : 0)
          + (value.payPalPreapprovalKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.payPalPreapprovalKey) : 0)
          + (value.payPalPreapprovalStatus != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.payPalPreapprovalStatus) : 0)
          + (value.homePhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.homePhone) : 0)
          + (value.mobilePhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.mobilePhone) : 0)
          + (value.governmentIdType != null ? GovernmentIdType.ADAPTER.encodedSizeWithTag(21, value.governmentIdType) : 0)
          + (value.governmentIdNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.governmentIdNumber) : 0)
          + (value.governmentIdIssuingCountry != null ? Country.ADAPTER.encodedSizeWithTag(23, value.governmentIdIssuingCountry) : 0)
          + (value.governmentIdIssuingState != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.governmentIdIssuingState) : 0)
          + (value.governmentIdIssuedDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(25, value.governmentIdIssuedDate) : 0)
          + (value.governmentIdExpiryDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(26, value.governmentIdExpiryDate) : 0)
          + (value.whenCreated != null ? ProtoAdapter.INT64.encodedSizeWithTag(27, value.whenCreated) : 0)
          + (value.whenUpdated != null ? ProtoAdapter.INT64.encodedSizeWithTag(28, value.whenUpdated) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KycProfile value) throws IOException {
      // Writes fields in ascending tag order and appends the stored unknown bytes last. decode
      // below accepts tags in any order, so the order matters only for byte-level comparisons.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.nxPayAccountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nxPayAccountId);
      if (value.cashinStatus != null) CashinStatus.ADAPTER.encodeWithTag(writer, 3, value.cashinStatus);
      if (value.cashoutStatus != null) CashoutStatus.ADAPTER.encodeWithTag(writer, 4, value.cashoutStatus);
      // The repeated adapter emits one tag-5 entry per element, so the list order is preserved and
      // an empty list writes nothing.
      if (value.validationReasons != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.validationReasons);
      if (value.firstName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.firstName);
      if (value.lastName != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lastName);
      if (value.gender != null) Gender.ADAPTER.encodeWithTag(writer, 8, value.gender);
      if (value.dateOfBirth != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.dateOfBirth);
      if (value.country != null) Country.ADAPTER.encodeWithTag(writer, 10, value.country);
      if (value.state != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.state);
      if (value.city != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.city);
      if (value.residenceAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.residenceAddress);
      if (value.zipCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.zipCode);
      if (value.utcTimeZoneOffset != null) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.utcTimeZoneOffset);
      if (value.payPalEmail != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.payPalEmail);
      if (value.payPalPreapprovalKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.payPalPreapprovalKey);
      if (value.payPalPreapprovalStatus != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.payPalPreapprovalStatus);
      if (value.homePhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.homePhone);
      if (value.mobilePhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.mobilePhone);
      if (value.governmentIdType != null) GovernmentIdType.ADAPTER.encodeWithTag(writer, 21, value.governmentIdType);
      if (value.governmentIdNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.governmentIdNumber);
      if (value.governmentIdIssuingCountry != null) Country.ADAPTER.encodeWithTag(writer, 23, value.governmentIdIssuingCountry);
      if (value.governmentIdIssuingState != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.governmentIdIssuingState);
      if (value.governmentIdIssuedDate != null) ProtoAdapter.INT64.encodeWithTag(writer, 25, value.governmentIdIssuedDate);
      if (value.governmentIdExpiryDate != null) ProtoAdapter.INT64.encodeWithTag(writer, 26, value.governmentIdExpiryDate);
      if (value.whenCreated != null) ProtoAdapter.INT64.encodeWithTag(writer, 27, value.whenCreated);
      if (value.whenUpdated != null) ProtoAdapter.INT64.encodeWithTag(writer, 28, value.whenUpdated);
      // Unknown bytes are already in tag-and-value form, so they are copied out verbatim after the
      // declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KycProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after nextTag reports -1. The
      // pair keeps reading inside this message's bounds when it is nested in another.
      long token = reader.beginMessage();
      // For a scalar tag seen twice, the setter overwrites, so the last occurrence wins. Tags that
      // never appear leave their builder fields null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nxPayAccountId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // A number with no CashinStatus constant raises EnumConstantNotFoundException. The
              // catch keeps it as a VARINT unknown field under tag 3, so re-encoding writes the
              // same number back instead of dropping it.
              builder.cashinStatus(CashinStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              // Same fallback for tag 4: an unmatched CashoutStatus number is preserved as a raw
              // varint instead of failing the whole decode.
              builder.cashoutStatus(CashoutStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Appends rather than replaces: each tag-5 entry adds one string to the list the Builder
          // constructor created.
          case 5: builder.validationReasons.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.firstName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.lastName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: {
            try {
              // An unmatched Gender number leaves gender null and is kept under tag 8 as an
              // unknown varint.
              builder.gender(Gender.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.dateOfBirth(ProtoAdapter.INT64.decode(reader)); break;
          case 10: {
            try {
              // Country numbers with no constant are kept for tag 10 the same way. Tag 23 below
              // applies the same rule with its own tag.
              builder.country(Country.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.state(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.city(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.residenceAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.zipCode(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.utcTimeZoneOffset(ProtoAdapter.INT64.decode(reader)); break;
          case 16: builder.payPalEmail(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.payPalPreapprovalKey(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.payPalPreapprovalStatus(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.homePhone(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.mobilePhone(ProtoAdapter.STRING.decode(reader)); break;
          case 21: {
            try {
              // An unmatched GovernmentIdType number is preserved under tag 21 rather than lost.
              builder.governmentIdType(GovernmentIdType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 22: builder.governmentIdNumber(ProtoAdapter.STRING.decode(reader)); break;
          case 23: {
            try {
              builder.governmentIdIssuingCountry(Country.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 24: builder.governmentIdIssuingState(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.governmentIdIssuedDate(ProtoAdapter.INT64.decode(reader)); break;
          case 26: builder.governmentIdExpiryDate(ProtoAdapter.INT64.decode(reader)); break;
          case 27: builder.whenCreated(ProtoAdapter.INT64.decode(reader)); break;
          case 28: builder.whenUpdated(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read according to its own wire type and stored raw. It stays
            // available to newBuilder, encode and equals even though no field names it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must run before build, so the reader leaves this message's bounds and the caller continues
      // from the right position.
      reader.endMessage(token);
      // build() includes the unknown fields collected above, so they survive into the returned
      // message.
      return builder.build();
    }

    @Override
    public KycProfile redact(KycProfile value) {
      // Returns a profile with the same declared field values and no unknown fields. Every
      // declared field, personal values included, is kept as it is.
      Builder builder = value.newBuilder();
      // Runs before build, so the new profile's unknownFields() is empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area. Public fields may be set directly or through the chained setters, and
   * nothing is checked until build() hands them to the constructor, except the list setter's
   * element check.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<KycProfile, Builder> {
    public String accountId;

    public String nxPayAccountId;

    public CashinStatus cashinStatus;

    public CashoutStatus cashoutStatus;

    public List<String> validationReasons;

    public String firstName;

    public String lastName;

    public Gender gender;

    public Long dateOfBirth;

    public Country country;

    public String state;

    public String city;

    public String residenceAddress;

    public String zipCode;

    public Long utcTimeZoneOffset;

    public String payPalEmail;

    public String payPalPreapprovalKey;

    public String payPalPreapprovalStatus;

    public String homePhone;

    public String mobilePhone;

    public GovernmentIdType governmentIdType;

    public String governmentIdNumber;

    public Country governmentIdIssuingCountry;

    public String governmentIdIssuingState;

    public Long governmentIdIssuedDate;

    public Long governmentIdExpiryDate;

    public Long whenCreated;

    public Long whenUpdated;

    public Builder() {
      // Starts with an empty mutable list, so decode can append tag-5 entries without a null
      // check.
      validationReasons = Internal.newMutableList();
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder nxPayAccountId(String nxPayAccountId) {
      this.nxPayAccountId = nxPayAccountId;
      return this;
    }

    public Builder cashinStatus(CashinStatus cashinStatus) {
      this.cashinStatus = cashinStatus;
      return this;
    }

    public Builder cashoutStatus(CashoutStatus cashoutStatus) {
      this.cashoutStatus = cashoutStatus;
      return this;
    }

    public Builder validationReasons(List<String> validationReasons) {
      // Rejects a null list or a null element now rather than at build(). The list is kept as
      // given and not copied here, so changes made to it before build() still show up.
      Internal.checkElementsNotNull(validationReasons);
      this.validationReasons = validationReasons;
      return this;
    }

    public Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public Builder gender(Gender gender) {
      this.gender = gender;
      return this;
    }

    public Builder dateOfBirth(Long dateOfBirth) {
      this.dateOfBirth = dateOfBirth;
      return this;
    }

    public Builder country(Country country) {
      this.country = country;
      return this;
    }

    public Builder state(String state) {
      this.state = state;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder residenceAddress(String residenceAddress) {
      this.residenceAddress = residenceAddress;
      return this;
    }

    public Builder zipCode(String zipCode) {
      this.zipCode = zipCode;
      return this;
    }

    public Builder utcTimeZoneOffset(Long utcTimeZoneOffset) {
      this.utcTimeZoneOffset = utcTimeZoneOffset;
      return this;
    }

    public Builder payPalEmail(String payPalEmail) {
      this.payPalEmail = payPalEmail;
      return this;
    }

    public Builder payPalPreapprovalKey(String payPalPreapprovalKey) {
      this.payPalPreapprovalKey = payPalPreapprovalKey;
      return this;
    }

    public Builder payPalPreapprovalStatus(String payPalPreapprovalStatus) {
      this.payPalPreapprovalStatus = payPalPreapprovalStatus;
      return this;
    }

    public Builder homePhone(String homePhone) {
      this.homePhone = homePhone;
      return this;
    }

    public Builder mobilePhone(String mobilePhone) {
      this.mobilePhone = mobilePhone;
      return this;
    }

    public Builder governmentIdType(GovernmentIdType governmentIdType) {
      this.governmentIdType = governmentIdType;
      return this;
    }

    public Builder governmentIdNumber(String governmentIdNumber) {
      this.governmentIdNumber = governmentIdNumber;
      return this;
    }

    public Builder governmentIdIssuingCountry(Country governmentIdIssuingCountry) {
      this.governmentIdIssuingCountry = governmentIdIssuingCountry;
      return this;
    }

    public Builder governmentIdIssuingState(String governmentIdIssuingState) {
      this.governmentIdIssuingState = governmentIdIssuingState;
      return this;
    }

    public Builder governmentIdIssuedDate(Long governmentIdIssuedDate) {
      this.governmentIdIssuedDate = governmentIdIssuedDate;
      return this;
    }

    public Builder governmentIdExpiryDate(Long governmentIdExpiryDate) {
      this.governmentIdExpiryDate = governmentIdExpiryDate;
      return this;
    }

    public Builder whenCreated(Long whenCreated) {
      this.whenCreated = whenCreated;
      return this;
    }

    public Builder whenUpdated(Long whenUpdated) {
      this.whenUpdated = whenUpdated;
      return this;
    }

    @Override
    public KycProfile build() {
      // May be called more than once, and each call creates a new profile from the current values.
      // Assigning null directly to the public validationReasons field makes this throw, because
      // the constructor rejects a null list.
      return new KycProfile(accountId, nxPayAccountId, cashinStatus, cashoutStatus, validationReasons, firstName, lastName, gender, dateOfBirth, country, state, city, residenceAddress, zipCode, utcTimeZoneOffset, payPalEmail, payPalPreapprovalKey, payPalPreapprovalStatus, homePhone, mobilePhone, governmentIdType, governmentIdNumber, governmentIdIssuingCountry, governmentIdIssuingState, governmentIdIssuedDate, governmentIdExpiryDate, whenCreated, whenUpdated, buildUnknownFields());
    }
  }
}
