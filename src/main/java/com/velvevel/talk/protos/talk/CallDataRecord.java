/*
 * Defines an immutable protocol-buffer message, built on the Wire library, that holds one call
 * record in eight optional fields. Values are gathered in the mutable Builder, which build()
 * freezes into the public final fields, and newBuilder() copies them back into a Builder for
 * edits. The nested adapter, published as ADAPTER and handed to the superclass by each instance,
 * turns a record into tagged protobuf bytes and back, leaving null fields off the wire. Tags the
 * adapter does not recognize are kept as raw unknownFields, so they count in equality and hashing
 * and are written out again on encode.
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

public final class CallDataRecord extends Message<CallDataRecord, CallDataRecord.Builder> {
    /**
     * Single codec for this type; both constructors pass it to the Message superclass, so encoding
     * any record goes through the nested adapter below.
     */
    public static final ProtoAdapter<CallDataRecord> ADAPTER = new ProtoAdapter_CallDataRecord();

    private static final long serialVersionUID = 0L;

    /**
     * build() never applies these values, so a field that was never set stays null rather than
     * taking its default, and a null field is not encoded at all.
     */
    public static final Long DEFAULT_CALLSTARTTIME = 0L;

    public static final Integer DEFAULT_CALLDURATION = 0;

    public static final String DEFAULT_SOURCENUMBER = "";

    public static final String DEFAULT_DESTINATIONNUMBER = "";

    public static final String DEFAULT_CALLCOST = "";

    public static final String DEFAULT_STARTBALANCE = "";

    public static final String DEFAULT_ENDBALANCE = "";

    public static final String DEFAULT_DESTINATIONCOUNTRY = "";

    /**
     * Each tag number and adapter here must match the case for that field in the adapter's
     * encodedSize, encode and decode; changing one without the others breaks round trips.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long callStartTime;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer callDuration;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sourceNumber;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String destinationNumber;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String callCost;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String startBalance;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String endBalance;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String destinationCountry;

    /**
     * Shorthand for a record with no unrecognized tags; it delegates with ByteString.EMPTY as the
     * unknown bytes.
     */
    public CallDataRecord(Long callStartTime, Integer callDuration, String sourceNumber, String destinationNumber, String callCost, String startBalance, String endBalance, String destinationCountry) {
        this(callStartTime, callDuration, sourceNumber, destinationNumber, callCost, startBalance, endBalance, destinationCountry, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, null included, with no checks; unknownFields holds the raw
     * bytes of tags the decoder did not recognize.
     */
    public CallDataRecord(Long callStartTime, Integer callDuration, String sourceNumber, String destinationNumber, String callCost, String startBalance, String endBalance, String destinationCountry, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.callStartTime = callStartTime;
        this.callDuration = callDuration;
        this.sourceNumber = sourceNumber;
        this.destinationNumber = destinationNumber;
        this.callCost = callCost;
        this.startBalance = startBalance;
        this.endBalance = endBalance;
        this.destinationCountry = destinationCountry;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on the untouched builder
        // gives a record equal to this one.
        Builder builder = new Builder();
        builder.callStartTime = callStartTime;
        builder.callDuration = callDuration;
        builder.sourceNumber = sourceNumber;
        builder.destinationNumber = destinationNumber;
        builder.callCost = callCost;
        builder.startBalance = startBalance;
        builder.endBalance = endBalance;
        builder.destinationCountry = destinationCountry;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CallDataRecord)) return false;
        CallDataRecord o = (CallDataRecord) other;
        // Unknown bytes are compared first, so two records with the same known fields but
        // different unrecognized tags are unequal; each comparison is null-safe, and two nulls
        // match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(callStartTime, o.callStartTime)
                && Internal.equals(callDuration, o.callDuration)
                && Internal.equals(sourceNumber, o.sourceNumber)
                && Internal.equals(destinationNumber, o.destinationNumber)
                && Internal.equals(callCost, o.callCost)
                && Internal.equals(startBalance, o.startBalance)
                && Internal.equals(endBalance, o.endBalance)
                && Internal.equals(destinationCountry, o.destinationCountry);
    }

    @Override
    public int hashCode() {
        // Caches the result in the superclass hashCode field, where 0 means not yet computed, so a
        // record whose hash works out to exactly 0 is recomputed on every call. Each step
        // multiplies by 37 and adds the next field's hash, with null adding 0; for example, a
        // running value of 1 followed by callStartTime 5 gives 1*37+5 = 42.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (callStartTime != null ? callStartTime.hashCode() : 0);
            result = result * 37 + (callDuration != null ? callDuration.hashCode() : 0);
            result = result * 37 + (sourceNumber != null ? sourceNumber.hashCode() : 0);
            result = result * 37 + (destinationNumber != null ? destinationNumber.hashCode() : 0);
            result = result * 37 + (callCost != null ? callCost.hashCode() : 0);
            result = result * 37 + (startBalance != null ? startBalance.hashCode() : 0);
            result = result * 37 + (endBalance != null ? endBalance.hashCode() : 0);
            result = result * 37 + (destinationCountry != null ? destinationCountry.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" piece, and replace(0, 2, ...) turns the first
        // piece's leading ", " into the opening text. With only callDuration 30 set, the result is
        // CallDataRecord{callDuration=30}; with nothing set, the builder is empty, replace clamps
        // its end to length 0, and the result is CallDataRecord{}.
        StringBuilder builder = new StringBuilder();
        if (callStartTime != null) builder.append(", callStartTime=").append(callStartTime);
        if (callDuration != null) builder.append(", callDuration=").append(callDuration);
        if (sourceNumber != null) builder.append(", sourceNumber=").append(sourceNumber);
        if (destinationNumber != null) builder.append(", destinationNumber=").append(destinationNumber);
        if (callCost != null) builder.append(", callCost=").append(callCost);
        if (startBalance != null) builder.append(", startBalance=").append(startBalance);
        if (endBalance != null) builder.append(", endBalance=").append(endBalance);
        if (destinationCountry != null) builder.append(", destinationCountry=").append(destinationCountry);
        return builder.replace(0, 2, "CallDataRecord{").append('}').toString();
    }

    /**
     * Mutable holder with public fields and chaining setters that each return this; nothing is
     * validated until build(), and even then it is not checked.
     */
    public static final class Builder extends Message.Builder<CallDataRecord, Builder> {
        public Long callStartTime;

        public Integer callDuration;

        public String sourceNumber;

        public String destinationNumber;

        public String callCost;

        public String startBalance;

        public String endBalance;

        public String destinationCountry;

        public Builder() {
        }

        public Builder callStartTime(Long callStartTime) {
            this.callStartTime = callStartTime;
            return this;
        }

        public Builder callDuration(Integer callDuration) {
            this.callDuration = callDuration;
            return this;
        }

        public Builder sourceNumber(String sourceNumber) {
            this.sourceNumber = sourceNumber;
            return this;
        }

        public Builder destinationNumber(String destinationNumber) {
            this.destinationNumber = destinationNumber;
            return this;
        }

        public Builder callCost(String callCost) {
            this.callCost = callCost;
            return this;
        }

        public Builder startBalance(String startBalance) {
            this.startBalance = startBalance;
            return this;
        }

        public Builder endBalance(String endBalance) {
            this.endBalance = endBalance;
            return this;
        }

        public Builder destinationCountry(String destinationCountry) {
            this.destinationCountry = destinationCountry;
            return this;
        }

        @Override
        public CallDataRecord build() {
            // Any field never set is passed as null; there is no required-field check.
            return new CallDataRecord(callStartTime, callDuration, sourceNumber, destinationNumber, callCost, startBalance, endBalance, destinationCountry, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CallDataRecord extends ProtoAdapter<CallDataRecord> {
        ProtoAdapter_CallDataRecord() {
            // LENGTH_DELIMITED means a record nested in another message is written as a length
            // prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CallDataRecord.class);
        }

        @Override
        public int encodedSize(CallDataRecord value) {
            // Must equal the byte count that encode writes: each non-null field adds its tag key
            // plus its value size, and unknown bytes add their raw length. For example,
            // callDuration 30 costs 2 bytes, one for the key 2<<3|0 = 16 and one for the varint
            // 30, while a negative INT32 is sign-extended and takes 10 value bytes.
            return (value.callStartTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.callStartTime) : 0)
                    + (value.callDuration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.callDuration) : 0)
                    + (value.sourceNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sourceNumber) : 0)
                    + (value.destinationNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.destinationNumber) : 0)
                    + (value.callCost != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.callCost) : 0)
                    + (value.startBalance != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.startBalance) : 0)
                    + (value.endBalance != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.endBalance) : 0)
                    + (value.destinationCountry != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.destinationCountry) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CallDataRecord value) throws IOException {
            // Writes the known fields in tag order and then the preserved unknown bytes as a
            // block, so after a decode-encode round trip, unrecognized fields survive but sit
            // after the known ones.
            if (value.callStartTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.callStartTime);
            if (value.callDuration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.callDuration);
            if (value.sourceNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sourceNumber);
            if (value.destinationNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.destinationNumber);
            if (value.callCost != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.callCost);
            if (value.startBalance != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.startBalance);
            if (value.endBalance != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.endBalance);
            if (value.destinationCountry != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.destinationCountry);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CallDataRecord decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's bounds; nextTag returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last value read wins.
                    case 1: builder.callStartTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.callDuration(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.sourceNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.destinationNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.callCost(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.startBalance(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.endBalance(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.destinationCountry(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored with that tag and encoding, so encode can write it back.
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
        public CallDataRecord redact(CallDataRecord value) {
            // Keeps every known field as it is and drops only the unknown bytes, since none of the
            // WireField annotations here asks for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
