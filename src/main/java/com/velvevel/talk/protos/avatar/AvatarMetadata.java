/*
 * Defines an immutable protobuf message with three optional string fields, accountId, username and
 * etag, at tags 1, 2 and 3, plus any unrecognised fields from the wire. Values are gathered in the
 * Builder and frozen by build(), and newBuilder() reopens a message for change. The nested adapter
 * serialises the message: encodedSize and encode visit the fields in tag order and skip nulls, and
 * decode reads tags until the message ends. Unknown tags are kept and written back after the known
 * fields.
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

public final class AvatarMetadata extends Message<AvatarMetadata, AvatarMetadata.Builder> {
    /**
     * Stateless codec shared by every caller, used both to parse and to serialise this message.
     */
    public static final ProtoAdapter<AvatarMetadata> ADAPTER = new ProtoAdapter_AvatarMetadata();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACCOUNTID = "";

    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_ETAG = "";

    /**
     * Null marks the field as not set. It is then left out of the encoded bytes and of toString,
     * and contributes 0 to hashCode.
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
    public final String username;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String etag;

    public AvatarMetadata(String accountId, String username, String etag) {
        this(accountId, username, etag, ByteString.EMPTY);
    }

    public AvatarMetadata(String accountId, String username, String etag, ByteString unknownFields) {
        // Unrecognised wire data is passed to Message so that encode can write it back unchanged.
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.username = username;
        this.etag = etag;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.accountId = accountId;
        builder.username = username;
        builder.etag = etag;
        // Copying the unknown fields makes newBuilder().build() equal to the original message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AvatarMetadata)) return false;
        AvatarMetadata o = (AvatarMetadata) other;
        // Equality includes the unknown fields, so a message decoded from bytes with extra tags
        // differs from one built with the same three strings.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(username, o.username)
                && Internal.equals(etag, o.etag);
    }

    @Override
    public int hashCode() {
        // The cached value lives in the inherited hashCode field, with 0 meaning not yet computed.
        // A result that happens to be 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, with only etag set, the result is unknownFields().hashCode() * 50653 +
            // etag.hashCode().
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (etag != null ? etag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field adds a leading ", "; the replace below turns the first two
        // characters into "AvatarMetadata{". With username "b" alone this gives
        // "AvatarMetadata{username=b}", and with nothing set it gives "AvatarMetadata{}".
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (username != null) builder.append(", username=").append(username);
        if (etag != null) builder.append(", etag=").append(etag);
        return builder.replace(0, 2, "AvatarMetadata{").append('}').toString();
    }

    /**
     * Plain mutable holder whose setters return this. build() passes whatever is present,
     * including nulls, straight to the constructor.
     */
    public static final class Builder extends Message.Builder<AvatarMetadata, Builder> {
        public String accountId;

        public String username;

        public String etag;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder etag(String etag) {
            this.etag = etag;
            return this;
        }

        @Override
        public AvatarMetadata build() {
            return new AvatarMetadata(accountId, username, etag, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AvatarMetadata extends ProtoAdapter<AvatarMetadata> {
        ProtoAdapter_AvatarMetadata() {
            // LENGTH_DELIMITED makes an embedded AvatarMetadata appear as a length prefix followed
            // by its encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, AvatarMetadata.class);
        }

        @Override
        public int encodedSize(AvatarMetadata value) {
            // The sum must match encode byte for byte, since an enclosing message writes this
            // number as the length prefix. For each present string it counts the tag, the length
            // varint and the UTF-8 bytes.
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
                    + (value.etag != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.etag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AvatarMetadata value) throws IOException {
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
            if (value.etag != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.etag);
            // Raw unknown bytes always go last, after the three known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AvatarMetadata decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties beginMessage to endMessage. Skipping endMessage would leave the
            // reader inside this message's bounds.
            long token = reader.beginMessage();
            // The loop stops when nextTag returns -1. A repeated tag overwrites the earlier value,
            // so the last occurrence is kept.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.username(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.etag(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For tags other than 1 to 3, the wire type decides which raw adapter
                        // consumes the value before it is saved as an unknown field.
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
        public AvatarMetadata redact(AvatarMetadata value) {
            // None of the three fields is marked redacted, so redaction only removes unknown
            // fields and keeps the strings.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
