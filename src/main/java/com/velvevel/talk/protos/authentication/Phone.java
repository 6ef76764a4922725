/*
 * Holds a phone entry (a kind, a number string and a validated flag) as an immutable Wire protobuf
 * message with its own encoding and decoding adapter. Values come from the constructors, the
 * Builder or ADAPTER.decode, and newBuilder copies an instance back for editing. The type field
 * goes through PhoneType.ADAPTER. When decoding meets an unrecognized enum number, it keeps the
 * number as an unknown field instead of failing, so encode emits it again. A null field means the
 * field is absent on the wire.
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

public final class Phone extends Message<Phone, Phone.Builder> {
  public static final ProtoAdapter<Phone> ADAPTER = new ProtoAdapter_Phone();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build or decode, so a missing type stays null rather than
   * becoming HOME.
   */
  public static final PhoneType DEFAULT_TYPE = PhoneType.HOME;

  public static final String DEFAULT_NUMBER = "";

  public static final Boolean DEFAULT_VALIDATED = false;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.authentication.PhoneType#ADAPTER"
  )
  public final PhoneType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String number;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean validated;

  public Phone(PhoneType type, String number, Boolean validated) {
    this(type, number, validated, ByteString.EMPTY);
  }

  public Phone(PhoneType type, String number, Boolean validated, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.number = number;
    this.validated = validated;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.number = number;
    builder.validated = validated;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Phone)) return false;
    Phone o = (Phone) other;
    // Unknown fields count toward equality, including an unrecognized type number kept under tag
    // 1.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(number, o.number)
        && Internal.equals(validated, o.validated);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (validated != null ? validated.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (number != null) builder.append(", number=").append(number);
    if (validated != null) builder.append(", validated=").append(validated);
    // Same separator swap as the other messages: the first ", " is replaced by "Phone{", so a
    // Phone with only validated true prints "Phone{validated=true}".
    return builder.replace(0, 2, "Phone{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Phone, Builder> {
    public PhoneType type;

    public String number;

    public Boolean validated;

    public Builder() {
    }

    public Builder type(PhoneType type) {
      this.type = type;
      return this;
    }

    public Builder number(String number) {
      this.number = number;
      return this;
    }

    public Builder validated(Boolean validated) {
      this.validated = validated;
      return this;
    }

    @Override
    public Phone build() {
      // Combines the builder's fields with the unknown fields collected during decode, including
      // any type number that has no PhoneType constant.
      return new Phone(type, number, validated, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Phone extends ProtoAdapter<Phone> {
    ProtoAdapter_Phone() {
      super(FieldEncoding.LENGTH_DELIMITED, Phone.class);
    }

    @Override
    public int encodedSize(Phone value) {
      // Must mirror encode's null checks. BOOL always costs 1 key byte plus 1 payload byte, and an
      // enum costs its key plus the varint of getValue, so WORK (2) takes 2 bytes.
      return (value.type != null ? PhoneType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.number) : 0)
          + (value.validated != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.validated) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Phone value) throws IOException {
      if (value.type != null) PhoneType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.number);
      if (value.validated != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.validated);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Phone decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When the number has no PhoneType constant, the enum adapter throws
          // EnumConstantNotFoundException. The catch stores the raw number, widened to long, as a
          // varint unknown field under tag 1 and leaves type null. For input value 7, type stays
          // null and (1, VARINT, 7L) is kept, so encode writes tag 1 with 7 again after the known
          // fields.
          case 1: {
            try {
              builder.type(PhoneType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.number(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.validated(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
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
    public Phone redact(Phone value) {
      // Drops only unknown fields, including a preserved out-of-range type number; known fields
      // pass through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
