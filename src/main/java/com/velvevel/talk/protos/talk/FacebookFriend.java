/*
 * Holds one friend record as an immutable Wire protobuf message with seven optional string fields,
 * tagged 1 to 7, plus any unknown fields read from the wire. Values are gathered in the nested
 * Builder and fixed by build(), and newBuilder() goes the other way so that a copy can be edited.
 * The private adapter, reached through ADAPTER, writes each non-null field under its tag and then
 * the raw unknown-field bytes. It reads tags back into a Builder until the reader reports the end.
 * encodedSize and encode must skip the same null fields, or the length prefix written for an
 * enclosing message will not match the bytes that follow.
 */
package com.velvevel.talk.protos.talk;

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
 * Represents a Facebook friend
 */
public final class FacebookFriend extends Message<FacebookFriend, FacebookFriend.Builder> {
  /**
   * Shared adapter handed to every instance through super(ADAPTER, ...) and used by
   * FacebookFriends for each list element; it encodes, sizes, decodes and redacts this type.
   */
  public static final ProtoAdapter<FacebookFriend> ADAPTER = new ProtoAdapter_FacebookFriend();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_FACEBOOKID = "";

  public static final String DEFAULT_EMAIL = "";

  public static final String DEFAULT_FIRSTNAME = "";

  public static final String DEFAULT_LASTNAME = "";

  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_BIRTHDATE = "";

  /**
   * Facebook id of the friend
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String facebookId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String firstname;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lastname;

  /**
   * Account id of the friend
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  /**
   * Friend's birthdate
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String birthdate;

  /**
   * For newly built messages: no unknown fields, so encoding writes only the known fields.
   */
  public FacebookFriend(String facebookId, String email, String firstname, String lastname, String accountId, String username, String birthdate) {
    this(facebookId, email, firstname, lastname, accountId, username, birthdate, ByteString.EMPTY);
  }

  /**
   * Any argument may be null, and a null field is left out of encoding, size, toString and hash.
   * unknownFields holds the bytes for tags this class does not define, and they are written back
   * unchanged after the known fields.
   */
  public FacebookFriend(String facebookId, String email, String firstname, String lastname, String accountId, String username, String birthdate, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.facebookId = facebookId;
    this.email = email;
    this.firstname = firstname;
    this.lastname = lastname;
    this.accountId = accountId;
    this.username = username;
    this.birthdate = birthdate;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.facebookId = facebookId;
    builder.email = email;
    builder.firstname = firstname;
    builder.lastname = lastname;
    builder.accountId = accountId;
    builder.username = username;
    builder.birthdate = birthdate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared too, so two friends with identical known fields but different
    // extra bytes from the wire are not equal.
    if (other == this) return true;
    if (!(other instanceof FacebookFriend)) return false;
    FacebookFriend o = (FacebookFriend) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(facebookId, o.facebookId)
        && Internal.equals(email, o.email)
        && Internal.equals(firstname, o.firstname)
        && Internal.equals(lastname, o.lastname)
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(username, o.username)
        && Internal.equals(birthdate, o.birthdate);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field held by the base Message, and zero means not yet computed, so a
    // hash that really works out to 0 is recomputed on every call. Fields are folded in tag order
    // with factor 37, and nulls count as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (facebookId != null ? facebookId.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (firstname != null ? firstname.hashCode() : 0);
      result = result * 37 + (lastname != null ? lastname.hashCode() : 0);
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (birthdate != null ? birthdate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) then swaps that
    // first ", " for the class name, so a message with only email "a@b" gives
    // "FacebookFriend{email=a@b}". With every field null the buffer is empty, replace only inserts
    // the prefix, and the result is "FacebookFriend{}".
    StringBuilder builder = new StringBuilder();
    if (facebookId != null) builder.append(", facebookId=").append(facebookId);
    if (email != null) builder.append(", email=").append(email);
    if (firstname != null) builder.append(", firstname=").append(firstname);
    if (lastname != null) builder.append(", lastname=").append(lastname);
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (username != null) builder.append(", username=").append(username);
    if (birthdate != null) builder.append(", birthdate=").append(birthdate);
    return builder.replace(0, 2, "FacebookFriend{").append('}').toString();
  }

  /**
   * The fields are public and can be set directly or through the chaining setters. Nothing is
   * validated, and fields that are never set stay null.
   */
  public static final class Builder extends Message.Builder<FacebookFriend, Builder> {
    public String facebookId;

    public String email;

    public String firstname;

    public String lastname;

    public String accountId;

    public String username;

    public String birthdate;

    public Builder() {
    }

    /**
     * Facebook id of the friend
     */
    public Builder facebookId(String facebookId) {
      this.facebookId = facebookId;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder firstname(String firstname) {
      this.firstname = firstname;
      return this;
    }

    public Builder lastname(String lastname) {
      this.lastname = lastname;
      return this;
    }

    /**
     * Account id of the friend
     */
    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    /**
     * Friend's birthdate
     */
    public Builder birthdate(String birthdate) {
      this.birthdate = birthdate;
      return this;
    }

    @Override
    public FacebookFriend build() {
      return new FacebookFriend(facebookId, email, firstname, lastname, accountId, username, birthdate, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FacebookFriend extends ProtoAdapter<FacebookFriend> {
    public ProtoAdapter_FacebookFriend() {
      // LENGTH_DELIMITED means that when this message is nested, as in FacebookFriends, it is
      // written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, FacebookFriend.class);
    }

    @Override
    public int encodedSize(FacebookFriend value) {
      // Matches what encode writes. Each non-null string costs its tag key, a varint length and
      // its UTF-8 bytes, so facebookId "abc" costs 1 + 1 + 3 = 5 bytes and an empty string still
      // costs 2. The unknown field bytes are added at their raw size.
      return (value.facebookId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.facebookId) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.email) : 0)
          + (value.firstname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.firstname) : 0)
          + (value.lastname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.lastname) : 0)
          + (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.accountId) : 0)
          + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.username) : 0)
          + (value.birthdate != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.birthdate) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FacebookFriend value) throws IOException {
      // Fields are written in tag order 1 to 7. A null field is skipped entirely, but an empty
      // string is written, so the decoder can tell the two apart.
      if (value.facebookId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.facebookId);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email);
      if (value.firstname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.firstname);
      if (value.lastname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.lastname);
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.accountId);
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.username);
      if (value.birthdate != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.birthdate);
      // Unknown fields are appended after all known fields, so a message read with unknown tags
      // between known ones is re-encoded with the unknown tags moved to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FacebookFriend decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of this
      // message and does not run on into the enclosing data.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call overwrites the earlier value, so the
          // last occurrence wins. Tags that never appear leave their field null.
          case 1: builder.facebookId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.firstname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.lastname(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.birthdate(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded by its wire type and kept, so tags this class does
            // not define survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FacebookFriend redact(FacebookFriend value) {
      // No field here is marked as redacted, so redaction keeps all seven strings and drops only
      // the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
