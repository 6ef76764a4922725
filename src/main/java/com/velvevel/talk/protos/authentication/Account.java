/*
 * Holds a user account record as an immutable protobuf message and converts it to and from the
 * protobuf binary format. The record has twenty-nine optional single fields, including a SexType
 * enum and a nested Birthday message, plus one repeated list of Phone messages. Instances are made
 * through the nested Builder, either by setting fields directly or by starting from newBuilder()
 * on an existing message. build() freezes those values, together with any unknown-field bytes,
 * into a new Account. The private adapter, shared as ADAPTER, computes the encoded size, writes
 * each non-null field under its tag, and reads tags back into a Builder, keeping tags it does not
 * recognise so they are written out again. equals, hashCode, toString, newBuilder, build and the
 * adapter all walk the same field list, so a new field must be added to each of them with the same
 * tag.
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
import java.util.List;

/**
 * Immutable: every field is final, and a change means calling newBuilder(), setting values and
 * calling build() to get a new instance.
 */
public final class Account extends Message<Account, Account.Builder> {
  /**
   * Shared adapter that sizes, encodes, decodes and redacts Account values; each instance passes
   * it to the Message superclass, which uses it when the message itself is serialised.
   */
  public static final ProtoAdapter<Account> ADAPTER = new ProtoAdapter_Account();
  private static final long serialVersionUID = 0L;

  /**
   * Readers of a field get null, not this value, when the field was never set or was absent from
   * the input, because neither the constructor nor decode fills in defaults; code wanting proto
   * default semantics has to compare against these constants itself.
   */
  public static final String DEFAULT_ID = "";

  public static final Long DEFAULT_BIRTHDAY = 0L;

  public static final String DEFAULT_EMAIL = "";

  public static final Long DEFAULT_FACEBOOKID = 0L;

  public static final String DEFAULT_FIRSTNAME = "";

  public static final String DEFAULT_LASTNAME = "";

  public static final String DEFAULT_COUNTRY = "";

  public static final String DEFAULT_CITY = "";

  public static final String DEFAULT_PARENTID = "";

  public static final SexType DEFAULT_SEX = SexType.MALE;

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_PASSWORD = "";

  public static final String DEFAULT_TIMEZONE = "";

  public static final String DEFAULT_STATE = "";

  public static final String DEFAULT_WEBSITE = "";

  public static final String DEFAULT_ABOUTME = "";

  public static final String DEFAULT_AVATARURL = "";

  public static final String DEFAULT_EMAIL2 = "";

  public static final String DEFAULT_EMAIL3 = "";

  public static final String DEFAULT_EMAIL4 = "";

  public static final Long DEFAULT_ANNIVERSARY = 0L;

  public static final Long DEFAULT_OTHERSPECIALEVENT = 0L;

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_LANGUAGE2 = "";

  public static final String DEFAULT_LANGUAGE3 = "";

  public static final String DEFAULT_BADGE = "";

  public static final Long DEFAULT_CONTACTS = 0L;

  public static final Long DEFAULT_CREATETIME = 0L;

  /**
   * Each field's tag must match the number used in encodedSize, encode and the decode switch; the
   * adapter string names the ProtoAdapter that reads and writes it, here a length-delimited UTF-8
   * string.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * INT64 fields travel as varints, so small non-negative values take one or two bytes while any
   * negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long birthday;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long facebookId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String firstName;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lastName;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String country;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String city;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String parentId;

  /**
   * A wire number that SexType does not know is not stored here but kept as an unknown varint
   * field (see case 10 in decode), so it survives re-encoding.
   */
  @WireField(
      tag = 10,
      adapter = "com.velvevel.talk.protos.authentication.SexType#ADAPTER"
  )
  public final SexType sex;

