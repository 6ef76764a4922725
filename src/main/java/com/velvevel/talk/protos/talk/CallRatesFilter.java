/*
 * Carries one optional string under tag 1 as an immutable Wire protobuf message, built through its
 * Builder and converted to and from bytes by the nested adapter shared as ADAPTER. A null string
 * means the field is absent: nothing is written for it, and decode leaves it null when tag 1 is
 * missing. Unrecognized tags are kept through decode, equality and re-encoding, and only redact
 * drops them.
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

public final class CallRatesFilter extends Message<CallRatesFilter, CallRatesFilter.Builder> {
  public static final ProtoAdapter<CallRatesFilter> ADAPTER = new ProtoAdapter_CallRatesFilter();

  private static final long serialVersionUID = 0L;

  /**
   * This default is never applied by the class; an absent country stays null.
   */
  public static final String DEFAULT_COUNTRY = "";

  /**
   * Written as a length prefix followed by the string's UTF-8 bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String country;

  public CallRatesFilter(String country) {
    this(country, ByteString.EMPTY);
  }

  /**
   * Strings are immutable, so the reference is stored directly.
   */
  public CallRatesFilter(String country, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.country = country;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.country = country;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallRatesFilter)) return false;
    CallRatesFilter o = (CallRatesFilter) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(country, o.country);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (country != null ? country.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (country != null) builder.append(", country=").append(country);
    // With country "X", the buffer ", country=X" has its leading ", " replaced, giving
    // "CallRatesFilter{country=X}"; with country null the result is "CallRatesFilter{}".
    return builder.replace(0, 2, "CallRatesFilter{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallRatesFilter, Builder> {
    public String country;

    public Builder() {
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public CallRatesFilter build() {
      return new CallRatesFilter(country, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallRatesFilter extends ProtoAdapter<CallRatesFilter> {
    ProtoAdapter_CallRatesFilter() {
      super(FieldEncoding.LENGTH_DELIMITED, CallRatesFilter.class);
    }

    @Override
    public int encodedSize(CallRatesFilter value) {
      // For example, "ab" costs 1 tag byte, 1 length byte and 2 UTF-8 bytes, for 4 in total; the
      // size has to agree with encode because the writer relies on it for length prefixes.
      return (value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.country) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallRatesFilter value) throws IOException {
      if (value.country != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.country);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallRatesFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The setter overwrites, so a repeated tag 1 leaves the last string read.
          case 1: builder.country(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and stored, so it survives a
            // decode and re-encode unchanged.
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
    public CallRatesFilter redact(CallRatesFilter value) {
      // The string is not marked as redacted and is kept; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
