/*
 * Carries a single optional string under tag 1 as a Wire protobuf message, with a nested adapter
 * for encoding and decoding and a Builder for construction. Null means absent and is skipped when
 * encoding, and unknown tags are kept as raw bytes and written back after the address, so they
 * survive a round trip.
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

public final class Email extends Message<Email, Email.Builder> {
  public static final ProtoAdapter<Email> ADAPTER = new ProtoAdapter_Email();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ADDRESS = "";

  /**
   * Email address
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  public Email(String address) {
    this(address, ByteString.EMPTY);
  }

  /**
   * Stores the address as given with no check or default, so null stays null.
   */
  public Email(String address, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.address = address;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.address = address;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Email)) return false;
    Email o = (Email) other;
    // The unknown bytes count toward equality along with the address.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(address, o.address);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with zero meaning not yet computed; a null address adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (address != null ? address.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (address != null) builder.append(", address=").append(address);
    // With a null address the buffer is empty and the result is "Email{}".
    return builder.replace(0, 2, "Email{").append('}').toString();
  }

  private static final class ProtoAdapter_Email extends ProtoAdapter<Email> {
    ProtoAdapter_Email() {
      super(FieldEncoding.LENGTH_DELIMITED, Email.class);
    }

    @Override
    public int encodedSize(Email value) {
      int size = 0;
      // For a 10-character ASCII address this is 1 key byte, 1 length byte and 10 data bytes, 12
      // in all, plus any unknown bytes; the total must match what encode writes.
      size += value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Email value) throws IOException {
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Email decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the address, so the last one read wins; other tags fall
          // through to be preserved as unknown fields.
          case 1: builder.address(ProtoAdapter.STRING.decode(reader)); break;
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
    public Email redact(Email value) {
      // The address is kept and only the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Email, Builder> {
    public String address;

    public Builder() {
    }

    /**
     * Email address
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    @Override
    public Email build() {
      // Passes the unknown fields gathered on the builder, so tags kept during decode stay on the
      // message.
      return new Email(address, super.buildUnknownFields());
    }
  }
}
