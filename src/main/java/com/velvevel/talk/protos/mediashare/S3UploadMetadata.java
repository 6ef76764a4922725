/*
 * Holds an S3 upload description of six optional strings as an immutable protobuf message and
 * converts it to and from the wire format. Instances come either from the Builder, whose build()
 * hands its fields and collected unknown fields to the full constructor, or from ADAPTER.decode,
 * which fills a Builder tag by tag. ADAPTER.encode and encodedSize walk the same six fields in tag
 * order, skip nulls, and then append the preserved unknown fields, so a decoded message re-encodes
 * with fields it did not recognise. equals, hashCode and toString all treat a null field as
 * absent.
 */
package com.velvevel.talk.protos.mediashare;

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
 * Amazon S3 metadata for uploading a file.
 */
public final class S3UploadMetadata extends Message<S3UploadMetadata, S3UploadMetadata.Builder> {
    /**
     * Single codec handed to every instance through super(ADAPTER, ...), so encoding, sizing and
     * redacting any S3UploadMetadata all go through ProtoAdapter_S3UploadMetadata below.
     */
    public static final ProtoAdapter<S3UploadMetadata> ADAPTER = new ProtoAdapter_S3UploadMetadata();
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_ACL = "";
    public static final String DEFAULT_AWSACCESSKEYID = "";
    public static final String DEFAULT_POLICY = "";
    public static final String DEFAULT_SIGNATURE = "";
    /**
     * Amazon S3 URL
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;
    /**
     * Key
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;
    /**
     * ACL (access control list).
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String acl;
    /**
     * Aws Access Key id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String awsAccessKeyId;
    /**
     * Policy
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String policy;
    /**
     * Signature
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String signature;
    private static final long serialVersionUID = 0L;

    /**
     * For messages built in code: no unknown fields exist, so ByteString.EMPTY is passed and
     * re-encoding writes only the six known fields.
     */
    public S3UploadMetadata(String url, String key, String acl, String awsAccessKeyId, String policy, String signature) {
        this(url, key, acl, awsAccessKeyId, policy, signature, ByteString.EMPTY);
    }

    /**
     * Any field may be null, meaning absent; unknownFields holds the raw bytes of tags outside 1
     * to 6 as collected by decode or a builder.
     */
    public S3UploadMetadata(String url, String key, String acl, String awsAccessKeyId, String policy, String signature, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
        this.key = key;
        this.acl = acl;
        this.awsAccessKeyId = awsAccessKeyId;
        this.policy = policy;
        this.signature = signature;
    }

