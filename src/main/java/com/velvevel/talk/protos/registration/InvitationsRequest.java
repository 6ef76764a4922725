/*
 * Immutable Wire protobuf message carrying two int32 paging values and two enum sort settings,
 * each optional, plus unrecognized fields kept as raw bytes. Callers fill a Builder and call
 * build. The nested adapter, published as ADAPTER, encodes, decodes and redacts instances, and
 * newBuilder copies one back into a Builder for edits. Decoding fills a Builder tag by tag, so a
 * field missing from the input stays null rather than taking its DEFAULT_ value.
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

public final class InvitationsRequest extends Message<InvitationsRequest, InvitationsRequest.Builder> {
  public static final ProtoAdapter<InvitationsRequest> ADAPTER = new InvitationsRequestAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PAGESIZE = 0;

  public static final Integer DEFAULT_PAGENUMBER = 0;

  public static final SortColumn DEFAULT_SORTINGCOLUMN = SortColumn.SENT_DATE;

  public static final SortType DEFAULT_SORTINGTYPE = SortType.ASCENDING;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer pageSize;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer pageNumber;

  @WireField(
      adapter = "com.velvevel.talk.protos.registration.SortColumn#ADAPTER",
      tag = 3
  )
  public final SortColumn sortingColumn;

  @WireField(
      adapter = "com.velvevel.talk.protos.registration.SortType#ADAPTER",
      tag = 4
  )
  public final SortType sortingType;

  public InvitationsRequest(Integer pageSize, Integer pageNumber, SortColumn sortingColumn,
                            SortType sortingType) {
    // Starts with no unknown fields.
    this(pageSize, pageNumber, sortingColumn, sortingType, ByteString.EMPTY);
  }

  public InvitationsRequest(Integer pageSize, Integer pageNumber, SortColumn sortingColumn,
                            SortType sortingType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pageSize = pageSize;
    this.pageNumber = pageNumber;
    this.sortingColumn = sortingColumn;
    this.sortingType = sortingType;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown bytes, so edits made through the returned
    // builder never touch this instance.
    Builder builder = new Builder();
    builder.pageSize = pageSize;
    builder.pageNumber = pageNumber;
    builder.sortingColumn = sortingColumn;
    builder.sortingType = sortingType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationsRequest)) return false;
    InvitationsRequest o = (InvitationsRequest) other;
    // Unknown bytes take part in equality, so two requests with equal fields but different
    // unrecognized wire data are unequal; Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(pageSize, o.pageSize)
        && Internal.equals(pageNumber, o.pageNumber)
        && Internal.equals(sortingColumn, o.sortingColumn)
        && Internal.equals(sortingType, o.sortingType);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // true hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is the running value times 37 plus the field hash, with null counting as 0; a
      // running value of 5 and pageSize 10 give 5*37+10 = 195.
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
      result = result * 37 + (sortingColumn != null ? sortingColumn.hashCode() : 0);
      result = result * 37 + (sortingType != null ? sortingType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
    if (sortingColumn != null) builder.append(", sortingColumn=").append(sortingColumn);
    if (sortingType != null) builder.append(", sortingType=").append(sortingType);
    // Each present field adds a leading ", ", and replacing the first two characters inserts the
    // prefix; pageSize 10 alone gives InvitationsRequest{pageSize=10}, and when every field is
    // null the empty buffer still becomes InvitationsRequest{}.
    return builder.replace(0, 2, "InvitationsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InvitationsRequest, Builder> {
    public Integer pageSize;

    public Integer pageNumber;

    public SortColumn sortingColumn;

    public SortType sortingType;

    public Builder() {
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder pageNumber(Integer pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }

    public Builder sortingColumn(SortColumn sortingColumn) {
      this.sortingColumn = sortingColumn;
      return this;
    }

    public Builder sortingType(SortType sortingType) {
      this.sortingType = sortingType;
      return this;
    }

    @Override
    public InvitationsRequest build() {
      return new InvitationsRequest(pageSize, pageNumber, sortingColumn, sortingType, buildUnknownFields());
    }
  }

  private static final class InvitationsRequestAdapter extends ProtoAdapter<InvitationsRequest> {
    InvitationsRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationsRequest.class);
    }

    @Override
    public int encodedSize(InvitationsRequest value) {
      // Must equal the bytes that encode writes, since an enclosing message's length prefix comes
      // from it; pageSize 10 costs one key byte plus one varint byte, while a negative int32 such
      // as -1 is sign-extended to a 10-byte varint, 11 bytes with its key.
      return (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageSize) : 0)
          + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNumber) : 0)
          + (value.sortingColumn != null ? SortColumn.ADAPTER.encodedSizeWithTag(3, value.sortingColumn) : 0)
          + (value.sortingType != null ? SortType.ADAPTER.encodedSizeWithTag(4, value.sortingType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationsRequest value) throws IOException {
      // Null fields are skipped, so on the wire a null field and an absent field look the same.
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageSize);
      if (value.pageNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNumber);
      if (value.sortingColumn != null) SortColumn.ADAPTER.encodeWithTag(writer, 3, value.sortingColumn);
      if (value.sortingType != null) SortType.ADAPTER.encodeWithTag(writer, 4, value.sortingType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go back to endMessage once nextTag returns -1; a tag seen twice simply
      // overwrites the earlier builder value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            // An enum number that SortColumn does not define throws EnumConstantNotFoundException;
            // that number is stored as a varint unknown field under tag 3, so it survives
            // re-encoding while sortingColumn keeps its prior value, or null if there was none.
            try {
              builder.sortingColumn(SortColumn.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.sortingType(SortType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept as unknown
            // fields for later re-encoding.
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
    public InvitationsRequest redact(InvitationsRequest value) {
      // All four declared fields are kept because none is marked redacted; only the unknown bytes
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
