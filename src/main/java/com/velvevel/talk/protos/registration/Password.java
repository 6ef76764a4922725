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

/**
 * Immutable message with one optional string field, tag 1. Null means absent, and an absent field
 * is not encoded. Unknown fields survive decode and re-encode.
 */
public final class Password extends Message<Password, Password.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Password> ADAPTER = new PasswordAdapter();

    /**
     * Decode does not apply this default; an absent value stays null.
     */
    public static final String DEFAULT_VALUE = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String value;

    public Password(String value) {
        this(value, ByteString.EMPTY);
    }

    public Password(String value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.value = value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.value = value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Password)) return false;
        Password o = (Password) other;
        // Unknown fields count toward equality, so equal values with different unknown bytes are
        // not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet. The field is final, so a cached hash never goes stale.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (value != null) builder.append(", value=").append(value);
        // This strips the leading ", ". With value null, the result is "Password{}".
        return builder.replace(0, 2, "Password{").append('}').toString();
    }

    private static final class PasswordAdapter extends ProtoAdapter<Password> {
        PasswordAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Password.class);
        }

        @Override
        public int encodedSize(Password value) {
            // This must match exactly what encode() writes, unknown-field bytes included.
            return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Password value) throws IOException {
            if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Password decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // Other tags are kept with their own wire encoding, so they round-trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Password redact(Password value) {
            // Only unknown fields are removed; value is copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Password, Builder> {
        public String value;

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public Password build() {
            return new Password(value, buildUnknownFields());
        }
    }
}
