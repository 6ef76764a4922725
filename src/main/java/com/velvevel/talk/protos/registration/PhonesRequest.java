/*
 * Defines an immutable Wire protobuf message that carries a repeated list of phone number strings
 * under tag 1. Builder collects a mutable list and passes it to the two-argument constructor.
 * newBuilder copies a message back into an editable Builder. The nested adapter, exposed as
 * ADAPTER, reads and writes the bytes, keeping tags it does not know as unknown fields so that a
 * decode followed by an encode keeps them.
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

public final class PhonesRequest extends Message<PhonesRequest, PhonesRequest.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so each instance serializes through
   * this one shared object.
   */
  public static final ProtoAdapter<PhonesRequest> ADAPTER = new ProtoAdapter_PhonesRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> phoneNumbers;

  public PhonesRequest(List<String> phoneNumbers) {
    this(phoneNumbers, ByteString.EMPTY);
  }

  public PhonesRequest(List<String> phoneNumbers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores an immutable copy, so later changes to the caller's list do not reach it.
    this.phoneNumbers = Internal.immutableCopyOf("phoneNumbers", phoneNumbers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, and editing that copy leaves this message unchanged.
    builder.phoneNumbers = Internal.copyOf("phoneNumbers", phoneNumbers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhonesRequest)) return false;
    PhonesRequest o = (PhonesRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(phoneNumbers, o.phoneNumbers);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the inherited hashCode field, where 0 means not yet computed. A
    // hash that happens to come out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (phoneNumbers != null ? phoneNumbers.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (phoneNumbers != null) builder.append(", phoneNumbers=").append(phoneNumbers);
    // Each part starts with ", ", and replace swaps those first two characters for the class name,
    // so a list holding "12" prints as PhonesRequest{phoneNumbers=[12]}.
    return builder.replace(0, 2, "PhonesRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PhonesRequest, Builder> {
    public List<String> phoneNumbers;

    public Builder() {
      // The list starts mutable because decode appends to it one element at a time.
      phoneNumbers = Internal.newMutableList();
    }

    public Builder phoneNumbers(List<String> phoneNumbers) {
      // This rejects null elements and stores the list as given, without copying it; build makes
      // the copy.
      Internal.checkElementsNotNull(phoneNumbers);
      this.phoneNumbers = phoneNumbers;
      return this;
    }

    @Override
    public PhonesRequest build() {
      return new PhonesRequest(phoneNumbers, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PhonesRequest extends ProtoAdapter<PhonesRequest> {
    ProtoAdapter_PhonesRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PhonesRequest.class);
    }

    @Override
    public int encodedSize(PhonesRequest value) {
      // This must equal the bytes encode writes. Strings go out one per tag, not packed: "12"
      // takes one key byte, one length byte and two UTF-8 bytes, four in all, plus the unknown
      // field bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.phoneNumbers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhonesRequest value) throws IOException {
      if (value.phoneNumbers != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.phoneNumbers);
      // Unknown fields kept by decode are written after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhonesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each tag-1 entry appends one
      // string, so the numbers keep their wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.phoneNumbers.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the value's wire type reads it, so it can be stored and later
            // written back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's bounds in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhonesRequest redact(PhonesRequest value) {
      Builder builder = value.newBuilder();
      // The phone numbers are kept as they are; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
