/*
 * Immutable protobuf message holding one optional string, the search term at field 1, with a Wire
 * adapter that turns it into wire bytes and back. Callers build instances through the constructors
 * or the nested Builder. Decoding fills a Builder tag by tag and then calls build, and newBuilder
 * goes the other way so an instance can be edited. Fields this class does not know are kept as raw
 * bytes in unknownFields, written back on encode and counted in equality and hash.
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

public final class LocationSearch extends Message<LocationSearch, LocationSearch.Builder> {
  public static final ProtoAdapter<LocationSearch> ADAPTER = new ProtoAdapter_LocationSearch();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors store the argument exactly as given, so an absent search term stays null
   * rather than taking this constant.
   */
  public static final String DEFAULT_SEARCHTERM = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String searchTerm;

  public LocationSearch(String searchTerm) {
    this(searchTerm, ByteString.EMPTY);
  }

  public LocationSearch(String searchTerm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.searchTerm = searchTerm;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.searchTerm = searchTerm;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationSearch)) return false;
    LocationSearch o = (LocationSearch) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(searchTerm, o.searchTerm);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means "not yet computed". A message whose hash really comes out as 0 is
    // recomputed on every call, which gives the same answer each time because the fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (searchTerm != null ? searchTerm.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (searchTerm != null) builder.append(", searchTerm=").append(searchTerm);
    // Each present field is appended with a leading ", " and the first two characters are then
    // swapped for the class prefix. With a null term the buffer is empty, replace clamps its end
    // to the length, and the result is "LocationSearch{}".
    return builder.replace(0, 2, "LocationSearch{").append('}').toString();
  }

  private static final class ProtoAdapter_LocationSearch extends ProtoAdapter<LocationSearch> {
    ProtoAdapter_LocationSearch() {
      super(FieldEncoding.LENGTH_DELIMITED, LocationSearch.class);
    }

    @Override
    public int encodedSize(LocationSearch value) {
      // Example: the term "abc" costs one key byte for tag 1, one length byte and three UTF-8
      // bytes, 5 in total, plus the raw unknown bytes.
      return (value.searchTerm != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.searchTerm) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocationSearch value) throws IOException {
      if (value.searchTerm != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.searchTerm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocationSearch decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are reached. A repeated tag 1
      // calls the setter again, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.searchTerm(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored with that
            // type, so re-encoding writes it back unchanged.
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
    public LocationSearch redact(LocationSearch value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; the search term is not marked as redacted and passes
      // through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LocationSearch, Builder> {
    public String searchTerm;

    public Builder() {
    }

    public Builder searchTerm(String searchTerm) {
      this.searchTerm = searchTerm;
      return this;
    }

    @Override
    public LocationSearch build() {
      return new LocationSearch(searchTerm, super.buildUnknownFields());
    }
  }
}
