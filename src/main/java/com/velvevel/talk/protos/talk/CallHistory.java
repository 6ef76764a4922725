/*
 * Wraps an ordered list of CallDataRecord messages, repeated under tag 1, as an immutable Wire
 * protobuf message with a Builder and a nested adapter. The constructor stores an immutable copy
 * of the list, and newBuilder returns a mutable copy, so edits on either side never reach the
 * other. Decode appends each tag-1 record in wire order, and encode writes each element under tag
 * 1 followed by the unknown bytes. Redaction passes each record through CallDataRecord's own
 * adapter and drops the unknown fields.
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

public final class CallHistory extends Message<CallHistory, CallHistory.Builder> {
  public static final ProtoAdapter<CallHistory> ADAPTER = new ProtoAdapter_CallHistory();

  private static final long serialVersionUID = 0L;

  /**
   * Each element is written as its own tag-1 entry, so an empty list puts nothing on the wire and
   * decodes back as empty.
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.talk.CallDataRecord#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<CallDataRecord> calls;

  public CallHistory(List<CallDataRecord> calls) {
    this(calls, ByteString.EMPTY);
  }

  public CallHistory(List<CallDataRecord> calls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Because the list is copied, later changes to the caller's list do not show up in this
    // message.
    this.calls = Internal.immutableCopyOf("calls", calls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding or removing records there leaves this
    // instance unchanged.
    builder.calls = Internal.copyOf("calls", calls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallHistory)) return false;
    CallHistory o = (CallHistory) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(calls, o.calls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calls != null ? calls.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (calls != null) builder.append(", calls=").append(calls);
    return builder.replace(0, 2, "CallHistory{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallHistory, Builder> {
    public List<CallDataRecord> calls;

    public Builder() {
      // Starting with an empty mutable list lets decode add records directly, without a null
      // check.
      calls = Internal.newMutableList();
    }

    public Builder calls(List<CallDataRecord> calls) {
      // Null elements are rejected up front. The setter keeps the caller's list itself, so changes
      // made to it before build still reach the message.
      Internal.checkElementsNotNull(calls);
      this.calls = calls;
      return this;
    }

    @Override
    public CallHistory build() {
      return new CallHistory(calls, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallHistory extends ProtoAdapter<CallHistory> {
    ProtoAdapter_CallHistory() {
      super(FieldEncoding.LENGTH_DELIMITED, CallHistory.class);
    }

    @Override
    public int encodedSize(CallHistory value) {
      // The repeated adapter sums the tagged size of each element: two 10-byte records each cost 1
      // tag byte, 1 length byte and 10 bytes, for 24 in total.
      return CallDataRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.calls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallHistory value) throws IOException {
      if (value.calls != null) CallDataRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.calls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallHistory decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one record and appends it, which preserves wire order.
          case 1: builder.calls.add(CallDataRecord.ADAPTER.decode(reader)); break;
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
    public CallHistory redact(CallHistory value) {
      Builder builder = value.newBuilder();
      // Each record in the builder's list is replaced by its redacted form, using the rules of
      // CallDataRecord's adapter.
      Internal.redactElements(builder.calls, CallDataRecord.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
