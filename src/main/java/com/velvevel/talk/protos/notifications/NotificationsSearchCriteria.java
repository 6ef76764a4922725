/*
 * Holds the query for looking up notifications as a Wire protobuf message with final fields: an
 * owner account, a status, the newerThan and olderThan values, type and group name filters, and
 * paging. Instances come from Builder or the constructors, and newBuilder turns one back into a
 * Builder for edits. CriteriaAdapter handles the wire format. Its encode writes each non-null
 * field under tags 1 to 8 and then any retained unknown fields, and encodedSize must give the same
 * byte count. Its decode fills a Builder tag by tag and keeps unrecognised tags as unknown fields,
 * so they survive a decode and re-encode round trip.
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

public final class NotificationsSearchCriteria extends Message<NotificationsSearchCriteria, NotificationsSearchCriteria.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor call hands this adapter to the superclass, which uses it when the message is
   * serialized.
   */
  public static final ProtoAdapter<NotificationsSearchCriteria> ADAPTER = new CriteriaAdapter();

  /**
   * The constructors and Builder never read these constants. An unset field stays null and is left
   * out of the encoding instead of being filled with one of these values.
   */
  public static final String DEFAULT_ACCOUNTID = "";
  public static final NotificationStatus DEFAULT_STATUS = NotificationStatus.NEW;
  public static final Long DEFAULT_NEWERTHAN = 0L;
  public static final Long DEFAULT_OLDERTHAN = 0L;
  public static final Integer DEFAULT_PAGENUMBER = 0;
  public static final Integer DEFAULT_PAGESIZE = 0;

  /**
   * accountId of the owner of the notifications
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String accountId;

  /**
   * status of the notifications that are being looked for
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.notifications.NotificationStatus#ADAPTER",
      tag = 2
  )
  public final NotificationStatus status;

  /**
   * Encoded as INT64 under tag 3. Null means the field is absent from the encoded message.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
  )
  public final Long newerThan;

  /**
   * Encoded as INT64 under tag 4 and, like newerThan, left off the wire when null.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long olderThan;

  /**
   * List of the type names of the notifications to look for.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 5
  )
  public final List<String> typeNames;

  /**
   * List of the group names of the notifications to look for.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 6
  )
  public final List<String> groupNames;

  /**
   * Number of the required page
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer pageNumber;

  /**
   * Size of the page
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer pageSize;

  /**
   * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
   */
  public NotificationsSearchCriteria(String accountId, NotificationStatus status, Long newerThan, Long olderThan, List<String> typeNames, List<String> groupNames, Integer pageNumber, Integer pageSize) {
    this(accountId, status, newerThan, olderThan, typeNames, groupNames, pageNumber, pageSize, ByteString.EMPTY);
  }

  /**
   * Scalars are stored as given, null included, while both lists go through
   * Internal.immutableCopyOf. The unknownFields bytes go to the superclass, and encode writes them
   * back after the known fields.
   */
  public NotificationsSearchCriteria(String accountId, NotificationStatus status, Long newerThan, Long olderThan, List<String> typeNames, List<String> groupNames, Integer pageNumber, Integer pageSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    this.status = status;
    this.newerThan = newerThan;
    this.olderThan = olderThan;
    this.typeNames = Internal.immutableCopyOf("typeNames", typeNames);
    this.groupNames = Internal.immutableCopyOf("groupNames", groupNames);
    this.pageNumber = pageNumber;
    this.pageSize = pageSize;
  }

  /**
   * The lists go through Internal.copyOf instead of being handed over directly, which gives the
   * builder lists it can edit. The unknown fields are added back, so a message rebuilt from this
   * builder keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    builder.status = status;
    builder.newerThan = newerThan;
    builder.olderThan = olderThan;
    builder.typeNames = Internal.copyOf("typeNames", typeNames);
    builder.groupNames = Internal.copyOf("groupNames", groupNames);
    builder.pageNumber = pageNumber;
    builder.pageSize = pageSize;

    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared along with every known field. Two messages decoded from inputs
   * that differ only in an unrecognised tag are therefore not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationsSearchCriteria)) return false;
    NotificationsSearchCriteria o = (NotificationsSearchCriteria) other;
    return Internal.equals(unknownFields(), o.unknownFields())
      && Internal.equals(accountId, o.accountId)
      && Internal.equals(status, o.status)
      && Internal.equals(newerThan, o.newerThan)
      && Internal.equals(olderThan, o.olderThan)
      && Internal.equals(typeNames, o.typeNames)
      && Internal.equals(groupNames, o.groupNames)
      && Internal.equals(pageNumber, o.pageNumber)
      && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each step computes result * 37
    // plus the field's hash: with unknown-field hash h and accountId hash a, the first two steps
    // give h * 37 + a. At its step, a null scalar adds 0 and a null list adds 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (newerThan != null ? newerThan.hashCode() : 0);
      result = result * 37 + (olderThan != null ? olderThan.hashCode() : 0);
      result = result * 37 + (typeNames != null ? typeNames.hashCode() : 1);
      result = result * 37 + (groupNames != null ? groupNames.hashCode() : 1);
      result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that first
    // separator for the class name. If only ", pageNumber=2" had been appended, the result is
    // "NotificationsSearchCriteria{pageNumber=2}".
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    if (status != null) builder.append(", status=").append(status);
    if (newerThan != null) builder.append(", newerThan=").append(newerThan);
    if (olderThan != null) builder.append(", olderThan=").append(olderThan);
    if (typeNames != null) builder.append(", typeNames=").append(typeNames);
    if (groupNames != null) builder.append(", groupNames=").append(groupNames);
    if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    return builder.replace(0, 2, "NotificationsSearchCriteria{").append('}').toString();
  }

  private static final class CriteriaAdapter extends ProtoAdapter<NotificationsSearchCriteria> {
    CriteriaAdapter() {
      // LENGTH_DELIMITED is the encoding Wire uses when this message is nested inside another as a
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, NotificationsSearchCriteria.class);
    }

    @Override
    public int encodedSize(NotificationsSearchCriteria value) {
      // Must equal the number of bytes encode writes. Null scalars add 0, the repeated adapters
      // size one tagged entry per list element, and the retained unknown bytes are counted as they
      // stand.
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
        + (value.status != null ? NotificationStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
        + (value.newerThan != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.newerThan) : 0)
        + (value.olderThan != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.olderThan) : 0)
        + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.typeNames)
        + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.groupNames)
        + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.pageNumber) : 0)
        + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.pageSize) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationsSearchCriteria value) throws IOException {
      // Fields go out in tag order, each only when non-null, with every list element written as
      // its own tagged string. Unknown fields come last as raw bytes that already carry their
      // tags.
      if (value.accountId != null)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      if (value.status != null)
        NotificationStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      if (value.newerThan != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.newerThan);
      if (value.olderThan != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.olderThan);
      if (value.typeNames != null)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.typeNames);
      if (value.groupNames != null)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.groupNames);
      if (value.pageNumber != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.pageNumber);
      if (value.pageSize != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationsSearchCriteria decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, which stops when
      // nextTag returns -1 at the end of this message. Tags 5 and 6 append one element per
      // occurrence, while a repeated scalar tag overwrites, so the last value wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // A status number with no NotificationStatus constant leaves status unset. The
              // number is kept as a VARINT unknown field under tag 2, so re-encoding writes it
              // back.
              builder.status(NotificationStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.newerThan(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.olderThan(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.typeNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.groupNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored as
            // an unknown field instead of being dropped.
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
    public NotificationsSearchCriteria redact(NotificationsSearchCriteria value) {
      // No field here is marked redacted, so redaction only removes the unknown fields and keeps
      // every known value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Collects values in public fields or through chained setters. build hands them to the full
   * constructor, and any field left unset stays null.
   */
  public static final class Builder extends Message.Builder<NotificationsSearchCriteria, Builder> {
    public String accountId;

    public NotificationStatus status;

    public Long newerThan;

    public Long olderThan;

    public List<String> typeNames;

    public List<String> groupNames;

    public Integer pageNumber;

    public Integer pageSize;

    public Builder() {
      // Both lists start empty and mutable because decode appends to them directly.
      typeNames = Internal.newMutableList();
      groupNames = Internal.newMutableList();
    }

    /**
     * accountId of the owner of the notifications
     */
    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * status of the notifications that are being looked for
     */
    public Builder status(NotificationStatus status) {
      this.status = status;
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

    /**
     * List of the type names of the notifications to look for.
     */
    public Builder typeNames(List<String> typeNames) {
      // Rejects null elements and then keeps the caller's list itself, so the caller's later edits
      // to it show in this builder until build runs.
      Internal.checkElementsNotNull(typeNames);
      this.typeNames = typeNames;
      return this;
    }

    /**
     * List of the group names of the notifications to look for.
     */
    public Builder groupNames(List<String> groupNames) {
      // Same rule as typeNames: null elements are rejected and the caller's list is kept as the
      // builder's list.
      Internal.checkElementsNotNull(groupNames);
      this.groupNames = groupNames;
      return this;
    }

    /**
     * Number of the required page
     */
    public Builder pageNumber(Integer pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }

    /**
     * Size of the page
     */
    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public NotificationsSearchCriteria build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields reach the message
      // through buildUnknownFields.
      return new NotificationsSearchCriteria(accountId, status, newerThan, olderThan, typeNames, groupNames, pageNumber, pageSize, super.buildUnknownFields());
    }
  }
}
