/*
 * Holds a pair of optional signed 64-bit values, startTime (tag 1) and endTime (tag 2), as an
 * immutable protobuf message. Null means the field is absent: it is left out of size and encoding,
 * and stays null after decode if its tag never arrives. Nothing in the type relates the two values
 * or checks their order. Unknown tags are kept as raw bytes and re-emitted after the known fields.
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

public final class TimeInterval extends Message<TimeInterval, TimeInterval.Builder> {
  public static final ProtoAdapter<TimeInterval> ADAPTER = new ProtoAdapter_TimeInterval();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_ENDTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startTime;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endTime;

  public TimeInterval(Long startTime, Long endTime) {
    this(startTime, endTime, ByteString.EMPTY);
  }

  public TimeInterval(Long startTime, Long endTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.startTime = startTime;
    builder.endTime = endTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeInterval)) return false;
    TimeInterval o = (TimeInterval) other;
    // Boxed Longs compare by value, and two null fields count as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(endTime, o.endTime);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the high and low 32 bits together; startTime 5 with endTime null gives
      // (h*37 + 5)*37 + 0, where h is the unknown-fields hash.
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    return builder.replace(0, 2, "TimeInterval{").append('}').toString();
  }

  private static final class ProtoAdapter_TimeInterval extends ProtoAdapter<TimeInterval> {
    ProtoAdapter_TimeInterval() {
      super(FieldEncoding.LENGTH_DELIMITED, TimeInterval.class);
    }

    @Override
    public int encodedSize(TimeInterval value) {
      // INT64 is a plain varint, so a field costs its key byte plus the value: startTime 5 costs 1
      // + 1 = 2 bytes, while any negative value such as -1 takes 10 value bytes, for 11 in all.
      return (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.startTime) : 0)
          + (value.endTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.endTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TimeInterval value) throws IOException {
      if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startTime);
      // Written in tag order behind the same null checks that encodedSize makes, so the two agree
      // byte for byte.
      if (value.endTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.endTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TimeInterval decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last one wins.
          case 1: builder.startTime(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.endTime(ProtoAdapter.INT64.decode(reader)); break;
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
    public TimeInterval redact(TimeInterval value) {
      Builder builder = value.newBuilder();
      // Neither time value is redacted; only unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TimeInterval, Builder> {
    public Long startTime;

    public Long endTime;

    public Builder() {
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    /**
     * Setters accept null to clear a field and return the builder for chaining.
     */
    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    @Override
    public TimeInterval build() {
      return new TimeInterval(startTime, endTime, buildUnknownFields());
    }
  }
}
