/*
 * Describes one country entry as an immutable protobuf message with five optional string fields at
 * tags 1 to 5: code, name, displayName, prefixes and parentPrefix. Builder setters fill fields one
 * at a time, and build() passes them, together with the collected unknown fields, to the
 * six-argument constructor. ADAPTER writes each non-null string with its tag in field order and
 * then the unknown bytes. Decode accepts the tags in any order and fills a Builder. prefixes is
 * carried as one string and is never split here. Countries uses this ADAPTER for every element of
 * its list.
 */
package com.velvevel.talk.protos.registration;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class Country extends Message<Country, Country.Builder> {
  public static final ProtoAdapter<Country> ADAPTER = new ProtoAdapter_Country();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CODE = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DISPLAYNAME = "";

  public static final String DEFAULT_PREFIXES = "";

  public static final String DEFAULT_PARENTPREFIX = "";

  /**
   * Null and "" behave differently. Null is left out of both encoding and toString, while "" is
   * written as a key byte plus a zero length and prints as code=.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String displayName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prefixes;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String parentPrefix;

  public Country(String code, String name, String displayName, String prefixes,
      String parentPrefix) {
    this(code, name, displayName, prefixes, parentPrefix, ByteString.EMPTY);
  }

  /**
   * The strings are stored exactly as given, with no trimming or checking of code or prefixes.
   */
  public Country(String code, String name, String displayName, String prefixes,
      String parentPrefix, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.name = name;
    this.displayName = displayName;
    this.prefixes = prefixes;
    this.parentPrefix = parentPrefix;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.name = name;
    builder.displayName = displayName;
    builder.prefixes = prefixes;
    builder.parentPrefix = parentPrefix;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Country)) return false;
    Country o = (Country) other;
    // All five strings are compared by content, and a null matches only a null. The unknown bytes
    // must match as well.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(name, o.name)
        && Internal.equals(displayName, o.displayName)
        && Internal.equals(prefixes, o.prefixes)
        && Internal.equals(parentPrefix, o.parentPrefix);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so swapping two values, such as name and
      // displayName, usually changes the hash.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (displayName != null ? displayName.hashCode() : 0);
      result = result * 37 + (prefixes != null ? prefixes.hashCode() : 0);
      result = result * 37 + (parentPrefix != null ? parentPrefix.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (name != null) builder.append(", name=").append(name);
    if (displayName != null) builder.append(", displayName=").append(displayName);
    if (prefixes != null) builder.append(", prefixes=").append(prefixes);
    if (parentPrefix != null) builder.append(", parentPrefix=").append(parentPrefix);
    // Values print raw without quotes, so a name that contains ", " can look like a field
    // separator in the output.
    return builder.replace(0, 2, "Country{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Country, Builder> {
    public String code;

    public String name;

    public String displayName;

    public String prefixes;

    public String parentPrefix;

    public Builder() {
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }

    public Builder prefixes(String prefixes) {
      this.prefixes = prefixes;
      return this;
    }

    public Builder parentPrefix(String parentPrefix) {
      this.parentPrefix = parentPrefix;
      return this;
    }

    @Override
    public Country build() {
      // Fields never set stay null here and are left out when the message is encoded.
      return new Country(code, name, displayName, prefixes, parentPrefix, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Country extends ProtoAdapter<Country> {
    ProtoAdapter_Country() {
      super(FieldEncoding.LENGTH_DELIMITED, Country.class);
    }

    @Override
    public int encodedSize(Country value) {
      // For ASCII text under 128 bytes, each field costs one key byte, one length byte and the
      // string's UTF-8 length. For example, code "FR" and name "France" give 4 + 8 = 12 bytes. A
      // non-ASCII character takes two to four UTF-8 bytes.
      return (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.displayName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.displayName) : 0)
          + (value.prefixes != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.prefixes) : 0)
          + (value.parentPrefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.parentPrefix) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Country value) throws IOException {
      // The fields are written in tag order 1 to 5, and the unknown bytes always come after them.
      if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.displayName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.displayName);
      if (value.prefixes != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.prefixes);
      if (value.parentPrefix != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.parentPrefix);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Country decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each string is decoded as UTF-8 from its length-prefixed bytes, and a repeated tag
          // replaces the earlier string.
          case 1: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.displayName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.prefixes(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.parentPrefix(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // A tag above 5 is read in full using its wire encoding and kept as an unknown field,
            // so Country data from a wider schema survives re-encoding.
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
    public Country redact(Country value) {
      Builder builder = value.newBuilder();
      // None of the five strings carries a redaction mark, so the result equals the input minus
      // its unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
