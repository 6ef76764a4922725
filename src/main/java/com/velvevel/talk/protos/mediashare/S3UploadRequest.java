/*
 * Carries a request to upload one file to a conversation as an immutable protobuf message of three
 * optional strings and one optional Boolean, with conversion to and from the wire format. Messages
 * are made through the Builder or by ADAPTER.decode, which fills a Builder tag by tag and keeps
 * any unrecognised tags as unknown fields. ADAPTER.encode and encodedSize visit the four fields in
 * tag order, skip nulls, and append the unknown fields last, so the two must stay in step. The
 * Boolean field is nullable, so an unset incognito differs from an explicit false in equality,
 * hashing, printing and the encoded bytes.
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
 * Upload Media Request.
 * <p>
 * Request to upload a file to Amazon S3
 */
public final class S3UploadRequest extends Message<S3UploadRequest, S3UploadRequest.Builder> {
    /**
     * Single codec handed to every instance through super(ADAPTER, ...), so encoding, sizing and
     * redacting any S3UploadRequest go through ProtoAdapter_S3UploadRequest below.
     */
    public static final ProtoAdapter<S3UploadRequest> ADAPTER = new ProtoAdapter_S3UploadRequest();
    public static final String DEFAULT_CONVERSATIONID = "";
    public static final String DEFAULT_FILENAME = "";
    public static final String DEFAULT_CONTENTTYPE = "";
    public static final Boolean DEFAULT_INCOGNITO = false;
    /**
     * Id of the conversation the file will be uploaded.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String conversationId;
    /**
     * Name of the file that is going to be uploaded
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String fileName;
    /**
     * MIME type of the file that is going to be uploaded
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String contentType;
    /**
     * Whether the upload is made in incognito mode.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean incognito;
    private static final long serialVersionUID = 0L;

    /**
     * For requests built in code: ByteString.EMPTY means no unknown fields will be written on
     * re-encoding.
     */
    public S3UploadRequest(String conversationId, String fileName, String contentType, Boolean incognito) {
        this(conversationId, fileName, contentType, incognito, ByteString.EMPTY);
    }

    /**
     * Every field may be null, meaning absent; incognito null is not the same as false, and only a
     * non-null value is encoded.
     */
    public S3UploadRequest(String conversationId, String fileName, String contentType, Boolean incognito, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversationId = conversationId;
        this.fileName = fileName;
        this.contentType = contentType;
        this.incognito = incognito;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown fields, so newBuilder().build() is equal to this
        // request.
        Builder builder = new Builder();
        builder.conversationId = this.conversationId;
        builder.fileName = this.fileName;
        builder.contentType = this.contentType;
        builder.incognito = this.incognito;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof S3UploadRequest)) {
            return false;
        } else {
            S3UploadRequest o = (S3UploadRequest) other;
            // Unknown fields count toward equality, and Internal.equals treats two nulls as equal,
            // so an unset incognito equals only another unset one, never false.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.conversationId, o.conversationId) && Internal.equals(this.fileName, o.fileName) && Internal.equals(this.contentType, o.contentType) && Internal.equals(this.incognito, o.incognito);
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 as the not-yet-computed marker; a real
        // hash of 0 is just recomputed each time.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.conversationId != null ? this.conversationId.hashCode() : 0);
            result = result * 37 + (this.fileName != null ? this.fileName.hashCode() : 0);
            result = result * 37 + (this.contentType != null ? this.contentType.hashCode() : 0);
            // Boolean hashes are 1231 for true and 1237 for false, while null adds 0, so the three
            // incognito states give three different final steps.
            result = result * 37 + (this.incognito != null ? this.incognito.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field gets a leading ", " separator and nulls are skipped.
        if (this.conversationId != null) {
            builder.append(", conversationId=").append(this.conversationId);
        }

        if (this.fileName != null) {
            builder.append(", fileName=").append(this.fileName);
        }

        if (this.contentType != null) {
            builder.append(", contentType=").append(this.contentType);
        }

        if (this.incognito != null) {
            builder.append(", incognito=").append(this.incognito);
        }

        // The first ", " is replaced by "S3UploadRequest{", e.g. ", fileName=a.png,
        // incognito=false" becomes "S3UploadRequest{fileName=a.png, incognito=false}"; with all
        // fields null the empty buffer gives "S3UploadRequest{}".
        return builder.replace(0, 2, "S3UploadRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_S3UploadRequest extends ProtoAdapter<S3UploadRequest> {
        ProtoAdapter_S3UploadRequest() {
            // LENGTH_DELIMITED makes an enclosing message write this request with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, S3UploadRequest.class);
        }

        @Override
        public S3UploadRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            // The token goes back to endMessage once nextTag returns -1, before the message is
            // built.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                switch (tag) {
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    // A tag seen twice overwrites the earlier value through the setter, so the
                    // last one wins.
                    case 1:
                        builder.conversationId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.fileName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.contentType(ProtoAdapter.STRING.decode(reader));
                        break;
                    // Tag 4 is read as a varint boolean; a missing tag leaves incognito null
                    // rather than false.
                    case 4:
                        builder.incognito(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 4 are read raw with the encoding the reader reports
                        // and stored as unknown fields, so encode writes them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, S3UploadRequest value) throws IOException {
            if (value.conversationId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversationId);
            }

            if (value.fileName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fileName);
            }

            if (value.contentType != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.contentType);
            }

            // An explicit false is non-null and is written: one tag byte (field 4, varint) plus
            // one value byte, two bytes in all.
            if (value.incognito != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.incognito);
            }

            // Unknown fields are appended after the known ones as raw bytes that already include
            // their tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(S3UploadRequest value) {
            // Must add up to exactly what encode writes, using the same null checks, since an
            // enclosing message's length prefix comes from it; e.g. only incognito set and no
            // unknown fields gives 2.
            return (value.conversationId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversationId) : 0) + (value.fileName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fileName) : 0) + (value.contentType != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.contentType) : 0) + (value.incognito != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.incognito) : 0) + value.unknownFields().size();
        }

        @Override
        public S3UploadRequest redact(S3UploadRequest value) {
            // Only unknown fields are removed; all four known fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Builder pattern interface of {@linkplain S3UploadRequest upload media file request}.
     */
    public static final class Builder extends Message.Builder<S3UploadRequest, Builder> {
        /**
         * Public and mutable; setters just assign and return this for chaining, and build() takes
         * the values current at that moment.
         */
        public String conversationId;
        public String fileName;
        public String contentType;
        public Boolean incognito;

        public Builder() {
        }

        /**
         * @param conversationId Id of the conversation the file will be uploaded.
         */
        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * @param fileName Name of the file that is going to be uploaded
         */
        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * @param contentType MIME type of the file that is going to be uploaded
         */
        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * @param incognito Whether the upload is made in incognito mode.
         */
        public Builder incognito(Boolean incognito) {
            // Accepts null, which clears the flag back to absent so that encode skips tag 4.
            this.incognito = incognito;
            return this;
        }

        @Override
        public S3UploadRequest build() {
            // Includes the unknown fields gathered by decode or copied by newBuilder(), so they
            // survive rebuilding.
            return new S3UploadRequest(this.conversationId, this.fileName, this.contentType, this.incognito, this.buildUnknownFields());
        }
    }
}
