/*
 * Holds an account's invitation counts (maximum, available, sent, responded) plus two strings, and
 * converts them to and from the protobuf wire format with the Wire library. Instances are
 * immutable: newBuilder() copies every field and the unknown-field bytes into a mutable Builder,
 * and Builder.build() makes a new instance. BalanceAdapter sizes and encodes fields 1 to 6 with
 * the same null checks. It decodes by filling a Builder tag by tag, and it keeps unrecognized tags
 * as unknown fields so encode writes them back.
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

public final class InvitationsBalance extends Message<InvitationsBalance, InvitationsBalance.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InvitationsBalance> ADAPTER = new BalanceAdapter();

  /**
   * These are zero and empty-string defaults, but the constructors do not apply them. A field left
   * unset stays null and is skipped by encode, encodedSize and toString.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final Integer DEFAULT_MAXNUMBER = 0;

  public static final Integer DEFAULT_AVAILABLE = 0;

  public static final Integer DEFAULT_SENTNUMBER = 0;

  public static final Integer DEFAULT_RESPONDEDNUMBER = 0;

  public static final String DEFAULT_ACCOUNTTYPE = "";

  /**
   * The tag numbers 1 to 6 in these annotations must match the tags used in BalanceAdapter's
   * encodedSize, encode and decode, or fields would be written and read under different numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String accountId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer maxNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer available;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer sentNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer respondedNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String accountType;

  public InvitationsBalance(String accountId, Integer maxNumber, Integer available, Integer sentNumber, Integer respondedNumber, String accountType) {
    this(accountId, maxNumber, available, sentNumber, respondedNumber, accountType, ByteString.EMPTY);
  }

  /**
   * Each argument is stored as given, nulls included. unknownFields holds bytes for tags this type
   * does not know, and encode writes them out again, so they survive a decode-then-encode round
   * trip.
   */
  public InvitationsBalance(String accountId, Integer maxNumber, Integer available, Integer sentNumber, Integer respondedNumber, String accountType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.maxNumber = maxNumber;
    this.available = available;
    this.sentNumber = sentNumber;
    this.respondedNumber = respondedNumber;
    this.accountType = accountType;
  }

  /**
   * Copies all six fields and the unknown-field bytes, so build() on an untouched builder gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.maxNumber = maxNumber;
    builder.available = available;
    builder.sentNumber = sentNumber;
    builder.respondedNumber = respondedNumber;
    builder.accountType = accountType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationsBalance)) return false;
    InvitationsBalance o = (InvitationsBalance) other;
    // Unknown-field bytes take part in equality, so two messages with identical fields but
    // different preserved unknown tags are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(maxNumber, o.maxNumber)
        && Internal.equals(available, o.available)
        && Internal.equals(sentNumber, o.sentNumber)
        && Internal.equals(respondedNumber, o.respondedNumber)
        && Internal.equals(accountType, o.accountType);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is worked out again on each call. Each step multiplies by 37
    // and adds the next field's hash in declaration order, with null adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (maxNumber != null ? maxNumber.hashCode() : 0);
      result = result * 37 + (available != null ? available.hashCode() : 0);
      result = result * 37 + (sentNumber != null ? sentNumber.hashCode() : 0);
      result = result * 37 + (respondedNumber != null ? respondedNumber.hashCode() : 0);
      result = result * 37 + (accountType != null ? accountType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (maxNumber != null) builder.append(", maxNumber=").append(maxNumber);
    if (available != null) builder.append(", available=").append(available);
    if (sentNumber != null) builder.append(", sentNumber=").append(sentNumber);
    if (respondedNumber != null) builder.append(", respondedNumber=").append(respondedNumber);
    if (accountType != null) builder.append(", accountType=").append(accountType);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name. For example, accountId "a" and available 3 give ",
    // accountId=a, available=3", which becomes InvitationsBalance{accountId=a, available=3}. With
    // every field null, the result is InvitationsBalance{}.
    return builder.replace(0, 2, "InvitationsBalance{").append('}').toString();
  }

  private static final class BalanceAdapter extends ProtoAdapter<InvitationsBalance> {
    BalanceAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationsBalance.class);
    }

    @Override
    public int encodedSize(InvitationsBalance value) {
      // Must equal the number of bytes encode writes: the same null checks and tags, plus the raw
      // unknown-field bytes.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.maxNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.maxNumber) : 0)
          + (value.available != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.available) : 0)
          + (value.sentNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.sentNumber) : 0)
          + (value.respondedNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.respondedNumber) : 0)
          + (value.accountType != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.accountType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationsBalance value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.maxNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.maxNumber);
      if (value.available != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.available);
      if (value.sentNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.sentNumber);
      if (value.respondedNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.respondedNumber);
      if (value.accountType != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.accountType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationsBalance decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop so the reader
      // closes this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.maxNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.available(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.sentNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.respondedNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.accountType(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored on the
            // builder, so build() folds it into unknownFields.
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
    public InvitationsBalance redact(InvitationsBalance value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<InvitationsBalance, Builder> {
    public String accountId;

    public Integer maxNumber;

    public Integer available;

    public Integer sentNumber;

    public Integer respondedNumber;

    public String accountType;

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder maxNumber(Integer maxNumber) {
      this.maxNumber = maxNumber;
      return this;
    }

    public Builder available(Integer available) {
      this.available = available;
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

    public Builder accountType(String accountType) {
      this.accountType = accountType;
      return this;
    }

    @Override
    public InvitationsBalance build() {
      // Passes buildUnknownFields() so unknown tags added by decode or copied by newBuilder reach
      // the new message.
      return new InvitationsBalance(accountId, maxNumber, available, sentNumber, respondedNumber, accountType, buildUnknownFields());
    }
  }
}