    @Override
    public Builder newBuilder() {
        // Copies all six fields and the unknown fields, so newBuilder().build() yields a message
        // equal to this one, while later setter calls on the builder leave this final instance
        // unchanged.
        Builder builder = new Builder();
        builder.url = this.url;
        builder.key = this.key;
        builder.acl = this.acl;
        builder.awsAccessKeyId = this.awsAccessKeyId;
        builder.policy = this.policy;
        builder.signature = this.signature;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof S3UploadMetadata)) {
            return false;
        } else {
            S3UploadMetadata o = (S3UploadMetadata) other;
            // Unknown fields take part in equality, so two messages with the same six values but
            // different unrecognised bytes are not equal; Internal.equals compares null-safely, so
            // two null fields match.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.url, o.url) && Internal.equals(this.key, o.key) && Internal.equals(this.acl, o.acl) && Internal.equals(this.awsAccessKeyId, o.awsAccessKeyId) && Internal.equals(this.policy, o.policy) && Internal.equals(this.signature, o.signature);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not yet computed; a
        // message whose hash really is 0 is simply recomputed on each call, which gives the same
        // answer because every field is final.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, null counting as 0;
            // supposing the unknown-field hash were 0 and only url were set with hash 5, the
            // result is 5 after url and 5 * 37^5 = 346719785 after the five null fields.
            result = result * 37 + (this.url != null ? this.url.hashCode() : 0);
            result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
            result = result * 37 + (this.acl != null ? this.acl.hashCode() : 0);
            result = result * 37 + (this.awsAccessKeyId != null ? this.awsAccessKeyId.hashCode() : 0);
            result = result * 37 + (this.policy != null ? this.policy.hashCode() : 0);
            result = result * 37 + (this.signature != null ? this.signature.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", " separator, and null fields are left
        // out entirely.
        if (this.url != null) {
            builder.append(", url=").append(this.url);
        }

        if (this.key != null) {
            builder.append(", key=").append(this.key);
        }

        if (this.acl != null) {
            builder.append(", acl=").append(this.acl);
        }

        if (this.awsAccessKeyId != null) {
            builder.append(", awsAccessKeyId=").append(this.awsAccessKeyId);
        }

        if (this.policy != null) {
            builder.append(", policy=").append(this.policy);
        }

        if (this.signature != null) {
            builder.append(", signature=").append(this.signature);
        }

        // replace(0, 2, ...) swaps the first ", " for the class name and brace, e.g. ", url=u,
        // key=k" becomes "S3UploadMetadata{url=u, key=k}"; with every field null the buffer is
        // empty, StringBuilder clamps the end index, and the result is "S3UploadMetadata{}".
        return builder.replace(0, 2, "S3UploadMetadata{").append('}').toString();
    }

    private static final class ProtoAdapter_S3UploadMetadata extends ProtoAdapter<S3UploadMetadata> {
        ProtoAdapter_S3UploadMetadata() {
            // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed run
            // of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, S3UploadMetadata.class);
        }

        @Override
        public S3UploadMetadata decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            // The token must be handed back to endMessage when nextTag reports -1, the end of this
            // message, before the builder is built.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    // A tag repeated in the input overwrites the earlier value through the setter,
                    // so the last occurrence wins.
                    case 1:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.acl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.awsAccessKeyId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.policy(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.signature(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 6 are read raw with the encoding the reader reports
                        // and kept on the builder, so they reach unknownFields and encode writes
                        // them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, S3UploadMetadata value) throws IOException {
            // Fields go out in ascending tag order and only when non-null; an empty string is not
            // null and is therefore written.
            if (value.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            }

            if (value.key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
            }

            if (value.acl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.acl);
            }

            if (value.awsAccessKeyId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.awsAccessKeyId);
            }

            if (value.policy != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.policy);
            }

            if (value.signature != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signature);
            }

            // Unknown fields follow the known ones as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(S3UploadMetadata value) {
            // Must equal exactly the number of bytes encode writes, using the same null checks,
            // because a nested message's length prefix is taken from this size; any term added to
            // encode needs a matching term here.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0) + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0) + (value.acl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.acl) : 0) + (value.awsAccessKeyId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.awsAccessKeyId) : 0) + (value.policy != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.policy) : 0) + (value.signature != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.signature) : 0) + value.unknownFields().size();
        }

        @Override
        public S3UploadMetadata redact(S3UploadMetadata value) {
            // Only the unknown fields are dropped; all six known fields are copied unchanged by
            // newBuilder().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Builder pattern interface of {@linkplain S3UploadMetadata S3 Upload Metadata}.
     */
    public static final class Builder extends Message.Builder<S3UploadMetadata, Builder> {
        /**
         * Public and mutable; the setters below only assign and return this for chaining, with no
         * validation, and build() reads these fields as they stand at that moment.
         */
        public String url;
        public String key;
        public String acl;
        public String awsAccessKeyId;
        public String policy;
        public String signature;

        public Builder() {
        }

        /**
         * @param url Amazon S3 URL
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * @param key Key
         */
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * @param acl ACL (access control list).
         */
        public Builder acl(String acl) {
            this.acl = acl;
            return this;
        }

        /**
         * @param awsAccessKeyId Aws Access Key id
         */
        public Builder awsAccessKeyId(String awsAccessKeyId) {
            this.awsAccessKeyId = awsAccessKeyId;
            return this;
        }

        /**
         * @param policy Policy
         */
        public Builder policy(String policy) {
            this.policy = policy;
            return this;
        }

        /**
         * @param signature Signature
         */
        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        @Override
        public S3UploadMetadata build() {
            // Passes the unknown fields gathered by addUnknownField or addUnknownFields, so a
            // builder from newBuilder() or decode keeps them in the built message.
            return new S3UploadMetadata(this.url, this.key, this.acl, this.awsAccessKeyId, this.policy, this.signature, this.buildUnknownFields());
        }
    }
}
