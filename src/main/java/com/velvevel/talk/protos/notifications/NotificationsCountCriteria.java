/*
 * Holds the criteria for a notification count query as an immutable protobuf message, and converts
 * it to and from the wire format through the nested adapter. Callers set the account, status, type
 * and group name lists and the newer and older bounds on a Builder. build() passes them to the
 * constructor, which freezes both lists. The adapter writes fields in tag order 1 to 6 and then
 * any unknown field bytes. decode fills a fresh Builder tag by tag, so unrecognized data survives
 * a decode and re-encode round trip.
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

public final class NotificationsCountCriteria extends Message<NotificationsCountCriteria, NotificationsCountCriteria.Builder> {
  /**
   * Shared by every instance; the constructor hands it to the Message base class, which uses it to
   * serialize the message.
   */
  public static final ProtoAdapter<NotificationsCountCriteria> ADAPTER = new CriteriaAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  public static final NotificationStatus DEFAULT_STATUS = NotificationStatus.NEW;

  public static final Long DEFAULT_NEWERTHAN = 0L;

  public static final Long DEFAULT_OLDERTHAN = 0L;

  /**
   * The account ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * Null when absent. An enum number unknown to NotificationStatus is not stored here; decode
   * keeps it among the unknown fields under tag 2 instead.
   */
  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.notifications.NotificationStatus#ADAPTER"
  )
  public final NotificationStatus status;

  /**
   * Repeated field: each occurrence of tag 3 on the wire appends one element, in the order read.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> typeNames;

  /**
   * List of group names
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> groupNames;

  /**
   * Boxed so that an absent value (null) stays distinct from zero; encode writes only non-null
   * values.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long newerThan;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long olderThan;

  /**
   * Convenience form for messages built by hand, which start with no unknown fields.
   */
  public NotificationsCountCriteria(String accountId, NotificationStatus status,
      List<String> typeNames, List<String> groupNames, Long newerThan, Long olderThan) {
    this(accountId, status, typeNames, groupNames, newerThan, olderThan, ByteString.EMPTY);
  }

  public NotificationsCountCriteria(String accountId, NotificationStatus status,
      List<String> typeNames, List<String> groupNames, Long newerThan, Long olderThan,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.status = status;
    // The lists are copied into immutable lists, so later changes to the caller's or the builder's
    // list do not reach this message.
    this.typeNames = Internal.immutableCopyOf("typeNames", typeNames);
    this.groupNames = Internal.immutableCopyOf("groupNames", groupNames);
    this.newerThan = newerThan;
    this.olderThan = olderThan;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.status = status;
    // Copies the lists back into mutable lists so the builder can add to them without touching
    // this message, and carries the unknown fields over as well.
    builder.typeNames = Internal.copyOf("typeNames", typeNames);
    builder.groupNames = Internal.copyOf("groupNames", groupNames);
    builder.newerThan = newerThan;
    builder.olderThan = olderThan;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationsCountCriteria)) return false;
    NotificationsCountCriteria o = (NotificationsCountCriteria) other;
    // Unknown fields count toward equality, so two messages that differ only in unrecognized wire
    // data are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(status, o.status)
        && Internal.equals(typeNames, o.typeNames)
        && Internal.equals(groupNames, o.groupNames)
        && Internal.equals(newerThan, o.newerThan)
        && Internal.equals(olderThan, o.olderThan);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that happens to equal 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      // A null list contributes 1 and a null scalar contributes 0, which keeps the two cases apart
      // in the hash.
      result = result * 37 + (typeNames != null ? typeNames.hashCode() : 1);
      result = result * 37 + (groupNames != null ? groupNames.hashCode() : 1);
      result = result * 37 + (newerThan != null ? newerThan.hashCode() : 0);
      result = result * 37 + (olderThan != null ? olderThan.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (status != null) builder.append(", status=").append(status);
    if (typeNames != null) builder.append(", typeNames=").append(typeNames);
    if (groupNames != null) builder.append(", groupNames=").append(groupNames);
    if (newerThan != null) builder.append(", newerThan=").append(newerThan);
    if (olderThan != null) builder.append(", olderThan=").append(olderThan);
    // Each present field is prefixed with ", ", and replacing the first two characters swaps that
    // leading separator for the class name. For example, ", status=NEW" becomes
    // "NotificationsCountCriteria{status=NEW}".
    return builder.replace(0, 2, "NotificationsCountCriteria{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NotificationsCountCriteria, Builder> {
    public String accountId;

    public NotificationStatus status;

    public List<String> typeNames;

    public List<String> groupNames;

    public Long newerThan;

    public Long olderThan;

    /**
     * Lists start empty and mutable so that decode can append repeated elements to them directly.
     */
    public Builder() {
      typeNames = Internal.newMutableList();
      groupNames = Internal.newMutableList();
    }

    /**
     * The account ID
     */
    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder status(NotificationStatus status) {
      this.status = status;
      return this;
    }

    /**
     * Rejects a list that holds a null element; the list is kept by reference until build() copies
     * it.
     */
    public Builder typeNames(List<String> typeNames) {
      Internal.checkElementsNotNull(typeNames);
      this.typeNames = typeNames;
      return this;
    }

    /**
     * List of group names
     */
    public Builder groupNames(List<String> groupNames) {
      Internal.checkElementsNotNull(groupNames);
      this.groupNames = groupNames;
      return this;
    }

    public Builder newerThan(Long newerThan) {
      this.newerThan = newerThan;
      return this;
    }

    public Builder olderThan(Long olderThan) {
      this.olderThan = olderThan;
      return this;
    }

    @Override
    public NotificationsCountCriteria build() {
      // Attaches the unknown fields gathered through addUnknownField or addUnknownFields to the
      // new message.
      return new NotificationsCountCriteria(accountId, status, typeNames, groupNames, newerThan, olderThan, buildUnknownFields());
    }
  }

  private static final class CriteriaAdapter extends ProtoAdapter<NotificationsCountCriteria> {
    CriteriaAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationsCountCriteria.class);
    }

    @Override
    public int encodedSize(NotificationsCountCriteria value) {
      // Must agree with encode byte for byte: the same fields, each counted only when encode
      // writes it, plus the raw unknown bytes.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + (value.status != null ? NotificationStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.typeNames)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.groupNames)
          + (value.newerThan != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.newerThan) : 0)
          + (value.olderThan != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.olderThan) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationsCountCriteria value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.status != null) NotificationStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.typeNames != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.typeNames);
      if (value.groupNames != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.groupNames);
      if (value.newerThan != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.newerThan);
      if (value.olderThan != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.olderThan);
      // Unknown fields are written after all known ones, so their original position among the
      // known fields is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationsCountCriteria decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage once nextTag returns -1, which marks the end
      // of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields a later occurrence of the same tag overwrites an earlier one, and
          // a field absent from the input stays null.
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.status(NotificationStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number not defined in NotificationStatus leaves status unset and is kept
              // as a varint unknown field under tag 2, so re-encoding still emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.typeNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.groupNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.newerThan(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.olderThan(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read with its own wire encoding and stored raw, so fields this
            // class does not know are preserved rather than rejected.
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
    public NotificationsCountCriteria redact(NotificationsCountCriteria value) {
      // No field here is redacted on its own, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
