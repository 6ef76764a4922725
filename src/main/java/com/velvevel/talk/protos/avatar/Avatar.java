/*
 * Defines an immutable protobuf message holding three optional string fields at tags 1 to 3, plus
 * any fields from the wire that it does not recognise. The Builder collects values and build()
 * creates the message, while newBuilder() goes the other way, so a changed copy is made with
 * newBuilder, a setter, then build. The nested adapter converts messages to bytes and back: decode
 * fills a Builder tag by tag, and encodedSize and encode walk the same fields in the same order,
 * skipping null ones.
 */
package com.velvevel.talk.protos.avatar;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class Avatar extends Message<Avatar, Avatar.Builder> {
    /**
     * One shared adapter serves both reading and writing. AvatarCollection names it in its field
     * annotation to encode and decode each element.
     */
    public static final ProtoAdapter<Avatar> ADAPTER = new ProtoAdapter_Avatar();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACCOUNTID = "";

    public static final String DEFAULT_BASE64 = "";

    public static final String DEFAULT_CONTENTTYPE = "";

    /**
     * A null field means absent: encode writes nothing for it, toString omits it and hashCode adds
     * 0 for it.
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
    public final String base64;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String contentType;

    public Avatar(String accountId, String base64, String contentType) {
        this(accountId, base64, contentType, ByteString.EMPTY);
    }

    public Avatar(String accountId, String base64, String contentType, ByteString unknownFields) {
        // unknownFields keeps the bytes of tags this class does not know, so decoding and then
        // re-encoding a message does not lose them.
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.base64 = base64;
        this.contentType = contentType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.accountId = accountId;
        builder.base64 = base64;
        builder.contentType = contentType;
        // Unknown fields are carried into the builder, so calling build() on an untouched builder
        // gives a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Avatar)) return false;
        Avatar o = (Avatar) other;
        // Unknown fields take part in equality. Two messages with identical known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(base64, o.base64)
                && Internal.equals(contentType, o.contentType);
    }

    @Override
    public int hashCode() {
        // hashCode here is a field inherited from Message that caches the result. Zero means not
        // yet computed, so a message whose hash really works out to 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With all three fields null, each step is result * 37 + 0, giving
            // unknownFields().hashCode() * 50653.
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (base64 != null ? base64.hashCode() : 0);
            result = result * 37 + (contentType != null ? contentType.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ", and the replace below swaps those first two
        // characters for "Avatar{". Only accountId "a" set gives "Avatar{accountId=a}"; no fields
        // set gives "Avatar{}", because replace on an empty builder inserts at 0.
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (base64 != null) builder.append(", base64=").append(base64);
        if (contentType != null) builder.append(", contentType=").append(contentType);
        return builder.replace(0, 2, "Avatar{").append('}').toString();
    }

    /**
     * Mutable holder with public fields. Setters return this for chaining, and nothing is checked
     * until build(), which accepts null for any field.
     */
    public static final class Builder extends Message.Builder<Avatar, Builder> {
        public String accountId;

        public String base64;

        public String contentType;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder base64(String base64) {
            this.base64 = base64;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        @Override
        public Avatar build() {
            return new Avatar(accountId, base64, contentType, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Avatar extends ProtoAdapter<Avatar> {
        ProtoAdapter_Avatar() {
            // LENGTH_DELIMITED means that, when embedded in another message, an Avatar is written
            // as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Avatar.class);
        }

        @Override
        public int encodedSize(Avatar value) {
            // This must equal the byte count encode writes, because the length prefix of an
            // embedded Avatar is written from this size before its bytes. Each present string
            // costs its tag, a length varint and its UTF-8 bytes.
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.base64 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.base64) : 0)
                    + (value.contentType != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.contentType) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Avatar value) throws IOException {
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.base64 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.base64);
            if (value.contentType != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.contentType);
            // Unknown fields are appended after the known ones, raw as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Avatar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader returns
            // to the bounds of any enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.base64(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.contentType(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read with a raw adapter for its wire type and stored
                        // rather than dropped.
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
        public Avatar redact(Avatar value) {
            // No field here is marked redacted, so the redacted copy keeps all three strings and
            // only loses unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
