/*
 * Immutable protobuf message carrying a phone number, a language string and an SmsType, serialized
 * with the Wire library through the nested adapter. Instances come from the constructors or the
 * Builder, and newBuilder turns an instance back into an editable Builder. The adapter's
 * encodedSize and encode walk the same non-null fields in tag order 1 to 3 and then append the
 * retained unknown bytes. decode reads tags until the message ends and feeds each one into a fresh
 * Builder. Unrecognised tags and unrecognised SmsType numbers are kept as unknown fields, so they
 * survive a decode and re-encode round trip.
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

public final class IvrRequest extends Message<IvrRequest, IvrRequest.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Every constructor hands this one shared instance to the superclass, so each IvrRequest
     * serializes through it.
     */
    public static final ProtoAdapter<IvrRequest> ADAPTER = new IvrRequestAdapter();

    /**
     * decode and build never apply these DEFAULT_ constants: a field missing from the input stays
     * null, and callers must substitute the default themselves.
     */
    public static final String DEFAULT_PHONENUMBER = "";

    public static final String DEFAULT_LANGUAGE = "";

    public static final SmsType DEFAULT_SMSTYPE = SmsType.PHONE_VALIDATION_CODE;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String phoneNumber;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String language;

    /**
     * Null means the field is absent. An SmsType number this code does not know also leaves it
     * null, with the number kept in the unknown fields instead.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.talk.SmsType#ADAPTER",
            tag = 3
    )
    public final SmsType smsType;

    public IvrRequest(String phoneNumber, String language, SmsType smsType) {
        this(phoneNumber, language, smsType, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields this class did not recognise. encode writes them
     * back verbatim, and equals and hashCode take them into account.
     */
    public IvrRequest(String phoneNumber, String language, SmsType smsType, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.phoneNumber = phoneNumber;
        this.language = language;
        this.smsType = smsType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.phoneNumber = phoneNumber;
        builder.language = language;
        builder.smsType = smsType;
        // Carrying the unknown fields over keeps newBuilder().build() equal to the original
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IvrRequest)) return false;
        IvrRequest o = (IvrRequest) other;
        // The unknown fields are compared as well, so two requests with the same three fields but
        // different unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(phoneNumber, o.phoneNumber)
                && Internal.equals(language, o.language)
                && Internal.equals(smsType, o.smsType);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose hash really is 0 is therefore recomputed on every call. Because all fields
        // are final, the cache can never go stale.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (phoneNumber != null ? phoneNumber.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (smsType != null ? smsType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (phoneNumber != null) builder.append(", phoneNumber=").append(phoneNumber);
        if (language != null) builder.append(", language=").append(language);
        if (smsType != null) builder.append(", smsType=").append(smsType);
        // Each present field adds a leading ", ", and the first two characters are replaced by the
        // prefix. For example, with only phoneNumber "123" set, ", phoneNumber=123" becomes
        // "IvrRequest{phoneNumber=123}". With all fields null, replace on the empty builder yields
        // "IvrRequest{}".
        return builder.replace(0, 2, "IvrRequest{").append('}').toString();
    }

    private static final class IvrRequestAdapter extends ProtoAdapter<IvrRequest> {
        IvrRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, IvrRequest.class);
        }

        @Override
        public int encodedSize(IvrRequest value) {
            // This must mirror encode exactly: a null field contributes 0 bytes here and is
            // skipped there. Each size includes the tag prefix.
            return (value.phoneNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.phoneNumber) : 0)
                    + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.language) : 0)
                    + (value.smsType != null ? SmsType.ADAPTER.encodedSizeWithTag(3, value.smsType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IvrRequest value) throws IOException {
            if (value.phoneNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phoneNumber);
            if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
            if (value.smsType != null) SmsType.ADAPTER.encodeWithTag(writer, 3, value.smsType);
            // The unknown bytes always come after the known fields, whatever order they were read
            // in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public IvrRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage after the loop so the reader
            // can close this message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Any tag number without a case falls
            // to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, each setter call overwrites the previous
                    // value, so the last occurrence wins.
                    case 1: builder.phoneNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.language(ProtoAdapter.STRING.decode(reader)); break;
                    case 3:
                        try {
                            builder.smsType(SmsType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Suppose the input carries 99 for tag 3 and SmsType has no constant
                            // 99. Then smsType stays null, and tag 3 is stored as varint 99 in the
                            // unknown fields, so encode writes 99 back out.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // For an unrecognised tag, the peeked wire encoding selects a raw adapter
                        // that consumes exactly that field's bytes, which are then kept unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public IvrRequest redact(IvrRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; the phone number, language and type are passed
            // through unredacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<IvrRequest, Builder> {
        public String phoneNumber;

        public String language;

        public SmsType smsType;

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder smsType(SmsType smsType) {
            this.smsType = smsType;
            return this;
        }

        @Override
        public IvrRequest build() {
            // buildUnknownFields gathers everything added through addUnknownFields and
            // addUnknownField into the bytes the message keeps.
            return new IvrRequest(phoneNumber, language, smsType, buildUnknownFields());
        }
    }
}
