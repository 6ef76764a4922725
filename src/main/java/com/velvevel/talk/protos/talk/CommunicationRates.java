/*
 * Wraps a list of CommunicationRate messages as a Wire protobuf message with one repeated field,
 * tag 1. The message keeps an immutable copy of the list, while its Builder holds a mutable list
 * that decode appends to, one element per tag-1 record, and newBuilder hands a fresh mutable copy
 * back for edits. Each element is sized, written and read through CommunicationRate.ADAPTER, and
 * redaction recurses into the elements before dropping this message's own unknown bytes.
 */
package com.velvevel.talk.protos.talk;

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

public final class CommunicationRates extends Message<CommunicationRates, CommunicationRates.Builder> {
  public static final ProtoAdapter<CommunicationRates> ADAPTER = new ProtoAdapter_CommunicationRates();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.CommunicationRate#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CommunicationRate> rates;

  public CommunicationRates(List<CommunicationRate> rates) {
    this(rates, ByteString.EMPTY);
  }

  public CommunicationRates(List<CommunicationRate> rates, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an immutable copy, so later changes to the caller's list or to a
    // builder's list do not reach this message.
    this.rates = Internal.immutableCopyOf("rates", rates);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder add or remove rates without touching this message's list.
    builder.rates = Internal.copyOf("rates", rates);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommunicationRates)) return false;
    CommunicationRates o = (CommunicationRates) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(rates, o.rates);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Same cached-hash scheme as CommunicationRate, zero meaning not yet computed, but here a
      // null list contributes 1.
      result = result * 37 + (rates != null ? rates.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Same separator swap as CommunicationRate, so a list with one rate prints as
    // "CommunicationRates{rates=[CommunicationRate{...}]}", using the list's own bracketed form.
    if (rates != null) builder.append(", rates=").append(rates);
    return builder.replace(0, 2, "CommunicationRates{").append('}').toString();
  }

  private static final class ProtoAdapter_CommunicationRates extends ProtoAdapter<CommunicationRates> {
    ProtoAdapter_CommunicationRates() {
      super(FieldEncoding.LENGTH_DELIMITED, CommunicationRates.class);
    }

    @Override
    public int encodedSize(CommunicationRates value) {
      int size = 0;
      // The repeated adapter sizes each element as its own tag-1 length-delimited record, so an
      // empty list adds nothing.
      size += CommunicationRate.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rates);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommunicationRates value) throws IOException {
      if (value.rates != null) CommunicationRate.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rates);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommunicationRates decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes one nested rate and appends it, keeping wire order; the list
          // is never null here because the Builder constructor creates it.
          case 1: builder.rates.add(CommunicationRate.ADAPTER.decode(reader)); break;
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
    public CommunicationRates redact(CommunicationRates value) {
      Builder builder = value.newBuilder();
      // Replaces each element with its redacted form from CommunicationRate.ADAPTER, which drops
      // the element's unknown bytes, and then this message's unknown bytes are cleared too.
      Internal.redactElements(builder.rates, CommunicationRate.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CommunicationRates, Builder> {
    public List<CommunicationRate> rates;

    public Builder() {
      // Starts with an empty mutable list so decode can append without a null check.
      rates = Internal.newMutableList();
    }

    public Builder rates(List<CommunicationRate> rates) {
      // Rejects a list holding a null element; the list itself is stored as given, and build makes
      // the immutable copy.
      Internal.checkElementsNotNull(rates);
      this.rates = rates;
      return this;
    }

    @Override
    public CommunicationRates build() {
      return new CommunicationRates(rates, super.buildUnknownFields());
    }
  }
}
