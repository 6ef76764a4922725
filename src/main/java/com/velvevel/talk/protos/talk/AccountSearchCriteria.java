/*
 * Holds the optional filters and paging values of an account search and converts them to and from
 * the protobuf wire format. Each field is null when absent, and the Builder collects values that
 * build() freezes, together with any unknown fields, into an immutable instance. The nested
 * adapter, shared through ADAPTER, measures and writes the present fields in tag order followed by
 * the preserved unknown bytes, and it decodes by filling a fresh Builder one tag at a time. Both
 * newBuilder() and decode go through Builder, so a decode and re-encode keeps unknown fields until
 * redact() drops them.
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

/**
 * Represents the search criteria for an account search.
 */
public final class AccountSearchCriteria extends Message<AccountSearchCriteria, AccountSearchCriteria.Builder> {
    /**
     * The single adapter for this type, passed to the Message superclass in the constructor so
     * that encoding and equality of unknown bytes all rest on the same field layout.
     */
    public static final ProtoAdapter<AccountSearchCriteria> ADAPTER = new AccountSearchCriteriaAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants give the value a reader should assume for an absent field. The
     * constructors and decode never substitute them, so an unset field stays null rather than
     * becoming "" or 0.
     */
    public static final String DEFAULT_WOOWUSERNAME = "";

    public static final String DEFAULT_FIRSTNAME = "";

    public static final String DEFAULT_LASTNAME = "";

    public static final String DEFAULT_EMAIL = "";

    public static final Integer DEFAULT_PAGESIZE = 0;

    public static final Integer DEFAULT_PAGENUMBER = 0;

    /**
     * The user's woowUsername.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String woowUsername;

    /**
     * Firstname of the user.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String firstname;

    /**
     * Lastname of the user.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lastname;

    /**
     * email address of the user.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String email;

    /**
     * If the search is paginated, the page size.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageSize;

    /**
     * If the search is paginated, which page.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pageNumber;

    /**
     * Convenience form for callers with no unknown fields. It delegates with ByteString.EMPTY, so
     * the instance encodes only its six known fields.
     */
    public AccountSearchCriteria(String woowUsername, String firstname, String lastname, String email, Integer pageSize, Integer pageNumber) {
        this(woowUsername, firstname, lastname, email, pageSize, pageNumber, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no validation or defaulting. Null means the field is
     * omitted from the encoding and from toString.
     */
    public AccountSearchCriteria(String woowUsername, String firstname, String lastname, String email, Integer pageSize, Integer pageNumber, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.woowUsername = woowUsername;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    /**
     * Starts a builder from this instance's current values, including its unknown fields, so that
     * build() on an unchanged builder yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.woowUsername = woowUsername;
        builder.firstname = firstname;
        builder.lastname = lastname;
        builder.email = email;
        builder.pageSize = pageSize;
        builder.pageNumber = pageNumber;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two criteria with identical known fields but
     * different preserved unknown bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountSearchCriteria)) return false;
        AccountSearchCriteria o = (AccountSearchCriteria) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(woowUsername, o.woowUsername)
                && Internal.equals(firstname, o.firstname)
                && Internal.equals(lastname, o.lastname)
                && Internal.equals(email, o.email)
                && Internal.equals(pageSize, o.pageSize)
                && Internal.equals(pageNumber, o.pageNumber);
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning "not yet computed". A
     * combination that happens to hash to 0 is recomputed on every call, and absent fields
     * contribute 0 at their step of the multiply-by-37 chain.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (woowUsername != null ? woowUsername.hashCode() : 0);
            result = result * 37 + (firstname != null ? firstname.hashCode() : 0);
            result = result * 37 + (lastname != null ? lastname.hashCode() : 0);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
            result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are appended, each with a leading ", ". The first two characters are
     * then replaced by the class prefix. For example, woowUsername "a" and pageSize 10 give
     * "AccountSearchCriteria{woowUsername=a, pageSize=10}". With every field null, the replace
     * hits an empty buffer and the result is "AccountSearchCriteria{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (woowUsername != null) builder.append(", woowUsername=").append(woowUsername);
        if (firstname != null) builder.append(", firstname=").append(firstname);
        if (lastname != null) builder.append(", lastname=").append(lastname);
        if (email != null) builder.append(", email=").append(email);
        if (pageSize != null) builder.append(", pageSize=").append(pageSize);
        if (pageNumber != null) builder.append(", pageNumber=").append(pageNumber);
        return builder.replace(0, 2, "AccountSearchCriteria{").append('}').toString();
    }

    /**
     * Mutable, unsynchronized collector of field values. decode fills one, and build() turns it
     * into the immutable message.
     */
    public static final class Builder extends Message.Builder<AccountSearchCriteria, Builder> {
        public String woowUsername;

        public String firstname;

        public String lastname;

        public String email;

        public Integer pageSize;

        public Integer pageNumber;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value and returns this for chaining. Passing null
         * clears the field.
         */
        public Builder woowUsername(String woowUsername) {
            this.woowUsername = woowUsername;
            return this;
        }

        public Builder firstname(String firstname) {
            this.firstname = firstname;
            return this;
        }

        public Builder lastname(String lastname) {
            this.lastname = lastname;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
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

        /**
         * buildUnknownFields() gathers any unknown fields added from newBuilder or decode into the
         * bytes the new message carries.
         */
        @Override
        public AccountSearchCriteria build() {
            return new AccountSearchCriteria(woowUsername, firstname, lastname, email, pageSize, pageNumber, buildUnknownFields());
        }
    }

    /**
     * Encodes the message as a length-delimited field, so when it is nested, its encodedSize
     * result becomes the length prefix and must match exactly what encode writes.
     */
    private static final class AccountSearchCriteriaAdapter extends ProtoAdapter<AccountSearchCriteria> {
        AccountSearchCriteriaAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountSearchCriteria.class);
        }

        /**
         * Sums tag plus payload sizes for the present fields, plus the raw unknown bytes. For
         * example, woowUsername "ab" costs 1 key byte, 1 length byte and 2 data bytes, 4 in all,
         * while pageSize 10 costs 1 key byte and 1 varint byte. A negative int32 takes 10 varint
         * bytes.
         */
        @Override
        public int encodedSize(AccountSearchCriteria value) {
            return (value.woowUsername != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.woowUsername) : 0)
                + (value.firstname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.firstname) : 0)
                + (value.lastname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lastname) : 0)
                + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.email) : 0)
                + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pageSize) : 0)
                + (value.pageNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.pageNumber) : 0)
                + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order. Any null field is skipped entirely rather than
         * written as a default.
         */
        @Override
        public void encode(ProtoWriter writer, AccountSearchCriteria value) throws IOException {
            if (value.woowUsername != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.woowUsername);
            if (value.firstname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.firstname);
            if (value.lastname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lastname);
            if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.email);
            if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pageSize);
            if (value.pageNumber != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pageNumber);
            // Unknown fields are written last, as raw bytes already holding their own tags, which
            // is why encodedSize adds their byte count unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AccountSearchCriteria decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message ends. endMessage must receive
            // it after the loop so the reader can return to the enclosing context.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats in the input, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.woowUsername(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.firstname(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.lastname(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.email(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.pageNumber(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire type and kept
                    // in the builder. The field then survives into unknownFields and is re-emitted
                    // by encode.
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
         * None of the six fields is marked for redaction, so redaction only discards the unknown
         * fields and keeps every known value.
         */
        @Override
        public AccountSearchCriteria redact(AccountSearchCriteria value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
