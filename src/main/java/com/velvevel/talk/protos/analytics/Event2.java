/*
 * Holds one immutable analytics event like Event, except that the account id at tag 3 is a string
 * rather than an int64, and pairs it with a Wire protobuf codec. Builder assembles instances and
 * build freezes the property list, while newBuilder reopens an existing event for editing. The
 * nested adapter exposed as ADAPTER encodes and decodes the message and carries unrecognised tags
 * through as unknown fields.
 */
package com.velvevel.talk.protos.analytics;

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

public final class Event2 extends Message<Event2, Event2.Builder> {
  public static final ProtoAdapter<Event2> ADAPTER = new Event2Adapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TYPE = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * The account id default is a string here; as with the other defaults, neither decode nor build
   * fills it in, so a missing tag 3 leaves accountId null.
   */
  public static final String DEFAULT_ACCOUNTID = "";

  public static final String DEFAULT_DEVICEID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  /**
   * Tag 3 carries a string here, so it is sized, encoded and decoded with the STRING adapter in
   * every adapter method.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceId;

  @WireField(
      tag = 5,
      adapter = "com.velvevel.talk.protos.analytics.Property#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Property> properties;

  public Event2(String type, Long timestamp, String accountId, String deviceId,
      List<Property> properties) {
    this(type, timestamp, accountId, deviceId, properties, ByteString.EMPTY);
  }

  public Event2(String type, Long timestamp, String accountId, String deviceId,
      List<Property> properties, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.timestamp = timestamp;
    this.accountId = accountId;
    this.deviceId = deviceId;
    // Immutable copy of the caller's list, so changes the caller makes afterwards do not show up
    // in this message.
    this.properties = Internal.immutableCopyOf("properties", properties);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.timestamp = timestamp;
    builder.accountId = accountId;
    builder.deviceId = deviceId;
    builder.properties = Internal.copyOf("properties", properties);
    // Hands the preserved unknown bytes to the builder so that build puts them back on the new
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Event2)) return false;
    Event2 o = (Event2) other;
    // Equality also compares unknown fields, not just the five declared ones.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(deviceId, o.deviceId)
        && Internal.equals(properties, o.properties);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
      // Each field is folded in with multiplier 37 in declaration order, and a null properties
      // list contributes 1 instead of 0. The value is cached in the inherited hashCode field,
      // where 0 means not yet computed.
      result = result * 37 + (properties != null ? properties.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (deviceId != null) builder.append(", deviceId=").append(deviceId);
    if (properties != null) builder.append(", properties=").append(properties);
    // Drops the leading ", " of the first appended field: with timestamp 5 set and type null, the
    // text starts ", timestamp=5" and becomes "Event2{timestamp=5" followed by the remaining
    // fields and the closing brace.
    return builder.replace(0, 2, "Event2{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Event2, Builder> {
    public String type;

    public Long timestamp;

    public String accountId;

    public String deviceId;

    public List<Property> properties;

    public Builder() {
      properties = Internal.newMutableList();
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder deviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder properties(List<Property> properties) {
      // Null elements are rejected up front; the list itself is kept by reference and is only
      // copied when build runs.
      Internal.checkElementsNotNull(properties);
      this.properties = properties;
      return this;
    }

    @Override
    public Event2 build() {
      return new Event2(type, timestamp, accountId, deviceId, properties, buildUnknownFields());
    }
  }

  private static final class Event2Adapter extends ProtoAdapter<Event2> {
    Event2Adapter() {
      // Length-delimited, so when this record is embedded in another message it is written behind
      // a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, Event2.class);
    }

    @Override
    public int encodedSize(Event2 value) {
      // Sizes exactly what encode writes: the present scalars, one tag 5 entry per property, and
      // the raw unknown-field bytes.
      return (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type) : 0)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp) : 0)
          + (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.accountId) : 0)
          + (value.deviceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.deviceId) : 0)
          + Property.ADAPTER.asRepeated().encodedSizeWithTag(5, value.properties)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Event2 value) throws IOException {
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp);
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.accountId);
      if (value.deviceId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.deviceId);
      if (value.properties != null) Property.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.properties);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Event2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports -1 at this message's end, and endMessage must receive the
      // token from beginMessage. A scalar seen twice keeps its last value, and every tag 5 adds a
      // Property.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.deviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.properties.add(Property.ADAPTER.decode(reader)); break;
          // Unrecognised tags are decoded with the raw adapter for their wire type and stored, so
          // encode emits them again after the known fields.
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
    public Event2 redact(Event2 value) {
      // Scalars, including the account id string, pass through unchanged; properties are redacted
      // element by element and unknown fields are cleared.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.properties, Property.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
