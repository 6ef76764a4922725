/*
 * Holds an account search query as an immutable Wire protobuf message: free-text input, a
 * mutual-friends flag, a page size and a page number. The file also holds the adapter that turns
 * the message into bytes and back, and the builder used to make it. Decoding runs
 * RequestAdapter.readFields, which feeds each tag into a Builder and then calls build. Encoding
 * runs writeFields, and its byte count must equal encodedSize. Null fields are neither written nor
 * printed, and unrecognised tags are kept as unknown fields so that a decode followed by an encode
 * preserves them.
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

public final class UnifiedSearchAccountsRequest extends Message<UnifiedSearchAccountsRequest, UnifiedSearchAccountsRequest.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<UnifiedSearchAccountsRequest> ADAPTER;

    /**
     * These defaults are assigned in the static block, but nothing in this class applies them, so
     * a field that is never set stays null rather than taking its default.
     */
    public static final Boolean DEFAULT_MUTUALFRIENDSONLY;

    public static final Integer DEFAULT_PAGENUMBER;
    public static final Integer DEFAULT_PAGESIZE;

    public static final String DEFAULT_USERINPUT = "";
    /**
     * The fields are declared out of tag order. The annotation tags, not the declaration order,
     * fix the wire layout: userInput is 1, mutualFriendsOnly 2, pageSize 3 and pageNumber 4.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean mutualFriendsOnly;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer pageNumber;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer pageSize;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String userInput;

    /**
     * The arguments follow tag order, not field declaration order. This form starts the message
     * with no unknown fields.
     */
    public UnifiedSearchAccountsRequest(String userInput, Boolean mutualFriendsOnly, Integer pageSize, Integer pageNumber) {
        this(userInput, mutualFriendsOnly, pageSize, pageNumber, ByteString.EMPTY);
    }

    public UnifiedSearchAccountsRequest(String userInput, Boolean mutualFriendsOnly, Integer pageSize, Integer pageNumber, ByteString byteString) {
        super(ADAPTER, byteString);
        this.userInput = userInput;
        this.mutualFriendsOnly = mutualFriendsOnly;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.userInput = this.userInput;
        builder.mutualFriendsOnly = this.mutualFriendsOnly;
        builder.pageSize = this.pageSize;
        builder.pageNumber = this.pageNumber;
        // Unknown fields are carried over so that rebuilding a decoded message keeps the tags this
        // class does not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnifiedSearchAccountsRequest)) {
            return false;
        }
        UnifiedSearchAccountsRequest unifiedSearchAccountsRequest = (UnifiedSearchAccountsRequest) obj;
        // Unknown bytes take part in equality, so two requests with equal fields but different
        // unrecognised tags are not equal.
        if (Internal.equals(unknownFields(), unifiedSearchAccountsRequest.unknownFields()) && Internal.equals(this.userInput, unifiedSearchAccountsRequest.userInput) && Internal.equals(this.mutualFriendsOnly, unifiedSearchAccountsRequest.mutualFriendsOnly) && Internal.equals(this.pageSize, unifiedSearchAccountsRequest.pageSize) && Internal.equals(this.pageNumber, unifiedSearchAccountsRequest.pageNumber)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really comes out as 0 is recomputed on every call and gives the same result
        // each time.
        int i = this.hashCode;
        if (i == 0) {
            String str = this.userInput;
            int pageSizeHash = 0;
            // Each step multiplies the running value by 37 and adds the next hash, with null
            // counting as 0. The order is unknown fields, userInput, mutualFriendsOnly, pageSize,
            // pageNumber.
            int hashCode = (((unknownFields().hashCode() * 37) + (str != null ? str.hashCode() : 0)) * 37) + (this.mutualFriendsOnly != null ? this.mutualFriendsOnly.hashCode() : 0);
            if (this.pageSize != null) {
                pageSizeHash = this.pageSize.hashCode();
            }
            i = (hashCode * 37) + pageSizeHash;
            Integer num = this.pageNumber;
            i = (i * 37) + (num != null ? num.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Every part starts with ", " so that the first two characters can be swapped for the
        // class name below. For example, userInput "bob" with pageSize 20 gives
        // "UnifiedSearchAccountsRequest{userInput=bob, pageSize=20}".
        if (this.userInput != null) {
            stringBuilder.append(", userInput=");
            stringBuilder.append(this.userInput);
        }
        if (this.mutualFriendsOnly != null) {
            stringBuilder.append(", mutualFriendsOnly=");
            stringBuilder.append(this.mutualFriendsOnly);
        }
        if (this.pageSize != null) {
            stringBuilder.append(", pageSize=");
            stringBuilder.append(this.pageSize);
        }
        if (this.pageNumber != null) {
            stringBuilder.append(", pageNumber=");
            stringBuilder.append(this.pageNumber);
        }
        // When every field is null the buffer is empty, and replace clamps its end index to the
        // length, so the result is "UnifiedSearchAccountsRequest{}".
        StringBuilder replace = stringBuilder.replace(0, 2, "UnifiedSearchAccountsRequest{");
        replace.append('}');
        return replace.toString();
    }

    static {
        RequestAdapter requestAdapter = new RequestAdapter();
        ADAPTER = requestAdapter;
        DEFAULT_MUTUALFRIENDSONLY = Boolean.valueOf(false);
        DEFAULT_PAGESIZE = Integer.valueOf(0);
        DEFAULT_PAGENUMBER = Integer.valueOf(0);
    }

    /**
     * The FieldEncoding passed to super marks the message as length-delimited when it is nested
     * inside another message.
     */
    private static final class RequestAdapter extends ProtoAdapter<UnifiedSearchAccountsRequest> {
        @Override
        public UnifiedSearchAccountsRequest decode(ProtoReader protoReader) throws IOException {
            return readFields(protoReader);
        }

        @Override
        public void encode(ProtoWriter protoWriter, UnifiedSearchAccountsRequest unifiedSearchAccountsRequest) throws IOException {
            writeFields(protoWriter, unifiedSearchAccountsRequest);
        }

        @Override
        public UnifiedSearchAccountsRequest redact(UnifiedSearchAccountsRequest unifiedSearchAccountsRequest) {
            return redactCopy(unifiedSearchAccountsRequest);
        }

        RequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UnifiedSearchAccountsRequest.class);
        }

        @Override
        public int encodedSize(UnifiedSearchAccountsRequest unifiedSearchAccountsRequest) {
            int i = 0;
            // Only non-null fields are counted, which matches writeFields byte for byte. For
            // example, userInput "ab" costs 1 tag byte, 1 length byte and 2 data bytes, which is
            // 4. pageSize 20 costs 1 tag byte and 1 value byte, which is 2. With nothing else set,
            // the total is 6.
            int encodedSizeWithTag = (unifiedSearchAccountsRequest.userInput != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, unifiedSearchAccountsRequest.userInput) : 0) + (unifiedSearchAccountsRequest.mutualFriendsOnly != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, unifiedSearchAccountsRequest.mutualFriendsOnly) : 0) + (unifiedSearchAccountsRequest.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, unifiedSearchAccountsRequest.pageSize) : 0);
            if (unifiedSearchAccountsRequest.pageNumber != null) {
                // A negative int32 is written as a ten-byte varint, so pageNumber -1 costs 11
                // bytes including its tag.
                i = ProtoAdapter.INT32.encodedSizeWithTag(4, unifiedSearchAccountsRequest.pageNumber);
            }
            return encodedSizeWithTag + i + unifiedSearchAccountsRequest.unknownFields().size();
        }

        /**
         * Fields are written in tag order 1 to 4, and the raw unknown bytes are then appended
         * unchanged.
         */
        public void writeFields(ProtoWriter protoWriter, UnifiedSearchAccountsRequest unifiedSearchAccountsRequest) throws IOException {
            if (unifiedSearchAccountsRequest.userInput != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, unifiedSearchAccountsRequest.userInput);
            }
            if (unifiedSearchAccountsRequest.mutualFriendsOnly != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, unifiedSearchAccountsRequest.mutualFriendsOnly);
            }
            if (unifiedSearchAccountsRequest.pageSize != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, unifiedSearchAccountsRequest.pageSize);
            }
            if (unifiedSearchAccountsRequest.pageNumber != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, unifiedSearchAccountsRequest.pageNumber);
            }
            protoWriter.writeBytes(unifiedSearchAccountsRequest.unknownFields());
        }

        public UnifiedSearchAccountsRequest readFields(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be handed to endMessage once nextTag reports
            // -1, which marks the end of this message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // A tag that appears more than once overwrites the earlier value in the
                    // builder, so the last occurrence wins.
                    if (nextTag == 1) {
                        builder.userInput(ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.mutualFriendsOnly(ProtoAdapter.BOOL.decode(protoReader));
                    } else if (nextTag == 3) {
                        builder.pageSize(ProtoAdapter.INT32.decode(protoReader));
                    } else if (nextTag != 4) {
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        builder.pageNumber(ProtoAdapter.INT32.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * No field here is marked as redacted, so redaction only strips the unknown fields and
         * leaves all four values as they are.
         */
        public UnifiedSearchAccountsRequest redactCopy(UnifiedSearchAccountsRequest unifiedSearchAccountsRequest) {
            Builder newBuilder = unifiedSearchAccountsRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * The builder has public fields, and its setters do no checks, so null is accepted and means
     * the field is absent.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UnifiedSearchAccountsRequest, Builder> {
        public Boolean mutualFriendsOnly;
        public Integer pageNumber;
        public Integer pageSize;
        public String userInput;

        @Override
        public UnifiedSearchAccountsRequest build() {
            // Unset fields reach the message as null, not as the DEFAULT_ values.
            return new UnifiedSearchAccountsRequest(this.userInput, this.mutualFriendsOnly, this.pageSize, this.pageNumber, buildUnknownFields());
        }

        public Builder mutualFriendsOnly(Boolean mutualFriendsOnly) {
            this.mutualFriendsOnly = mutualFriendsOnly;
            return this;
        }

        public Builder pageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder userInput(String userInput) {
            this.userInput = userInput;
            return this;
        }
    }
}
