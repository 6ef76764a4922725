/*
 * Immutable protobuf message with one optional string at tag 1, plus a Builder to construct it and
 * a nested adapter for the wire format. To encode, ADAPTER writes the field only when it is
 * non-null, then appends the retained unknown-field bytes. To decode, it fills a fresh Builder tag
 * by tag and calls build. Tags the adapter does not recognise are kept in unknownFields, so a
 * decode–encode round trip writes them back out.
 */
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

public final class Email extends Message<Email, Email.Builder> {
    /**
     * Created when the class initialises; the constructors pass it to the superclass, so encoding
     * an instance goes through this adapter.
     */
    public static final ProtoAdapter<Email> ADAPTER = new EmailAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ADDRESS = "";

    /**
     * Email address.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String address;

    public Email(String address) {
        // Starts with empty unknown fields, so a message built here encodes only its address.
        this(address, ByteString.EMPTY);
    }

    public Email(String address, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.address = address;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.address = address;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Email)) return false;
        Email o = (Email) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(address, o.address);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with 0 meaning "not yet computed", so a hash
        // that really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (address != null ? address.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (address != null) builder.append(", address=").append(address);
        // Each present field is prefixed with ", ", and replacing the first two characters turns
        // that into "Email{", for example "Email{address=a@b}". With a null address the builder is
        // empty, replace clamps its end to 0, and the result is "Email{}".
        return builder.replace(0, 2, "Email{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Email, Builder> {
        public String address;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        @Override
        public Email build() {
            return new Email(address, buildUnknownFields());
        }
    }

    private static final class EmailAdapter extends ProtoAdapter<Email> {
        EmailAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Email.class);
        }

        @Override
        public int encodedSize(Email value) {
            // Matches what encode writes: a 3-byte address costs 1 key byte, 1 length byte and 3
            // data bytes, 5 in all, plus the raw length of the unknown fields.
            return (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Email value) throws IOException {
            if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Email decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds, which ends the loop. A
            // repeated tag 1 overwrites the earlier value, so the last address wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.address(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Each unknown tag is read with its own wire encoding and stored on the
                        // builder, so re-encoding keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be given the token from beginMessage so the reader leaves this message's bounds
            // before the message is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Email redact(Email value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so redacting only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
