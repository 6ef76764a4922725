/*
 * Wraps an ordered list of Cli messages, repeated under tag 1, as an immutable Wire protobuf
 * message with a Builder and a nested adapter shared as ADAPTER. Instances hold an immutable copy
 * of the list, and newBuilder returns a mutable copy, so edits on one side do not leak to the
 * other. Decode appends each tag-1 element in wire order, and encode writes each element under tag
 * 1 and then the unknown bytes. Redaction applies Cli's adapter to each element and clears the
 * unknown fields.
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

public final class Clis extends Message<Clis, Clis.Builder> {
  public static final ProtoAdapter<Clis> ADAPTER = new ProtoAdapter_Clis();

  private static final long serialVersionUID = 0L;

  /**
   * Each element is a separate tag-1 entry; an empty list writes no bytes for this field.
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.talk.Cli#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<Cli> values;

  public Clis(List<Cli> values) {
    this(values, ByteString.EMPTY);
  }

  public Clis(List<Cli> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because the list is copied, the caller can keep changing its own list without affecting this
    // message.
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so builder edits leave this instance untouched.
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Clis)) return false;
    Clis o = (Clis) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(values, o.values);
  }

  @Override
  public int hashCode() {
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
    return builder.replace(0, 2, "Clis{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Clis, Builder> {
    public List<Cli> values;

    public Builder() {
      // Begins as an empty mutable list so decode can append to it directly.
      values = Internal.newMutableList();
    }

    public Builder values(List<Cli> values) {
      // Null elements are rejected here. The setter stores the caller's list itself rather than a
      // copy.
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public Clis build() {
      return new Clis(values, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Clis extends ProtoAdapter<Clis> {
    ProtoAdapter_Clis() {
      super(FieldEncoding.LENGTH_DELIMITED, Clis.class);
    }

    @Override
    public int encodedSize(Clis value) {
      // Sums the tagged size of each element: three 4-byte entries each add 1 tag byte and 1
      // length byte, giving 18.
      return Cli.ADAPTER.asRepeated().encodedSizeWithTag(1, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Clis value) throws IOException {
      if (value.values != null) Cli.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Clis decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One element per tag-1 occurrence, appended in the order read.
          case 1: builder.values.add(Cli.ADAPTER.decode(reader)); break;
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
    public Clis redact(Clis value) {
      Builder builder = value.newBuilder();
      // Each element is swapped for the version Cli's adapter redacts.
      Internal.redactElements(builder.values, Cli.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
