/*
 * Defines an immutable Wire protobuf message holding a notification group's name, description,
 * blockable flag and two 64-bit timestamps, with a Builder for assembling it and a private adapter
 * for the wire format. Each field is a boxed value that may be null, and a null field is left out
 * when writing. Decoding fills a Builder tag by tag and then calls build(). Fields with tags other
 * than 1 to 5 are kept as raw unknown-field bytes, so they survive a decode-encode round trip.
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

public final class NotificationGroup extends Message<NotificationGroup, NotificationGroup.Builder> {
  /**
   * Every constructor passes this single adapter to super, so encoding and decoding any instance
   * goes through ProtoAdapter_NotificationGroup below.
   */
  public static final ProtoAdapter<NotificationGroup> ADAPTER = new ProtoAdapter_NotificationGroup();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DESCRIPTION = "";

  public static final Boolean DEFAULT_BLOCKABLE = false;

  public static final Long DEFAULT_CREATED = 0L;

  public static final Long DEFAULT_UPDATED = 0L;

  /**
   * group name
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * group description
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * if the group is blockable
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean blockable;

  /**
   * group creation date
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long created;

  /**
   * group update date
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated;

  public NotificationGroup(String name, String description, Boolean blockable, Long created, Long updated) {
    this(name, description, blockable, created, updated, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no check. A null means the field is absent, not that it holds
   * a default. unknownFields carries raw bytes for unrecognised tags collected during decode; the
   * shorter constructor passes an empty ByteString.
   */
  public NotificationGroup(String name, String description, Boolean blockable, Long created, Long updated, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.description = description;
    this.blockable = blockable;
    this.created = created;
    this.updated = updated;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.description = description;
    builder.blockable = blockable;
    builder.created = created;
    builder.updated = updated;
    // Copying the unknown fields as well means newBuilder().build() yields a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationGroup)) return false;
    NotificationGroup o = (NotificationGroup) other;
    // Unknown fields take part in equality, so two groups with identical known fields but
    // different leftover bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(blockable, o.blockable)
        && Internal.equals(created, o.created)
        && Internal.equals(updated, o.updated);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash that
    // truly comes out as 0 is therefore recomputed on every call, which is harmless because the
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (blockable != null ? blockable.hashCode() : 0);
      result = result * 37 + (created != null ? created.hashCode() : 0);
      result = result * 37 + (updated != null ? updated.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (description != null) builder.append(", description=").append(description);
    if (blockable != null) builder.append(", blockable=").append(blockable);
    if (created != null) builder.append(", created=").append(created);
    if (updated != null) builder.append(", updated=").append(updated);
    // Each present field appended a leading ", ", so replacing the first two characters turns, for
    // example, ", name=a" into "NotificationGroup{name=a}". With every field null the buffer is
    // empty and the result is "NotificationGroup{}".
    return builder.replace(0, 2, "NotificationGroup{").append('}').toString();
  }

  /**
   * Mutable counterpart used by decode and by callers. Fields are public, each setter returns this
   * for chaining, and nothing is required, so build() works with every field still null.
   */
  public static final class Builder extends Message.Builder<NotificationGroup, Builder> {
    public String name;

    public String description;

    public Boolean blockable;

    public Long created;

    public Long updated;

    public Builder() {
    }

    /**
     * group name
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * group description
     */
    public Builder description(String description) {
      this.description = description;
      return this;
    }

    /**
     * if the group is blockable
     */
    public Builder blockable(Boolean blockable) {
      this.blockable = blockable;
      return this;
    }

    /**
     * group creation date
     */
    public Builder created(Long created) {
      this.created = created;
      return this;
    }

    /**
     * group update date
     */
    public Builder updated(Long updated) {
      this.updated = updated;
      return this;
    }

    @Override
    public NotificationGroup build() {
      // buildUnknownFields() gathers whatever addUnknownField or addUnknownFields collected into
      // the message's unknown bytes.
      return new NotificationGroup(name, description, blockable, created, updated, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NotificationGroup extends ProtoAdapter<NotificationGroup> {
    ProtoAdapter_NotificationGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationGroup.class);
    }

    @Override
    public int encodedSize(NotificationGroup value) {
      // Must count exactly the bytes encode writes. It adds the tagged size of each non-null field
      // plus the raw unknown bytes, with no length prefix for the message itself.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) : 0)
          + (value.blockable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.blockable) : 0)
          + (value.created != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.created) : 0)
          + (value.updated != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.updated) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationGroup value) throws IOException {
      // Known fields are written in tag order 1 to 5, and null ones are skipped.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (value.blockable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.blockable);
      if (value.created != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.created);
      if (value.updated != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.updated);
      // Unknown fields are copied back verbatim after the known ones, preserving data from newer
      // schemas.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage below to close this message's
      // bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. If a tag repeats, the setter
      // simply overwrites, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.blockable(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.created(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.updated(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // The unrecognised field is read with the raw adapter for its wire encoding and stored
            // along with that encoding, so it can be re-encoded unchanged.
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
    public NotificationGroup redact(NotificationGroup value) {
      // No field here is marked for redaction, so all five known fields are kept and only the
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
