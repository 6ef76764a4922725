/*
 * Pairs an old and a new Password as nested messages at tags 1 and 2 in an immutable protobuf
 * message. Sizing, encoding, decoding and redaction of each password are delegated to
 * Password.ADAPTER, so this type only adds tags and length prefixes around them. Unknown tags met
 * while decoding are retained and written back after the known fields. redact passes each present
 * password through Password.ADAPTER.redact and drops the unknown fields.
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

public final class ChangePasswordData extends Message<ChangePasswordData, ChangePasswordData.Builder> {
  public static final ProtoAdapter<ChangePasswordData> ADAPTER = new ProtoAdapter_ChangePasswordData();

  private static final long serialVersionUID = 0L;

  /**
   * A null value means no old password was sent. Decode leaves this field null when tag 1 is
   * absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Password#ADAPTER"
  )
  public final Password oldValue;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.registration.Password#ADAPTER"
  )
  public final Password newValue;

  public ChangePasswordData(Password oldValue, Password newValue) {
    this(oldValue, newValue, ByteString.EMPTY);
  }

  /**
   * The Password objects are kept by reference, and newBuilder and build pass the same instances
   * along without copying them.
   */
  public ChangePasswordData(Password oldValue, Password newValue, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.oldValue = oldValue;
    builder.newValue = newValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangePasswordData)) return false;
    ChangePasswordData o = (ChangePasswordData) other;
    // Equality recurses into Password.equals for both fields and also compares the unknown bytes.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(oldValue, o.oldValue)
        && Internal.equals(newValue, o.newValue);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each nested message's own hashCode is folded in field order, multiplying by 37 at each
      // step, with 0 for an absent field.
      result = result * 37 + (oldValue != null ? oldValue.hashCode() : 0);
      result = result * 37 + (newValue != null ? newValue.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (oldValue != null) builder.append(", oldValue=").append(oldValue);
    if (newValue != null) builder.append(", newValue=").append(newValue);
    // Each present Password is appended through its own toString, so what appears here depends on
    // how Password prints itself.
    return builder.replace(0, 2, "ChangePasswordData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangePasswordData, Builder> {
    public Password oldValue;

    public Password newValue;

    public Builder() {
    }

    public Builder oldValue(Password oldValue) {
      this.oldValue = oldValue;
      return this;
    }

    public Builder newValue(Password newValue) {
      this.newValue = newValue;
      return this;
    }

    @Override
    public ChangePasswordData build() {
      return new ChangePasswordData(oldValue, newValue, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangePasswordData extends ProtoAdapter<ChangePasswordData> {
    ProtoAdapter_ChangePasswordData() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangePasswordData.class);
    }

    @Override
    public int encodedSize(ChangePasswordData value) {
      // For a nested message, encodedSizeWithTag counts a key byte, a varint length prefix and the
      // body. For example, a Password whose encoding is 10 bytes costs 1+1+10 = 12 at tag 1.
      return (value.oldValue != null ? Password.ADAPTER.encodedSizeWithTag(1, value.oldValue) : 0)
          + (value.newValue != null ? Password.ADAPTER.encodedSizeWithTag(2, value.newValue) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangePasswordData value) throws IOException {
      if (value.oldValue != null) Password.ADAPTER.encodeWithTag(writer, 1, value.oldValue);
      // oldValue is always written before newValue, but decode accepts the two tags in either
      // order.
      if (value.newValue != null) Password.ADAPTER.encodeWithTag(writer, 2, value.newValue);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangePasswordData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later Password replaces the earlier one wholesale rather
          // than being combined with it.
          case 1: builder.oldValue(Password.ADAPTER.decode(reader)); break;
          case 2: builder.newValue(Password.ADAPTER.decode(reader)); break;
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
    public ChangePasswordData redact(ChangePasswordData value) {
      Builder builder = value.newBuilder();
      // The builder from newBuilder holds the same Password instances, so the redacted results are
      // assigned back to the builder fields instead of changing the originals.
      if (builder.oldValue != null) builder.oldValue = Password.ADAPTER.redact(builder.oldValue);
      if (builder.newValue != null) builder.newValue = Password.ADAPTER.redact(builder.newValue);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
