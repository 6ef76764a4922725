/*
 * Carries the state of a phone validation flow as an immutable Wire protobuf message: the last
 * number used, which kind of request comes next, a wait time, and separate SMS and IVR attempt
 * counts. Builder collects optional values, and build freezes them together with any unknown
 * fields. ADAPTER sizes, writes and parses the message, and newBuilder reopens a message for
 * edits. Every field may be null, and encode writes only the non-null ones. It then adds the
 * unknown-field bytes kept from decoding, so an encode after a decode preserves data this class
 * does not model.
 */
package com.velvevel.talk.protos.talk;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

/**
 * Phone validation status
 */
public final class PhoneValidationStatus extends Message<PhoneValidationStatus, PhoneValidationStatus.Builder> {
  public static final ProtoAdapter<PhoneValidationStatus> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied in this file: an absent field is null after decoding,
   * and readers must substitute these values themselves.
   */
  public static final String DEFAULT_LASTPHONENUMBERUSED = "";

  public static final PhoneValidationType DEFAULT_NEXTTYPEOFREQUEST = PhoneValidationType.SMS;

  public static final Integer DEFAULT_WAITTIMEBEFORENEXTREQUEST = 0;

  public static final Integer DEFAULT_SMSATTEMPTS = 0;

  public static final Integer DEFAULT_IVRATTEMPTS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lastPhoneNumberUsed;

  @WireField(
      tag = 2,
      adapter = "com.velvevel.talk.protos.talk.PhoneValidationType#ADAPTER"
  )
  public final PhoneValidationType nextTypeOfRequest;

  /**
   * Encoded as protobuf int32, so a negative value takes ten bytes on the wire while small
   * non-negative ones take one or two.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer waitTimeBeforeNextRequest;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer smsAttempts;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ivrAttempts;

  /**
   * Convenience form for a status with no preserved unknown fields.
   */
  public PhoneValidationStatus(String lastPhoneNumberUsed, PhoneValidationType nextTypeOfRequest,
                               Integer waitTimeBeforeNextRequest, Integer smsAttempts, Integer ivrAttempts) {
    this(lastPhoneNumberUsed, nextTypeOfRequest, waitTimeBeforeNextRequest, smsAttempts, ivrAttempts, ByteString.EMPTY);
  }

  public PhoneValidationStatus(String lastPhoneNumberUsed, PhoneValidationType nextTypeOfRequest,
                               Integer waitTimeBeforeNextRequest, Integer smsAttempts, Integer ivrAttempts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lastPhoneNumberUsed = lastPhoneNumberUsed;
    this.nextTypeOfRequest = nextTypeOfRequest;
    this.waitTimeBeforeNextRequest = waitTimeBeforeNextRequest;
    this.smsAttempts = smsAttempts;
    this.ivrAttempts = ivrAttempts;
  }

