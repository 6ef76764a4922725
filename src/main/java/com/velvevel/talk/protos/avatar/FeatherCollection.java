/*
 * Holds an ordered list of Feather messages as a protobuf message with one repeated field (tag 1),
 * and converts it to and from wire bytes through the static ADAPTER. Decoding fills a Builder by
 * appending each tag-1 entry and keeping any other tag as unknown fields; build() then turns the
 * list into the message. Encoding writes the list and then replays the unknown bytes, so they
 * survive a round trip. Because the fields are final, a changed copy is made through newBuilder(),
 * edits on the Builder, and build(). redact() uses the same builder path to redact each element
 * and drop the unknown fields.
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

public final class FeatherCollection extends Message<FeatherCollection, FeatherCollection.Builder> {
  /**
   * Shared codec instance. Its constructor declares LENGTH_DELIMITED, so when a FeatherCollection
   * is nested inside another message it is written as a length-prefixed field.
   */
  public static final ProtoAdapter<FeatherCollection> ADAPTER = new ProtoAdapter_FeatherCollection();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.avatar.Feather#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Feather> feathers;

  public FeatherCollection(List<Feather> feathers) {
    this(feathers, ByteString.EMPTY);
  }

  public FeatherCollection(List<Feather> feathers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both constructors end here. The field holds whatever Internal.immutableCopyOf returns for
    // the given list, and unknownFields goes to the Message base so that encode can write it back
    // out.
    this.feathers = Internal.immutableCopyOf("feathers", feathers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's list comes from Internal.copyOf of this message's list. Unknown fields are
    // carried over, so a message rebuilt without edits keeps them.
    builder.feathers = Internal.copyOf("feathers", feathers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeatherCollection)) return false;
    FeatherCollection o = (FeatherCollection) other;
    // Unknown fields count toward equality: two collections with identical feathers but different
    // unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(feathers, o.feathers);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feathers != null ? feathers.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (feathers != null) builder.append(", feathers=").append(feathers);
    // Each appended part starts with ", ", so replacing the first two characters swaps that
    // separator for the class prefix. For example, feathers [f] gives
    // "FeatherCollection{feathers=[f]}".
    return builder.replace(0, 2, "FeatherCollection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeatherCollection, Builder> {
    public List<Feather> feathers;

    public Builder() {
      // Starts with a mutable list because decode appends to builder.feathers directly, one
      // element for each tag-1 field it reads.
      feathers = Internal.newMutableList();
    }

    /**
     * Sets the value for {@code feathers}.
     */
    public Builder feathers(List<Feather> feathers) {
      Internal.checkElementsNotNull(feathers);
      // The caller's list object itself is kept after checkElementsNotNull runs on it, so changes
      // made to that list before build() show up in the built message.
      this.feathers = feathers;
      return this;
    }

    @Override
    public FeatherCollection build() {
      return new FeatherCollection(feathers, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeatherCollection extends ProtoAdapter<FeatherCollection> {
    ProtoAdapter_FeatherCollection() {
      super(FieldEncoding.LENGTH_DELIMITED, FeatherCollection.class);
    }

    @Override
    public int encodedSize(FeatherCollection value) {
      // Must equal the bytes that encode writes: each Feather with its own tag-1 prefix, plus the
      // raw unknown-field bytes.
      return Feather.ADAPTER.asRepeated().encodedSizeWithTag(1, value.feathers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeatherCollection value) throws IOException {
      if (value.feathers != null) Feather.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.feathers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeatherCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. The token from beginMessage must
      // then be passed to endMessage to close the nested read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field arrives as separate tag-1 entries, so each one appends; duplicates
          // are kept, in order.
          case 1: builder.feathers.add(Feather.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded with the raw adapter for its wire encoding and kept,
            // so encode later writes it back unchanged.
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
    public FeatherCollection redact(FeatherCollection value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by Feather.ADAPTER's redacted form, and unknown fields are
      // dropped because their meaning is not known here.
      Internal.redactElements(builder.feathers, Feather.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
