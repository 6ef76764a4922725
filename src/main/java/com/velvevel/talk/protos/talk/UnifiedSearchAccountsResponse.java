/*
 * Carries the result of an account search as an immutable Wire protobuf message: a repeated list
 * of SearchAccount entries and an optional 64-bit total count. ResponseAdapter.readFields appends
 * each decoded entry to a Builder's list and then calls build, which hands the list to the
 * constructor. writeFields and encodedSize walk the same fields in tag order, then the unknown
 * bytes. Unknown tags survive a decode and encode round trip. Redaction passes each entry through
 * SearchAccount.ADAPTER and drops the unknown bytes.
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
import java.util.List;

public final class UnifiedSearchAccountsResponse extends Message<UnifiedSearchAccountsResponse, UnifiedSearchAccountsResponse.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<UnifiedSearchAccountsResponse> ADAPTER;

    /**
     * This is set to 0 in the static block but never applied, so an absent totalCount stays null.
     */
    public static final Long DEFAULT_TOTALCOUNT;
    /**
     * Each entry is its own tag-1 record on the wire, written and read in list order.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.talk.SearchAccount#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<SearchAccount> accounts;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long totalCount;

    public UnifiedSearchAccountsResponse(List<SearchAccount> list, Long totalCount) {
        this(list, totalCount, ByteString.EMPTY);
    }

    public UnifiedSearchAccountsResponse(List<SearchAccount> list, Long totalCount, ByteString byteString) {
        super(ADAPTER, byteString);
        // The list goes through Internal.immutableCopyOf under the name "accounts". As a result,
        // the message holds its own immutable list rather than the builder's list.
        this.accounts = Internal.immutableCopyOf("accounts", list);
        this.totalCount = totalCount;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy is handed out so that edits made through the builder do not reach this
        // message.
        builder.accounts = Internal.copyOf("accounts", this.accounts);
        builder.totalCount = this.totalCount;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UnifiedSearchAccountsResponse)) {
            return false;
        }
        UnifiedSearchAccountsResponse unifiedSearchAccountsResponse = (UnifiedSearchAccountsResponse) obj;
        // The lists compare element by element in order, and unknown bytes also count, so the same
        // entries in a different order make the responses unequal.
        if (Internal.equals(unknownFields(), unifiedSearchAccountsResponse.unknownFields()) && Internal.equals(this.accounts, unifiedSearchAccountsResponse.accounts) && Internal.equals(this.totalCount, unifiedSearchAccountsResponse.totalCount)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // As in the other messages, each step multiplies by 37 and adds the next hash: first
            // the unknown fields, then accounts, then totalCount. A null totalCount counts as 0.
            // The result is cached, with 0 meaning not yet computed.
            int hashCode = unknownFields().hashCode();
            List<SearchAccount> list = this.accounts;
            int totalCountHash = 0;
            int hashCode2 = ((hashCode * 37) + (list != null ? list.hashCode() : 1)) * 37;
            Long count = this.totalCount;
            if (count != null) {
                totalCountHash = count.hashCode();
            }
            i = hashCode2 + totalCountHash;
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.accounts != null) {
            stringBuilder.append(", accounts=");
            stringBuilder.append(this.accounts);
        }
        if (this.totalCount != null) {
            stringBuilder.append(", totalCount=");
            stringBuilder.append(this.totalCount);
        }
        // Each present field was added with a leading ", ", and those first two characters are
        // replaced by the class name, giving for example
        // "UnifiedSearchAccountsResponse{accounts=[...], totalCount=2}".
        StringBuilder replace = stringBuilder.replace(0, 2, "UnifiedSearchAccountsResponse{");
        replace.append('}');
        return replace.toString();
    }

    static {
        ResponseAdapter responseAdapter = new ResponseAdapter();
        ADAPTER = responseAdapter;
        DEFAULT_TOTALCOUNT = Long.valueOf(0);
    }

    private static final class ResponseAdapter extends ProtoAdapter<UnifiedSearchAccountsResponse> {
        @Override
        public UnifiedSearchAccountsResponse decode(ProtoReader protoReader) throws IOException {
            return readFields(protoReader);
        }

        @Override
        public void encode(ProtoWriter protoWriter, UnifiedSearchAccountsResponse unifiedSearchAccountsResponse) throws IOException {
            writeFields(protoWriter, unifiedSearchAccountsResponse);
        }

        @Override
        public UnifiedSearchAccountsResponse redact(UnifiedSearchAccountsResponse unifiedSearchAccountsResponse) {
            return redactCopy(unifiedSearchAccountsResponse);
        }

        ResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UnifiedSearchAccountsResponse.class);
        }

        @Override
        public int encodedSize(UnifiedSearchAccountsResponse unifiedSearchAccountsResponse) {
            // Each entry adds its own tag, length prefix and body, and an empty list adds nothing.
            // totalCount is counted only when it is non-null, matching writeFields.
            return SearchAccount.ADAPTER.asRepeated().encodedSizeWithTag(1, unifiedSearchAccountsResponse.accounts) + (unifiedSearchAccountsResponse.totalCount != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, unifiedSearchAccountsResponse.totalCount) : 0) + unifiedSearchAccountsResponse.unknownFields().size();
        }

        public void writeFields(ProtoWriter protoWriter, UnifiedSearchAccountsResponse unifiedSearchAccountsResponse) throws IOException {
            if (unifiedSearchAccountsResponse.accounts != null) {
                SearchAccount.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, unifiedSearchAccountsResponse.accounts);
            }
            if (unifiedSearchAccountsResponse.totalCount != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, unifiedSearchAccountsResponse.totalCount);
            }
            protoWriter.writeBytes(unifiedSearchAccountsResponse.unknownFields());
        }

        public UnifiedSearchAccountsResponse readFields(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // Each tag-1 record is decoded as one nested SearchAccount and appended, so
                    // entries keep their wire order and there is no limit on how many are read.
                    builder.accounts.add(SearchAccount.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.totalCount(ProtoAdapter.INT64.decode(protoReader));
                }
            }
        }

        public UnifiedSearchAccountsResponse redactCopy(UnifiedSearchAccountsResponse unifiedSearchAccountsResponse) {
            Builder newBuilder = unifiedSearchAccountsResponse.newBuilder();
            // The adapter's redaction is applied to each entry in the builder's copied list, so
            // the list of the message being redacted is left as it was.
            Internal.redactElements(newBuilder.accounts, SearchAccount.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UnifiedSearchAccountsResponse, Builder> {
        /**
         * The list starts empty and mutable so that readFields can append to it without a null
         * check.
         */
        public List<SearchAccount> accounts = Internal.newMutableList();
        public Long totalCount;

        @Override
        public UnifiedSearchAccountsResponse build() {
            return new UnifiedSearchAccountsResponse(this.accounts, this.totalCount, buildUnknownFields());
        }

        public Builder accounts(List<SearchAccount> list) {
            // The list is checked for null elements and then kept by reference, so changes made to
            // it before build still show up in the built message.
            Internal.checkElementsNotNull(list);
            this.accounts = list;
            return this;
        }

        public Builder totalCount(Long totalCount) {
            this.totalCount = totalCount;
            return this;
        }
    }
}
