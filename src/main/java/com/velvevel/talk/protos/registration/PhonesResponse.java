/*
 * Defines an immutable Wire protobuf message holding a repeated list of AccountPhones messages
 * under tag 1. Builder gathers the list and build hands it to the constructor. newBuilder reverses
 * this by copying a message into a fresh Builder. ADAPTER nests each AccountPhones through that
 * type's own adapter on encode, decode and redact, and keeps unrecognized tags as unknown fields.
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
import java.util.List;

public final class PhonesResponse extends Message<PhonesResponse, PhonesResponse.Builder> {
  /**
   * Every instance is built with this adapter, which also serves the protobuf conversion for the
   * class.
   */
  public static final ProtoAdapter<PhonesResponse> ADAPTER = new ProtoAdapter_PhonesResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.AccountPhones#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AccountPhones> phones;

  public PhonesResponse(List<AccountPhones> phones) {
    this(phones, ByteString.EMPTY);
  }

  public PhonesResponse(List<AccountPhones> phones, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps an immutable copy of the caller's list, so the caller cannot change it
    // afterward.
    this.phones = Internal.immutableCopyOf("phones", phones);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives a mutable copy, which redact depends on when it replaces elements in
    // place.
    builder.phones = Internal.copyOf("phones", phones);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhonesResponse)) return false;
    PhonesResponse o = (PhonesResponse) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(phones, o.phones);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash folds unknown fields and the list together with multiplier 37. It is cached in
      // the inherited field, where 0 marks a value not yet computed.
      result = result * 37 + (phones != null ? phones.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (phones != null) builder.append(", phones=").append(phones);
    return builder.replace(0, 2, "PhonesResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PhonesResponse, Builder> {
    public List<AccountPhones> phones;

    public Builder() {
      // decode appends to this list directly, so a new Builder must start with a mutable list.
      phones = Internal.newMutableList();
    }

    public Builder phones(List<AccountPhones> phones) {
      // Null elements are refused. The caller's list is kept by reference until build copies it.
      Internal.checkElementsNotNull(phones);
      this.phones = phones;
      return this;
    }

    @Override
    public PhonesResponse build() {
      return new PhonesResponse(phones, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PhonesResponse extends ProtoAdapter<PhonesResponse> {
    ProtoAdapter_PhonesResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PhonesResponse.class);
    }

    @Override
    public int encodedSize(PhonesResponse value) {
      // This adds each element's tagged, length-prefixed size to the unknown field bytes and must
      // match exactly what encode writes.
      return AccountPhones.ADAPTER.asRepeated().encodedSizeWithTag(1, value.phones)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhonesResponse value) throws IOException {
      // Each AccountPhones is written as its own tag-1, length-delimited entry.
      if (value.phones != null) AccountPhones.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.phones);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhonesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 entry decodes one nested AccountPhones and appends it, keeping wire order.
          case 1: builder.phones.add(AccountPhones.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // This reads a field of unknown tag by wire type alone so it can be kept for
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This ends the message span that beginMessage opened. The reader needs the matching token
      // to check the bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhonesResponse redact(PhonesResponse value) {
      Builder builder = value.newBuilder();
      // Each nested AccountPhones is replaced by its own redacted form in the builder's mutable
      // copy.
      Internal.redactElements(builder.phones, AccountPhones.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
