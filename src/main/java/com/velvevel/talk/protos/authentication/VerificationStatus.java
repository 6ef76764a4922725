/*
 * VerificationStatus is an immutable protobuf message on the Square Wire runtime carrying an
 * optional boolean status under tag 1 and two optional strings, error_message and authenticator,
 * under tags 2 and 3. Any field may be null, meaning it was not set or not present on the wire.
 * Decoding in the nested adapter reads tags one at a time into a Builder and keeps unrecognised
 * ones as raw unknown bytes, which encode writes back after the known fields. newBuilder and
 * Builder.build form a round trip that preserves all fields, unknown bytes included.
 */
package com.velvevel.talk.protos.authentication;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class VerificationStatus extends Message<VerificationStatus, VerificationStatus.Builder> {
  public static final ProtoAdapter<VerificationStatus> ADAPTER = new ProtoAdapter_VerificationStatus();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decode store null for an absent field rather than this value, so a null
   * status must be told apart from false by the caller.
   */
  public static final Boolean DEFAULT_STATUS = false;

  public static final String DEFAULT_ERROR_MESSAGE = "";

  public static final String DEFAULT_AUTHENTICATOR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_message;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String authenticator;

  public VerificationStatus(Boolean status, String error_message, String authenticator) {
    // No unrecognised tags exist for a message made in code, so the unknown bytes start empty.
    this(status, error_message, authenticator, ByteString.EMPTY);
  }

  public VerificationStatus(Boolean status, String error_message, String authenticator,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.error_message = error_message;
    this.authenticator = authenticator;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.error_message = error_message;
    builder.authenticator = authenticator;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VerificationStatus)) return false;
    VerificationStatus o = (VerificationStatus) other;
    // Fields are compared with a null-tolerant helper, so two messages with the same fields null
    // are equal, while differing unknown bytes make them unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(error_message, o.error_message)
        && Internal.equals(authenticator, o.authenticator);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached value 0 means not yet computed. For example, with status true and both strings
    // null, the result is ((u*37+1231)*37+0)*37+0, where u is the unknown bytes' hash and 1231 is
    // the hash of Boolean true.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (error_message != null ? error_message.hashCode() : 0);
      result = result * 37 + (authenticator != null ? authenticator.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (error_message != null) builder.append(", error_message=").append(error_message);
    if (authenticator != null) builder.append(", authenticator=").append(authenticator);
    // Dropping the first two characters removes the leading ", "; with only status false set the
    // result is "VerificationStatus{status=false}", and the strings are printed without quotes.
    return builder.replace(0, 2, "VerificationStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VerificationStatus, Builder> {
    public Boolean status;

    public String error_message;

    public String authenticator;

    public Builder status(Boolean status) {
      this.status = status;
      return this;
    }

    public Builder error_message(String error_message) {
      this.error_message = error_message;
      return this;
    }

    public Builder authenticator(String authenticator) {
      this.authenticator = authenticator;
      return this;
    }

    @Override
    public VerificationStatus build() {
      return new VerificationStatus(status, error_message, authenticator, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VerificationStatus extends ProtoAdapter<VerificationStatus> {
    ProtoAdapter_VerificationStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, VerificationStatus.class);
    }

    @Override
    public int encodedSize(VerificationStatus value) {
      // The guards test only for null, not for an empty string or a false status, and the same
      // three guards in encode keep this size equal to the bytes written.
      return (value.status != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.status) : 0)
          + (value.error_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message) : 0)
          + (value.authenticator != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.authenticator) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VerificationStatus value) throws IOException {
      if (value.status != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.status);
      if (value.error_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message);
      if (value.authenticator != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.authenticator);
      // Unknown bytes go out unchanged after the known fields, so a message decoded from a sender
      // with extra fields re-encodes them intact.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VerificationStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice is resolved in favour of the last occurrence, since each setter
      // overwrites the Builder field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.status(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.error_message(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.authenticator(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type picks a raw adapter that consumes exactly this field's bytes,
            // letting the loop continue at the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VerificationStatus redact(VerificationStatus value) {
      // Only the unknown bytes are removed; status, error_message and authenticator are copied
      // into the result as they stand.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
