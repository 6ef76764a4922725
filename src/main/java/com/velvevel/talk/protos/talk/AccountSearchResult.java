/*
 * Carries one page of account search output: the matching accounts plus counts describing the
 * overall result and its pagination, with protobuf wire conversion. The accounts list is repeated
 * and is held as an immutable list on the message, while the Builder always starts with an empty
 * mutable list that decode appends to. The nested adapter, shared through ADAPTER, measures and
 * writes accounts first, then the present integer fields, then the preserved unknown bytes, and it
 * decodes by filling a fresh Builder tag by tag. Redaction delegates to Account's adapter for each
 * listed account and drops unknown fields.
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

/**
 * Contains the set of accounts returned by an account search request.
 */
public final class AccountSearchResult extends Message<AccountSearchResult, AccountSearchResult.Builder> {
    /**
     * The single adapter for this type, handed to the Message superclass so encoding and
     * serialization use this layout.
     */
    public static final ProtoAdapter<AccountSearchResult> ADAPTER = new AccountSearchResultAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults describe what an absent count means to a reader. Neither the constructors nor
     * decode apply them, so unset integers stay null.
     */
    public static final Integer DEFAULT_GLOBALCOUNT = 0;

    public static final Integer DEFAULT_PAGESIZE = 0;

    public static final Integer DEFAULT_PAGENUMBER = 0;

    public static final Integer DEFAULT_NUMBEROFPAGES = 0;

    /**
     * List of accounts in the search.
     */
    @WireField(
        tag = 1,
        adapter = "com.velvevel.talk.protos.talk.Account#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Account> accounts;

    /**
     * The total number of elements in the search result.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer globalCount;

    /**
     * If the search is paginated, the page size.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageSize;

    /**
     * If the search is paginated, the current page.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNumber;

    /**
     * If the search is paginated, the total number of pages.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer numberOfPages;

    public AccountSearchResult(List<Account> accounts, Integer globalCount, Integer pageSize, Integer pageNumber, Integer numberOfPages) {
        this(accounts, globalCount, pageSize, pageNumber, numberOfPages, ByteString.EMPTY);
    }

    /**
     * The accounts list is stored through Internal.immutableCopyOf under the field name
     * "accounts", so the message's list cannot be changed through the field. The other values are
     * stored as given.
     */
    public AccountSearchResult(List<Account> accounts, Integer globalCount, Integer pageSize, Integer pageNumber, Integer numberOfPages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accounts = Internal.immutableCopyOf("accounts", accounts);
        this.globalCount = globalCount;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.numberOfPages = numberOfPages;
    }

    /**
     * The message's list is immutable, so the builder gets its list from Internal.copyOf. This is
     * needed because callers and decode add to builder.accounts directly.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.accounts = Internal.copyOf("accounts", accounts);
        builder.globalCount = globalCount;
        builder.pageSize = pageSize;
        builder.pageNumber = pageNumber;
        builder.numberOfPages = numberOfPages;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality includes the unknown fields and compares the account lists element by element in
     * order.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountSearchResult)) return false;
        AccountSearchResult o = (AccountSearchResult) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accounts, o.accounts)
                && Internal.equals(globalCount, o.globalCount)
                && Internal.equals(pageSize, o.pageSize)
                && Internal.equals(pageNumber, o.pageNumber)
                && Internal.equals(numberOfPages, o.numberOfPages);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. A null
     * accounts list would contribute 1 rather than the 0 used for the absent integers, which keeps
     * the chain's steps distinct.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (accounts != null ? accounts.hashCode() : 1);
            result = result * 37 + (globalCount != null ? globalCount.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
            result = result * 37 + (numberOfPages != null ? numberOfPages.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Follows the ", name=value" then replace(0, 2, ...) pattern. For example, an empty account
     * list and globalCount 0 give "AccountSearchResult{accounts=[], globalCount=0}", because an
     * empty list is not null and is still printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (accounts != null) builder.append(", accounts=").append(accounts);
        if (globalCount != null) builder.append(", globalCount=").append(globalCount);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
        if (numberOfPages != null) builder.append(", numberOfPages=").append(numberOfPages);
        return builder.replace(0, 2, "AccountSearchResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AccountSearchResult, Builder> {
        public List<Account> accounts;

        public Integer globalCount;

        public Integer pageSize;

        public Integer pageNumber;

        public Integer numberOfPages;

        /**
         * The list is created here because decode calls builder.accounts.add without a null check,
         * and a repeated field should start out empty rather than absent.
         */
        public Builder() {
            accounts = Internal.newMutableList();
        }

        /**
         * Replaces the whole list with the caller's list after checking it holds no null elements.
         * Later adds through the builder then go into that same list object.
         */
        public Builder accounts(List<Account> accounts) {
            Internal.checkElementsNotNull(accounts);
            this.accounts = accounts;
            return this;
        }

        public Builder globalCount(Integer globalCount) {
            this.globalCount = globalCount;
            return this;
        }

        public Builder pageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder pageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public Builder numberOfPages(Integer numberOfPages) {
            this.numberOfPages = numberOfPages;
            return this;
        }

        @Override
        public AccountSearchResult build() {
            return new AccountSearchResult(accounts, globalCount, pageSize, pageNumber, numberOfPages, buildUnknownFields());
        }
    }

    private static final class AccountSearchResultAdapter extends ProtoAdapter<AccountSearchResult> {
        AccountSearchResultAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountSearchResult.class);
        }

        /**
         * The repeated adapter sizes every account with its own tag and length prefix, and an
         * empty list adds 0. For example, globalCount 5 adds 2 bytes: 1 key byte and 1 varint
         * byte.
         */
        @Override
        public int encodedSize(AccountSearchResult value) {
            return Account.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accounts)
                + (value.globalCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.globalCount) : 0)
                + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageSize) : 0)
                + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pageNumber) : 0)
                + (value.numberOfPages != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.numberOfPages) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AccountSearchResult value) throws IOException {
            // Each account is written as its own tag 1 entry ahead of the integer fields, matching
            // the order encodedSize measures.
            if (value.accounts != null) Account.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accounts);
            if (value.globalCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.globalCount);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageSize);
            if (value.pageNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pageNumber);
            if (value.numberOfPages != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.numberOfPages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AccountSearchResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of this message's bytes. Every tag
            // 1 occurrence appends one more account in input order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.accounts.add(Account.ADAPTER.decode(reader)); break;
                    // For the scalar counts, a repeated tag overwrites the earlier value, so the
                    // last one read wins.
                    case 2: builder.globalCount(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.numberOfPages(ProtoAdapter.INT32.decode(reader)); break;
                    // Unrecognised tags are decoded raw by their wire type and stored as unknown
                    // fields, which encode writes back after the known fields.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Each account in the copied builder list is redacted in place through Account.ADAPTER.
         * The counts are kept unchanged, and only the unknown fields are cleared at this level.
         */
        @Override
        public AccountSearchResult redact(AccountSearchResult value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.accounts, Account.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
