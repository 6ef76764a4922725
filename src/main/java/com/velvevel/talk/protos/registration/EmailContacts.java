/*
 * Immutable protobuf message holding a repeated list of EmailContact at tag 1, with a Builder
 * whose list starts empty and a nested adapter. Decoding appends one contact per tag-1 record by
 * delegating to EmailContact.ADAPTER, so contacts keep their stream order. Encoding writes each
 * list element as its own tag-1 record. The constructor stores an immutable copy of the list,
 * while newBuilder hands back a mutable copy that callers and redact can change.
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
import java.util.List;

/**
 * A list of email contacts.
 */
public final class EmailContacts extends Message<EmailContacts, EmailContacts.Builder> {
    public static final ProtoAdapter<EmailContacts> ADAPTER = new EmailContactsAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.velvevel.talk.protos.registration.EmailContact#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EmailContact> contacts;

    public EmailContacts(List<EmailContact> contacts) {
        this(contacts, ByteString.EMPTY);
    }

    public EmailContacts(List<EmailContact> contacts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy, so later changes to the caller's list or to a builder's list
        // do not alter this message.
        this.contacts = Internal.immutableCopyOf("contacts", contacts);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder a mutable copy, so callers and redact can edit it without touching
        // this message's own list.
        builder.contacts = Internal.copyOf("contacts", contacts);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EmailContacts)) return false;
        EmailContacts o = (EmailContacts) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(contacts, o.contacts);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list hash combines its element hashes, each of which is an EmailContact hash,
            // after the unknown-field hash.
            result = result * 37 + (contacts != null ? contacts.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contacts != null) builder.append(", contacts=").append(contacts);
        return builder.replace(0, 2, "EmailContacts{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EmailContacts, Builder> {
        public List<EmailContact> contacts;

        public Builder() {
            // Starts empty so decode can add to it directly, and so build on an untouched builder
            // gives an empty list.
            contacts = Internal.newMutableList();
        }

        public Builder contacts(List<EmailContact> contacts) {
            // Rejects null elements up front. The given list is then kept by reference, so edits
            // made to it before build show up in the built message, which copies it at that point.
            Internal.checkElementsNotNull(contacts);
            this.contacts = contacts;
            return this;
        }

        @Override
        public EmailContacts build() {
            return new EmailContacts(contacts, buildUnknownFields());
        }
    }

    private static final class EmailContactsAdapter extends ProtoAdapter<EmailContacts> {
        EmailContactsAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EmailContacts.class);
        }

        @Override
        public int encodedSize(EmailContacts value) {
            // The repeated adapter adds a key, a length prefix and the encoded contact for each
            // element. An empty list contributes 0, leaving just the unknown-field length.
            return EmailContact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contacts)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmailContacts value) throws IOException {
            // Each element is written as a separate tag-1 record in list order, which decode turns
            // back into the same list.
            if (value.contacts != null) EmailContact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contacts);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmailContacts decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record holds one length-delimited contact, so two records give a
                    // two-element list in stream order.
                    case 1: builder.contacts.add(EmailContact.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds from beginMessage before the accumulated list is copied into the
            // message by build.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EmailContacts redact(EmailContacts value) {
            Builder builder = value.newBuilder();
            // Replaces each element with EmailContact.ADAPTER.redact of itself, which strips the
            // nested contacts' unknown fields, before the outer unknown fields are cleared.
            Internal.redactElements(builder.contacts, EmailContact.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
