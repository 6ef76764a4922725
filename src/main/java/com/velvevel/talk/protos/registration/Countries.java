/*
 * Wraps a repeated list of Country messages, stored at tag 1, in an immutable protobuf message.
 * The constructor stores an immutable copy of the list, and newBuilder hands out a mutable copy so
 * edits never reach an existing message. Decode appends each tag-1 element to the builder's list
 * in wire order. Encode writes every element as its own tag-1 record, followed by the unknown
 * bytes. Redaction runs Country.ADAPTER.redact over each element of the builder's copy.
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

public final class Countries extends Message<Countries, Countries.Builder> {
  public static final ProtoAdapter<Countries> ADAPTER = new ProtoAdapter_Countries();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Country#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Country> countryList;

  public Countries(List<Country> countryList) {
    this(countryList, ByteString.EMPTY);
  }

  public Countries(List<Country> countryList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is copied into an immutable list, so later changes to the caller's list or a
    // builder's list do not alter this message.
    this.countryList = Internal.immutableCopyOf("countryList", countryList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy lets the builder add, remove or redact elements without touching this
    // message's list.
    builder.countryList = Internal.copyOf("countryList", countryList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Countries)) return false;
    Countries o = (Countries) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(countryList, o.countryList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null list contributes 1 to the hash, unlike the 0 used for absent scalar fields.
      result = result * 37 + (countryList != null ? countryList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (countryList != null) builder.append(", countryList=").append(countryList);
    return builder.replace(0, 2, "Countries{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Countries, Builder> {
    public List<Country> countryList;

    public Builder() {
      // The builder starts with an empty mutable list so decode can add to it directly. A message
      // built without countries therefore has an empty list, not null.
      countryList = Internal.newMutableList();
    }

    /**
     * The elements are checked for null, then the caller's list is kept by reference. The copy
     * happens only when build() reaches the constructor.
     */
    public Builder countryList(List<Country> countryList) {
      Internal.checkElementsNotNull(countryList);
      this.countryList = countryList;
      return this;
    }

    @Override
    public Countries build() {
      return new Countries(countryList, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Countries extends ProtoAdapter<Countries> {
    ProtoAdapter_Countries() {
      super(FieldEncoding.LENGTH_DELIMITED, Countries.class);
    }

    @Override
    public int encodedSize(Countries value) {
      // For each element this sums one key byte, a length prefix and the element's body, so an
      // empty list adds 0.
      return Country.ADAPTER.asRepeated().encodedSizeWithTag(1, value.countryList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Countries value) throws IOException {
      if (value.countryList != null) Country.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.countryList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Countries decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 occurrence appends an element, so the wire order and any duplicate entries
          // are preserved.
          case 1: builder.countryList.add(Country.ADAPTER.decode(reader)); break;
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
    public Countries redact(Countries value) {
      Builder builder = value.newBuilder();
      // Each element of the builder's own copy is replaced in place by its redacted form.
      Internal.redactElements(builder.countryList, Country.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
