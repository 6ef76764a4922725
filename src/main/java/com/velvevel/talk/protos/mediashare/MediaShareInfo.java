/*
 * Carries a media item's MIME type string (tag 1) and an int64 size (tag 2) as a protobuf message,
 * with the static ADAPTER turning it into wire bytes and back. Either field may be null.
 * encodedSize and encode leave null fields out, while equals, hashCode and toString treat null as
 * a value of its own. Decoding sets fields through the Builder, keeps unrecognised tags as unknown
 * fields, and build() creates the message. newBuilder() copies the fields back into a Builder for
 * edits, and redact() returns the same two fields with the unknown fields removed.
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

public final class MediaShareInfo extends Message<MediaShareInfo, MediaShareInfo.Builder> {
  public static final ProtoAdapter<MediaShareInfo> ADAPTER = new ProtoAdapter_MediaShareInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MIMETYPE = "";

  /**
   * These defaults are only declared. The constructor and decode never substitute them, so an
   * absent field stays null rather than becoming 0 or an empty string.
   */
  public static final Long DEFAULT_SIZE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mimeType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long size;

  public MediaShareInfo(String mimeType, Long size) {
    this(mimeType, size, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given, with no null checks, so the encode-side null tests are what
   * keep absent fields off the wire.
   */
  public MediaShareInfo(String mimeType, Long size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mimeType = mimeType;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mimeType = mimeType;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MediaShareInfo)) return false;
    MediaShareInfo o = (MediaShareInfo) other;
    // Equality includes the unknown-field bytes as well as mimeType and size.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(mimeType, o.mimeType)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited field; 0 doubles as "not computed", so a hash that
    // really is 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mimeType != null ? mimeType.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mimeType != null) builder.append(", mimeType=").append(mimeType);
    if (size != null) builder.append(", size=").append(size);
    // The leading ", " is swapped for the prefix. For example, mimeType "image/png" with a null
    // size gives "MediaShareInfo{mimeType=image/png}", and two null fields give
    // "MediaShareInfo{}".
    return builder.replace(0, 2, "MediaShareInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MediaShareInfo, Builder> {
    public String mimeType;

    public Long size;

    public Builder() {
    }

    /**
     * Sets the value for {@code mimeType}.
     */
    public Builder mimeType(String mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    /**
     * Sets the value for {@code size}.
     */
    public Builder size(Long size) {
      this.size = size;
      return this;
    }

    @Override
    public MediaShareInfo build() {
      return new MediaShareInfo(mimeType, size, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MediaShareInfo extends ProtoAdapter<MediaShareInfo> {
    ProtoAdapter_MediaShareInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MediaShareInfo.class);
    }

    @Override
    public int encodedSize(MediaShareInfo value) {
      // For example, mimeType "image/png" takes 1 tag byte, 1 length byte and 9 bytes of text, for
      // 11. Size 1024 takes 1 tag byte and a 2-byte varint, for 3. The total is 14 plus any
      // unknown bytes. A negative size takes a 10-byte varint.
      return (value.mimeType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mimeType) : 0)
          + (value.size != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MediaShareInfo value) throws IOException {
      if (value.mimeType != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mimeType);
      if (value.size != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.size);
      // Unknown fields are written last, after the known ones, in the order they were collected
      // during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MediaShareInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag reports -1 at the end of this message, and beginMessage and
      // endMessage bracket the nested read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call overwrites the previous value, so
          // the last occurrence wins.
          case 1: builder.mimeType(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire encoding and stored, so it
            // is re-emitted on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MediaShareInfo redact(MediaShareInfo value) {
      Builder builder = value.newBuilder();
      // mimeType and size are kept unchanged; only the unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