  /**
   * Login information. Username and password
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String password;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String timezone;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String state;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String website;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String aboutMe;

  /**
   * URL to the avatar picture
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatarUrl;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email2;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email3;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email4;

  /**
   * Anniversary date
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long anniversary;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long otherSpecialEvent;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language2;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language3;

  /**
   * Each occurrence of tag 26 in the input adds one Phone, in input order; the list held here is
   * the immutable copy taken in the constructor.
   */
  @WireField(
      tag = 26,
      adapter = "com.velvevel.talk.protos.authentication.Phone#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Phone> phones;

  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String badge;

  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long contacts;

  /**
   * Creation time
   */
  @WireField(
      tag = 29,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long createTime;

  /**
   * Nested message under tag 30, separate from the INT64 birthday under tag 2; both can be set at
   * once and each is encoded on its own.
   */
  @WireField(
      tag = 30,
      adapter = "com.velvevel.talk.protos.authentication.Birthday#ADAPTER"
  )
  public final Birthday birthday2;

  /**
   * Shorthand for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public Account(String id, Long birthday, String email, Long facebookId, String firstName,
      String lastName, String country, String city, String parentId, SexType sex, String username,
      String password, String timezone, String state, String website, String aboutMe,
      String avatarUrl, String email2, String email3, String email4, Long anniversary,
      Long otherSpecialEvent, String language, String language2, String language3, List<Phone> phones,
      String badge, Long contacts, Long createTime, Birthday birthday2) {
    this(id, birthday, email, facebookId, firstName, lastName, country, city, parentId, sex, username, password, timezone, state, website, aboutMe, avatarUrl, email2, email3, email4, anniversary, otherSpecialEvent, language, language2, language3, phones, badge, contacts, createTime, birthday2, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build(); unknownFields carries the raw bytes of fields this
   * class does not model, so encode can write them back out.
   */
  public Account(String id, Long birthday, String email, Long facebookId, String firstName,
      String lastName, String country, String city, String parentId, SexType sex, String username,
      String password, String timezone, String state, String website, String aboutMe,
      String avatarUrl, String email2, String email3, String email4, Long anniversary,
      Long otherSpecialEvent, String language, String language2, String language3, List<Phone> phones,
      String badge, Long contacts, Long createTime, Birthday birthday2, ByteString unknownFields) {
    // unknownFields() later returns what is passed here, and equals, hashCode, encode and
    // encodedSize all include it.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.birthday = birthday;
    this.email = email;
    this.facebookId = facebookId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.country = country;
    this.city = city;
    this.parentId = parentId;
    this.sex = sex;
    this.username = username;
    this.password = password;
    this.timezone = timezone;
    this.state = state;
    this.website = website;
    this.aboutMe = aboutMe;
    this.avatarUrl = avatarUrl;
    this.email2 = email2;
    this.email3 = email3;
    this.email4 = email4;
    this.anniversary = anniversary;
    this.otherSpecialEvent = otherSpecialEvent;
    this.language = language;
    this.language2 = language2;
    this.language3 = language3;
    // Internal.immutableCopyOf copies phones into an unmodifiable list, so later changes to the
    // caller's or a Builder's list do not alter this message; the other fields are stored as
    // given.
    this.phones = Internal.immutableCopyOf("phones", phones);
    this.badge = badge;
    this.contacts = contacts;
    this.createTime = createTime;
    this.birthday2 = birthday2;
  }

  /**
   * Copies every field into a fresh Builder, so a changed copy can be built while this instance
   * stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.birthday = birthday;
    builder.email = email;
    builder.facebookId = facebookId;
    builder.firstName = firstName;
    builder.lastName = lastName;
    builder.country = country;
    builder.city = city;
    builder.parentId = parentId;
    builder.sex = sex;
    builder.username = username;
    builder.password = password;
    builder.timezone = timezone;
    builder.state = state;
    builder.website = website;
    builder.aboutMe = aboutMe;
    builder.avatarUrl = avatarUrl;
    builder.email2 = email2;
    builder.email3 = email3;
    builder.email4 = email4;
    builder.anniversary = anniversary;
    builder.otherSpecialEvent = otherSpecialEvent;
    builder.language = language;
    builder.language2 = language2;
    builder.language3 = language3;
    // phones gets a mutable copy, so adding to builder.phones after this call works and leaves
    // this message's immutable list untouched.
    builder.phones = Internal.copyOf("phones", phones);
    builder.badge = badge;
    builder.contacts = contacts;
    builder.createTime = createTime;
    builder.birthday2 = birthday2;
    // Unknown-field bytes are carried over, so fields this class does not model survive a
    // modify-and-rebuild round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over the unknown-field bytes and every field, compared null-safely; two
   * Accounts that differ only in unknown fields are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Account)) return false;
    Account o = (Account) other;
    // Unknown fields are compared first, and the && chain stops at the first mismatch.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(birthday, o.birthday)
        && Internal.equals(email, o.email)
        && Internal.equals(facebookId, o.facebookId)
        && Internal.equals(firstName, o.firstName)
        && Internal.equals(lastName, o.lastName)
        && Internal.equals(country, o.country)
        && Internal.equals(city, o.city)
        && Internal.equals(parentId, o.parentId)
        && Internal.equals(sex, o.sex)
        && Internal.equals(username, o.username)
        && Internal.equals(password, o.password)
        && Internal.equals(timezone, o.timezone)
        && Internal.equals(state, o.state)
        && Internal.equals(website, o.website)
        && Internal.equals(aboutMe, o.aboutMe)
        && Internal.equals(avatarUrl, o.avatarUrl)
        && Internal.equals(email2, o.email2)
        && Internal.equals(email3, o.email3)
        && Internal.equals(email4, o.email4)
        && Internal.equals(anniversary, o.anniversary)
        && Internal.equals(otherSpecialEvent, o.otherSpecialEvent)
        && Internal.equals(language, o.language)
        && Internal.equals(language2, o.language2)
        && Internal.equals(language3, o.language3)
        && Internal.equals(phones, o.phones)
        && Internal.equals(badge, o.badge)
        && Internal.equals(contacts, o.contacts)
        && Internal.equals(createTime, o.createTime)
        && Internal.equals(birthday2, o.birthday2);
  }

  /**
   * Lazily computes the hash and caches it in the superclass's hashCode field, where 0 doubles as
   * the marker for not yet computed.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // A hash that really works out to 0 is recomputed on every call, giving the same answer
    // without caching. Example: with unknown fields hashing to u and id set to a string hashing to
    // h, the id step gives u*37 + h; each later null field multiplies by 37 and adds 0, and int
    // overflow simply wraps.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (facebookId != null ? facebookId.hashCode() : 0);
      result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
      result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (parentId != null ? parentId.hashCode() : 0);
      result = result * 37 + (sex != null ? sex.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (password != null ? password.hashCode() : 0);
      result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (website != null ? website.hashCode() : 0);
      result = result * 37 + (aboutMe != null ? aboutMe.hashCode() : 0);
      result = result * 37 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
      result = result * 37 + (email2 != null ? email2.hashCode() : 0);
      result = result * 37 + (email3 != null ? email3.hashCode() : 0);
      result = result * 37 + (email4 != null ? email4.hashCode() : 0);
      result = result * 37 + (anniversary != null ? anniversary.hashCode() : 0);
      result = result * 37 + (otherSpecialEvent != null ? otherSpecialEvent.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (language2 != null ? language2.hashCode() : 0);
      result = result * 37 + (language3 != null ? language3.hashCode() : 0);
      // A null phones list adds 1 rather than 0; otherwise the list's own hashCode is used, which
      // by the List contract is also 1 for an empty list.
      result = result * 37 + (phones != null ? phones.hashCode() : 1);
      result = result * 37 + (badge != null ? badge.hashCode() : 0);
      result = result * 37 + (contacts != null ? contacts.hashCode() : 0);
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + (birthday2 != null ? birthday2.hashCode() : 0);
      // The fields are final, so the cached value stays valid for the life of the instance.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the non-null fields as name=value pairs, in tag order.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (birthday != null) builder.append(", birthday=").append(birthday);
    if (email != null) builder.append(", email=").append(email);
    if (facebookId != null) builder.append(", facebookId=").append(facebookId);
    if (firstName != null) builder.append(", firstName=").append(firstName);
    if (lastName != null) builder.append(", lastName=").append(lastName);
    if (country != null) builder.append(", country=").append(country);
    if (city != null) builder.append(", city=").append(city);
    if (parentId != null) builder.append(", parentId=").append(parentId);
    if (sex != null) builder.append(", sex=").append(sex);
    if (username != null) builder.append(", username=").append(username);
    if (password != null) builder.append(", password=").append(password);
    if (timezone != null) builder.append(", timezone=").append(timezone);
    if (state != null) builder.append(", state=").append(state);
    if (website != null) builder.append(", website=").append(website);
    if (aboutMe != null) builder.append(", aboutMe=").append(aboutMe);
    if (avatarUrl != null) builder.append(", avatarUrl=").append(avatarUrl);
    if (email2 != null) builder.append(", email2=").append(email2);
    if (email3 != null) builder.append(", email3=").append(email3);
    if (email4 != null) builder.append(", email4=").append(email4);
    if (anniversary != null) builder.append(", anniversary=").append(anniversary);
    if (otherSpecialEvent != null) builder.append(", otherSpecialEvent=").append(otherSpecialEvent);
    if (language != null) builder.append(", language=").append(language);
    if (language2 != null) builder.append(", language2=").append(language2);
    if (language3 != null) builder.append(", language3=").append(language3);
    if (phones != null) builder.append(", phones=").append(phones);
    if (badge != null) builder.append(", badge=").append(badge);
    if (contacts != null) builder.append(", contacts=").append(contacts);
    if (createTime != null) builder.append(", createTime=").append(createTime);
    if (birthday2 != null) builder.append(", birthday2=").append(birthday2);
    // Every append starts with a comma and space, and replace swaps those first two characters for
    // the class name: id "a" alone gives ", id=a" and then "Account{id=a}". If nothing was
    // appended, replace clamps its end to the empty length and the result is "Account{}".
    return builder.replace(0, 2, "Account{").append('}').toString();
  }

  /**
   * Mutable holder for field values whose public fields may also be set directly, as newBuilder
   * and redact do; setters return this for chaining, and each build() call makes a new Account
   * from the current values.
   */
  public static final class Builder extends Message.Builder<Account, Builder> {
    public String id;

    public Long birthday;

    public String email;

    public Long facebookId;

    public String firstName;

    public String lastName;

    public String country;

    public String city;

    public String parentId;

    public SexType sex;

    public String username;

    public String password;

    public String timezone;

    public String state;

    public String website;

    public String aboutMe;

    public String avatarUrl;

    public String email2;

    public String email3;

    public String email4;

    public Long anniversary;

    public Long otherSpecialEvent;

    public String language;

    public String language2;

    public String language3;

    public List<Phone> phones;

    public String badge;

    public Long contacts;

    public Long createTime;

    public Birthday birthday2;

    public Builder() {
      // phones starts as an empty mutable list so decode can add to it directly with no null
      // check, and build() receives an empty list when no phone was set.
      phones = Internal.newMutableList();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder birthday(Long birthday) {
      this.birthday = birthday;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder facebookId(Long facebookId) {
      this.facebookId = facebookId;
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

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder parentId(String parentId) {
      this.parentId = parentId;
      return this;
    }

    public Builder sex(SexType sex) {
      this.sex = sex;
      return this;
    }

    /**
     * Login information. Username and password
     */
    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder password(String password) {
      this.password = password;
      return this;
    }

    public Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    public Builder state(String state) {
      this.state = state;
      return this;
    }

    public Builder website(String website) {
      this.website = website;
      return this;
    }

    public Builder aboutMe(String aboutMe) {
      this.aboutMe = aboutMe;
      return this;
    }

    /**
     * URL to the avatar picture
     */
    public Builder avatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    public Builder email2(String email2) {
      this.email2 = email2;
      return this;
    }

    public Builder email3(String email3) {
      this.email3 = email3;
      return this;
    }

    public Builder email4(String email4) {
      this.email4 = email4;
      return this;
    }

    /**
     * Anniversary date
     */
    public Builder anniversary(Long anniversary) {
      this.anniversary = anniversary;
      return this;
    }

    public Builder otherSpecialEvent(Long otherSpecialEvent) {
      this.otherSpecialEvent = otherSpecialEvent;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder language2(String language2) {
      this.language2 = language2;
      return this;
    }

    public Builder language3(String language3) {
      this.language3 = language3;
      return this;
    }

    /**
     * Replaces the whole list rather than appending to it; the caller's list itself is held until
     * build() copies it, so changes made to it before build() show up in the result.
     */
    public Builder phones(List<Phone> phones) {
      // Rejects a list holding a null element before it is stored, so a null Phone never reaches
      // encode.
      Internal.checkElementsNotNull(phones);
      this.phones = phones;
      return this;
    }

    public Builder badge(String badge) {
      this.badge = badge;
      return this;
    }

    public Builder contacts(Long contacts) {
      this.contacts = contacts;
      return this;
    }

    /**
     * Creation time
     */
    public Builder createTime(Long createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder birthday2(Birthday birthday2) {
      this.birthday2 = birthday2;
      return this;
    }

    /**
     * No field is required, so any mix of null values builds; buildUnknownFields() supplies the
     * bytes gathered by addUnknownField and addUnknownFields.
     */
    @Override
    public Account build() {
      return new Account(id, birthday, email, facebookId, firstName, lastName, country, city, parentId, sex, username, password, timezone, state, website, aboutMe, avatarUrl, email2, email3, email4, anniversary, otherSpecialEvent, language, language2, language3, phones, badge, contacts, createTime, birthday2, buildUnknownFields());
    }
  }

  /**
   * As a message, Account is written LENGTH_DELIMITED when nested in another message, so its byte
   * length from encodedSize is written before its content.
   */
  private static final class ProtoAdapter_Account extends ProtoAdapter<Account> {
    ProtoAdapter_Account() {
      super(FieldEncoding.LENGTH_DELIMITED, Account.class);
    }

    /**
     * Returns the byte count of encode()'s output: each non-null field adds its key, any length
     * prefix and its payload. A key is tag*8 plus the wire type as a varint, so tags 1 to 15 take
     * one key byte and tags 16 to 30 take two. For example, id "ab" costs 1 key byte, 1 length
     * byte and 2 data bytes, 4 in all. The sum must stay in step with encode, since a length
     * prefix taken from this size that disagrees with the bytes written would misalign what
     * follows.
     */
    @Override
    public int encodedSize(Account value) {
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.birthday != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.birthday) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.email) : 0)
          + (value.facebookId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.facebookId) : 0)
          + (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.firstName) : 0)
          + (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.lastName) : 0)
          + (value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.country) : 0)
          + (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.city) : 0)
          + (value.parentId != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.parentId) : 0)
          + (value.sex != null ? SexType.ADAPTER.encodedSizeWithTag(10, value.sex) : 0)
          + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.username) : 0)
          + (value.password != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.password) : 0)
          + (value.timezone != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.timezone) : 0)
          + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.state) : 0)
          + (value.website != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.website) : 0)
          + (value.aboutMe != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.aboutMe) : 0)
          + (value.avatarUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.avatarUrl) : 0)
          + (value.email2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.email2) : 0)
          + (value.email3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.email3) : 0)
          + (value.email4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.email4) : 0)
          + (value.anniversary != null ? ProtoAdapter.INT64.encodedSizeWithTag(21, value.anniversary) : 0)
          + (value.otherSpecialEvent != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.otherSpecialEvent) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.language) : 0)
          + (value.language2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.language2) : 0)
          + (value.language3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.language3) : 0)
          + Phone.ADAPTER.asRepeated().encodedSizeWithTag(26, value.phones)
          + (value.badge != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.badge) : 0)
          + (value.contacts != null ? ProtoAdapter.INT64.encodedSizeWithTag(28, value.contacts) : 0)
          + (value.createTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(29, value.createTime) : 0)
          + (value.birthday2 != null ? Birthday.ADAPTER.encodedSizeWithTag(30, value.birthday2) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in tag order and skips nulls, so an unset field leaves no bytes; encodedSize
     * must count exactly these writes.
     */
    @Override
    public void encode(ProtoWriter writer, Account value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.birthday != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.birthday);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.email);
      if (value.facebookId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.facebookId);
      if (value.firstName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.firstName);
      if (value.lastName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.lastName);
      if (value.country != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.country);
      if (value.city != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.city);
      if (value.parentId != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.parentId);
      if (value.sex != null) SexType.ADAPTER.encodeWithTag(writer, 10, value.sex);
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.username);
      if (value.password != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.password);
      if (value.timezone != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.timezone);
      if (value.state != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.state);
      if (value.website != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.website);
      if (value.aboutMe != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.aboutMe);
      if (value.avatarUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.avatarUrl);
      if (value.email2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.email2);
      if (value.email3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.email3);
      if (value.email4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.email4);
      if (value.anniversary != null) ProtoAdapter.INT64.encodeWithTag(writer, 21, value.anniversary);
      if (value.otherSpecialEvent != null) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.otherSpecialEvent);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.language);
      if (value.language2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.language2);
      if (value.language3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.language3);
      // Each Phone is written as its own tag-26 entry, matching decode's case 26, which adds one
      // element per entry.
      if (value.phones != null) Phone.ADAPTER.asRepeated().encodeWithTag(writer, 26, value.phones);
      if (value.badge != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.badge);
      if (value.contacts != null) ProtoAdapter.INT64.encodeWithTag(writer, 28, value.contacts);
      if (value.createTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 29, value.createTime);
      if (value.birthday2 != null) Birthday.ADAPTER.encodeWithTag(writer, 30, value.birthday2);
      // Unknown-field bytes already carry their own tags, so they are copied out unchanged after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag by tag into a fresh Builder. For a single field seen twice, the later value
     * replaces the earlier one through the setter, and fields absent from the input stay null.
     */
    @Override
    public Account decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage; nested Phone and Birthday
      // decodes use the same pair for their own bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.birthday(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.facebookId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.firstName(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.lastName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.country(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.city(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.parentId(ProtoAdapter.STRING.decode(reader)); break;
          case 10: {
            try {
              builder.sex(SexType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown enum number is kept as an unknown VARINT field under tag 10 so it is
              // written back out unchanged, while sex keeps whatever value it already had, null
              // unless set by an earlier tag-10 entry.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 11: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.timezone(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.state(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.website(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.aboutMe(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.avatarUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.email2(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.email3(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.email4(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.anniversary(ProtoAdapter.INT64.decode(reader)); break;
          case 22: builder.otherSpecialEvent(ProtoAdapter.INT64.decode(reader)); break;
          case 23: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.language2(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.language3(ProtoAdapter.STRING.decode(reader)); break;
          // Appends rather than replaces, relying on the mutable list created in the Builder
          // constructor.
          case 26: builder.phones.add(Phone.ADAPTER.decode(reader)); break;
          case 27: builder.badge(ProtoAdapter.STRING.decode(reader)); break;
          case 28: builder.contacts(ProtoAdapter.INT64.decode(reader)); break;
          case 29: builder.createTime(ProtoAdapter.INT64.decode(reader)); break;
          case 30: builder.birthday2(Birthday.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field; without this step those bytes would be lost when the message is re-encoded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, after which the reader continues with the
      // enclosing data.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which the nested Phone entries and birthday2 go through their own
     * adapters' redact and unknown fields are dropped; the string, integer and enum fields are
     * copied as they are.
     */
    @Override
    public Account redact(Account value) {
      Builder builder = value.newBuilder();
      // Replaces each Phone in the builder's mutable copy with its redacted form, leaving the
      // original message's list untouched.
      Internal.redactElements(builder.phones, Phone.ADAPTER);
      // birthday2 is optional, so it is redacted only when present.
      if (builder.birthday2 != null) builder.birthday2 = Birthday.ADAPTER.redact(builder.birthday2);
      // Unknown-field bytes cannot be redacted field by field, so all of them are dropped from the
      // copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
