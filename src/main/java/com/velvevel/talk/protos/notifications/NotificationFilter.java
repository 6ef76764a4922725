/*
 * Carries an account id string, two lists of strings and a 64-bit number as an immutable protobuf
 * message, and converts it to and from the wire format. Builder holds the values in mutable lists;
 * build hands them to the constructor, which stores them through Internal.immutableCopyOf, while
 * newBuilder goes the other way through Internal.copyOf. The nested adapter writes tags 1 to 4 and
 * then the unknown bytes. On decode it appends each tag-2 or tag-3 entry to the builder's lists in
 * arrival order and keeps unrecognised tags as unknown fields.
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

public final class NotificationFilter extends Message<NotificationFilter, NotificationFilter.Builder> {
  public static final ProtoAdapter<NotificationFilter> ADAPTER = new ProtoAdapter_NotificationFilter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACCOUNTID = "";

  public static final Long DEFAULT_UPDATED = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountId;

  /**
   * Repeated field: each element travels as its own tag-2 record, and element order is kept.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> excludedGroupsNames;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> excludedTypesNames;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long updated;

  public NotificationFilter(String accountId, List<String> excludedGroupsNames,
      List<String> excludedTypesNames, Long updated) {
    // Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
    this(accountId, excludedGroupsNames, excludedTypesNames, updated, ByteString.EMPTY);
  }

  public NotificationFilter(String accountId, List<String> excludedGroupsNames,
      List<String> excludedTypesNames, Long updated, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.accountId = accountId;
    // The lists are stored through Internal.immutableCopyOf instead of by direct assignment; the
    // field name is passed alongside each list.
    this.excludedGroupsNames = Internal.immutableCopyOf("excludedGroupsNames", excludedGroupsNames);
    this.excludedTypesNames = Internal.immutableCopyOf("excludedTypesNames", excludedTypesNames);
    this.updated = updated;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.accountId = accountId;
    // Internal.copyOf gives the builder lists built from this message's lists, so setters and adds
    // on the builder work on those lists.
    builder.excludedGroupsNames = Internal.copyOf("excludedGroupsNames", excludedGroupsNames);
    builder.excludedTypesNames = Internal.copyOf("excludedTypesNames", excludedTypesNames);
    builder.updated = updated;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NotificationFilter)) return false;
    NotificationFilter o = (NotificationFilter) other;
    // Unknown fields and list contents, in order, take part in equality.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(accountId, o.accountId)
        && Internal.equals(excludedGroupsNames, o.excludedGroupsNames)
        && Internal.equals(excludedTypesNames, o.excludedTypesNames)
        && Internal.equals(updated, o.updated);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached value 0 means not yet computed; the fields are final, so the cache stays valid.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
      // A null list adds 1 rather than 0 to the hash.
      result = result * 37 + (excludedGroupsNames != null ? excludedGroupsNames.hashCode() : 1);
      result = result * 37 + (excludedTypesNames != null ? excludedTypesNames.hashCode() : 1);
      result = result * 37 + (updated != null ? updated.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (accountId != null) builder.append(", accountId=").append(accountId);
    // Lists print through their own toString, so a builder left with accountId "x", groups "a" and
    // "b" and no types gives "NotificationFilter{accountId=x, excludedGroupsNames=[a, b],
    // excludedTypesNames=[]}".
    if (excludedGroupsNames != null) builder.append(", excludedGroupsNames=").append(excludedGroupsNames);
    if (excludedTypesNames != null) builder.append(", excludedTypesNames=").append(excludedTypesNames);
    if (updated != null) builder.append(", updated=").append(updated);
    return builder.replace(0, 2, "NotificationFilter{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NotificationFilter, Builder> {
    public String accountId;

    public List<String> excludedGroupsNames;

    public List<String> excludedTypesNames;

    public Long updated;

    public Builder() {
      // Starting with empty mutable lists lets decode append to them directly, without going
      // through the setters.
      excludedGroupsNames = Internal.newMutableList();
      excludedTypesNames = Internal.newMutableList();
    }

    public Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    public Builder excludedGroupsNames(List<String> excludedGroupsNames) {
      // The elements are checked, and then the caller's list reference itself is stored; build
      // hands it to the constructor.
      Internal.checkElementsNotNull(excludedGroupsNames);
      this.excludedGroupsNames = excludedGroupsNames;
      return this;
    }

    public Builder excludedTypesNames(List<String> excludedTypesNames) {
      Internal.checkElementsNotNull(excludedTypesNames);
      this.excludedTypesNames = excludedTypesNames;
      return this;
    }

    public Builder updated(Long updated) {
      this.updated = updated;
      return this;
    }

    @Override
    public NotificationFilter build() {
      return new NotificationFilter(accountId, excludedGroupsNames, excludedTypesNames, updated, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NotificationFilter extends ProtoAdapter<NotificationFilter> {
    ProtoAdapter_NotificationFilter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationFilter.class);
    }

    @Override
    public int encodedSize(NotificationFilter value) {
      return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.excludedGroupsNames)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.excludedTypesNames)
          + (value.updated != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.updated) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationFilter value) throws IOException {
      if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
      // The null checks guard encode only, while encodedSize passes the lists to asRepeated
      // unchecked.
      if (value.excludedGroupsNames != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.excludedGroupsNames);
      if (value.excludedTypesNames != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.excludedTypesNames);
      if (value.updated != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.updated);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence appends one element, so entries "a" then "b" give ["a", "b"].
          case 2: builder.excludedGroupsNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.excludedTypesNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.updated(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any tag other than 1 to 4 is decoded by its wire encoding and kept as an unknown
            // field, so encode writes it back.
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
    public NotificationFilter redact(NotificationFilter value) {
      // Drops only the unknown fields; the account id, both lists and the update number are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
