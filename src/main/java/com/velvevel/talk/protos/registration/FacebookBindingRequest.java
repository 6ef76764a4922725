/*
 * Immutable protobuf message with two optional strings, an access token at tag 1 and a password at
 * tag 2, plus a Builder and a nested adapter for the wire format. The adapter writes the non-null
 * fields in tag order followed by the retained unknown-field bytes, and reads tags back into a
 * fresh Builder before building. Unknown tags met while decoding are kept and written out again on
 * encode. equals and hashCode take both strings and the unknown fields into account.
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

/**
 * Request to bind a Facebook account.
 */
public final class FacebookBindingRequest extends Message<FacebookBindingRequest, FacebookBindingRequest.Builder> {
    /**
     * Created when the class initialises and passed to the superclass by both constructors, so
     * every instance encodes through it.
     */
    public static final ProtoAdapter<FacebookBindingRequest> ADAPTER = new FacebookBindingRequestAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_FACEBOOKACCESSTOKEN = "";

    public static final String DEFAULT_WOOWPASSWORD = "";

    /**
     * Facebook access token associated to the Facebook account being bound.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String facebookAccessToken;

    /**
     * Account password.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String woowPassword;

    public FacebookBindingRequest(String facebookAccessToken, String woowPassword) {
        // Starts with empty unknown fields, so only the two strings are encoded.
        this(facebookAccessToken, woowPassword, ByteString.EMPTY);
    }

    public FacebookBindingRequest(String facebookAccessToken, String woowPassword, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.facebookAccessToken = facebookAccessToken;
        this.woowPassword = woowPassword;
    }

    @Override
    public Builder newBuilder() {
        // Copies both strings and the unknown fields, so calling build on the unchanged builder
        // gives an equal message.
        Builder builder = new Builder();
        builder.facebookAccessToken = facebookAccessToken;
        builder.woowPassword = woowPassword;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FacebookBindingRequest)) return false;
        FacebookBindingRequest o = (FacebookBindingRequest) other;
        // Compares the unknown fields, then both strings, with null-safe equality. A field unset
        // on one side and set to "" on the other is not equal, because null and "" differ.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(facebookAccessToken, o.facebookAccessToken)
                && Internal.equals(woowPassword, o.woowPassword);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds the unknown-field hash, then each string in tag order with multiplier 37,
            // counting null as 0. The result is cached, with 0 meaning "not computed".
            result = result * 37 + (facebookAccessToken != null ? facebookAccessToken.hashCode() : 0);
            result = result * 37 + (woowPassword != null ? woowPassword.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (facebookAccessToken != null) builder.append(", facebookAccessToken=").append(facebookAccessToken);
        if (woowPassword != null) builder.append(", woowPassword=").append(woowPassword);
        // Prints each non-null field with its value. If both fields are null, the result is
        // "FacebookBindingRequest{}".
        return builder.replace(0, 2, "FacebookBindingRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FacebookBindingRequest, Builder> {
        public String facebookAccessToken;

        public String woowPassword;

        public Builder facebookAccessToken(String facebookAccessToken) {
            this.facebookAccessToken = facebookAccessToken;
            return this;
        }

        public Builder woowPassword(String woowPassword) {
            this.woowPassword = woowPassword;
            return this;
        }

        @Override
        public FacebookBindingRequest build() {
            // Fields never set stay null, and the adapter then leaves them out of the encoding.
            return new FacebookBindingRequest(facebookAccessToken, woowPassword, buildUnknownFields());
        }
    }

    private static final class FacebookBindingRequestAdapter extends ProtoAdapter<FacebookBindingRequest> {
        FacebookBindingRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, FacebookBindingRequest.class);
        }

        @Override
        public int encodedSize(FacebookBindingRequest value) {
            // Mirrors encode. For example, a 10-byte token alone costs 1 key byte, 1 length byte
            // and 10 data bytes, 12 in all.
            return (value.facebookAccessToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.facebookAccessToken) : 0)
                    + (value.woowPassword != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.woowPassword) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FacebookBindingRequest value) throws IOException {
            // Writes in tag order, then the unknown bytes, so re-encoding a decoded message puts
            // any unknown fields after both strings.
            if (value.facebookAccessToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.facebookAccessToken);
            if (value.woowPassword != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.woowPassword);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FacebookBindingRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1. A repeated tag overwrites the earlier value,
            // so the last one read is kept.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.facebookAccessToken(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.woowPassword(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are decoded raw with their own wire encoding and stored on
                        // the builder for re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage so the reader leaves this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FacebookBindingRequest redact(FacebookBindingRequest value) {
            Builder builder = value.newBuilder();
            // Neither field is marked redacted in its WireField, so both strings are kept and only
            // the unknown fields are cleared.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
