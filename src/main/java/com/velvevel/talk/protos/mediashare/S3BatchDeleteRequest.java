/*
 * Wraps a list of string keys (repeated tag 1) as a protobuf request message, which the static
 * ADAPTER encodes and decodes. Decode collects every tag-1 string into the Builder's list in
 * arrival order, keeps any other tag as unknown bytes, and build() turns the list into the
 * message's keys field. Encode writes each key under its own tag and then replays the unknown
 * bytes. The message is immutable, so changes go through newBuilder(), edits on the Builder, and
 * build().
 */
package com.velvevel.talk.protos.mediashare;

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

public final class S3BatchDeleteRequest extends Message<S3BatchDeleteRequest, S3BatchDeleteRequest.Builder> {
  public static final ProtoAdapter<S3BatchDeleteRequest> ADAPTER = new ProtoAdapter_S3BatchDeleteRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> keys;

  public S3BatchDeleteRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public S3BatchDeleteRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The field holds the result of Internal.immutableCopyOf for the given list, and unknownFields
    // goes to the Message base for later re-encoding.
    this.keys = Internal.immutableCopyOf("keys", keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the list from Internal.copyOf together with the unknown fields, so building
    // without edits gives an equal message.
    builder.keys = Internal.copyOf("keys", keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof S3BatchDeleteRequest)) return false;
    S3BatchDeleteRequest o = (S3BatchDeleteRequest) other;
    // Unknown bytes are compared too, so requests with the same keys can still differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(keys, o.keys);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited field; a result of 0 is indistinguishable from
    // "not cached" and is recomputed.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (keys != null ? keys.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (keys != null) builder.append(", keys=").append(keys);
    // For example, keys ["a", "b"] gives "S3BatchDeleteRequest{keys=[a, b]}" once the leading ", "
    // is replaced by the prefix.
    return builder.replace(0, 2, "S3BatchDeleteRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<S3BatchDeleteRequest, Builder> {
    public List<String> keys;

    public Builder() {
      // Starts with a mutable list because decode appends to builder.keys for each tag-1 string.
      keys = Internal.newMutableList();
    }

    /**
     * Sets the value for {@code keys}.
     */
    public Builder keys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      // The caller's list object is kept after its elements pass checkElementsNotNull, so later
      // changes to it before build() carry into the message.
      this.keys = keys;
      return this;
    }

    @Override
    public S3BatchDeleteRequest build() {
      return new S3BatchDeleteRequest(keys, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_S3BatchDeleteRequest extends ProtoAdapter<S3BatchDeleteRequest> {
    ProtoAdapter_S3BatchDeleteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, S3BatchDeleteRequest.class);
    }

    @Override
    public int encodedSize(S3BatchDeleteRequest value) {
      // Each key is written separately with its own tag. For example, keys ["a", "bc"] take
      // (1+1+1) + (1+1+2) = 7 bytes, and an empty list takes 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, S3BatchDeleteRequest value) throws IOException {
      if (value.keys != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public S3BatchDeleteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry appends one key, so duplicates and their order are kept exactly as
          // received.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage, using its token, before the request is
      // built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public S3BatchDeleteRequest redact(S3BatchDeleteRequest value) {
      Builder builder = value.newBuilder();
      // The keys are kept as they are; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
