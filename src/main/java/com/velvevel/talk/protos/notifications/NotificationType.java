/*
 * Defines an immutable Wire protobuf message describing a notification type: creation and update
 * timestamps, name, the name of its group, a description and a blockable flag. Callers assemble it
 * through the nested Builder, and the private adapter converts it to and from the wire format.
 * Every field is a boxed, nullable value, and a null is treated as absent and not written.
 * Decoding feeds each tag into a Builder and calls build() at the end. Fields with tags other than
 * 1 to 6 are kept as raw unknown-field bytes, so re-encoding reproduces them.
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

public final class NotificationType extends Message<NotificationType, NotificationType.Builder> {
  /**
   * The single adapter instance is handed to super by every constructor, so all serialization of
   * NotificationType goes through ProtoAdapter_NotificationType.
   */
  public static final ProtoAdapter<NotificationType> ADAPTER = new ProtoAdapter_NotificationType();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CREATED = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_GROUPNAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final Long DEFAULT_UPDATED = 0L;

  public static final Boolean DEFAULT_BLOCKABLE = false;

  /**
   * type creation date
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created;

  /**
   * type name
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * group containing the type
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String groupName;

  /**
   * type description
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * type update date
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated;

  /**
   * if the type is blockable
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean blockable;

  public NotificationType(Long created, String name, String groupName, String description, Long updated, Boolean blockable) {
    this(created, name, groupName, description, updated, blockable, ByteString.EMPTY);
  }

  /**
   * Arguments are stored unchecked, and null is allowed for each. unknownFields holds bytes for
   * unrecognised tags gathered during decode; the shorter constructor supplies an empty
   * ByteString.
   */
  public NotificationType(Long created, String name, String groupName, String description, Long updated, Boolean blockable, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.created = created;
    this.name = name;
    this.groupName = groupName;
    this.description = description;
    this.updated = updated;
    this.blockable = blockable;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.created = created;
    builder.name = name;
    builder.groupName = groupName;
    builder.description = description;
    builder.updated = updated;
    builder.blockable = blockable;
    // Carrying the unknown fields across keeps newBuilder().build() equal to the original message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationType)) return false;
    NotificationType o = (NotificationType) other;
    // Unknown fields are compared too, so messages that differ only in unrecognised data are
    // unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(created, o.created)
        && Internal.equals(name, o.name)
        && Internal.equals(groupName, o.groupName)
        && Internal.equals(description, o.description)
        && Internal.equals(updated, o.updated)
        && Internal.equals(blockable, o.blockable);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // genuine hash of 0 is recomputed each call, which gives the same answer because all fields
    // are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (created != null ? created.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (groupName != null ? groupName.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (updated != null ? updated.hashCode() : 0);
      result = result * 37 + (blockable != null ? blockable.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (created != null) builder.append(", created=").append(created);
    if (name != null) builder.append(", name=").append(name);
    if (groupName != null) builder.append(", groupName=").append(groupName);
    if (description != null) builder.append(", description=").append(description);
    if (updated != null) builder.append(", updated=").append(updated);
    if (blockable != null) builder.append(", blockable=").append(blockable);
    // Every present field starts with ", ", so overwriting the first two characters turns ",
    // created=5, name=x" into "NotificationType{created=5, name=x}". With all fields null, the
    // replace on an empty buffer leaves just "NotificationType{}".
    return builder.replace(0, 2, "NotificationType{").append('}').toString();
  }

  /**
   * Mutable assembly object used by decode and callers. Its fields are public, setters return this
   * for chaining, and no field is required before build().
   */
  public static final class Builder extends Message.Builder<NotificationType, Builder> {
    public Long created;

    public String name;

    public String groupName;

    public String description;

    public Long updated;

    public Boolean blockable;

    public Builder() {
    }

    /**
     * type creation date
     */
    public Builder created(Long created) {
      this.created = created;
      return this;
    }

    /**
     * type name
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * group containing the type
     */
    public Builder groupName(String groupName) {
      this.groupName = groupName;
      return this;
    }

    /**
     * type description
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * type update date
     */
    public Builder updated(Long updated) {
      this.updated = updated;
      return this;
    }

    /**
     * if the type is blockable
     */
    public Builder blockable(Boolean blockable) {
      this.blockable = blockable;
      return this;
    }

    @Override
    public NotificationType build() {
      // buildUnknownFields() turns the unknown fields accumulated by addUnknownField or
      // addUnknownFields into the byte string stored on the message.
      return new NotificationType(created, name, groupName, description, updated, blockable, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NotificationType extends ProtoAdapter<NotificationType> {
    ProtoAdapter_NotificationType() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationType.class);
    }

    @Override
    public int encodedSize(NotificationType value) {
      // Has to agree byte for byte with encode. It sums the tagged size of each non-null field in
      // tag order plus the length of the unknown bytes.
      return (value.created != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.created) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.groupName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.groupName) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.description) : 0)
          + (value.updated != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.updated) : 0)
          + (value.blockable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.blockable) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationType value) throws IOException {
      // Fields go out in tag order, created first and blockable last, and null fields are omitted
      // entirely.
      if (value.created != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.created);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.groupName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.groupName);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
      if (value.updated != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.updated);
      if (value.blockable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.blockable);
      // Unrecognised fields read earlier are appended unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationType decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage's token marks where this message ends and must be passed to endMessage once
      // the loop finishes.
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. A repeated tag calls the setter again, so its last
      // value is the one kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.created(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.groupName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.updated(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.blockable(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // The raw adapter for the peeked wire encoding consumes the unknown value, and the
            // encoding is recorded with it so the field can be written back exactly.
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
    public NotificationType redact(NotificationType value) {
      // No field carries a redaction mark, so all six known fields pass through and only the
      // unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
