/*
 * Holds one invitation record as an immutable Wire protobuf message with six optional fields:
 * identifier, date, friend name, friend email, status and expiration time. It converts the record
 * to and from the wire format. Values are gathered in the nested Builder, whose build call feeds
 * the full constructor, and newBuilder copies a message back into a Builder for edits. The private
 * adapter writes only non-null fields, in tag order, followed by any unknown fields kept from
 * decoding. It reads by filling a Builder, so fields missing from the input stay null.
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

public final class InvitationDetails extends Message<InvitationDetails, InvitationDetails.Builder> {
  /**
   * Created once when the class initializes and shared by every instance; the constructor hands it
   * to Message, which serializes through it.
   */
  public static final ProtoAdapter<InvitationDetails> ADAPTER = new ProtoAdapter_InvitationDetails();
  public static final String DEFAULT_ID = "";
  public static final Long DEFAULT_DATE = 0L;
  public static final String DEFAULT_FRIENDNAME = "";
  public static final String DEFAULT_FRIENDEMAIL = "";
  public static final InvitationState DEFAULT_STATUS = InvitationState.PENDING;
  public static final Long DEFAULT_EXPIRATIONTIME = 0L;
  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long date;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String friendName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String friendEmail;

  @WireField(
      tag = 5,
      adapter = "com.velvevel.talk.protos.registration.InvitationState#ADAPTER"
  )
  public final InvitationState status;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expirationTime;

  public InvitationDetails(String id, Long date, String friendName, String friendEmail, InvitationState status, Long expirationTime) {
    this(id, date, friendName, friendEmail, status, expirationTime, ByteString.EMPTY);
  }

  /**
   * Fields keep whatever is passed, null included, and null means the field is absent, because
   * encode, encodedSize and toString all skip null fields.
   */
  public InvitationDetails(String id, Long date, String friendName, String friendEmail, InvitationState status, Long expirationTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.date = date;
    this.friendName = friendName;
    this.friendEmail = friendEmail;
    this.status = status;
    this.expirationTime = expirationTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.date = date;
    builder.friendName = friendName;
    builder.friendEmail = friendEmail;
    builder.status = status;
    builder.expirationTime = expirationTime;
    // Carrying unknown fields over lets a message that is edited and rebuilt still re-encode tags
    // this class does not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InvitationDetails)) return false;
    InvitationDetails o = (InvitationDetails) other;
    // Unknown fields are compared too, so two messages with equal known fields but different extra
    // tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(date, o.date)
        && Internal.equals(friendName, o.friendName)
        && Internal.equals(friendEmail, o.friendEmail)
        && Internal.equals(status, o.status)
        && Internal.equals(expirationTime, o.expirationTime);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and zero means not yet computed, so a
    // hash that happens to be zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null; unknown-field
      // hash h and id hash k give h*37+k before date is added.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (friendName != null ? friendName.hashCode() : 0);
      result = result * 37 + (friendEmail != null ? friendEmail.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (expirationTime != null ? expirationTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (date != null) builder.append(", date=").append(date);
    if (friendName != null) builder.append(", friendName=").append(friendName);
    if (friendEmail != null) builder.append(", friendEmail=").append(friendEmail);
    if (status != null) builder.append(", status=").append(status);
    if (expirationTime != null) builder.append(", expirationTime=").append(expirationTime);
    // Every part starts with ", ", so replacing the first two characters drops the leading
    // separator: id "a" alone gives ", id=a", then "InvitationDetails{id=a}". With every field
    // null the buffer is empty, replace clamps its end to the length, and the result is
    // "InvitationDetails{}".
    return builder.replace(0, 2, "InvitationDetails{").append('}').toString();
  }

  private static final class ProtoAdapter_InvitationDetails extends ProtoAdapter<InvitationDetails> {
    ProtoAdapter_InvitationDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, InvitationDetails.class);
    }

    @Override
    public int encodedSize(InvitationDetails value) {
      // Must agree with encode: each non-null field adds its tag and value size, null fields add
      // nothing, and the kept unknown-field bytes add their raw length.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.date != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.date) : 0)
          + (value.friendName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.friendName) : 0)
          + (value.friendEmail != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.friendEmail) : 0)
          + (value.status != null ? InvitationState.ADAPTER.encodedSizeWithTag(5, value.status) : 0)
          + (value.expirationTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.expirationTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InvitationDetails value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.date != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.date);
      if (value.friendName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.friendName);
      if (value.friendEmail != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.friendEmail);
      if (value.status != null) InvitationState.ADAPTER.encodeWithTag(writer, 5, value.status);
      if (value.expirationTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.expirationTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InvitationDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once they are
      // used up.
      long token = reader.beginMessage();
      // A tag seen more than once is handled each time, and because the setters overwrite, the
      // last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.date(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.friendName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.friendEmail(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.status(InvitationState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no InvitationState constant is kept as an unknown varint under
              // tag 5 instead of failing, so status stays null but re-encoding writes the number
              // back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.expirationTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and stored raw, so data from newer
            // senders survives a round trip.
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
    public InvitationDetails redact(InvitationDetails value) {
      // No field here is marked for redaction, so every known field is kept and only unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable and unsynchronized; fields start null, can be set directly or through the chained
   * setters, and each build call makes a new immutable message from the current values.
   */
  public static final class Builder extends Message.Builder<InvitationDetails, Builder> {
    public String id;

    public Long date;

    public String friendName;

    public String friendEmail;

    public InvitationState status;

    public Long expirationTime;

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder date(Long date) {
      this.date = date;
      return this;
    }

    public Builder friendName(String friendName) {
      this.friendName = friendName;
      return this;
    }

    public Builder friendEmail(String friendEmail) {
      this.friendEmail = friendEmail;
      return this;
    }

    public Builder status(InvitationState status) {
      this.status = status;
      return this;
    }

    public Builder expirationTime(Long expirationTime) {
      this.expirationTime = expirationTime;
      return this;
    }

    @Override
    public InvitationDetails build() {
      return new InvitationDetails(id, date, friendName, friendEmail, status, expirationTime, buildUnknownFields());
    }
  }
}
