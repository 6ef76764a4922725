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

/**
 * Day, month and year are separate optional int32 fields. Nothing here checks that they form a
 * real date, and any of them may be null.
 */
public final class Birthday extends Message<Birthday, Birthday.Builder> {
  public static final ProtoAdapter<Birthday> ADAPTER = new ProtoAdapter_Birthday();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() never apply these defaults. An unset field stays null and is left out
   * when encoding.
   */
  public static final Integer DEFAULT_DAY = 0;

  public static final Integer DEFAULT_MONTH = 0;

  public static final Integer DEFAULT_YEAR = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer day;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer month;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer year;

  public Birthday(Integer day, Integer month, Integer year) {
    this(day, month, year, ByteString.EMPTY);
  }

  public Birthday(Integer day, Integer month, Integer year, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.day = day;
    builder.month = month;
    builder.year = year;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Birthday)) return false;
    Birthday o = (Birthday) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(day, o.day)
        && Internal.equals(month, o.month)
        && Internal.equals(year, o.year);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means "not yet computed", so a message whose hash really is 0 is recomputed on every
    // call. The cache stays valid because all fields are final.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (day != null ? day.hashCode() : 0);
      result = result * 37 + (month != null ? month.hashCode() : 0);
      result = result * 37 + (year != null ? year.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (day != null) builder.append(", day=").append(day);
    if (month != null) builder.append(", month=").append(month);
    if (year != null) builder.append(", year=").append(year);
    // Every appended part starts with ", ", and replacing the first two characters swaps that for
    // the type name, e.g. "Birthday{day=15, year=1990}". With no field set the buffer is empty and
    // the result is "Birthday{}".
    return builder.replace(0, 2, "Birthday{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Birthday, Builder> {
    public Integer day;

    public Integer month;

    public Integer year;

    public Builder() {
    }

    public Builder day(Integer day) {
      this.day = day;
      return this;
    }

    public Builder month(Integer month) {
      this.month = month;
      return this;
    }

    public Builder year(Integer year) {
      this.year = year;
      return this;
    }

    @Override
    public Birthday build() {
      return new Birthday(day, month, year, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Birthday extends ProtoAdapter<Birthday> {
    ProtoAdapter_Birthday() {
      super(FieldEncoding.LENGTH_DELIMITED, Birthday.class);
    }

    @Override
    public int encodedSize(Birthday value) {
      // This must equal the bytes encode() writes. Example: day=15, month=6, year=1990 gives 2 + 2
      // + 3 = 7 bytes, because 1990 needs a two-byte varint. A negative int32 takes ten value
      // bytes plus the tag.
      return (value.day != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.day) : 0)
          + (value.month != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.month) : 0)
          + (value.year != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.year) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Birthday value) throws IOException {
      if (value.day != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.day);
      if (value.month != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.month);
      if (value.year != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.year);
      // Unknown fields are written verbatim after the known ones, so they survive a decode/encode
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Birthday decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. If a tag occurs twice, the later value
      // overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.day(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.month(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.year(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags other than 1-3 are kept with their wire encoding rather than dropped. They also
            // count in equals() and hashCode().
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
    public Birthday redact(Birthday value) {
      Builder builder = value.newBuilder();
      // All three date fields are kept unchanged. Only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
