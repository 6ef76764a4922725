/*
 * Holds two optional settings, a boolean under tag 1 and a 64-bit integer under tag 2, as an
 * immutable protobuf message on the Wire runtime, along with any fields the reader did not
 * recognize. Instances come from the constructors or the mutable Builder, and newBuilder copies an
 * instance back into a Builder for edits. The nested adapter, shared through ADAPTER, converts
 * instances to bytes and back: encodedSize and encode write a field only when it is non-null and
 * then append the unknown bytes, while decode loops over tags to fill a Builder. Equality and the
 * cached hash cover both fields plus the unknown bytes.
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

public final class CallForwardSettings extends Message<CallForwardSettings, CallForwardSettings.Builder> {
  /**
   * Shared codec for this type; every constructor hands it to Message, so serialization and
   * redaction of any instance go through the nested adapter below.
   */
  public static final ProtoAdapter<CallForwardSettings> ADAPTER = new ProtoAdapter_CallForwardSettings();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes these defaults for null fields: an absent field decodes as
   * null, and callers apply the default themselves.
   */
  public static final Boolean DEFAULT_OFFLINEACTIVATION = false;

  public static final Long DEFAULT_DELAYEDACTIVATION = 0L;

  /**
   * Null means the field is absent, and encode then omits it entirely.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean offlineActivation;

  /**
   * Encoded as a plain varint, so a negative value takes ten bytes on the wire.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
  )
  public final Long delayedActivation;

  public CallForwardSettings(Boolean offlineActivation, Long delayedActivation) {
    this(offlineActivation, delayedActivation, ByteString.EMPTY);
  }

  public CallForwardSettings(Boolean offlineActivation, Long delayedActivation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.offlineActivation = offlineActivation;
    this.delayedActivation = delayedActivation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.offlineActivation = offlineActivation;
    builder.delayedActivation = delayedActivation;
    // Carrying the unknown bytes over means a copy edited through the builder still re-encodes the
    // fields this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallForwardSettings)) return false;
    CallForwardSettings o = (CallForwardSettings) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(offlineActivation, o.offlineActivation)
        && Internal.equals(delayedActivation, o.delayedActivation);
  }

  @Override
  public int hashCode() {
    // The hash lives in the inherited hashCode field, where 0 means not yet computed; a hash that
    // really is 0 is recomputed on each call but stays correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (offlineActivation != null ? offlineActivation.hashCode() : 0);
      result = result * 37 + (delayedActivation != null ? delayedActivation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (offlineActivation != null) builder.append(", offlineActivation=").append(offlineActivation);
    if (delayedActivation != null) builder.append(", delayedActivation=").append(delayedActivation);
    // Each present field adds a leading ", ", and replace swaps the first two characters for the
    // class prefix: with only delayedActivation=5 the buffer ", delayedActivation=5" becomes
    // "CallForwardSettings{delayedActivation=5}". With both fields null, the end index is clamped
    // to the empty buffer, giving "CallForwardSettings{}".
    return builder.replace(0, 2, "CallForwardSettings{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallForwardSettings, Builder> {
    public Boolean offlineActivation;

    public Long delayedActivation;

    public Builder() {
    }

    public Builder offlineActivation(Boolean offlineActivation) {
      this.offlineActivation = offlineActivation;
      return this;
    }

    public Builder delayedActivation(Long delayedActivation) {
      this.delayedActivation = delayedActivation;
      return this;
    }

    @Override
    public CallForwardSettings build() {
      return new CallForwardSettings(offlineActivation, delayedActivation, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallForwardSettings extends ProtoAdapter<CallForwardSettings> {
    ProtoAdapter_CallForwardSettings() {
      // LENGTH_DELIMITED because this message, when nested in another, is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CallForwardSettings.class);
    }

    @Override
    public int encodedSize(CallForwardSettings value) {
      // Must match encode byte for byte, since the writer uses this size as the length prefix. For
      // example, true under tag 1 costs 1 tag byte plus 1 value byte, and 300 under tag 2 costs 1
      // tag byte plus a 2-byte varint, for 5 bytes before the unknown fields.
      return (value.offlineActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.offlineActivation) : 0)
          + (value.delayedActivation != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.delayedActivation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallForwardSettings value) throws IOException {
      if (value.offlineActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.offlineActivation);
      if (value.delayedActivation != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.delayedActivation);
      // The unknown fields are already held in encoded form, so they are appended verbatim after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallForwardSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this message's bounds in
      // the stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The setters overwrite, so if a tag appears more than once the last value read wins.
          case 1: builder.offlineActivation(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.delayedActivation(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so
            // re-encoding reproduces it.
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
    public CallForwardSettings redact(CallForwardSettings value) {
      // Neither known field is marked as redacted, so both are kept; only the unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
