/*
 * Holds a list of AvatarMetadata entries as a Wire protobuf message and converts it to and from
 * bytes, with each element stored under field tag 1. Builder collects the list, and build() passes
 * it along with any preserved unknown bytes to the two-argument constructor. ADAPTER does the
 * sizing, encoding, decoding and redaction, and decode fills a fresh Builder one element per tag-1
 * record. newBuilder() goes the other way, so a message can be edited and rebuilt. equals and
 * hashCode cover both the list and the unknown field bytes.
 */
package com.velvevel.talk.protos.avatar;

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

public final class AvatarsMetadata extends Message<AvatarsMetadata, AvatarsMetadata.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AvatarsMetadata> ADAPTER = new ProtoAdapter_AvatarsMetadata();

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.avatar.AvatarMetadata#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AvatarMetadata> metadata;

  public AvatarsMetadata(List<AvatarMetadata> metadata) {
    this(metadata, ByteString.EMPTY);
  }

  public AvatarsMetadata(List<AvatarMetadata> metadata, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.metadata = Internal.immutableCopyOf("metadata", metadata);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.metadata = Internal.copyOf("metadata", metadata);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AvatarsMetadata)) return false;
    AvatarsMetadata o = (AvatarsMetadata) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(metadata, o.metadata);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field serves as a cache, and 0 means not yet computed, so a list
    // whose hash works out to exactly 0 is recomputed on every call. A null list contributes 1
    // here.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (metadata != null ? metadata.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (metadata != null) builder.append(", metadata=").append(metadata);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the opening brace. For example ", metadata=[x]" becomes
    // "AvatarsMetadata{metadata=[x]}", and an empty builder gives "AvatarsMetadata{}".
    return builder.replace(0, 2, "AvatarsMetadata{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AvatarsMetadata, Builder> {
    public List<AvatarMetadata> metadata;

    public Builder() {
      metadata = Internal.newMutableList();
    }

    public Builder metadata(List<AvatarMetadata> metadata) {
      Internal.checkElementsNotNull(metadata);
      this.metadata = metadata;
      return this;
    }

    @Override
    public AvatarsMetadata build() {
      return new AvatarsMetadata(metadata, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AvatarsMetadata extends ProtoAdapter<AvatarsMetadata> {
    ProtoAdapter_AvatarsMetadata() {
      super(FieldEncoding.LENGTH_DELIMITED, AvatarsMetadata.class);
    }

    @Override
    public int encodedSize(AvatarsMetadata value) {
      return AvatarMetadata.ADAPTER.asRepeated().encodedSizeWithTag(1, value.metadata)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AvatarsMetadata value) throws IOException {
      if (value.metadata != null) AvatarMetadata.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.metadata);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AvatarsMetadata decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one element, appended in wire order to the list the Builder
          // constructor created, so decode depends on that list accepting add.
          case 1: builder.metadata.add(AvatarMetadata.ADAPTER.decode(reader)); break;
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
    public AvatarsMetadata redact(AvatarsMetadata value) {
      Builder builder = value.newBuilder();
      // Each element goes through AvatarMetadata's own redact rules, and unknown fields are
      // dropped.
      Internal.redactElements(builder.metadata, AvatarMetadata.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
