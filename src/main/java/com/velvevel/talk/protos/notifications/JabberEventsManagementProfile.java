/*
 * Immutable protobuf message holding an account id string, two boolean flags each paired with an
 * int64 minute period, and two more int64 values, with a Builder to assemble it and a ProtoAdapter
 * for the wire format. Values go into the Builder setters, build() freezes them into an instance,
 * and ADAPTER writes them tag by tag or reads them back by filling a fresh Builder. Every field is
 * nullable, and null means absent: encoding skips absent fields and decoding leaves them null.
 * Tags the adapter does not recognise are kept as raw bytes and pass unchanged through decode,
 * newBuilder, equals, hashCode and encode.
 */
package com.velvevel.talk.protos.notifications;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class JabberEventsManagementProfile extends Message<JabberEventsManagementProfile, JabberEventsManagementProfile.Builder> {
  /**
   * One shared codec instance, handed to the Message superclass in the constructor, so
   * instance-level encoding goes through it.
   */
  public static final ProtoAdapter<JabberEventsManagementProfile> ADAPTER = new ProtoAdapter_JabberEventsManagementProfile();

  private static final long serialVersionUID = 0L;

  /**
   * These are the documented defaults for each field, but build() and decode() never substitute
   * them, so a field left unset stays null rather than taking these values.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final Boolean DEFAULT_EARNNOTFICATIONSENABLED = false;

  public static final Long DEFAULT_EARNAGGREGATIONPERIODINMINUTES = 0L;

  public static final Boolean DEFAULT_NETWORKNOTFICATIONSENABLED = false;

  public static final Long DEFAULT_NETWORKAGGREGATIONPERIODINMINUTES = 0L;

  public static final Long DEFAULT_WHENCREATED = 0L;

  public static final Long DEFAULT_WHENUPDATED = 0L;

  /**
   * The tag numbers here must match the decode switch and the tags used in encode and encodedSize,
   * or values will not round-trip.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean earnNotficationsEnabled;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long earnAggregationPeriodInMinutes;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean networkNotficationsEnabled;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long networkAggregationPeriodInMinutes;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenCreated;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long whenUpdated;

  /**
   * Used when no unknown fields need preserving. Neither constructor checks its arguments, so any
   * field may be null.
   */
  public JabberEventsManagementProfile(String accountId, Boolean earnNotficationsEnabled, Long earnAggregationPeriodInMinutes, Boolean networkNotficationsEnabled, Long networkAggregationPeriodInMinutes, Long whenCreated, Long whenUpdated) {
    this(accountId, earnNotficationsEnabled, earnAggregationPeriodInMinutes, networkNotficationsEnabled, networkAggregationPeriodInMinutes, whenCreated, whenUpdated, ByteString.EMPTY);
  }

  public JabberEventsManagementProfile(String accountId, Boolean earnNotficationsEnabled, Long earnAggregationPeriodInMinutes, Boolean networkNotficationsEnabled, Long networkAggregationPeriodInMinutes, Long whenCreated, Long whenUpdated, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.earnNotficationsEnabled = earnNotficationsEnabled;
    this.earnAggregationPeriodInMinutes = earnAggregationPeriodInMinutes;
    this.networkNotficationsEnabled = networkNotficationsEnabled;
    this.networkAggregationPeriodInMinutes = networkAggregationPeriodInMinutes;
    this.whenCreated = whenCreated;
    this.whenUpdated = whenUpdated;
  }

  /**
   * Copies every field and the unknown-field bytes into a new Builder, so calling build() on it
   * with no changes yields a message equal to this one, and edits to the Builder never touch this
   * instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.earnNotficationsEnabled = earnNotficationsEnabled;
    builder.earnAggregationPeriodInMinutes = earnAggregationPeriodInMinutes;
    builder.networkNotficationsEnabled = networkNotficationsEnabled;
    builder.networkAggregationPeriodInMinutes = networkAggregationPeriodInMinutes;
    builder.whenCreated = whenCreated;
    builder.whenUpdated = whenUpdated;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JabberEventsManagementProfile)) return false;
    JabberEventsManagementProfile o = (JabberEventsManagementProfile) other;
    // Unknown-field bytes take part in equality, so two profiles with identical known fields but
    // different retained unknown tags are not equal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(earnNotficationsEnabled, o.earnNotficationsEnabled)
        && Internal.equals(earnAggregationPeriodInMinutes, o.earnAggregationPeriodInMinutes)
        && Internal.equals(networkNotficationsEnabled, o.networkNotficationsEnabled)
        && Internal.equals(networkAggregationPeriodInMinutes, o.networkAggregationPeriodInMinutes)
        && Internal.equals(whenCreated, o.whenCreated)
        && Internal.equals(whenUpdated, o.whenUpdated);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really comes out as 0 is recomputed on each call. Each step multiplies by 37 and adds the
    // next field's hash, with null adding 0, so the field order affects the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (earnNotficationsEnabled != null ? earnNotficationsEnabled.hashCode() : 0);
      result = result * 37 + (earnAggregationPeriodInMinutes != null ? earnAggregationPeriodInMinutes.hashCode() : 0);
      result = result * 37 + (networkNotficationsEnabled != null ? networkNotficationsEnabled.hashCode() : 0);
      result = result * 37 + (networkAggregationPeriodInMinutes != null ? networkAggregationPeriodInMinutes.hashCode() : 0);
      result = result * 37 + (whenCreated != null ? whenCreated.hashCode() : 0);
      result = result * 37 + (whenUpdated != null ? whenUpdated.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (earnNotficationsEnabled != null) builder.append(", earnNotficationsEnabled=").append(earnNotficationsEnabled);
    if (earnAggregationPeriodInMinutes != null) builder.append(", earnAggregationPeriodInMinutes=").append(earnAggregationPeriodInMinutes);
    if (networkNotficationsEnabled != null) builder.append(", networkNotficationsEnabled=").append(networkNotficationsEnabled);
    if (networkAggregationPeriodInMinutes != null) builder.append(", networkAggregationPeriodInMinutes=").append(networkAggregationPeriodInMinutes);
    if (whenCreated != null) builder.append(", whenCreated=").append(whenCreated);
    if (whenUpdated != null) builder.append(", whenUpdated=").append(whenUpdated);
    // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the class name and brace. For example, accountId "a" alone gives
    // "JabberEventsManagementProfile{accountId=a}". With every field null the buffer is empty,
    // replace clamps its end to length 0, and the result is "JabberEventsManagementProfile{}".
    return builder.replace(0, 2, "JabberEventsManagementProfile{").append('}').toString();
  }

  /**
   * Mutable collector of field values. Its setters return this for chaining and accept null to
   * clear a field.
   */
  public static final class Builder extends Message.Builder<JabberEventsManagementProfile, Builder> {
    public String accountId;

    public Boolean earnNotficationsEnabled;

    public Long earnAggregationPeriodInMinutes;

    public Boolean networkNotficationsEnabled;

    public Long networkAggregationPeriodInMinutes;

    public Long whenCreated;

    public Long whenUpdated;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder earnNotficationsEnabled(Boolean earnNotficationsEnabled) {
      this.earnNotficationsEnabled = earnNotficationsEnabled;
      return this;
    }

    public Builder earnAggregationPeriodInMinutes(Long earnAggregationPeriodInMinutes) {
      this.earnAggregationPeriodInMinutes = earnAggregationPeriodInMinutes;
      return this;
    }

    public Builder networkNotficationsEnabled(Boolean networkNotficationsEnabled) {
      this.networkNotficationsEnabled = networkNotficationsEnabled;
      return this;
    }

    public Builder networkAggregationPeriodInMinutes(Long networkAggregationPeriodInMinutes) {
      this.networkAggregationPeriodInMinutes = networkAggregationPeriodInMinutes;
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

    /**
     * Passes the current values through as they are, nulls included, together with any unknown
     * fields gathered through addUnknownField or addUnknownFields. Building does not reset the
     * Builder.
     */
    @Override
    public JabberEventsManagementProfile build() {
      return new JabberEventsManagementProfile(accountId, earnNotficationsEnabled, earnAggregationPeriodInMinutes, networkNotficationsEnabled, networkAggregationPeriodInMinutes, whenCreated, whenUpdated, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JabberEventsManagementProfile extends ProtoAdapter<JabberEventsManagementProfile> {
    ProtoAdapter_JabberEventsManagementProfile() {
      // LENGTH_DELIMITED is the encoding used when this message is nested as a field of another
      // message: a length prefix, followed by the bytes encode() writes.
      super(FieldEncoding.LENGTH_DELIMITED, JabberEventsManagementProfile.class);
    }

    @Override
    public int encodedSize(JabberEventsManagementProfile value) {
      // Must equal the number of bytes encode() writes, because the length prefix of an enclosing
      // message is sized from it. Each present field costs its key plus its payload. For example,
      // earnAggregationPeriodInMinutes = 5 takes one key byte and one varint byte, 2 in all, while
      // a negative INT64 takes 10 payload bytes. A false BOOL still costs 2 bytes, since present
      // means encoded.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.earnNotficationsEnabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.earnNotficationsEnabled) : 0)
          + (value.earnAggregationPeriodInMinutes != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.earnAggregationPeriodInMinutes) : 0)
          + (value.networkNotficationsEnabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.networkNotficationsEnabled) : 0)
          + (value.networkAggregationPeriodInMinutes != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.networkAggregationPeriodInMinutes) : 0)
          + (value.whenCreated != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.whenCreated) : 0)
          + (value.whenUpdated != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.whenUpdated) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JabberEventsManagementProfile value) throws IOException {
      // Fields are written in ascending tag order and only when non-null, so a field set to false
      // or 0 is still emitted while null is omitted.
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.earnNotficationsEnabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.earnNotficationsEnabled);
      if (value.earnAggregationPeriodInMinutes != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.earnAggregationPeriodInMinutes);
      if (value.networkNotficationsEnabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.networkNotficationsEnabled);
      if (value.networkAggregationPeriodInMinutes != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.networkAggregationPeriodInMinutes);
      if (value.whenCreated != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.whenCreated);
      if (value.whenUpdated != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.whenUpdated);
      // Retained unknown fields are copied as already-encoded bytes after the known ones, which
      // keeps them readable by decoders that know those tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JabberEventsManagementProfile decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here bounds reading to this message's length, so a nested message stops
      // at its own end, and nextTag returns -1 once that end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag appearing more than once overwrites the earlier value through the setter, so the
          // last occurrence wins.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.earnNotficationsEnabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.earnAggregationPeriodInMinutes(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.networkNotficationsEnabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.networkAggregationPeriodInMinutes(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.whenCreated(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.whenUpdated(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and stored rather than dropped, so
            // re-encoding the result reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * None of the fields is marked redacted, so the copy keeps every known value and discards only
     * the unknown-field bytes.
     */
    @Override
    public JabberEventsManagementProfile redact(JabberEventsManagementProfile value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
