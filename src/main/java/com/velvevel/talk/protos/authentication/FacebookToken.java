/*
 * Defines a protobuf message with a single string field, value, at tag 1, along with its Builder
 * and Wire adapter. The adapter encodes value only when it is non-null and appends the unknown
 * field bytes. Decoding rebuilds an instance through the Builder and keeps unrecognised tags so
 * they can be re-encoded.
 */
package com.velvevel.talk.protos.authentication;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class FacebookToken extends Message<FacebookToken, FacebookToken.Builder> {
  public static final ProtoAdapter<FacebookToken> ADAPTER = new ProtoAdapter_FacebookToken();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or decode; an unset value stays null.
   */
  public static final String DEFAULT_VALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public FacebookToken(String value) {
    this(value, ByteString.EMPTY);
  }

  public FacebookToken(String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FacebookToken)) return false;
    FacebookToken o = (FacebookToken) other;
    // Unknown fields must match too, and Internal.equals makes two null values equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // With an unknown-fields hash of 1 and a null value, the result is 37. Since 0 is the
    // not-yet-computed marker, a hash that really is zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    // With value "abc", the buffer ", value=abc" becomes FacebookToken{value=abc}.
    return builder.replace(0, 2, "FacebookToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FacebookToken, Builder> {
    public String value;

    public Builder() {
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public FacebookToken build() {
      return new FacebookToken(value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FacebookToken extends ProtoAdapter<FacebookToken> {
    ProtoAdapter_FacebookToken() {
      super(FieldEncoding.LENGTH_DELIMITED, FacebookToken.class);
    }

    @Override
    public int encodedSize(FacebookToken value) {
      // Must equal the bytes encode writes, because it supplies the length prefix when this
      // message is nested.
      return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FacebookToken value) throws IOException {
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FacebookToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; if tag 1 appears more than once, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire encoding and stored on the
            // builder.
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
    public FacebookToken redact(FacebookToken value) {
      // Redaction keeps value unchanged and only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