  @Override
  public Builder newBuilder() {
    // Each field value here is a String, enum or Integer, so sharing them with the builder cannot
    // let later edits change this message.
    Builder builder = new Builder();
    builder.lastPhoneNumberUsed = lastPhoneNumberUsed;
    builder.nextTypeOfRequest = nextTypeOfRequest;
    builder.waitTimeBeforeNextRequest = waitTimeBeforeNextRequest;
    builder.smsAttempts = smsAttempts;
    builder.ivrAttempts = ivrAttempts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PhoneValidationStatus)) return false;
    PhoneValidationStatus o = (PhoneValidationStatus) other;
    // Equal only when the unknown fields and all five declared fields match; Internal.equals
    // counts two nulls as equal.
    return !Internal.equals(unknownFields(), o.unknownFields())
        || !Internal.equals(lastPhoneNumberUsed, o.lastPhoneNumberUsed)
        || !Internal.equals(nextTypeOfRequest, o.nextTypeOfRequest)
        || !Internal.equals(waitTimeBeforeNextRequest, o.waitTimeBeforeNextRequest)
        || !Internal.equals(smsAttempts, o.smsAttempts)
        || !Internal.equals(ivrAttempts, o.ivrAttempts) ? false : true;
  }

  @Override
  public int hashCode() {
    // The cached hashCode uses 0 for not yet computed; each field is mixed in by multiplying by
    // 37, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lastPhoneNumberUsed != null ? lastPhoneNumberUsed.hashCode() : 0);
      result = result * 37 + (nextTypeOfRequest != null ? nextTypeOfRequest.hashCode() : 0);
      result = result * 37 + (waitTimeBeforeNextRequest != null ? waitTimeBeforeNextRequest.hashCode() : 0);
      result = result * 37 + (smsAttempts != null ? smsAttempts.hashCode() : 0);
      result = result * 37 + (ivrAttempts != null ? ivrAttempts.hashCode() : 0);
      hashCode = result;
    }
    return result ;
  }

  @Override
  public String toString() {
    // Fields append as ", name=value" and the first ", " is replaced by the class prefix:
    // smsAttempts 2 alone yields PhoneValidationStatus{smsAttempts=2}, and with every field null
    // the result is PhoneValidationStatus{}.
    StringBuilder builder = new StringBuilder();
    if (lastPhoneNumberUsed != null) builder.append(", lastPhoneNumberUsed=").append(lastPhoneNumberUsed);
    if (nextTypeOfRequest != null) builder.append(", nextTypeOfRequest=").append(nextTypeOfRequest);
    if (waitTimeBeforeNextRequest != null) builder.append(", waitTimeBeforeNextRequest=").append(waitTimeBeforeNextRequest);
    if (smsAttempts != null) builder.append(", smsAttempts=").append(smsAttempts);
    if (ivrAttempts != null) builder.append(", ivrAttempts=").append(ivrAttempts);
    return builder.replace(0, 2, "PhoneValidationStatus{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<PhoneValidationStatus> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PhoneValidationStatus.class);
    }

    @Override
    public int encodedSize(PhoneValidationStatus value) {
      // Mirrors encode field by field: with waitTimeBeforeNextRequest 30, tag 3 costs a one-byte
      // key (3 << 3 = 24) plus a one-byte varint, 2 bytes in all, and the enum at tag 2 is sized
      // as the varint of its getValue number.
      return (value.lastPhoneNumberUsed != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lastPhoneNumberUsed) : 0)
          + (value.nextTypeOfRequest != null ? PhoneValidationType.ADAPTER.encodedSizeWithTag(2, value.nextTypeOfRequest) : 0)
          + (value.waitTimeBeforeNextRequest != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.waitTimeBeforeNextRequest) : 0)
          + (value.smsAttempts != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.smsAttempts) : 0)
          + (value.ivrAttempts != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.ivrAttempts) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PhoneValidationStatus value) throws IOException {
      // Writes tags 1 to 5 in order, skipping null fields, then appends the unknown-field bytes as
      // they were read.
      if (value.lastPhoneNumberUsed != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lastPhoneNumberUsed);
      if (value.nextTypeOfRequest != null) PhoneValidationType.ADAPTER.encodeWithTag(writer, 2, value.nextTypeOfRequest);
      if (value.waitTimeBeforeNextRequest != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.waitTimeBeforeNextRequest);
      if (value.smsAttempts != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.smsAttempts);
      if (value.ivrAttempts != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ivrAttempts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PhoneValidationStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1 at the end of the span opened by beginMessage; a repeated
      // tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lastPhoneNumberUsed(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // A number with no PhoneValidationType constant throws EnumConstantNotFoundException
              // instead of yielding a value.
              builder.nextTypeOfRequest(PhoneValidationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is saved as an unknown varint field at tag 2, so a wire value of 7
              // leaves nextTypeOfRequest as it was (null if never set) yet is still written back
              // by encode after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.waitTimeBeforeNextRequest(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.smsAttempts(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.ivrAttempts(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and kept as unknown
            // fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the span from beginMessage and must run before build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PhoneValidationStatus redact(PhoneValidationStatus value) {
      // Redaction drops only the unknown fields; all five declared fields, including
      // lastPhoneNumberUsed, stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PhoneValidationStatus, Builder> {
    public String lastPhoneNumberUsed;

    public PhoneValidationType nextTypeOfRequest;

    public Integer waitTimeBeforeNextRequest;

    public Integer smsAttempts;

    public Integer ivrAttempts;

    /**
     * All fields start null, since this message has no list fields to set up.
     */
    public Builder() {
    }

    public Builder lastPhoneNumberUsed(String lastPhoneNumberUsed) {
      this.lastPhoneNumberUsed = lastPhoneNumberUsed;
      return this;
    }

    public Builder nextTypeOfRequest(PhoneValidationType nextTypeOfRequest) {
      this.nextTypeOfRequest = nextTypeOfRequest;
      return this;
    }

    public Builder waitTimeBeforeNextRequest(Integer waitTimeBeforeNextRequest) {
      this.waitTimeBeforeNextRequest = waitTimeBeforeNextRequest;
      return this;
    }

    public Builder smsAttempts(Integer smsAttempts) {
      this.smsAttempts = smsAttempts;
      return this;
    }

    public Builder ivrAttempts(Integer ivrAttempts) {
      this.ivrAttempts = ivrAttempts;
      return this;
    }

    @Override
    public PhoneValidationStatus build() {
      // buildUnknownFields packs the fields gathered by addUnknownField, including any unmatched
      // enum numbers from decode.
      return new PhoneValidationStatus(lastPhoneNumberUsed, nextTypeOfRequest, waitTimeBeforeNextRequest, smsAttempts, ivrAttempts, buildUnknownFields());
    }
  }
}
