/*
 * Wraps a repeated string field (tag 1) in an immutable protobuf message, with ADAPTER handling
 * its wire encoding, decoding and redaction. Messages are built directly or through Builder, whose
 * mutable list the constructor turns into an immutable one; newBuilder goes the other way for
 * edits. Tags other than 1 are kept as raw unknown fields on decode and written back after the
 * known field on encode, so a round trip keeps them.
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

public final class StringListWrapper extends Message<StringListWrapper, StringListWrapper.Builder> {
  public static final ProtoAdapter<StringListWrapper> ADAPTER = new ProtoAdapter_StringListWrapper();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> values;

  public StringListWrapper(List<String> values) {
    this(values, ByteString.EMPTY);
  }

  public StringListWrapper(List<String> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf detaches the stored list from the caller's list, so later edits to a
    // Builder's list do not reach a built message.
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StringListWrapper)) return false;
    StringListWrapper o = (StringListWrapper) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(values, o.values);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
    // whose hash really works out to 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (values != null ? values.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (values != null) builder.append(", values=").append(values);
    // Each present field adds a ", name=" prefix, and replace(0, 2, ...) swaps the first ", " for
    // the class prefix: values [a, b] gives "StringListWrapper{values=[a, b]}".
    return builder.replace(0, 2, "StringListWrapper{").append('}').toString();
  }

  private static final class ProtoAdapter_StringListWrapper extends ProtoAdapter<StringListWrapper> {
    ProtoAdapter_StringListWrapper() {
      super(FieldEncoding.LENGTH_DELIMITED, StringListWrapper.class);
    }

    @Override
    public int encodedSize(StringListWrapper value) {
      // Each string costs one key byte for tag 1, a length varint and its UTF-8 bytes, so ["ab"]
      // is 1 + 1 + 2 = 4 bytes, plus the raw unknown bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StringListWrapper value) throws IOException {
      if (value.values != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StringListWrapper decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record appends one element, so the strings keep wire order and duplicates.
          case 1: builder.values.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public StringListWrapper redact(StringListWrapper value) {
      Builder builder = value.newBuilder();
      // Redaction here only strips unknown fields; the strings themselves are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<StringListWrapper, Builder> {
    public List<String> values;

    public Builder() {
      values = Internal.newMutableList();
    }

    public Builder values(List<String> values) {
      // Rejects a list that contains null elements; the list itself is held by reference until
      // build.
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public StringListWrapper build() {
      return new StringListWrapper(values, buildUnknownFields());
    }
  }
}
