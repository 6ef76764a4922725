/*
 * Carries one page of invitation records with paging counts (global count, page size, page number
 * and page count), and converts it to and from the protobuf wire format with the Wire library. The
 * record list is tag 1 and can occur many times on the wire: decode appends each occurrence to the
 * Builder's list, and encode writes one tagged entry per record. The message holds the list from
 * Internal.immutableCopyOf, the Builder works on its own list, and newBuilder() and build() move
 * the data between them. Unrecognized tags are kept as unknown fields and written back on encode.
 */
package com.velvevel.talk.protos.registration;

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

public final class InvitationsCollection extends Message<InvitationsCollection, InvitationsCollection.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InvitationsCollection> ADAPTER = new CollectionAdapter();

  /**
   * These are zero defaults that the constructors do not apply. An unset count stays null and is
   * skipped by encode, encodedSize and toString.
   */
  public static final Integer DEFAULT_GLOBALCOUNT = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  public static final Integer DEFAULT_PAGENUMBER = 0;

  public static final Integer DEFAULT_NUMBEROFPAGES = 0;

  /**
   * With the REPEATED label, each record is a separate tag-1 entry, read and written with
   * InvitationDetails.ADAPTER.
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.registration.InvitationDetails#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<InvitationDetails> invitations;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer globalCount;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer pageSize;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer pageNumber;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer numberOfPages;

  public InvitationsCollection(List<InvitationDetails> invitations, Integer globalCount, Integer pageSize, Integer pageNumber, Integer numberOfPages) {
    this(invitations, globalCount, pageSize, pageNumber, numberOfPages, ByteString.EMPTY);
  }

  public InvitationsCollection(List<InvitationDetails> invitations, Integer globalCount, Integer pageSize, Integer pageNumber, Integer numberOfPages, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message holds the list returned by Internal.immutableCopyOf, not the argument itself.
    // The counts are stored as given, nulls included.
    this.invitations = Internal.immutableCopyOf("invitations", invitations);
    this.globalCount = globalCount;
    this.pageSize = pageSize;
    this.pageNumber = pageNumber;
    this.numberOfPages = numberOfPages;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder takes its list from Internal.copyOf instead of the message's own list, because
    // builder code such as decode adds to builder.invitations directly.
    builder.invitations = Internal.copyOf("invitations", invitations);
    builder.globalCount = globalCount;
    builder.pageSize = pageSize;
    builder.pageNumber = pageNumber;
    builder.numberOfPages = numberOfPages;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationsCollection)) return false;
    InvitationsCollection o = (InvitationsCollection) other;
    // Lists are compared element by element, so two collections match only with equal records in
    // the same order. Unknown-field bytes also count.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(invitations, o.invitations)
        && Internal.equals(globalCount, o.globalCount)
        && Internal.equals(pageSize, o.pageSize)
        && Internal.equals(pageNumber, o.pageNumber)
        && Internal.equals(numberOfPages, o.numberOfPages);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the inherited hashCode field, where 0 means not computed yet. Each step
      // multiplies by 37 and adds the next field's hash. A null list adds 1 and a null count adds
      // 0.
      result = result * 37 + (invitations != null ? invitations.hashCode() : 1);
      result = result * 37 + (globalCount != null ? globalCount.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
      result = result * 37 + (numberOfPages != null ? numberOfPages.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (invitations != null) builder.append(", invitations=").append(invitations);
    if (globalCount != null) builder.append(", globalCount=").append(globalCount);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
    if (numberOfPages != null) builder.append(", numberOfPages=").append(numberOfPages);
    // The leading ", " of the first present field is replaced by the class name. For example, ",
    // pageSize=10, pageNumber=2" becomes InvitationsCollection{pageSize=10, pageNumber=2}.
    return builder.replace(0, 2, "InvitationsCollection{").append('}').toString();
  }

  private static final class CollectionAdapter extends ProtoAdapter<InvitationsCollection> {
    CollectionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationsCollection.class);
    }

    @Override
    public int encodedSize(InvitationsCollection value) {
      // Must equal what encode writes: the repeated adapter sizes every record with tag 1, then
      // each non-null count with its own tag, plus the raw unknown-field bytes.
      return InvitationDetails.ADAPTER.asRepeated().encodedSizeWithTag(1, value.invitations)
          + (value.globalCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.globalCount) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
          + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pageNumber) : 0)
          + (value.numberOfPages != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.numberOfPages) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationsCollection value) throws IOException {
      // Records go first under tag 1 in list order, then the counts, then the preserved unknown
      // bytes.
      if (value.invitations != null) InvitationDetails.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.invitations);
      if (value.globalCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.globalCount);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
      if (value.pageNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pageNumber);
      if (value.numberOfPages != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.numberOfPages);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationsCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 appends instead of replacing, so records spread over many tag-1 entries all land
          // in the list in wire order. This works because the Builder constructor already created
          // a list. A count seen twice keeps its last value.
          case 1: builder.invitations.add(InvitationDetails.ADAPTER.decode(reader)); break;
          case 2: builder.globalCount(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.numberOfPages(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read by the raw adapter for its encoding and kept on the
            // builder, so build() returns it in unknownFields.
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
    public InvitationsCollection redact(InvitationsCollection value) {
      Builder builder = value.newBuilder();
      // Each record in the builder's list is redacted with its own adapter, then the unknown bytes
      // are dropped. The paging counts are kept unchanged.
      Internal.redactElements(builder.invitations, InvitationDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<InvitationsCollection, Builder> {
    public List<InvitationDetails> invitations;

    public Integer globalCount;

    public Integer pageSize;

    public Integer pageNumber;

    public Integer numberOfPages;

    public Builder() {
      // Starts with an empty list from Internal.newMutableList so decode can append records
      // without a setter call.
      invitations = Internal.newMutableList();
    }

    public Builder invitations(List<InvitationDetails> invitations) {
      // Null elements are rejected first. After that the caller's list itself is kept, so changes
      // to it before build() show up in the message.
      Internal.checkElementsNotNull(invitations);
      this.invitations = invitations;
      return this;
    }

    public Builder globalCount(Integer globalCount) {
      this.globalCount = globalCount;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder pageNumber(Integer pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }

    public Builder numberOfPages(Integer numberOfPages) {
      this.numberOfPages = numberOfPages;
      return this;
    }

    @Override
    public InvitationsCollection build() {
      // The list passes through the constructor's immutableCopyOf, and buildUnknownFields()
      // carries over the tags gathered by decode or newBuilder.
      return new InvitationsCollection(invitations, globalCount, pageSize, pageNumber, numberOfPages, buildUnknownFields());
    }
  }
}
