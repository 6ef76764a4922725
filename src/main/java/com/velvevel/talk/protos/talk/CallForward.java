/*
 * Defines an immutable protocol-buffer message, built on the Wire library, with six optional
 * fields: four strings, one boolean and one integer. The Builder gathers values, build() freezes
 * them into public final fields, and newBuilder() copies them back for changes. The nested
 * adapter, exposed as ADAPTER, encodes non-null fields under tags 1 to 6 and decodes them back
 * through a Builder. Unrecognized tags travel along as unknownFields, which then count in equals
 * and hashCode and are written out after the known fields.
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

public final class CallForward extends Message<CallForward, CallForward.Builder> {
    /**
     * Codec shared by every instance; both constructors give it to the Message superclass, which
     * routes encoding through the nested adapter.
     */
    public static final ProtoAdapter<CallForward> ADAPTER = new ProtoAdapter_CallForward();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_PHONENUMBER = "";

    /**
     * These values are not filled in by build(); a field that was never set remains null, and the
     * adapter skips it when encoding.
     */
    public static final Boolean DEFAULT_OFFLINEACTIVATION = false;

    public static final Integer DEFAULT_DELAYEDACTIVATION = 0;

    public static final String DEFAULT_DECORATEDNUMBER = "";

    public static final String DEFAULT_COUNTRYCODE = "";

    /**
     * Tag and adapter pairs declared here must agree with the matching cases in encodedSize,
     * encode and decode, or bytes written by one side will not read back on the other.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String username;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String phoneNumber;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean offlineActivation;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer delayedActivation;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String decoratedNumber;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String countryCode;

    /**
     * Builds a message with no unrecognized bytes, by delegating with ByteString.EMPTY.
     */
    public CallForward(String username, String phoneNumber, Boolean offlineActivation, Integer delayedActivation, String decoratedNumber, String countryCode) {
        this(username, phoneNumber, offlineActivation, delayedActivation, decoratedNumber, countryCode, ByteString.EMPTY);
    }

    /**
     * Takes every argument as is, null allowed, without validation; unknownFields carries raw
     * bytes for tags the decoder did not know.
     */
    public CallForward(String username, String phoneNumber, Boolean offlineActivation, Integer delayedActivation, String decoratedNumber, String countryCode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.username = username;
        this.phoneNumber = phoneNumber;
        this.offlineActivation = offlineActivation;
        this.delayedActivation = delayedActivation;
        this.decoratedNumber = decoratedNumber;
        this.countryCode = countryCode;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields plus the unknown bytes, so an unchanged builder rebuilds an equal
        // message.
        Builder builder = new Builder();
        builder.username = username;
        builder.phoneNumber = phoneNumber;
        builder.offlineActivation = offlineActivation;
        builder.delayedActivation = delayedActivation;
        builder.decoratedNumber = decoratedNumber;
        builder.countryCode = countryCode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CallForward)) return false;
        CallForward o = (CallForward) other;
        // Comparing unknown bytes first means messages that match on every field but carry
        // different unrecognized tags are unequal; the field comparisons are null-safe.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(username, o.username)
                && Internal.equals(phoneNumber, o.phoneNumber)
                && Internal.equals(offlineActivation, o.offlineActivation)
                && Internal.equals(delayedActivation, o.delayedActivation)
                && Internal.equals(decoratedNumber, o.decoratedNumber)
                && Internal.equals(countryCode, o.countryCode);
    }

    @Override
    public int hashCode() {
        // The superclass hashCode field is 0 until the first call fills it, so a hash that really
        // is 0 gets recomputed each time. Each field folds in as result*37 + hash, or + 0 when
        // null; for example, a running value of 2 followed by offlineActivation true, whose hash
        // is 1231, gives 2*37+1231 = 1305.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (phoneNumber != null ? phoneNumber.hashCode() : 0);
            result = result * 37 + (offlineActivation != null ? offlineActivation.hashCode() : 0);
            result = result * 37 + (delayedActivation != null ? delayedActivation.hashCode() : 0);
            result = result * 37 + (decoratedNumber != null ? decoratedNumber.hashCode() : 0);
            result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field adds ", name=value", and the replace on the first two characters
        // swaps the leading ", " for the opening text. With only delayedActivation 5 set, this
        // yields CallForward{delayedActivation=5}, and with nothing set it yields CallForward{}.
        StringBuilder builder = new StringBuilder();
        if (username != null) builder.append(", username=").append(username);
        if (phoneNumber != null) builder.append(", phoneNumber=").append(phoneNumber);
        if (offlineActivation != null) builder.append(", offlineActivation=").append(offlineActivation);
        if (delayedActivation != null) builder.append(", delayedActivation=").append(delayedActivation);
        if (decoratedNumber != null) builder.append(", decoratedNumber=").append(decoratedNumber);
        if (countryCode != null) builder.append(", countryCode=").append(countryCode);
        return builder.replace(0, 2, "CallForward{").append('}').toString();
    }

    /**
     * Mutable, unvalidated field holder whose setters return this so calls can be chained.
     */
    public static final class Builder extends Message.Builder<CallForward, Builder> {
        public String username;

        public String phoneNumber;

        public Boolean offlineActivation;

        public Integer delayedActivation;

        public String decoratedNumber;

        public String countryCode;

        public Builder() {
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder offlineActivation(Boolean offlineActivation) {
            this.offlineActivation = offlineActivation;
            return this;
        }

        public Builder delayedActivation(Integer delayedActivation) {
            this.delayedActivation = delayedActivation;
            return this;
        }

        public Builder decoratedNumber(String decoratedNumber) {
            this.decoratedNumber = decoratedNumber;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        @Override
        public CallForward build() {
            // Unset fields reach the message as null; no field is required.
            return new CallForward(username, phoneNumber, offlineActivation, delayedActivation, decoratedNumber, countryCode, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CallForward extends ProtoAdapter<CallForward> {
        ProtoAdapter_CallForward() {
            // Being LENGTH_DELIMITED, a message nested in another one is written as its byte
            // length followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CallForward.class);
        }

        @Override
        public int encodedSize(CallForward value) {
            // Has to agree exactly with what encode writes: the tag key plus the value size for
            // each non-null field, plus the raw length of the unknown bytes. For example,
            // offlineActivation true takes 2 bytes (key 3<<3|0 = 24, then value 1), and username
            // "ab" takes 4 bytes: the key, a length byte and two data bytes.
            return (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.username) : 0)
                    + (value.phoneNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phoneNumber) : 0)
                    + (value.offlineActivation != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.offlineActivation) : 0)
                    + (value.delayedActivation != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.delayedActivation) : 0)
                    + (value.decoratedNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.decoratedNumber) : 0)
                    + (value.countryCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.countryCode) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CallForward value) throws IOException {
            // Known fields go out in tag order, followed by the kept unknown bytes, so any
            // unrecognized fields end up after the known ones.
            if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username);
            if (value.phoneNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phoneNumber);
            if (value.offlineActivation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.offlineActivation);
            if (value.delayedActivation != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.delayedActivation);
            if (value.decoratedNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.decoratedNumber);
            if (value.countryCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.countryCode);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CallForward decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired through this token to fence the nested
            // read; the loop stops when nextTag reports -1 at the end of the message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.username(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.phoneNumber(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag calls the setter again, so only the last value for each field
                    // is kept.
                    case 3: builder.offlineActivation(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.delayedActivation(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.decoratedNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.countryCode(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is decoded raw according to its wire type and saved on the
                        // builder, so it comes back out on the next encode.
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
        public CallForward redact(CallForward value) {
            // Returns a copy with the same field values and no unknown bytes, because no field in
            // this message is marked as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
