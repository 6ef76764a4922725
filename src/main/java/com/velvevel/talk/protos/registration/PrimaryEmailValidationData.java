/*
 * Defines an immutable Wire protobuf message pairing an Email message (tag 1) with a validation
 * code string (tag 2). Either field may be null, and a null field is left out when encoding, so a
 * field absent on the wire decodes as null. Builder and newBuilder move both fields between the
 * mutable and immutable forms. The nested adapter encodes, decodes and redacts the message,
 * carrying unrecognized tags along as unknown fields.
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

public final class PrimaryEmailValidationData extends Message<PrimaryEmailValidationData, PrimaryEmailValidationData.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so all instances serialize through
   * it.
   */
  public static final ProtoAdapter<PrimaryEmailValidationData> ADAPTER = new ProtoAdapter_PrimaryEmailValidationData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VALIDATIONCODE = "";

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Email#ADAPTER"
  )
  public final Email email;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String validationCode;

  public PrimaryEmailValidationData(Email email, String validationCode) {
    this(email, validationCode, ByteString.EMPTY);
  }

  public PrimaryEmailValidationData(Email email, String validationCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The fields are stored as given, with no copying. The Email is itself an immutable message.
    this.email = email;
    this.validationCode = validationCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder starts with the same two references and the same unknown fields, so build on an
    // unchanged builder yields an equal message.
    builder.email = email;
    builder.validationCode = validationCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PrimaryEmailValidationData)) return false;
    PrimaryEmailValidationData o = (PrimaryEmailValidationData) other;
    // Two messages are equal only when their unknown fields, email and validation code all match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(email, o.email)
        && Internal.equals(validationCode, o.validationCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 to the hash. For example, with both fields null the result is 37 * 37
      // times the unknown fields hash.
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (validationCode != null ? validationCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (email != null) builder.append(", email=").append(email);
    if (validationCode != null) builder.append(", validationCode=").append(validationCode);
    // With both fields null the builder is empty, and replace still works because its end index is
    // clamped to the length, giving PrimaryEmailValidationData{}.
    return builder.replace(0, 2, "PrimaryEmailValidationData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PrimaryEmailValidationData, Builder> {
    public Email email;

    public String validationCode;

    public Builder() {
    }

    public Builder email(Email email) {
      this.email = email;
      return this;
    }

    public Builder validationCode(String validationCode) {
      this.validationCode = validationCode;
      return this;
    }

    @Override
    public PrimaryEmailValidationData build() {
      return new PrimaryEmailValidationData(email, validationCode, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PrimaryEmailValidationData extends ProtoAdapter<PrimaryEmailValidationData> {
    ProtoAdapter_PrimaryEmailValidationData() {
      super(FieldEncoding.LENGTH_DELIMITED, PrimaryEmailValidationData.class);
    }

    @Override
    public int encodedSize(PrimaryEmailValidationData value) {
      // Only non-null fields count toward the size, matching encode, which skips the same fields.
      return (value.email != null ? Email.ADAPTER.encodedSizeWithTag(1, value.email) : 0)
          + (value.validationCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.validationCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PrimaryEmailValidationData value) throws IOException {
      // Fields are written in tag order, and any null field is omitted entirely.
      if (value.email != null) Email.ADAPTER.encodeWithTag(writer, 1, value.email);
      if (value.validationCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.validationCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PrimaryEmailValidationData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 or tag 2 appears more than once, the later value replaces the earlier one in
          // the builder.
          case 1: builder.email(Email.ADAPTER.decode(reader)); break;
          case 2: builder.validationCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter reads an unrecognized field by wire type so its value can be written
            // back later.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This must receive the token from beginMessage so the reader can close this message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PrimaryEmailValidationData redact(PrimaryEmailValidationData value) {
      Builder builder = value.newBuilder();
      // The nested Email is replaced by its redacted form. The validation code is kept, and
      // unknown fields are cleared next.
      if (builder.email != null) builder.email = Email.ADAPTER.redact(builder.email);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
