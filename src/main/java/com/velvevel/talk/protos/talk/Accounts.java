/*
 * Protobuf message holding a repeated list of Account messages under tag 1, with a Builder and a
 * ProtoAdapter. The constructor stores an immutable copy of the list, and newBuilder hands out a
 * mutable copy. Decoding appends one Account per tag-1 record to the Builder's list before
 * building. Unknown tags are kept as bytes and written back on encode. Redact drops them and also
 * redacts each Account through that type's own adapter.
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

public final class Accounts extends Message<Accounts, Accounts.Builder> {
    public static final ProtoAdapter<Accounts> ADAPTER = new ProtoAdapter_Accounts();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated and not packed: each Account is written as its own tag-1 length-delimited record,
     * so an empty list writes nothing.
     */
    @WireField(
            tag = 1,
            adapter = "com.velvevel.talk.protos.talk.Account#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Account> accounts;

    public Accounts(List<Account> accounts) {
        this(accounts, ByteString.EMPTY);
    }

    /**
     * Copies the given list into an immutable one, so later changes to the caller's list do not
     * reach this message and the list cannot be modified through this field.
     */
    public Accounts(List<Account> accounts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accounts = Internal.immutableCopyOf("accounts", accounts);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets the builder's list be edited or appended to without touching this
        // message's immutable list.
        builder.accounts = Internal.copyOf("accounts", this.accounts);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Accounts)) return false;
        Accounts o = (Accounts) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accounts, o.accounts);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // An absent list contributes 1 rather than 0 to the running hash.
            result = result * 37 + (accounts != null ? accounts.hashCode() : 1);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (accounts != null) builder.append(", accounts=").append(accounts);
        return builder.replace(0, 2, "Accounts{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Accounts, Builder> {
        public List<Account> accounts;

        /**
         * Starts with an empty mutable list so that decode can append to it directly and build()
         * on a fresh builder yields an empty list.
         */
        public Builder() {
            accounts = Internal.newMutableList();
        }

        /**
         * Checks that no element is null, then stores the caller's list itself, so later edits by
         * the caller show up in the builder until build() copies it.
         */
        public Builder accounts(List<Account> accounts) {
            Internal.checkElementsNotNull(accounts);
            this.accounts = accounts;
            return this;
        }

        @Override
        public Accounts build() {
            return new Accounts(accounts, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Accounts extends ProtoAdapter<Accounts> {
        public ProtoAdapter_Accounts() {
            super(FieldEncoding.LENGTH_DELIMITED, Accounts.class);
        }

        @Override
        public int encodedSize(Accounts value) {
            // For each element, sums the tag, the length prefix and that Account's encoded size,
            // then adds the unknown bytes. This must match encode byte for byte.
            return Account.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accounts)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Accounts value) throws IOException {
            if (value.accounts != null)
                Account.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accounts);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Accounts decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record appends one Account, so records need not be contiguous
                        // in the input and their order is preserved.
                        builder.accounts.add(Account.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Accounts redact(Accounts value) {
            Builder builder = value.newBuilder();
            // Applies Account's own redaction to each element, in place in the builder's copy,
            // then drops the unknown bytes; the original message is left unchanged.
            Internal.redactElements(builder.accounts, Account.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
