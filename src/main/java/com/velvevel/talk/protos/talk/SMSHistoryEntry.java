/*
 * Defines an immutable protobuf message of ten optional string and integer fields, with a mutable
 * Builder and a Wire ProtoAdapter that reads and writes it in protobuf binary form. Entries are
 * made either directly through the constructors or by setting Builder fields and calling build(),
 * and newBuilder() turns an entry back into a Builder for copy-with-changes. The adapter's decode
 * fills a Builder tag by tag, and encode and encodedSize walk the same fields in tag order,
 * skipping nulls. Tags the adapter does not know are kept as raw unknown fields, so they are
 * written back out on encode and take part in equals and hashCode.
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

public final class SMSHistoryEntry extends Message<SMSHistoryEntry, SMSHistoryEntry.Builder> {
    /**
     * Single shared adapter; each constructor passes it to the superclass, so it must be
     * initialised before any instance exists, which its place as the first static field ensures.
     */
    public static final ProtoAdapter<SMSHistoryEntry> ADAPTER = new SMSHistoryEntryAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * The constructors and Builder never substitute these defaults: a field left unset stays null,
     * is skipped on encode, and is left out of toString.
     */
    public static final String DEFAULT_ACCOUNTID = "";

    public static final String DEFAULT_NUMBER = "";

    public static final String DEFAULT_CONTENT = "";

    public static final Long DEFAULT_SENDTIME = 0L;

    public static final Integer DEFAULT_HTTPSTATUS = 0;

    public static final String DEFAULT_DELIVERYSTATUSCODE = "";

    public static final String DEFAULT_DELIVERYSTATUSMESSAGE = "";

    public static final Long DEFAULT_DELIVERYSTATUSTIME = 0L;

    public static final String DEFAULT_TYPE = "";

    public static final String DEFAULT_PROVIDER = "";

    /**
     * Tag numbers, not field names, identify values in the encoded bytes, so changing a tag makes
     * data already encoded decode into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String accountId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String number;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long sendTime;

    /**
     * Encoded as a protobuf int32 varint, so a negative value takes ten bytes on the wire while
     * small positive ones take one or two.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer httpStatus;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String deliveryStatusCode;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String deliveryStatusMessage;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long deliveryStatusTime;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String type;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String provider;

    /**
     * Convenience form for entries built in code, with no unknown fields to carry.
     */
    public SMSHistoryEntry(String accountId, String number, String content, Long sendTime, Integer httpStatus, String deliveryStatusCode, String deliveryStatusMessage, Long deliveryStatusTime, String type, String provider) {
        this(accountId, number, content, sendTime, httpStatus, deliveryStatusCode, deliveryStatusMessage, deliveryStatusTime, type, provider, ByteString.EMPTY);
    }

    /**
     * Fields are assigned exactly as given with no validation, so null means absent and any
     * string, including empty, is stored as is.
     */
    public SMSHistoryEntry(String accountId, String number, String content, Long sendTime, Integer httpStatus, String deliveryStatusCode, String deliveryStatusMessage, Long deliveryStatusTime, String type, String provider, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.number = number;
        this.content = content;
        this.sendTime = sendTime;
        this.httpStatus = httpStatus;
        this.deliveryStatusCode = deliveryStatusCode;
        this.deliveryStatusMessage = deliveryStatusMessage;
        this.deliveryStatusTime = deliveryStatusTime;
        this.type = type;
        this.provider = provider;
    }

    @Override
    public Builder newBuilder() {
        // Copies all ten fields and the unknown fields, so build() on an untouched result gives an
        // entry equal to this one.
        Builder builder = new Builder();
        builder.accountId = accountId;
        builder.number = number;
        builder.content = content;
        builder.sendTime = sendTime;
        builder.httpStatus = httpStatus;
        builder.deliveryStatusCode = deliveryStatusCode;
        builder.deliveryStatusMessage = deliveryStatusMessage;
        builder.deliveryStatusTime = deliveryStatusTime;
        builder.type = type;
        builder.provider = provider;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SMSHistoryEntry)) return false;
        SMSHistoryEntry o = (SMSHistoryEntry) other;
        // Unknown fields are compared too, so two entries with the same ten fields but different
        // unrecognised bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(number, o.number)
                && Internal.equals(content, o.content)
                && Internal.equals(sendTime, o.sendTime)
                && Internal.equals(httpStatus, o.httpStatus)
                && Internal.equals(deliveryStatusCode, o.deliveryStatusCode)
                && Internal.equals(deliveryStatusMessage, o.deliveryStatusMessage)
                && Internal.equals(deliveryStatusTime, o.deliveryStatusTime)
                && Internal.equals(type, o.type)
                && Internal.equals(provider, o.provider);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field with 0 meaning not yet computed; a
        // hash that really comes out as 0 is just recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
            // example a running value of 2 and a field hash of 5 gives 2 * 37 + 5 = 79.
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
            result = result * 37 + (httpStatus != null ? httpStatus.hashCode() : 0);
            result = result * 37 + (deliveryStatusCode != null ? deliveryStatusCode.hashCode() : 0);
            result = result * 37 + (deliveryStatusMessage != null ? deliveryStatusMessage.hashCode() : 0);
            result = result * 37 + (deliveryStatusTime != null ? deliveryStatusTime.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (provider != null ? provider.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced by the type name.
        StringBuilder builder = new StringBuilder();
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (number != null) builder.append(", number=").append(number);
        if (content != null) builder.append(", content=").append(content);
        if (sendTime != null) builder.append(", sendTime=").append(sendTime);
        if (httpStatus != null) builder.append(", httpStatus=").append(httpStatus);
        if (deliveryStatusCode != null) builder.append(", deliveryStatusCode=").append(deliveryStatusCode);
        if (deliveryStatusMessage != null) builder.append(", deliveryStatusMessage=").append(deliveryStatusMessage);
        if (deliveryStatusTime != null) builder.append(", deliveryStatusTime=").append(deliveryStatusTime);
        if (type != null) builder.append(", type=").append(type);
        if (provider != null) builder.append(", provider=").append(provider);
        // With only number set to "5" the text ", number=5" becomes "SMSHistoryEntry{number=5}";
        // with every field null the empty buffer becomes "SMSHistoryEntry{}", since replace clamps
        // the end index to the length.
        return builder.replace(0, 2, "SMSHistoryEntry{").append('}').toString();
    }

    /**
     * Public fields and chaining setters let callers set values in any order; nothing is required,
     * so build() can produce an entry with every field null.
     */
    public static final class Builder extends Message.Builder<SMSHistoryEntry, Builder> {
        public String accountId;

        public String number;

        public String content;

        public Long sendTime;

        public Integer httpStatus;

        public String deliveryStatusCode;

        public String deliveryStatusMessage;

        public Long deliveryStatusTime;

        public String type;

        public String provider;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value and returns this, which decode relies on when
         * the same tag appears more than once.
         */
        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder sendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public Builder httpStatus(Integer httpStatus) {
            this.httpStatus = httpStatus;
            return this;
        }

        public Builder deliveryStatusCode(String deliveryStatusCode) {
            this.deliveryStatusCode = deliveryStatusCode;
            return this;
        }

        public Builder deliveryStatusMessage(String deliveryStatusMessage) {
            this.deliveryStatusMessage = deliveryStatusMessage;
            return this;
        }

        public Builder deliveryStatusTime(Long deliveryStatusTime) {
            this.deliveryStatusTime = deliveryStatusTime;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        @Override
        public SMSHistoryEntry build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are frozen into
            // bytes here and carried by the new entry.
            return new SMSHistoryEntry(accountId, number, content, sendTime, httpStatus, deliveryStatusCode, deliveryStatusMessage, deliveryStatusTime, type, provider, buildUnknownFields());
        }
    }

    private static final class SMSHistoryEntryAdapter extends ProtoAdapter<SMSHistoryEntry> {
        SMSHistoryEntryAdapter() {
            // Length-delimited because an encoded message is itself a byte run that another
            // message can embed as a field.
            super(FieldEncoding.LENGTH_DELIMITED, SMSHistoryEntry.class);
        }

        @Override
        public int encodedSize(SMSHistoryEntry value) {
            // Must count exactly the fields encode writes, each with its tag and length prefix
            // where needed, plus the raw unknown bytes, since callers can size buffers and length
            // prefixes from this sum.
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.number) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
                    + (value.sendTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.sendTime) : 0)
                    + (value.httpStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.httpStatus) : 0)
                    + (value.deliveryStatusCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.deliveryStatusCode) : 0)
                    + (value.deliveryStatusMessage != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.deliveryStatusMessage) : 0)
                    + (value.deliveryStatusTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.deliveryStatusTime) : 0)
                    + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.type) : 0)
                    + (value.provider != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.provider) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SMSHistoryEntry value) throws IOException {
            // Fields are written in tag order and only when non-null, so an all-null entry with no
            // unknown fields encodes to zero bytes.
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.number);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (value.sendTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.sendTime);
            if (value.httpStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.httpStatus);
            if (value.deliveryStatusCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.deliveryStatusCode);
            if (value.deliveryStatusMessage != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.deliveryStatusMessage);
            if (value.deliveryStatusTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.deliveryStatusTime);
            if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.type);
            if (value.provider != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.provider);
            // Unknown fields are written back as the raw bytes they were read as, after the known
            // fields, so data from a newer schema survives a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SMSHistoryEntry decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes end, and endMessage
            // must get the same token to check that reading stopped at that point.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are used up; fields may arrive in any
            // order, and a repeated tag keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.number(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sendTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.httpStatus(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.deliveryStatusCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.deliveryStatusMessage(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.deliveryStatusTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.type(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.provider(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the generic adapter for its wire type,
                        // so its value is neither lost nor mistaken for a known field.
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
        public SMSHistoryEntry redact(SMSHistoryEntry value) {
            // All ten known fields are kept unchanged and only the unknown fields are dropped, so
            // the result differs from the input only when the input carried unrecognised data.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
