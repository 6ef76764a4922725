/*
 * Defines an immutable Wire protobuf message that holds one optional string, name, under tag 1.
 * Any fields the message does not recognise are kept as raw unknown fields. New instances come
 * from the constructors or from Builder. newBuilder copies an existing instance back into a
 * Builder so it can be changed. The nested adapter computes the encoded size, writes and reads the
 * bytes, and strips unknown fields when redacting. Decoding then encoding keeps the unrecognised
 * tags, because they are written back unchanged after name.
 */
package com.velvevel.talk.protos.kyc;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class FormDataContentDisposition extends Message<FormDataContentDisposition, FormDataContentDisposition.Builder> {
  public static final ProtoAdapter<FormDataContentDisposition> ADAPTER = new FormDataContentDispositionAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * Creates a message with no unknown fields. A null name means the field is absent and is not
   * encoded.
   */
  public FormDataContentDisposition(String name) {
    this(name, ByteString.EMPTY);
  }

  public FormDataContentDisposition(String name, ByteString passedUnknownFields) {
    super(ADAPTER, passedUnknownFields);
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FormDataContentDisposition)) return false;
    FormDataContentDisposition o = (FormDataContentDisposition) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the hashCode field inherited from Message, where 0 means not yet
    // computed. For a name "x" with no unknown fields, the result is 0 * 37 + "x".hashCode(). A
    // result that is itself 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced with the class name. For example, name "a" gives ", name=a", which becomes
    // "FormDataContentDisposition{name=a}". With a null name the builder is empty, and the result
    // is "FormDataContentDisposition{}".
    return builder.replace(0, 2, "FormDataContentDisposition{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FormDataContentDisposition, Builder> {
    public String name;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public FormDataContentDisposition build() {
      return new FormDataContentDisposition(name, buildUnknownFields());
    }
  }

  private static final class FormDataContentDispositionAdapter extends ProtoAdapter<FormDataContentDisposition> {
    FormDataContentDispositionAdapter() {
      // Declares the message as length-delimited, so it is written with a byte-length prefix when
      // embedded in another message.
      super(FieldEncoding.LENGTH_DELIMITED, FormDataContentDisposition.class);
    }

    @Override
    public int encodedSize(FormDataContentDisposition value) {
      // Must equal the bytes that encode writes. For name "ab" this is 1 tag byte, 1 length byte
      // and 2 UTF-8 bytes, which is 4, plus the raw length of the unknown fields.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FormDataContentDisposition value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      // Unknown fields are written back as the exact bytes that were kept, after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FormDataContentDisposition decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage limits reading to this message's bytes. nextTag returns -1 at
      // that limit, and endMessage closes the limit.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read replaces the earlier ones.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Reads an unrecognised tag with the adapter for its wire encoding, which moves the
            // reader past the value and keeps it for re-encoding.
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
    public FormDataContentDisposition redact(FormDataContentDisposition value) {
      // Only unknown fields are removed. The name field carries no redaction marker, so it is
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
