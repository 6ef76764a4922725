/*
 * Immutable protobuf message for one roster entry with five optional string fields under tags 1 to
 * 5, plus a builder and a nested adapter. A null field means absent: encodedSize and encode skip
 * it, equals compares it null-safely, hashCode adds zero for it and toString omits it. Decoding
 * fills a builder tag by tag and then calls build, which passes the fields and any unknown fields
 * to the full constructor. newBuilder goes the other way, so changing one field of a copy means
 * calling newBuilder, then a setter, then build.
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
 * One entry in roster
 */
public final class RosterEntry extends Message<RosterEntry, RosterEntry.Builder> {
  /**
   * One shared adapter instance; every constructor call passes it to the base class along with the
   * unknown fields.
   */
  public static final ProtoAdapter<RosterEntry> ADAPTER = new RosterEntryAdapter();

  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_FIRSTNAME = "";

  public static final String DEFAULT_LASTNAME = "";

  public static final String DEFAULT_BADGE = "";

  private static final long serialVersionUID = 0L;

  /**
   * Account id of the user
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * Username of the user
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  /**
   * First name of the user
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String firstName;

  /**
   * Last name of the user
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lastName;

  /**
   * Badge of the user
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String badge;

  public RosterEntry(String accountId, String username, String firstName, String lastName,
      String badge) {
    // Convenience constructor that attaches no unknown fields, for entries created directly rather
    // than decoded.
    this(accountId, username, firstName, lastName, badge, ByteString.EMPTY);
  }

  public RosterEntry(String accountId, String username, String firstName, String lastName,
      String badge, ByteString unknownFields) {
    // The strings are stored as given, so any of them may be null.
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.username = username;
    this.firstName = firstName;
    this.lastName = lastName;
    this.badge = badge;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.username = username;
    builder.firstName = firstName;
    builder.lastName = lastName;
    builder.badge = badge;
    // Carries the unknown fields over so they survive a newBuilder-then-build cycle.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RosterEntry)) return false;
    RosterEntry o = (RosterEntry) other;
    // Unknown fields take part in equality, so two entries with equal strings but different
    // preserved bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(username, o.username)
        && Internal.equals(firstName, o.firstName)
        && Internal.equals(lastName, o.lastName)
        && Internal.equals(badge, o.badge);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited hashCode field; each step multiplies by 37 and
    // adds the next field's hash, or zero when null, so the field order affects the result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
      result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
      result = result * 37 + (badge != null ? badge.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (username != null) builder.append(", username=").append(username);
    if (firstName != null) builder.append(", firstName=").append(firstName);
    if (lastName != null) builder.append(", lastName=").append(lastName);
    if (badge != null) builder.append(", badge=").append(badge);
    // For example, an entry with only username "bo" set prints as "RosterEntry{username=bo}".
    return builder.replace(0, 2, "RosterEntry{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RosterEntry, Builder> {
    public String accountId;

    public String username;

    public String firstName;

    public String lastName;

    public String badge;

    /**
     * All fields start null, so setters are needed for anything to be encoded.
     */
    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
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

    public Builder badge(String badge) {
      this.badge = badge;
      return this;
    }

    @Override
    public RosterEntry build() {
      // Constructs a new entry from the current field values on each call, so the builder can keep
      // being edited and built again.
      return new RosterEntry(accountId, username, firstName, lastName, badge, buildUnknownFields());
    }
  }

  private static final class RosterEntryAdapter extends ProtoAdapter<RosterEntry> {
    RosterEntryAdapter() {
      // Length-delimited encoding means that when nested, as inside Roster, each entry is written
      // as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, RosterEntry.class);
    }

    @Override
    public int encodedSize(RosterEntry value) {
      // Mirrors encode field by field; for example, firstName "Ann" costs 5 bytes (one tag byte,
      // one length byte, three data bytes), and a null lastName adds nothing.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
          + (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.firstName) : 0)
          + (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.lastName) : 0)
          + (value.badge != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.badge) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RosterEntry value) throws IOException {
      // Writes fields in tag order 1 to 5 with unknown bytes last, matching the terms summed in
      // encodedSize.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
      if (value.firstName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.firstName);
      if (value.lastName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.lastName);
      if (value.badge != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.badge);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RosterEntry decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.firstName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.lastName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.badge(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag this class does not declare is read in its raw wire encoding and kept on the
            // builder, so it is written back on re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage with the same token before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RosterEntry redact(RosterEntry value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so the five strings are kept and only unknown
      // fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
