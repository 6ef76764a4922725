/*
 * Holds six optional invitation-count and account fields as an immutable Wire protobuf message and
 * converts it to and from protobuf wire bytes. Instances come from the constructors, from
 * Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag, and newBuilder copies
 * an instance back into a Builder for editing. ADAPTER's encodedSize and encode skip and order
 * fields the same way, and both include any unknown fields kept from decoding, so bytes with
 * unrecognized tags survive a decode-encode round trip. A null field means the field is absent on
 * the wire.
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

public final class InvitationsBalance extends Message<InvitationsBalance, InvitationsBalance.Builder> {
  /**
   * One shared adapter; every instance hands it to Message through the constructor's super call so
   * the base class can serialize this type.
   */
  public static final ProtoAdapter<InvitationsBalance> ADAPTER = new ProtoAdapter_InvitationsBalance();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies these defaults, so an absent field stays null rather than
   * becoming "" or 0.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final Integer DEFAULT_MAXNUMBER = 0;

  public static final Integer DEFAULT_AVAILABLE = 0;

  public static final Integer DEFAULT_SENTNUMBER = 0;

  public static final Integer DEFAULT_RESPONDEDNUMBER = 0;

  public static final String DEFAULT_ACCOUNTTYPE = "";

  /**
   * Tags 1 to 6 fix each field's identity on the wire: renumbering a tag breaks bytes already
   * encoded, while renaming the Java field does not.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxNumber;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer available;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sentNumber;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer respondedNumber;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountType;

  /**
   * Convenience form for messages with no unknown fields.
   */
  public InvitationsBalance(String accountId, Integer maxNumber, Integer available, Integer sentNumber, Integer respondedNumber, String accountType) {
    this(accountId, maxNumber, available, sentNumber, respondedNumber, accountType, ByteString.EMPTY);
  }

  /**
   * Full form used by Builder.build and decode; unknownFields carries the bytes of tags this class
   * does not recognize so that encode can write them out again.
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

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so newBuilder().build() yields a message equal to
    // this one.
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
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes are unequal; Internal.equals treats two nulls as equal.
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
    // The inherited hashCode field is a cache in which 0 means not yet computed, so a hash that
    // really comes out 0 is recomputed on every call. The calculation starts from the unknown
    // bytes' hash, then for each field multiplies by 37 and adds that field's hash, or 0 for null.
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
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name and brace. With accountId "a" and maxNumber 5, ", accountId=a,
    // maxNumber=5" becomes "InvitationsBalance{accountId=a, maxNumber=5}". With no fields, replace
    // clamps to the empty buffer and the result is "InvitationsBalance{}".
    return builder.replace(0, 2, "InvitationsBalance{").append('}').toString();
  }

  /**
   * Mutable counterpart to the message: fields can be set directly or through fluent setters that
   * return this, nothing is validated, and build snapshots the current values together with any
   * unknown fields added during decode.
   */
  public static final class Builder extends Message.Builder<InvitationsBalance, Builder> {
    public String accountId;

    public Integer maxNumber;

    public Integer available;

    public Integer sentNumber;

    public Integer respondedNumber;

    public String accountType;

    public Builder() {
    }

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
      return new InvitationsBalance(accountId, maxNumber, available, sentNumber, respondedNumber, accountType, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InvitationsBalance extends ProtoAdapter<InvitationsBalance> {
    ProtoAdapter_InvitationsBalance() {
      // Messages nest inside others as length-prefixed records, hence LENGTH_DELIMITED.
      super(FieldEncoding.LENGTH_DELIMITED, InvitationsBalance.class);
    }

    @Override
    public int encodedSize(InvitationsBalance value) {
      // The byte count must match exactly what encode writes, so it uses the same null checks.
      // Each present field costs its key plus its payload: maxNumber 5 takes 1 key byte plus 1
      // varint byte, 2 in all, while a negative INT32 takes a 10-byte payload because protobuf
      // sign-extends it.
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
      // Null fields are not written at all; present fields go out in tag order, followed by the
      // raw unknown bytes kept from decoding.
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
      // beginMessage returns a token that endMessage must receive after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once calls the setter again, so the last occurrence wins.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.maxNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.available(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.sentNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.respondedNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.accountType(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognized tag, the wire type is peeked and the value is read with that
            // type's raw adapter. It is then stored on the builder, which lets encode write it
            // back.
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
      // Keeps every known field and drops only the unknown fields, since no field here is marked
      // for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
