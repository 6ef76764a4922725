/*
 * Immutable Wire protobuf message holding a 64-bit account id and four int32 counts, all optional,
 * plus unrecognized fields kept as raw bytes. Values arrive through the constructors, through
 * Builder.build, or from the nested adapter's decode, which parses tags into a Builder. The same
 * adapter, reachable as ADAPTER, also computes sizes, encodes and redacts. The five values are
 * stored exactly as given: nothing relates the counts to one another, and a field absent from the
 * input stays null.
 */
package com.velvevel.talk.protos.registration;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class InvitationsStatus extends Message<InvitationsStatus, InvitationsStatus.Builder> {
  public static final ProtoAdapter<InvitationsStatus> ADAPTER = new InvitationsStatusAdapter();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ACCOUNTID = 0L;

  public static final Integer DEFAULT_MAXNUMBER = 0;

  public static final Integer DEFAULT_SENTNUMBER = 0;

  public static final Integer DEFAULT_RESPONDEDNUMBER = 0;

  public static final Integer DEFAULT_AVAILABLE = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long accountId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer maxNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer sentNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer respondedNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer available;

  public InvitationsStatus(Long accountId, Integer maxNumber, Integer sentNumber,
                           Integer respondedNumber, Integer available) {
    // Starts with no unknown fields.
    this(accountId, maxNumber, sentNumber, respondedNumber, available, ByteString.EMPTY);
  }

  public InvitationsStatus(Long accountId, Integer maxNumber, Integer sentNumber,
                           Integer respondedNumber, Integer available, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.maxNumber = maxNumber;
    this.sentNumber = sentNumber;
    this.respondedNumber = respondedNumber;
    this.available = available;
  }

  @Override
  public Builder newBuilder() {
    // Starts a builder from this message's current values, including its unknown bytes, so a copy
    // with one count changed can be made without touching this instance.
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.maxNumber = maxNumber;
    builder.sentNumber = sentNumber;
    builder.respondedNumber = respondedNumber;
    builder.available = available;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationsStatus)) return false;
    InvitationsStatus o = (InvitationsStatus) other;
    // Compares unknown fields first, then each value with Internal.equals, where two nulls match;
    // a status decoded with extra unrecognized tags is therefore not equal to one built locally
    // with the same counts.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(maxNumber, o.maxNumber)
        && Internal.equals(sentNumber, o.sentNumber)
        && Internal.equals(respondedNumber, o.respondedNumber)
        && Internal.equals(available, o.available);
  }

  @Override
  public int hashCode() {
    // Computed once and kept in the hashCode field inherited from Message; 0 is the
    // not-yet-computed marker, so a message hashing to exactly 0 pays the cost on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode XORs the two 32-bit halves, so accountId 1 contributes 1 and a null
      // contributes 0; each later field multiplies the total by 37 before adding its own hash.
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (maxNumber != null ? maxNumber.hashCode() : 0);
      result = result * 37 + (sentNumber != null ? sentNumber.hashCode() : 0);
      result = result * 37 + (respondedNumber != null ? respondedNumber.hashCode() : 0);
      result = result * 37 + (available != null ? available.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (maxNumber != null) builder.append(", maxNumber=").append(maxNumber);
    if (sentNumber != null) builder.append(", sentNumber=").append(sentNumber);
    if (respondedNumber != null) builder.append(", respondedNumber=").append(respondedNumber);
    if (available != null) builder.append(", available=").append(available);
    // Fields print in tag order with nulls omitted; maxNumber 5 and sentNumber 2 give
    // InvitationsStatus{maxNumber=5, sentNumber=2}, because the first entry's leading ", " is
    // replaced by the prefix.
    return builder.replace(0, 2, "InvitationsStatus{").append('}').toString();
  }

  /**
   * Setters return the builder for chaining, and the public fields can also be assigned directly;
   * either way, build reads them at the moment it runs.
   */
  public static final class Builder extends Message.Builder<InvitationsStatus, Builder> {
    public Long accountId;

    public Integer maxNumber;

    public Integer sentNumber;

    public Integer respondedNumber;

    public Integer available;

    public Builder() {
    }

    public Builder accountId(Long accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder maxNumber(Integer maxNumber) {
      this.maxNumber = maxNumber;
      return this;
    }

    public Builder sentNumber(Integer sentNumber) {
      this.sentNumber = sentNumber;
      return this;
    }

    public Builder respondedNumber(Integer respondedNumber) {
      this.respondedNumber = respondedNumber;
      return this;
    }

    public Builder available(Integer available) {
      this.available = available;
      return this;
    }

    @Override
    public InvitationsStatus build() {
      return new InvitationsStatus(accountId, maxNumber, sentNumber, respondedNumber, available, buildUnknownFields());
    }
  }

  private static final class InvitationsStatusAdapter extends ProtoAdapter<InvitationsStatus> {
    InvitationsStatusAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationsStatus.class);
    }

    @Override
    public int encodedSize(InvitationsStatus value) {
      // INT64 and INT32 both use plain varints, so accountId 300 needs a one-byte key and a
      // two-byte varint, 3 bytes in all, while any negative value takes 10 bytes plus its key; the
      // total must match what encode writes.
      return (value.accountId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.maxNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.maxNumber) : 0)
          + (value.sentNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.sentNumber) : 0)
          + (value.respondedNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.respondedNumber) : 0)
          + (value.available != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.available) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationsStatus value) throws IOException {
      // Writes only the non-null fields, in tag order 1 to 5, then the preserved unknown bytes
      // unchanged.
      if (value.accountId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.accountId);
      if (value.maxNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.maxNumber);
      if (value.sentNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sentNumber);
      if (value.respondedNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.respondedNumber);
      if (value.available != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.available);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationsStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Reads tags until nextTag returns -1, then hands the token back to endMessage; if a tag
      // repeats, the later value replaces the earlier one in the builder.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.maxNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.sentNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.respondedNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.available(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 5 are decoded with the raw adapter for their peeked wire type
            // and recorded with that encoding, so encode can write them back.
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
    public InvitationsStatus redact(InvitationsStatus value) {
      // All five values, including accountId, pass through unchanged because none is marked
      // redacted; only the unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
