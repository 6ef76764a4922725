/*
 * Wraps a repeated list of VirtualNumberRegion messages as one protobuf message using Wire. The
 * nested adapter decodes bytes into a Builder, and build() freezes it into the message;
 * newBuilder() goes back the other way for edits. Tags other than 1 are kept as unknown fields and
 * written again after the list, so a round trip keeps them.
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

public final class VirtualNumberRegions extends Message<VirtualNumberRegions, VirtualNumberRegions.Builder> {
  public static final ProtoAdapter<VirtualNumberRegions> ADAPTER = new VirtualNumberRegionsAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.talk.VirtualNumberRegion#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VirtualNumberRegion> values;

  public VirtualNumberRegions(List<VirtualNumberRegion> values) {
    this(values, ByteString.EMPTY);
  }

  public VirtualNumberRegions(List<VirtualNumberRegion> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an immutable copy, so later changes to the caller's or a builder's list do not show in
    // this message.
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so edits there leave this message unchanged.
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VirtualNumberRegions)) return false;
    VirtualNumberRegions o = (VirtualNumberRegions) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(values, o.values);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. Example:
    // unknown-fields hash 2 and list hash 5 give 2 * 37 + 5 = 79.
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
    // Each field's text starts with ", ", so the first two characters are replaced by the prefix:
    // ", values=[r]" becomes "VirtualNumberRegions{values=[r]}".
    return builder.replace(0, 2, "VirtualNumberRegions{").append('}').toString();
  }

  private static final class VirtualNumberRegionsAdapter extends ProtoAdapter<VirtualNumberRegions> {
    VirtualNumberRegionsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, VirtualNumberRegions.class);
    }

    @Override
    public int encodedSize(VirtualNumberRegions value) {
      // Size of every tag-1 entry with its key, plus the unknown-field bytes that encode writes
      // after them.
      return VirtualNumberRegion.ADAPTER.asRepeated().encodedSizeWithTag(1, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VirtualNumberRegions value) throws IOException {
      if (value.values != null) VirtualNumberRegion.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VirtualNumberRegions decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message; beginMessage and endMessage must bracket the
      // loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one region, so entries keep their wire order and repeats add
          // up.
          case 1: builder.values.add(VirtualNumberRegion.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read by wire type alone and stored for encode to write back.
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
    public VirtualNumberRegions redact(VirtualNumberRegions value) {
      Builder builder = value.newBuilder();
      // Redacts each region inside the builder's copy, then drops unknown fields, which would
      // otherwise pass through unredacted.
      Internal.redactElements(builder.values, VirtualNumberRegion.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<VirtualNumberRegions, Builder> {
    public List<VirtualNumberRegion> values;

    public Builder() {
      values = Internal.newMutableList();
    }

    public Builder values(List<VirtualNumberRegion> values) {
      // Null elements are rejected, but the given list itself is kept, not copied, until build
      // copies it.
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public VirtualNumberRegions build() {
      return new VirtualNumberRegions(values, buildUnknownFields());
    }
  }
}
