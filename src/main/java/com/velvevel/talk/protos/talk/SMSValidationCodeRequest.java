/*
 * Immutable protobuf message holding a phone number, three optional flags and an SmsType,
 * converted to and from bytes by the nested ADAPTER. Decoding fills a Builder tag by tag and ends
 * in build(), and newBuilder copies a message back into a Builder for edits. Every field is a
 * nullable box in which null means absent: encode and encodedSize skip null fields, while equals,
 * hashCode and toString treat null as a value of its own. Bytes under tags the adapter does not
 * know are kept as unknownFields and written back after the known fields.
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

public final class SMSValidationCodeRequest extends Message<SMSValidationCodeRequest, SMSValidationCodeRequest.Builder> {
    public static final ProtoAdapter<SMSValidationCodeRequest> ADAPTER = new ProtoAdapter_SMSValidationCodeRequest();

    private static final long serialVersionUID = 0L;

    /**
     * build() does not substitute these constants, so an unset field stays null and is left out of
     * the encoding instead of being written as an empty string or false.
     */
    public static final String DEFAULT_PHONENUMBER = "";

    public static final Boolean DEFAULT_INCLUDENORMALMESSAGE = false;

    public static final Boolean DEFAULT_INCLUDECLIACTIVATIONLINK = false;

    public static final Boolean DEFAULT_INCLUDEPHONENUMBERACTIVATIONLINK = false;

    public static final SmsType DEFAULT_SMSTYPE = SmsType.PHONE_VALIDATION_CODE;

    /**
     * The tag number identifies the field on the wire and must match the number used in
     * encodedSize, encode and decode; renumbering breaks bytes written under the old number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String phoneNumber;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean includeNormalMessage;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean includeCLIActivationLink;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean includePhoneNumberActivationLink;

    @WireField(
            tag = 5,
            adapter = "com.velvevel.talk.protos.talk.SmsType#ADAPTER"
    )
    public final SmsType smsType;

    public SMSValidationCodeRequest(String phoneNumber, Boolean includeNormalMessage, Boolean includeCLIActivationLink, Boolean includePhoneNumberActivationLink, SmsType smsType) {
        // Shorthand that supplies ByteString.EMPTY as unknownFields. decode and build() use the six-argument
        // form instead.
        this(phoneNumber, includeNormalMessage, includeCLIActivationLink, includePhoneNumberActivationLink, smsType, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); the base class stores unknownFields and returns it from
     * unknownFields() for equals, hashCode and re-encoding.
     */
    public SMSValidationCodeRequest(String phoneNumber, Boolean includeNormalMessage, Boolean includeCLIActivationLink, Boolean includePhoneNumberActivationLink, SmsType smsType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.phoneNumber = phoneNumber;
        this.includeNormalMessage = includeNormalMessage;
        this.includeCLIActivationLink = includeCLIActivationLink;
        this.includePhoneNumberActivationLink = includePhoneNumberActivationLink;
        this.smsType = smsType;
    }

    /**
     * Copies every field and the preserved unknown bytes, so build() on the untouched result gives
     * a message equal to this one; redact depends on this copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.phoneNumber = phoneNumber;
        builder.includeNormalMessage = includeNormalMessage;
        builder.includeCLIActivationLink = includeCLIActivationLink;
        builder.includePhoneNumberActivationLink = includePhoneNumberActivationLink;
        builder.smsType = smsType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SMSValidationCodeRequest)) return false;
        SMSValidationCodeRequest o = (SMSValidationCodeRequest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different preserved bytes are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(phoneNumber, o.phoneNumber)
                && Internal.equals(includeNormalMessage, o.includeNormalMessage)
                && Internal.equals(includeCLIActivationLink, o.includeCLIActivationLink)
                && Internal.equals(includePhoneNumberActivationLink, o.includePhoneNumberActivationLink)
                && Internal.equals(smsType, o.smsType);
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really is 0 is recomputed on each call; fields fold in with multiplier 37 and
        // null adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (phoneNumber != null ? phoneNumber.hashCode() : 0);
            result = result * 37 + (includeNormalMessage != null ? includeNormalMessage.hashCode() : 0);
            result = result * 37 + (includeCLIActivationLink != null ? includeCLIActivationLink.hashCode() : 0);
            result = result * 37 + (includePhoneNumberActivationLink != null ? includePhoneNumberActivationLink.hashCode() : 0);
            result = result * 37 + (smsType != null ? smsType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", " and replace swaps those first two
        // characters for the class name and brace: only phoneNumber "555" gives
        // "SMSValidationCodeRequest{phoneNumber=555}". With all fields null, replace clamps its
        // end to the empty length and yields "SMSValidationCodeRequest{}".
        StringBuilder builder = new StringBuilder();
        if (phoneNumber != null) builder.append(", phoneNumber=").append(phoneNumber);
        if (includeNormalMessage != null)
            builder.append(", includeNormalMessage=").append(includeNormalMessage);
        if (includeCLIActivationLink != null)
            builder.append(", includeCLIActivationLink=").append(includeCLIActivationLink);
        if (includePhoneNumberActivationLink != null)
            builder.append(", includePhoneNumberActivationLink=").append(includePhoneNumberActivationLink);
        if (smsType != null) builder.append(", smsType=").append(smsType);
        return builder.replace(0, 2, "SMSValidationCodeRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SMSValidationCodeRequest extends ProtoAdapter<SMSValidationCodeRequest> {
        ProtoAdapter_SMSValidationCodeRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SMSValidationCodeRequest.class);
        }

        @Override
        public int encodedSize(SMSValidationCodeRequest value) {
            // Must count exactly what encode writes, with the same null checks and tags plus the
            // unknown bytes, because an enclosing message writes this size as the length prefix.
            return (value.phoneNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.phoneNumber) : 0)
                    + (value.includeNormalMessage != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.includeNormalMessage) : 0)
                    + (value.includeCLIActivationLink != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.includeCLIActivationLink) : 0)
                    + (value.includePhoneNumberActivationLink != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.includePhoneNumberActivationLink) : 0)
                    + (value.smsType != null ? SmsType.ADAPTER.encodedSizeWithTag(5, value.smsType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SMSValidationCodeRequest value) throws IOException {
            // Fields are written in ascending tag order; a false flag is still written, only a
            // null one is skipped.
            if (value.phoneNumber != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phoneNumber);
            if (value.includeNormalMessage != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.includeNormalMessage);
            if (value.includeCLIActivationLink != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.includeCLIActivationLink);
            if (value.includePhoneNumberActivationLink != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.includePhoneNumberActivationLink);
            if (value.smsType != null)
                SmsType.ADAPTER.encodeWithTag(writer, 5, value.smsType);
            // Preserved bytes go out unchanged after the known fields, so values from tags this
            // code does not know survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SMSValidationCodeRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with this token; nextTag returns -1 when
            // the message's bytes run out, and a repeated tag overwrites the earlier value through
            // the setter.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.phoneNumber(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.includeNormalMessage(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.includeCLIActivationLink(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.includePhoneNumberActivationLink(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 5:
                        // A number with no SmsType constant makes the enum adapter throw; smsType
                        // then stays null and the raw number is kept as a varint unknown field
                        // under tag 5, so it is still written back on encode.
                        try {
                            builder.smsType(SmsType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Any other tag is read in the encoding the wire reports and kept verbatim
                        // rather than dropped or treated as an error.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SMSValidationCodeRequest redact(SMSValidationCodeRequest value) {
            // No field is marked for redaction, so redacting only removes the unknown fields and
            // keeps all five known values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and unsynchronized; fields can be set directly or through the chaining setters, and
     * nothing is checked before build().
     */
    public static final class Builder extends Message.Builder<SMSValidationCodeRequest, Builder> {
        public String phoneNumber;

        public Boolean includeNormalMessage;

        public Boolean includeCLIActivationLink;

        public Boolean includePhoneNumberActivationLink;

        public SmsType smsType;

        public Builder() {
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder includeNormalMessage(Boolean includeNormalMessage) {
            this.includeNormalMessage = includeNormalMessage;
            return this;
        }

        public Builder includeCLIActivationLink(Boolean includeCLIActivationLink) {
            this.includeCLIActivationLink = includeCLIActivationLink;
            return this;
        }

        public Builder includePhoneNumberActivationLink(Boolean includePhoneNumberActivationLink) {
            this.includePhoneNumberActivationLink = includePhoneNumberActivationLink;
            return this;
        }

        public Builder smsType(SmsType smsType) {
            this.smsType = smsType;
            return this;
        }

        public SMSValidationCodeRequest build() {
            // buildUnknownFields returns what decode or newBuilder added, and any field never set
            // reaches the message as null.
            return new SMSValidationCodeRequest(phoneNumber, includeNormalMessage, includeCLIActivationLink, includePhoneNumberActivationLink, smsType, buildUnknownFields());
        }
    }
}
