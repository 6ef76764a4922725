/*
 * Carries one page of notification search results as a Wire protobuf message with final fields:
 * the notifications plus page number, page size, number of pages and a global count. It is built
 * through Builder or the constructors and reopened for edits with newBuilder. ResultAdapter
 * encodes the non-null fields under tags 1 to 5, followed by retained unknown fields, and decodes
 * tag by tag into a Builder. Each notification is encoded, decoded and, on redaction, redacted
 * through Notification.ADAPTER.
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

public final class NotificationsSearchResult extends Message<NotificationsSearchResult, NotificationsSearchResult.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor call passes this adapter to the superclass for serialization.
   */
  public static final ProtoAdapter<NotificationsSearchResult> ADAPTER = new ResultAdapter();

  /**
   * The constructors and Builder never read these constants. An unset field stays null and is
   * omitted from the encoding.
   */
  public static final Integer DEFAULT_PAGENUMBER = 0;
  public static final Integer DEFAULT_PAGESIZE = 0;
  public static final Integer DEFAULT_NUMBEROFPAGES = 0;
  public static final Long DEFAULT_GLOBALCOUNT = 0L;

  /**
   * list of retrieved notifications
   */
  @WireField(
      adapter = "com.velvevel.talk.protos.notifications.Notification#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
  )
  public final List<Notification> notifications;

  /**
   * Number of the retrieved page
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer pageNumber;

  /**
   * Size of the page
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer pageSize;

  /**
   * Total number of pages found
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer numberOfPages;

  /**
   * Total number of notifications to look for
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long globalCount;

  /**
   * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
   */
  public NotificationsSearchResult(List<Notification> notifications, Integer pageNumber, Integer pageSize, Integer numberOfPages, Long globalCount) {
    this(notifications, pageNumber, pageSize, numberOfPages, globalCount, ByteString.EMPTY);
  }

  /**
   * The notification list goes through Internal.immutableCopyOf and scalars are stored as given,
   * null included. The unknownFields bytes are re-emitted after the known fields on encode.
   */
  public NotificationsSearchResult(List<Notification> notifications, Integer pageNumber, Integer pageSize, Integer numberOfPages, Long globalCount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.notifications = Internal.immutableCopyOf("notifications", notifications);
    this.pageNumber = pageNumber;
    this.pageSize = pageSize;
    this.numberOfPages = numberOfPages;
    this.globalCount = globalCount;
  }

  @Override
  public Builder newBuilder() {
    // The list goes through Internal.copyOf so the builder has a list it can edit, and the unknown
    // fields are carried over so a rebuilt message keeps them.
    Builder builder = new Builder();
    builder.notifications = Internal.copyOf("notifications", notifications);
    builder.pageNumber = pageNumber;
    builder.pageSize = pageSize;
    builder.numberOfPages = numberOfPages;
    builder.globalCount = globalCount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The notifications are compared as lists, so the same notifications in a different order make
    // the messages unequal. Unknown fields must match as well.
    if (other == this) return true;
    if (!(other instanceof NotificationsSearchResult)) return false;
    NotificationsSearchResult o = (NotificationsSearchResult) other;
    return Internal.equals(unknownFields(), o.unknownFields())
      && Internal.equals(notifications, o.notifications)
      && Internal.equals(pageNumber, o.pageNumber)
      && Internal.equals(pageSize, o.pageSize)
      && Internal.equals(numberOfPages, o.numberOfPages)
      && Internal.equals(globalCount, o.globalCount);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. Each step computes
    // result * 37 plus the field hash, and a null list adds 1 where a null scalar adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (notifications != null ? notifications.hashCode() : 1);
      result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (numberOfPages != null ? numberOfPages.hashCode() : 0);
      result = result * 37 + (globalCount != null ? globalCount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " of the first present field is replaced by "NotificationsSearchResult{", for
    // example ", pageSize=20" becomes "NotificationsSearchResult{pageSize=20}".
    StringBuilder builder = new StringBuilder();
    if (notifications != null) builder.append(", notifications=").append(notifications);
    if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    if (numberOfPages != null) builder.append(", numberOfPages=").append(numberOfPages);
    if (globalCount != null) builder.append(", globalCount=").append(globalCount);
    return builder.replace(0, 2, "NotificationsSearchResult{").append('}').toString();
  }

  private static final class ResultAdapter extends ProtoAdapter<NotificationsSearchResult> {
    ResultAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotificationsSearchResult.class);
    }

    @Override
    public int encodedSize(NotificationsSearchResult value) {
      // Must match what encode writes. Each notification's tagged size comes from
      // Notification.ADAPTER, and the unknown bytes are added at the end.
      return Notification.ADAPTER.asRepeated().encodedSizeWithTag(1, value.notifications)
        + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageNumber) : 0)
        + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
        + (value.numberOfPages != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.numberOfPages) : 0)
        + (value.globalCount != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.globalCount) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotificationsSearchResult value) throws IOException {
      // Each notification is written as its own tag-1 entry in list order, then the scalars in tag
      // order, then the raw unknown bytes.
      if (value.notifications != null)
        Notification.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.notifications);
      if (value.pageNumber != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageNumber);
      if (value.pageSize != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
      if (value.numberOfPages != null)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.numberOfPages);
      if (value.globalCount != null)
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.globalCount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotificationsSearchResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must reach endMessage once nextTag returns -1. Each tag-1
      // entry is decoded as a full Notification and appended, so the list keeps the order of the
      // wire, while repeated scalar tags overwrite and the last one wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.notifications.add(Notification.ADAPTER.decode(reader)); break;
          case 2: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.numberOfPages(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.globalCount(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its encoding and kept as an
            // unknown field.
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
    public NotificationsSearchResult redact(NotificationsSearchResult value) {
      // Each notification is replaced by its redacted form through Notification.ADAPTER before the
      // unknown fields are cleared. The paging numbers pass through unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.notifications, Notification.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<NotificationsSearchResult, Builder> {
    public List<Notification> notifications;

    public Integer pageNumber;

    public Integer pageSize;

    public Integer numberOfPages;

    public Long globalCount;

    public Builder() {
      // Starts empty and mutable because decode appends to it directly.
      notifications = Internal.newMutableList();
    }

    /**
     * list of retrieved notifications
     */
    public Builder notifications(List<Notification> notifications) {
      // Rejects null elements and then keeps the caller's list itself, so the caller's later edits
      // to that list show in this builder until build.
      Internal.checkElementsNotNull(notifications);
      this.notifications = notifications;
      return this;
    }

    /**
     * Number of the retrieved page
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

    /**
     * Total number of pages found
     */
    public Builder numberOfPages(Integer numberOfPages) {
      this.numberOfPages = numberOfPages;
      return this;
    }

    /**
     * Total number of notifications to look for
     */
    public Builder globalCount(Long globalCount) {
      this.globalCount = globalCount;
      return this;
    }

    @Override
    public NotificationsSearchResult build() {
      // build passes the current list and scalars to the full constructor along with the unknown
      // fields gathered on this builder.
      return new NotificationsSearchResult(notifications, pageNumber, pageSize, numberOfPages, globalCount, super.buildUnknownFields());
    }
  }
}
