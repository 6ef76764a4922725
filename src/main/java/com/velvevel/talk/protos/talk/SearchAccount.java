/*
 * Immutable protobuf message describing an account in a search result: six optional strings, a
 * mutual-friend flag and a SexType, with the nested ADAPTER converting it to and from bytes.
 * Construction goes through Builder or the constructors; decode accumulates fields into a Builder
 * and calls build(), and newBuilder turns a message back into an editable Builder. Null in any
 * field means absent, so encoding omits it, while equality, hashing and toString compare and print
 * only what is set. Tags the adapter cannot interpret are preserved in unknownFields and appended
 * when the message is encoded again.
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

public final class SearchAccount extends Message<SearchAccount, SearchAccount.Builder> {
    public static final ProtoAdapter<SearchAccount> ADAPTER = new ProtoAdapter_SearchAccount();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not applied by build(); a field left unset remains null and is not
     * encoded, which differs from explicitly setting an empty string.
     */
    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_FIRSTNAME = "";

    public static final String DEFAULT_LASTNAME = "";

    public static final String DEFAULT_COUNTRY = "";

    public static final String DEFAULT_CITY = "";

    public static final Boolean DEFAULT_MUTUALFRIEND = false;

    public static final SexType DEFAULT_ACCOUNTSEX = SexType.MALE;

    /**
     * Tags 1 to 8 are the wire identity of the fields and must agree with encodedSize, encode and
     * decode; changing one makes older bytes land in the wrong field or in unknownFields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String username;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String firstName;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lastName;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String country;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String city;

    /**
     * A boxed Boolean distinguishes three states: true, false, and null for not sent.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean mutualFriend;

    @WireField(
            tag = 8,
            adapter = "com.velvevel.talk.protos.talk.SexType#ADAPTER"
    )
    public final SexType accountSex;

    public SearchAccount(String id, String username, String firstName, String lastName, String country, String city, Boolean mutualFriend, SexType accountSex) {
        // Shorthand supplying ByteString.EMPTY as unknownFields. decode and build() call the nine-argument form
        // with the unknown fields they collected.
        this(id, username, firstName, lastName, country, city, mutualFriend, accountSex, ByteString.EMPTY);
    }

    /**
     * Constructor that build() calls; unknownFields goes to the base class and is returned by
     * unknownFields() afterwards.
     */
    public SearchAccount(String id, String username, String firstName, String lastName, String country, String city, Boolean mutualFriend, SexType accountSex, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country = country;
        this.city = city;
        this.mutualFriend = mutualFriend;
        this.accountSex = accountSex;
    }

    /**
     * Field-for-field copy including unknown bytes, so a rebuilt copy with no changes equals this
     * message; redact starts from this copy.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.username = username;
        builder.firstName = firstName;
        builder.lastName = lastName;
        builder.country = country;
        builder.city = city;
        builder.mutualFriend = mutualFriend;
        builder.accountSex = accountSex;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SearchAccount)) return false;
        SearchAccount o = (SearchAccount) other;
        // Preserved unknown bytes are compared first, so messages with equal known fields still
        // differ if their unknown bytes differ.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(username, o.username)
                && Internal.equals(firstName, o.firstName)
                && Internal.equals(lastName, o.lastName)
                && Internal.equals(country, o.country)
                && Internal.equals(city, o.city)
                && Internal.equals(mutualFriend, o.mutualFriend)
                && Internal.equals(accountSex, o.accountSex);
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not computed; each of the eight
        // fields is folded in with multiplier 37 and null counts as 0, so a hash that works out to
        // 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (firstName != null ? firstName.hashCode() : 0);
            result = result * 37 + (lastName != null ? lastName.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (city != null ? city.hashCode() : 0);
            result = result * 37 + (mutualFriend != null ? mutualFriend.hashCode() : 0);
            result = result * 37 + (accountSex != null ? accountSex.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        // Only non-null fields are printed, each with a leading ", " that replace removes from the
        // first one: id "7" and city "Oslo" give "SearchAccount{id=7, city=Oslo}", and no fields
        // at all give "SearchAccount{}" because replace clamps its end to the empty length.
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (username != null) builder.append(", username=").append(username);
        if (firstName != null) builder.append(", firstName=").append(firstName);
        if (lastName != null) builder.append(", lastName=").append(lastName);
        if (country != null) builder.append(", country=").append(country);
        if (city != null) builder.append(", city=").append(city);
        if (mutualFriend != null) builder.append(", mutualFriend=").append(mutualFriend);
        if (accountSex != null) builder.append(", accountSex=").append(accountSex);
        return builder.replace(0, 2, "SearchAccount{").append('}').toString();
    }

    private static final class ProtoAdapter_SearchAccount extends ProtoAdapter<SearchAccount> {
        ProtoAdapter_SearchAccount() {
            // LENGTH_DELIMITED means that, when nested in another message, these bytes are
            // preceded by their size as computed in encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, SearchAccount.class);
        }

        @Override
        public int encodedSize(SearchAccount value) {
            // Has to equal the byte count encode produces, using the same null checks and tags
            // plus the unknown bytes, or an enclosing length prefix would be wrong.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
                    + (value.firstName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.firstName) : 0)
                    + (value.lastName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.lastName) : 0)
                    + (value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.country) : 0)
                    + (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.city) : 0)
                    + (value.mutualFriend != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.mutualFriend) : 0)
                    + (value.accountSex != null ? SexType.ADAPTER.encodedSizeWithTag(8, value.accountSex) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SearchAccount value) throws IOException {
            // Written in tag order 1 to 8 with null fields skipped; an empty string or a false
            // flag is still written.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.username != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
            if (value.firstName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.firstName);
            if (value.lastName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.lastName);
            if (value.country != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.country);
            if (value.city != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.city);
            if (value.mutualFriend != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.mutualFriend);
            if (value.accountSex != null)
                SexType.ADAPTER.encodeWithTag(writer, 8, value.accountSex);
            // Unknown bytes are appended exactly as decoded, so a round trip keeps data this code
            // cannot read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SearchAccount decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage; nextTag returns -1 when
            // the message ends, and a tag seen twice keeps the last value because each setter
            // overwrites.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.username(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.firstName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.lastName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.country(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.city(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.mutualFriend(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 8:
                        // A number outside the SexType constants makes the enum adapter throw;
                        // accountSex stays null and the number is kept as a varint unknown field
                        // under tag 8 for re-encoding.
                        try {
                            builder.accountSex(SexType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Unrecognized tags are decoded with the raw adapter for their wire
                        // encoding and stored, so they are neither lost nor fatal.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SearchAccount redact(SearchAccount value) {
            // With no field marked for redaction, the redacted copy differs from the input only in
            // having no unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable, unsynchronized accumulator whose public fields may be assigned directly or through
     * the setters, each of which returns the same builder for chaining.
     */
    public static final class Builder extends Message.Builder<SearchAccount, Builder> {
        public String id;

        public String username;

        public String firstName;

        public String lastName;

        public String country;

        public String city;

        public Boolean mutualFriend;

        public SexType accountSex;

        public Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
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

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder mutualFriend(Boolean mutualFriend) {
            this.mutualFriend = mutualFriend;
            return this;
        }

        public Builder accountSex(SexType accountSex) {
            this.accountSex = accountSex;
            return this;
        }

        public SearchAccount build() {
            // Combines the current field values with the unknown bytes collected by decode or
            // newBuilder; no field is validated and unset ones stay null.
            return new SearchAccount(id, username, firstName, lastName, country, city, mutualFriend, accountSex, buildUnknownFields());
        }
    }
}
