/*
 * Holds one notification record as an immutable protobuf message with six nullable fields, and
 * converts it to and from the protobuf wire format. Instances come from the constructors or from
 * Builder.build, and newBuilder turns a message back into a Builder for edits. The nested adapter,
 * exposed as ADAPTER, sizes and writes fields in tag order 1 to 6 followed by any unknown bytes.
 * On decode it reads tags into a Builder and keeps any tag it does not recognise as unknown
 * fields, so those fields survive a decode and encode round trip.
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

public final class Notification extends Message<Notification, Notification.Builder> {
  /**
   * Passed to the superclass by every constructor, which ties each instance to
   * ProtoAdapter_Notification below.
   */
  public static final ProtoAdapter<Notification> ADAPTER = new ProtoAdapter_Notification();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  public static final Long DEFAULT_CREATED = 0L;

  public static final String DEFAULT_TYPENAME = "";

  public static final String DEFAULT_GROUPNAME = "";

  public static final String DEFAULT_CONTENT = "";

  public static final NotificationStatus DEFAULT_STATUS = NotificationStatus.NEW;

  /**
   * Every field may be null; null means the field is absent, and the adapter then skips it when
   * sizing and writing.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String typeName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String groupName;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 6,
      adapter = "com.velvevel.talk.protos.notifications.NotificationStatus#ADAPTER"
  )
  public final NotificationStatus status;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public Notification(String accountId, Long created, String typeName, String groupName,
      String content, NotificationStatus status) {
    this(accountId, created, typeName, groupName, content, status, ByteString.EMPTY);
  }

  public Notification(String accountId, Long created, String typeName, String groupName,
      String content, NotificationStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.created = created;
    this.typeName = typeName;
    this.groupName = groupName;
    this.content = content;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.created = created;
    builder.typeName = typeName;
    builder.groupName = groupName;
    builder.content = content;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Notification)) return false;
    Notification o = (Notification) other;
    // Unknown fields count toward equality, so two messages with the same six fields but different
    // unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(created, o.created)
        && Internal.equals(typeName, o.typeName)
        && Internal.equals(groupName, o.groupName)
        && Internal.equals(content, o.content)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; this is sound
    // because every field is final, though a hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (created != null ? created.hashCode() : 0);
      result = result * 37 + (typeName != null ? typeName.hashCode() : 0);
      result = result * 37 + (groupName != null ? groupName.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (created != null) builder.append(", created=").append(created);
    if (typeName != null) builder.append(", typeName=").append(typeName);
    if (groupName != null) builder.append(", groupName=").append(groupName);
    if (content != null) builder.append(", content=").append(content);
    if (status != null) builder.append(", status=").append(status);
    // Every present field adds a leading ", ", so replacing the first two characters turns it into
    // the prefix; for example accountId "a" and status NEW give "Notification{accountId=a,
    // status=NEW}", and with all fields null the result is "Notification{}".
    return builder.replace(0, 2, "Notification{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and chained setters; no value is validated, and any
   * field left unset stays null and is absent on the wire.
   */
  public static final class Builder extends Message.Builder<Notification, Builder> {
    public String accountId;

    public Long created;

    public String typeName;

    public String groupName;

    public String content;

    public NotificationStatus status;

    public Builder() {
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder created(Long created) {
      this.created = created;
      return this;
    }

    public Builder typeName(String typeName) {
      this.typeName = typeName;
      return this;
    }

    public Builder groupName(String groupName) {
      this.groupName = groupName;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder status(NotificationStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public Notification build() {
      // buildUnknownFields carries over whatever was added through addUnknownField or
      // addUnknownFields.
      return new Notification(accountId, created, typeName, groupName, content, status, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Notification extends ProtoAdapter<Notification> {
    ProtoAdapter_Notification() {
      super(FieldEncoding.LENGTH_DELIMITED, Notification.class);
    }

    @Override
    public int encodedSize(Notification value) {
      // This sum must match exactly what encode writes: the same null checks, tags and adapters,
      // plus the raw length of the unknown bytes.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.created != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.created) : 0)
          + (value.typeName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.typeName) : 0)
          + (value.groupName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.groupName) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content) : 0)
          + (value.status != null ? NotificationStatus.ADAPTER.encodedSizeWithTag(6, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Notification value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.created != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.created);
      if (value.typeName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.typeName);
      if (value.groupName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.groupName);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
      if (value.status != null) NotificationStatus.ADAPTER.encodeWithTag(writer, 6, value.status);
      // Unknown bytes are written back verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the loop ends; nextTag
      // returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears more than once calls the setter again, so the last value read wins;
          // for example two tag-1 entries "x" then "y" leave accountId as "y".
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.created(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.typeName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.groupName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.status(NotificationStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // If the wire number matches no NotificationStatus constant, status stays null and
              // the raw number is kept as a VARINT unknown field, so it is written back on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is decoded by its wire encoding alone and stored as an unknown field,
            // which keeps newer senders' fields intact.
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
    public Notification redact(Notification value) {
      // Only the unknown fields are dropped; all six known fields are copied as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
