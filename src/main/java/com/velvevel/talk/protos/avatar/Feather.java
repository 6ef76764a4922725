/*
 * Carries five string attributes (id, language, name, description and icon) as a Wire protobuf
 * message with tags 1 through 5. The Builder collects values, and build() hands them, along with
 * any preserved unknown bytes, to the six-argument constructor. ADAPTER writes each non-null
 * string in tag order followed by the unknown bytes, and decode reads them back the same way.
 * newBuilder() copies every field and the unknown bytes into a fresh Builder, so one value can be
 * changed and the message rebuilt.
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

public final class Feather extends Message<Feather, Feather.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Feather> ADAPTER = new ProtoAdapter_Feather();

  /**
   * The code in this file does not use the DEFAULT_* constants: a missing field stays null, and
   * null fields are left out when encoding.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_LANGUAGE = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_ICON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  public Feather(String id, String language, String name, String description, String icon) {
    this(id, language, name, description, icon, ByteString.EMPTY);
  }

  /**
   * unknownFields holds bytes for tags this class does not recognize, and the five-argument
   * constructor passes ByteString.EMPTY, so a message built by hand carries none.
   */
  public Feather(String id, String language, String name, String description, String icon, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.language = language;
    this.name = name;
    this.description = description;
    this.icon = icon;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.language = language;
    builder.name = name;
    builder.description = description;
    builder.icon = icon;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Feather)) return false;
    Feather o = (Feather) other;
    // Unknown bytes are compared first, and a message with a field set to null never equals one
    // that has that field set.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(language, o.language)
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(icon, o.icon);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, and a result of
    // exactly 0 is recomputed on every call because it looks unset. Null fields contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (language != null) builder.append(", language=").append(language);
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    if (icon != null) builder.append(", icon=").append(icon);
    // Only non-null fields appear, so with id "x" alone the output is "Feather{id=x}".
    return builder.replace(0, 2, "Feather{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Feather, Builder> {
    public String id;

    public String language;

    public String name;

    public String description;

    public String icon;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    @Override
    public Feather build() {
      return new Feather(id, language, name, description, icon, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Feather extends ProtoAdapter<Feather> {
    ProtoAdapter_Feather() {
      super(FieldEncoding.LENGTH_DELIMITED, Feather.class);
    }

    @Override
    public int encodedSize(Feather value) {
      // Each string costs one key byte, since tags 1 to 5 with the length-delimited wire type fit
      // in one byte, plus a varint length and the UTF-8 bytes. For example, name "Blue" is 1 + 1 +
      // 4 = 6 bytes. Unknown bytes are already encoded and count at their raw size.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.language) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.description) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Feather value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon);
      // Unknown fields are written after all known ones, so after a round trip they end up behind
      // tags 1 to 5 whatever their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Feather decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is passed back to endMessage once nextTag returns -1 at the
      // end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls its setter again, so the last occurrence on the wire wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire encoding and stored on the builder, so
            // encode can write them back later.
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
    public Feather redact(Feather value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so all five strings survive redaction and only the unknown
      // fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
