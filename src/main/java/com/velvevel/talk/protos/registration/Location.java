/*
 * Immutable Wire protobuf message pairing an optional city string with an optional Country value,
 * plus unrecognized fields kept as raw bytes. Instances are built, copied, encoded and decoded
 * through a Builder and the nested adapter, as in the other messages. Its redact also passes the
 * country through Country.ADAPTER.redact, so redaction reaches into that nested value.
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

public final class Location extends Message<Location, Location.Builder> {
  public static final ProtoAdapter<Location> ADAPTER = new LocationAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CITY = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String city;

  @WireField(
      adapter = "com.velvevel.talk.protos.registration.Country#ADAPTER",
      tag = 2
  )
  public final Country country;

  public Location(String city, Country country) {
    // Starts with no unknown fields.
    this(city, country, ByteString.EMPTY);
  }

  public Location(String city, Country country, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.city = city;
    this.country = country;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.city = city;
    builder.country = country;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Location)) return false;
    Location o = (Location) other;
    // Equality covers the unknown bytes alongside city and country, with two nulls counting as
    // equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(city, o.city)
        && Internal.equals(country, o.country);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 marking not yet computed; with city null, the result
    // is the unknown-fields hash times 1369 (37 squared) plus the country hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (city != null) builder.append(", city=").append(city);
    if (country != null) builder.append(", country=").append(country);
    // A city of Oslo alone prints as Location{city=Oslo}; with both fields null the empty buffer
    // becomes Location{}.
    return builder.replace(0, 2, "Location{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Location, Builder> {
    public String city;

    public Country country;

    public Builder() {
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder country(Country country) {
      this.country = country;
      return this;
    }

    @Override
    public Location build() {
      return new Location(city, country, buildUnknownFields());
    }
  }

  private static final class LocationAdapter extends ProtoAdapter<Location> {
    LocationAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Location.class);
    }

    @Override
    public int encodedSize(Location value) {
      // A city string costs its key byte, a length varint and its UTF-8 bytes, so Paris takes
      // 1+1+5 = 7 bytes; country is sized by its own adapter.
      return (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.city) : 0)
          + (value.country != null ? Country.ADAPTER.encodedSizeWithTag(2, value.country) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Location value) throws IOException {
      if (value.city != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.city);
      if (value.country != null) Country.ADAPTER.encodeWithTag(writer, 2, value.country);
      // The preserved unknown bytes go last, after city and country.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Location decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.city(ProtoAdapter.STRING.decode(reader)); break;
          // Unlike the enum fields of the other messages, country is decoded with no
          // EnumConstantNotFoundException fallback, so any exception from Country.ADAPTER
          // propagates out of decode.
          case 2: builder.country(Country.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognized tags are kept with their wire type, so re-encoding reproduces them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Location redact(Location value) {
      Builder builder = value.newBuilder();
      // Only a non-null country is redacted, through Country.ADAPTER; city is kept as it is, and
      // the unknown bytes are cleared afterwards.
      if (builder.country != null) builder.country = Country.ADAPTER.redact(builder.country);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
