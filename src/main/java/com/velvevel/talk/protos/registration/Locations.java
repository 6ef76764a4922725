/*
 * Immutable protobuf message carrying a repeated field 1 of Location messages, with a Wire adapter
 * for encoding, decoding and redaction. Decoding starts a Builder whose list is empty and appends
 * one Location for each occurrence of tag 1. Then build hands that list and the collected unknown
 * bytes to the constructor. Both size and encoding delegate the list to the repeated form of
 * Location's adapter and append the unknown bytes unchanged. Equality and hash cover both the list
 * and the unknown bytes.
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

public final class Locations extends Message<Locations, Locations.Builder> {
  public static final ProtoAdapter<Locations> ADAPTER = new ProtoAdapter_Locations();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.registration.Location#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Location> citiesList;

  public Locations(List<Location> citiesList) {
    this(citiesList, ByteString.EMPTY);
  }

  public Locations(List<Location> citiesList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.citiesList = Internal.immutableCopyOf("citiesList", citiesList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.citiesList = Internal.copyOf("citiesList", citiesList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Locations)) return false;
    Locations o = (Locations) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(citiesList, o.citiesList);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The null branch adds 1 here, unlike the 0 used for absent single fields. A present empty
      // list adds its own hashCode, which java.util.List defines as 1.
      result = result * 37 + (citiesList != null ? citiesList.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (citiesList != null) builder.append(", citiesList=").append(citiesList);
    return builder.replace(0, 2, "Locations{").append('}').toString();
  }

  private static final class ProtoAdapter_Locations extends ProtoAdapter<Locations> {
    ProtoAdapter_Locations() {
      super(FieldEncoding.LENGTH_DELIMITED, Locations.class);
    }

    @Override
    public int encodedSize(Locations value) {
      // Location elements are messages and are never packed, so each element costs its own tag
      // key, a length prefix and its body. An empty list adds nothing beyond the unknown bytes.
      return Location.ADAPTER.asRepeated().encodedSizeWithTag(1, value.citiesList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Locations value) throws IOException {
      // Elements are written in list order, each under tag 1, followed by any unknown bytes.
      // encodedSize must count the same bytes.
      if (value.citiesList != null) Location.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.citiesList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Locations decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so the order on the wire becomes the
          // order in the list. This relies on the mutable list that the Builder constructor
          // creates.
          case 1: builder.citiesList.add(Location.ADAPTER.decode(reader)); break;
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
    public Locations redact(Locations value) {
      Builder builder = value.newBuilder();
      // Each element is replaced in the builder's list by Location's redacted form before the
      // unknown fields are cleared.
      Internal.redactElements(builder.citiesList, Location.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Locations, Builder> {
    public List<Location> citiesList;

    public Builder() {
      // Starting with an empty mutable list lets decode append to it directly. It also means a
      // Builder built with nothing set yields an empty list rather than null.
      citiesList = Internal.newMutableList();
    }

    public Builder citiesList(List<Location> citiesList) {
      // Elements are checked for null up front. The given list object itself is then stored, so
      // any changes the caller makes to it afterwards are visible until build.
      Internal.checkElementsNotNull(citiesList);
      this.citiesList = citiesList;
      return this;
    }

    @Override
    public Locations build() {
      return new Locations(citiesList, super.buildUnknownFields());
    }
  }
}
