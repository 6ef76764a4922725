/*
 * Carries a list of NotificationType values as the repeated field with tag 1 of a Wire protobuf
 * message, along with any fields the schema does not know. The Builder gathers values and unknown
 * fields, and build() turns them into a message. The nested adapter sizes, writes, reads and
 * redacts messages. Decoding fills a fresh Builder one entry at a time and then builds. Equality
 * and the hash code both cover the list and the unknown fields.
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
import java.util.List;

public final class NotificationsTypeList extends Message<NotificationsTypeList, NotificationsTypeList.Builder> {
  public static final ProtoAdapter<NotificationsTypeList> ADAPTER = new ProtoAdapter_NotificationsTypeList();

  private static final long serialVersionUID = 0L;

  /**
   * Notifications list.
   */
  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.notifications.NotificationType#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NotificationType> values;

  public NotificationsTypeList(List<NotificationType> values) {
    this(values, ByteString.EMPTY);
  }

  public NotificationsTypeList(List<NotificationType> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationsTypeList)) return false;
    NotificationsTypeList o = (NotificationsTypeList) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(values, o.values);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that truly comes out as 0 is recomputed on each call.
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
    // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class prefix. A list [A] becomes "NotificationsTypeList{values=[A]}", and
    // an empty builder still yields "NotificationsTypeList{}".
    return builder.replace(0, 2, "NotificationsTypeList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NotificationsTypeList, Builder> {
    public List<NotificationType> values;

    public Builder() {
      // The builder starts with an empty mutable list because decode appends each entry to it
      // directly.
      values = Internal.newMutableList();
    }

    /**
     * Notifications list.
     */
    public Builder values(List<NotificationType> values) {
      // Null elements are rejected before the caller's list reference is stored, and build() reads
      // that list later.
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public NotificationsTypeList build() {
      return new NotificationsTypeList(values, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NotificationsTypeList extends ProtoAdapter<NotificationsTypeList> {
    ProtoAdapter_NotificationsTypeList() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationsTypeList.class);
    }

    @Override
    public int encodedSize(NotificationsTypeList value) {
      // This size must match the bytes that encode writes: the tagged repeated entries plus the
      // raw unknown-field bytes.
      return NotificationType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationsTypeList value) throws IOException {
      if (value.values != null) NotificationType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.values);
      // Unknown fields are written back after the known field, so unrecognised data survives a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationsTypeList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be handed to endMessage once the tag loop finishes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one value and appends it, so repeated entries build up
          // in wire order.
          case 1: builder.values.add(NotificationType.ADAPTER.decode(reader)); break;
          default: {
            // The wire encoding of an unknown tag picks the raw adapter that reads it, and the
            // value is kept with its tag for re-encoding.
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
    public NotificationsTypeList redact(NotificationsTypeList value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.values, NotificationType.ADAPTER);
      // Redaction removes the unknown fields entirely and redacts each list element through
      // NotificationType's adapter.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
