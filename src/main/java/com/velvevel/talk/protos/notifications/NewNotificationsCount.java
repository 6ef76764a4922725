/*
 * Immutable protobuf message holding one optional int64, value, with a Builder and a ProtoAdapter
 * that follow the same pattern as the profile message: null means absent, and unrecognised tags
 * are kept as raw bytes through decode, copying, comparison and re-encoding.
 */
package com.velvevel.talk.protos.notifications;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class NewNotificationsCount extends Message<NewNotificationsCount, NewNotificationsCount.Builder> {
  public static final ProtoAdapter<NewNotificationsCount> ADAPTER = new ProtoAdapter_NewNotificationsCount();

  private static final long serialVersionUID = 0L;

  /**
   * build() and decode() leave value null when it is unset and never fill in this default.
   */
  public static final Long DEFAULT_VALUE = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long value;

  public NewNotificationsCount(Long value) {
    this(value, ByteString.EMPTY);
  }

  public NewNotificationsCount(Long value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewNotificationsCount)) return false;
    NewNotificationsCount o = (NewNotificationsCount) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Seeded with the unknown-field hash, so two counts with the same value but different
      // retained unknown tags usually hash differently. The result is cached in the inherited
      // hashCode field unless it is 0.
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    // With value 3 the buffer holds ", value=3" and becomes "NewNotificationsCount{value=3}". With
    // value null the buffer is empty and the output is "NewNotificationsCount{}".
    return builder.replace(0, 2, "NewNotificationsCount{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewNotificationsCount, Builder> {
    public Long value;

    public Builder() {
    }

    public Builder value(Long value) {
      this.value = value;
      return this;
    }

    @Override
    public NewNotificationsCount build() {
      return new NewNotificationsCount(value, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewNotificationsCount extends ProtoAdapter<NewNotificationsCount> {
    ProtoAdapter_NewNotificationsCount() {
      super(FieldEncoding.LENGTH_DELIMITED, NewNotificationsCount.class);
    }

    @Override
    public int encodedSize(NewNotificationsCount value) {
      // One key byte for tag 1 plus the varint, so value 3 costs 2 bytes and 300 costs 3, plus the
      // unknown-field length. This must stay in step with encode.
      return (value.value != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewNotificationsCount value) throws IOException {
      if (value.value != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewNotificationsCount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at this message's end. A repeated tag 1 replaces the
      // earlier count.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.INT64.decode(reader)); break;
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
    public NewNotificationsCount redact(NewNotificationsCount value) {
      // value is not redacted, so only the unknown fields are discarded.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
