/*
 * Immutable protobuf message for a contact with four optional string fields at tags 1 to 4, plus a
 * Builder and a nested adapter that converts to and from the wire format. To encode, the adapter
 * walks the fields in tag order, skips nulls, and appends the retained unknown-field bytes. To
 * decode, it reads tags into a fresh Builder and builds at the end. newBuilder followed by build
 * carries over all four fields and the unknown bytes, which is how redact produces its modified
 * copy. EmailContacts nests this type through ADAPTER.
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
 * Representation of a contact.
 */
public final class EmailContact extends Message<EmailContact, EmailContact.Builder> {
    /**
     * Created when the class initialises and handed to the superclass by the constructors;
     * EmailContacts also reaches nested contacts through it.
     */
    public static final ProtoAdapter<EmailContact> ADAPTER = new EmailContactAdapter();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_EMAIL = "";

    public static final String DEFAULT_FIRSTNAME = "";

    public static final String DEFAULT_LASTNAME = "";

    public static final String DEFAULT_MESSAGE = "";

    /**
     * Email address associated to the contact.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String email;

    /**
     * First name associated to the contact.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String firstName;

    /**
     * Last name associated to the contact.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lastName;

    /**
     * Message attached to the contact.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String message;

    public EmailContact(String email, String firstName, String lastName, String message) {
        // Starts with empty unknown fields, so only the four strings are encoded.
        this(email, firstName, lastName, message, ByteString.EMPTY);
    }

    public EmailContact(String email, String firstName, String lastName, String message,
                        ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.message = message;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown fields, so calling build on an unchanged builder
        // gives an equal message.
        Builder builder = new Builder();
        builder.email = email;
        builder.firstName = firstName;
        builder.lastName = lastName;
        builder.message = message;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EmailContact)) return false;
        EmailContact o = (EmailContact) other;
        // Internal.equals treats two nulls as equal, so contacts with the same fields unset
        // compare equal. Unknown fields are compared too, so two contacts that differ only in
        // unrecognised data are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(email, o.email)
                && Internal.equals(firstName, o.firstName)
                && Internal.equals(lastName, o.lastName)
                && Internal.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the unknown fields, then each string in tag order with multiplier 37, counting
            // null as 0. The result is cached in the superclass field, where 0 means "not
            // computed".
            result = unknownFields().hashCode();
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
            result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (email != null) builder.append(", email=").append(email);
        if (firstName != null) builder.append(", firstName=").append(firstName);
        if (lastName != null) builder.append(", lastName=").append(lastName);
        if (message != null) builder.append(", message=").append(message);
        // Only non-null fields appear. For example, email "a@b" and message "hi" with the other
        // two fields null give "EmailContact{email=a@b, message=hi}".
        return builder.replace(0, 2, "EmailContact{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EmailContact, Builder> {
        public String email;

        public String firstName;

        public String lastName;

        public String message;

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public EmailContact build() {
            // Builder fields that were never set stay null in the message, and the adapter then
            // leaves them out of the encoding.
            return new EmailContact(email, firstName, lastName, message, buildUnknownFields());
        }
    }

    private static final class EmailContactAdapter extends ProtoAdapter<EmailContact> {
        EmailContactAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EmailContact.class);
        }

        @Override
        public int encodedSize(EmailContact value) {
            // Each term mirrors one write in encode, so the size equals the bytes produced. A
            // contact with all fields null and no unknown fields has size 0.
            return (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.email) : 0)
                    + (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.firstName) : 0)
                    + (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lastName) : 0)
                    + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.message) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmailContact value) throws IOException {
            // Writes fields in tag order 1 to 4 and the unknown bytes last, so on re-encode
            // unknown fields follow the known ones wherever they first appeared.
            if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email);
            if (value.firstName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.firstName);
            if (value.lastName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lastName);
            if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.message);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EmailContact decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order. A repeated tag overwrites the earlier value through
            // the builder setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.email(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.firstName(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.lastName(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are decoded raw with their own encoding and kept on the
                        // builder for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage; when this contact is nested, reading then
            // continues in the parent.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EmailContact redact(EmailContact value) {
            Builder builder = value.newBuilder();
            // None of the four strings is marked redacted, so they are kept and only unknown
            // fields are cleared. EmailContacts applies this to each nested contact.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
