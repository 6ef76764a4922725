/*
 * Carries a single optional 32-bit integer under tag 1 as a Wire message, for payloads that are
 * only a number. The Builder collects the value and build() fixes it in an immutable message. The
 * private adapter sizes, encodes, decodes and redacts it, and keeps unknown tags so they are
 * written back after the value.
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

/**
 * Generic Int wrapper
 */
public final class IntWrapper extends Message<IntWrapper, IntWrapper.Builder> {
  public static final ProtoAdapter<IntWrapper> ADAPTER = new ProtoAdapter_IntWrapper();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_VALUE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer value;

  public IntWrapper(Integer value) {
    this(value, ByteString.EMPTY);
  }

  /**
   * A null value means absent: it is not encoded, it adds 0 to the hash, and toString prints
   * "IntWrapper{}".
   */
  public IntWrapper(Integer value, ByteString unknownFields) {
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
    if (!(other instanceof IntWrapper)) return false;
    IntWrapper o = (IntWrapper) other;
    // An absent value and an explicit 0 are not equal here, even though Integer.hashCode of 0 is 0
    // and gives the same hash contribution as null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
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
    return builder.replace(0, 2, "IntWrapper{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IntWrapper, Builder> {
    public Integer value;

    public Builder() {
    }

    public Builder value(Integer value) {
      this.value = value;
      return this;
    }

    @Override
    public IntWrapper build() {
      return new IntWrapper(value, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IntWrapper extends ProtoAdapter<IntWrapper> {
    public ProtoAdapter_IntWrapper() {
      super(FieldEncoding.LENGTH_DELIMITED, IntWrapper.class);
    }

    @Override
    public int encodedSize(IntWrapper value) {
      // The size is one key byte plus a varint. Value 5 takes 1 + 1 = 2 bytes and 300 takes 1 + 2
      // = 3. Any negative value takes 1 + 10 = 11, because int32 is sign-extended to 64 bits on
      // the wire.
      return (value.value != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IntWrapper value) throws IOException {
      // An explicit 0 is written as 2 bytes while null writes nothing, so the reader can tell the
      // two apart.
      if (value.value != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IntWrapper decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last value read wins.
          case 1: builder.value(ProtoAdapter.INT32.decode(reader)); break;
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
    public IntWrapper redact(IntWrapper value) {
      // Redaction keeps the integer and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
