/*
 * Wraps a list of NotificationGroup messages as one immutable protobuf message with a single
 * repeated field, tag 1. The Builder collects groups, and build() freezes them through the
 * constructor. The nested adapter encodes each group under tag 1, followed by the unknown bytes.
 * Decoding appends one group per tag-1 occurrence and keeps other tags as unknown fields.
 * Redaction delegates each element to NotificationGroup.ADAPTER.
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

/**
 * List Of Notifications Groups
 */
public final class NotificationsGroupList extends Message<NotificationsGroupList, NotificationsGroupList.Builder> {
  public static final ProtoAdapter<NotificationsGroupList> ADAPTER = new GroupListAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Element order follows the order in which tag 1 occurrences appear on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.velvevel.talk.protos.notifications.NotificationGroup#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<NotificationGroup> values;

  public NotificationsGroupList(List<NotificationGroup> values) {
    this(values, ByteString.EMPTY);
  }

  public NotificationsGroupList(List<NotificationGroup> values, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an immutable list so the caller's list can change afterwards without affecting
    // this message.
    this.values = Internal.immutableCopyOf("values", values);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so the builder can append groups while this message stays unchanged.
    builder.values = Internal.copyOf("values", values);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationsGroupList)) return false;
    NotificationsGroupList o = (NotificationsGroupList) other;
    // Unknown fields count toward equality along with the list itself.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(values, o.values);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; a null list would
    // contribute 1.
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
    // Strips the leading ", " and adds the class name, giving for example
    // "NotificationsGroupList{values=[...]}".
    return builder.replace(0, 2, "NotificationsGroupList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NotificationsGroupList, Builder> {
    public List<NotificationGroup> values;

    public Builder() {
      values = Internal.newMutableList();
    }

    public Builder values(List<NotificationGroup> values) {
      // Rejects a list holding a null element; the list is kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(values);
      this.values = values;
      return this;
    }

    @Override
    public NotificationsGroupList build() {
      return new NotificationsGroupList(values, buildUnknownFields());
    }
  }

  private static final class GroupListAdapter extends ProtoAdapter<NotificationsGroupList> {
    GroupListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationsGroupList.class);
    }

    @Override
    public int encodedSize(NotificationsGroupList value) {
      // Must match encode: every group's size with its tag, plus the raw unknown bytes.
      return NotificationGroup.ADAPTER.asRepeated().encodedSizeWithTag(1, value.values)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationsGroupList value) throws IOException {
      if (value.values != null) NotificationGroup.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.values);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationsGroupList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence holds one whole nested group, which is decoded by its own
          // adapter and appended.
          case 1: builder.values.add(NotificationGroup.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NotificationsGroupList redact(NotificationsGroupList value) {
      Builder builder = value.newBuilder();
      // Each group is replaced by its redacted form from NotificationGroup.ADAPTER before this
      // list's unknown fields are dropped.
      Internal.redactElements(builder.values, NotificationGroup.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
