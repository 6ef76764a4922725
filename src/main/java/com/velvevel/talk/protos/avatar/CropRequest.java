/*
 * Describes a rectangle for one account as a Wire protobuf message: an account id string at tag 1
 * and four int32 corner coordinates at tags 2 to 5, left-top first and then right-bottom. Values
 * come in through the Builder setters or the constructor. ADAPTER writes each non-null field in
 * tag order followed by any unknown bytes kept from decoding, and decode reads them back into a
 * Builder before calling build(). A null field is left off the wire instead of being written as
 * its DEFAULT constant, and decode leaves absent fields null, so null and zero stay
 * distinguishable.
 */
package com.velvevel.talk.protos.avatar;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class CropRequest extends Message<CropRequest, CropRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CropRequest> ADAPTER = new ProtoAdapter_CropRequest();

  /**
   * No code in this file applies the DEFAULT_* constants: the constructor, the Builder and decode
   * all keep null for a missing field.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final Integer DEFAULT_LEFTTOPCORNERX = 0;

  public static final Integer DEFAULT_LEFTTOPCORNERY = 0;

  public static final Integer DEFAULT_RIGHTBOTTOMCORNERX = 0;

  public static final Integer DEFAULT_RIGHTBOTTOMCORNERY = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer leftTopCornerX;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer leftTopCornerY;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rightBottomCornerX;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rightBottomCornerY;

  public CropRequest(String accountId, Integer leftTopCornerX, Integer leftTopCornerY, Integer rightBottomCornerX, Integer rightBottomCornerY) {
    this(accountId, leftTopCornerX, leftTopCornerY, rightBottomCornerX, rightBottomCornerY, ByteString.EMPTY);
  }

  /**
   * Values are stored exactly as given, with no range or ordering check between the left-top and
   * right-bottom corners.
   */
  public CropRequest(String accountId, Integer leftTopCornerX, Integer leftTopCornerY, Integer rightBottomCornerX, Integer rightBottomCornerY, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.leftTopCornerX = leftTopCornerX;
    this.leftTopCornerY = leftTopCornerY;
    this.rightBottomCornerX = rightBottomCornerX;
    this.rightBottomCornerY = rightBottomCornerY;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.leftTopCornerX = leftTopCornerX;
    builder.leftTopCornerY = leftTopCornerY;
    builder.rightBottomCornerX = rightBottomCornerX;
    builder.rightBottomCornerY = rightBottomCornerY;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CropRequest)) return false;
    CropRequest o = (CropRequest) other;
    // Unknown field bytes take part in equality, so two requests with identical coordinates but
    // different preserved unknown data compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(leftTopCornerX, o.leftTopCornerX)
        && Internal.equals(leftTopCornerY, o.leftTopCornerY)
        && Internal.equals(rightBottomCornerX, o.rightBottomCornerX)
        && Internal.equals(rightBottomCornerY, o.rightBottomCornerY);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, and a result of
    // exactly 0 looks like not-yet-computed, so it is recomputed on each call. Null fields
    // contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (leftTopCornerX != null ? leftTopCornerX.hashCode() : 0);
      result = result * 37 + (leftTopCornerY != null ? leftTopCornerY.hashCode() : 0);
      result = result * 37 + (rightBottomCornerX != null ? rightBottomCornerX.hashCode() : 0);
      result = result * 37 + (rightBottomCornerY != null ? rightBottomCornerY.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (leftTopCornerX != null) builder.append(", leftTopCornerX=").append(leftTopCornerX);
    if (leftTopCornerY != null) builder.append(", leftTopCornerY=").append(leftTopCornerY);
    if (rightBottomCornerX != null) builder.append(", rightBottomCornerX=").append(rightBottomCornerX);
    if (rightBottomCornerY != null) builder.append(", rightBottomCornerY=").append(rightBottomCornerY);
    // With accountId "a" and leftTopCornerX 3 the builder holds ", accountId=a, leftTopCornerX=3",
    // and replacing its first two characters gives "CropRequest{accountId=a, leftTopCornerX=3}".
    // With no fields set, the result is "CropRequest{}".
    return builder.replace(0, 2, "CropRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CropRequest, Builder> {
    public String accountId;

    public Integer leftTopCornerX;

    public Integer leftTopCornerY;

    public Integer rightBottomCornerX;

    public Integer rightBottomCornerY;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder leftTopCornerX(Integer leftTopCornerX) {
      this.leftTopCornerX = leftTopCornerX;
      return this;
    }

    public Builder leftTopCornerY(Integer leftTopCornerY) {
      this.leftTopCornerY = leftTopCornerY;
      return this;
    }

    public Builder rightBottomCornerX(Integer rightBottomCornerX) {
      this.rightBottomCornerX = rightBottomCornerX;
      return this;
    }

    public Builder rightBottomCornerY(Integer rightBottomCornerY) {
      this.rightBottomCornerY = rightBottomCornerY;
      return this;
    }

    @Override
    public CropRequest build() {
      return new CropRequest(accountId, leftTopCornerX, leftTopCornerY, rightBottomCornerX, rightBottomCornerY, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CropRequest extends ProtoAdapter<CropRequest> {
    ProtoAdapter_CropRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CropRequest.class);
    }

    @Override
    public int encodedSize(CropRequest value) {
      // Adds the key bytes plus payload bytes for each present field, then the raw size of the
      // unknown bytes. For example, accountId "abc" costs 1 key byte, 1 length byte and 3 data
      // bytes, which is 5, and leftTopCornerX 5 costs 1 key byte plus 1 varint byte, which is 2. A
      // negative coordinate such as -1 takes a 10-byte varint, or 11 bytes with its key.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.leftTopCornerX != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.leftTopCornerX) : 0)
          + (value.leftTopCornerY != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.leftTopCornerY) : 0)
          + (value.rightBottomCornerX != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.rightBottomCornerX) : 0)
          + (value.rightBottomCornerY != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.rightBottomCornerY) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CropRequest value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.leftTopCornerX != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.leftTopCornerX);
      if (value.leftTopCornerY != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.leftTopCornerY);
      if (value.rightBottomCornerX != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rightBottomCornerX);
      if (value.rightBottomCornerY != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.rightBottomCornerY);
      // Unknown fields are always written after the known ones, so a decode-then-encode round trip
      // keeps them but may move them relative to the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CropRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call overwrites the previous value, so
          // the last occurrence wins.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.leftTopCornerX(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.leftTopCornerY(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.rightBottomCornerX(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.rightBottomCornerY(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw according to their wire encoding and kept on the
            // builder, so encode can write them back.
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
    public CropRequest redact(CropRequest value) {
      Builder builder = value.newBuilder();
      // None of the fields is marked as redacted, so redaction keeps all five values and only
      // drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
