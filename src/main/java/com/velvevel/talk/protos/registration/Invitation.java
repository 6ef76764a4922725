/*
 * Defines a protobuf invitation message using the Wire runtime: four optional text fields and nine
 * optional flags, each tied to a fixed tag number. The mutable Builder gathers values and build()
 * freezes them into an immutable Invitation. InvitationAdapter turns an Invitation into bytes and
 * back. Decoding fills a fresh Builder tag by tag and keeps any tag it does not recognize as
 * unknown fields. Those unknown fields are written back out after the known ones and take part in
 * equality and hashing. A field left null counts as absent everywhere: it is skipped by size,
 * encode, toString and the hash.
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
 * Immutable value type: every field is final and set once in the constructor, so a change goes
 * through newBuilder(), the setters and build(), which yields a new instance.
 */
public final class Invitation extends Message<Invitation, Invitation.Builder> {
    /**
     * Static initialization runs before any instance is constructed, so this adapter already
     * exists when the constructor hands it to the superclass.
     */
    public static final ProtoAdapter<Invitation> ADAPTER = new InvitationAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * No method in this class substitutes these defaults for a missing field: an unset field stays
     * null and is left out of the encoding rather than written as the default.
     */
    public static final String DEFAULT_FRIENDNAME = "";

    public static final String DEFAULT_FRIENDEMAIL = "";

    public static final String DEFAULT_CUSTOMMESSAGE = "";

    /**
     * Boxed Boolean constants; the matching fields are also Boolean, so a flag can be true, false
     * or null, and null means not sent.
     */
    public static final Boolean DEFAULT_SHOWCHATFEATURE = false;

    public static final Boolean DEFAULT_SHOWCALLINGFEATURE = false;

    public static final Boolean DEFAULT_SHOWVIDEOCALLINGFEATURE = false;

    public static final Boolean DEFAULT_SHOWVOICEMAILFEATURE = false;

    public static final Boolean DEFAULT_SHOWSHOPPINGFEATURE = false;

    public static final Boolean DEFAULT_SHOWVIRTUALNUMBERSFEATURE = false;

    public static final Boolean DEFAULT_SHOWCALLFORWARDINGFEATURE = false;

    public static final String DEFAULT_LANGUAGE = "";

    public static final Boolean DEFAULT_AUTOADDCHILDASCONTACT = false;

    public static final Boolean DEFAULT_SHOWPHONENUMBER = false;

    /**
     * The tag number, not the field name, identifies the value on the wire, so renumbering a field
     * makes bytes encoded earlier decode into a different field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String friendName;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String friendEmail;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String customMessage;

    /**
     * Flag fields use the BOOL adapter, so tags 4 to 10, 12 and 13 travel as varints.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showChatFeature;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showCallingFeature;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showVideoCallingFeature;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showVoicemailFeature;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showShoppingFeature;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showVirtualNumbersFeature;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showCallForwardingFeature;

    /**
     * Tag 11 is a string again, placed between the boolean tags, so the adapter's switch must pair
     * each tag with the right adapter rather than assume a block of booleans.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String language;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean autoAddChildAsContact;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean showPhoneNumber;

    /**
     * Convenience form that passes ByteString.EMPTY, which gives a message that carries no unknown
     * fields.
     */
    public Invitation(String friendName, String friendEmail, String customMessage, Boolean showChatFeature, Boolean showCallingFeature, Boolean showVideoCallingFeature, Boolean showVoicemailFeature, Boolean showShoppingFeature, Boolean showVirtualNumbersFeature, Boolean showCallForwardingFeature, String language, Boolean autoAddChildAsContact, Boolean showPhoneNumber) {
        this(friendName, friendEmail, customMessage, showChatFeature, showCallingFeature, showVideoCallingFeature, showVoicemailFeature, showShoppingFeature, showVirtualNumbersFeature, showCallForwardingFeature, language, autoAddChildAsContact, showPhoneNumber, ByteString.EMPTY);
    }

    /**
     * Values are stored exactly as given, nulls included; nothing is checked or defaulted here, so
     * a null argument means that field is absent.
     */
    public Invitation(String friendName, String friendEmail, String customMessage, Boolean showChatFeature, Boolean showCallingFeature, Boolean showVideoCallingFeature, Boolean showVoicemailFeature, Boolean showShoppingFeature, Boolean showVirtualNumbersFeature, Boolean showCallForwardingFeature, String language, Boolean autoAddChildAsContact, Boolean showPhoneNumber, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.friendName = friendName;
        this.friendEmail = friendEmail;
        this.customMessage = customMessage;
        this.showChatFeature = showChatFeature;
        this.showCallingFeature = showCallingFeature;
        this.showVideoCallingFeature = showVideoCallingFeature;
        this.showVoicemailFeature = showVoicemailFeature;
        this.showShoppingFeature = showShoppingFeature;
        this.showVirtualNumbersFeature = showVirtualNumbersFeature;
        this.showCallForwardingFeature = showCallForwardingFeature;
        this.language = language;
        this.autoAddChildAsContact = autoAddChildAsContact;
        this.showPhoneNumber = showPhoneNumber;
    }

    /**
     * Copies every known field plus the unknown fields, so calling build() on an untouched copy
     * yields a message equal to this one with the same hash.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.friendName = friendName;
        builder.friendEmail = friendEmail;
        builder.customMessage = customMessage;
        builder.showChatFeature = showChatFeature;
        builder.showCallingFeature = showCallingFeature;
        builder.showVideoCallingFeature = showVideoCallingFeature;
        builder.showVoicemailFeature = showVoicemailFeature;
        builder.showShoppingFeature = showShoppingFeature;
        builder.showVirtualNumbersFeature = showVirtualNumbersFeature;
        builder.showCallForwardingFeature = showCallForwardingFeature;
        builder.language = language;
        builder.autoAddChildAsContact = autoAddChildAsContact;
        builder.showPhoneNumber = showPhoneNumber;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are compared first: two messages with identical known fields but different
     * unrecognized tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Invitation)) return false;
        Invitation o = (Invitation) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(friendName, o.friendName)
                && Internal.equals(friendEmail, o.friendEmail)
                && Internal.equals(customMessage, o.customMessage)
                && Internal.equals(showChatFeature, o.showChatFeature)
                && Internal.equals(showCallingFeature, o.showCallingFeature)
                && Internal.equals(showVideoCallingFeature, o.showVideoCallingFeature)
                && Internal.equals(showVoicemailFeature, o.showVoicemailFeature)
                && Internal.equals(showShoppingFeature, o.showShoppingFeature)
                && Internal.equals(showVirtualNumbersFeature, o.showVirtualNumbersFeature)
                && Internal.equals(showCallForwardingFeature, o.showCallForwardingFeature)
                && Internal.equals(language, o.language)
                && Internal.equals(autoAddChildAsContact, o.autoAddChildAsContact)
                && Internal.equals(showPhoneNumber, o.showPhoneNumber);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. If
     * the real hash happens to be 0 it is recomputed on each call, which is slower but still
     * correct.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field bytes and folds in each field with multiplier 37, a
            // null adding 0. For example, with only friendName "a" (hash 97) set and empty unknown
            // bytes of hash h, the result is (h*37+97)*37^12.
            result = unknownFields().hashCode();
            result = result * 37 + (friendName != null ? friendName.hashCode() : 0);
            result = result * 37 + (friendEmail != null ? friendEmail.hashCode() : 0);
            result = result * 37 + (customMessage != null ? customMessage.hashCode() : 0);
            result = result * 37 + (showChatFeature != null ? showChatFeature.hashCode() : 0);
            result = result * 37 + (showCallingFeature != null ? showCallingFeature.hashCode() : 0);
            result = result * 37 + (showVideoCallingFeature != null ? showVideoCallingFeature.hashCode() : 0);
            result = result * 37 + (showVoicemailFeature != null ? showVoicemailFeature.hashCode() : 0);
            result = result * 37 + (showShoppingFeature != null ? showShoppingFeature.hashCode() : 0);
            result = result * 37 + (showVirtualNumbersFeature != null ? showVirtualNumbersFeature.hashCode() : 0);
            result = result * 37 + (showCallForwardingFeature != null ? showCallForwardingFeature.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (autoAddChildAsContact != null ? autoAddChildAsContact.hashCode() : 0);
            result = result * 37 + (showPhoneNumber != null ? showPhoneNumber.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are printed, each with a leading ", " separator, in tag order.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (friendName != null) builder.append(", friendName=").append(friendName);
        if (friendEmail != null) builder.append(", friendEmail=").append(friendEmail);
        if (customMessage != null) builder.append(", customMessage=").append(customMessage);
        if (showChatFeature != null) builder.append(", showChatFeature=").append(showChatFeature);
        if (showCallingFeature != null) builder.append(", showCallingFeature=").append(showCallingFeature);
        if (showVideoCallingFeature != null) builder.append(", showVideoCallingFeature=").append(showVideoCallingFeature);
        if (showVoicemailFeature != null) builder.append(", showVoicemailFeature=").append(showVoicemailFeature);
        if (showShoppingFeature != null) builder.append(", showShoppingFeature=").append(showShoppingFeature);
        if (showVirtualNumbersFeature != null) builder.append(", showVirtualNumbersFeature=").append(showVirtualNumbersFeature);
        if (showCallForwardingFeature != null) builder.append(", showCallForwardingFeature=").append(showCallForwardingFeature);
        if (language != null) builder.append(", language=").append(language);
        if (autoAddChildAsContact != null) builder.append(", autoAddChildAsContact=").append(autoAddChildAsContact);
        if (showPhoneNumber != null) builder.append(", showPhoneNumber=").append(showPhoneNumber);
        // The first two characters, the leading ", ", are swapped for the class prefix. With only
        // language "en" set, ", language=en" becomes "Invitation{language=en}". With nothing set,
        // the builder is empty, replace clamps its end to length 0, and the result is
        // "Invitation{}".
        return builder.replace(0, 2, "Invitation{").append('}').toString();
    }

    /**
     * Mutable collector used both by callers and by the adapter's decode. All fields start null
     * and the setters never validate, so a built message may have any mix of present and absent
     * fields.
     */
    public static final class Builder extends Message.Builder<Invitation, Builder> {
        public String friendName;

        public String friendEmail;

        public String customMessage;

        public Boolean showChatFeature;

        public Boolean showCallingFeature;

        public Boolean showVideoCallingFeature;

        public Boolean showVoicemailFeature;

        public Boolean showShoppingFeature;

        public Boolean showVirtualNumbersFeature;

        public Boolean showCallForwardingFeature;

        public String language;

        public Boolean autoAddChildAsContact;

        public Boolean showPhoneNumber;

        /**
         * Creates an empty builder: no known fields are set and it holds no unknown fields until
         * addUnknownFields or addUnknownField is called.
         */
        public Builder() {
        }

        /**
         * Each setter overwrites the field and returns this for chaining. Passing null clears a
         * value that was set before.
         */
        public Builder friendName(String friendName) {
            this.friendName = friendName;
            return this;
        }

        public Builder friendEmail(String friendEmail) {
            this.friendEmail = friendEmail;
            return this;
        }

        public Builder customMessage(String customMessage) {
            this.customMessage = customMessage;
            return this;
        }

        public Builder showChatFeature(Boolean showChatFeature) {
            this.showChatFeature = showChatFeature;
            return this;
        }

        public Builder showCallingFeature(Boolean showCallingFeature) {
            this.showCallingFeature = showCallingFeature;
            return this;
        }

        public Builder showVideoCallingFeature(Boolean showVideoCallingFeature) {
            this.showVideoCallingFeature = showVideoCallingFeature;
            return this;
        }

        public Builder showVoicemailFeature(Boolean showVoicemailFeature) {
            this.showVoicemailFeature = showVoicemailFeature;
            return this;
        }

        public Builder showShoppingFeature(Boolean showShoppingFeature) {
            this.showShoppingFeature = showShoppingFeature;
            return this;
        }

        public Builder showVirtualNumbersFeature(Boolean showVirtualNumbersFeature) {
            this.showVirtualNumbersFeature = showVirtualNumbersFeature;
            return this;
        }

        public Builder showCallForwardingFeature(Boolean showCallForwardingFeature) {
            this.showCallForwardingFeature = showCallForwardingFeature;
            return this;
        }

        /**
         * Stored as given, with no check on the form of the language string.
         */
        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder autoAddChildAsContact(Boolean autoAddChildAsContact) {
            this.autoAddChildAsContact = autoAddChildAsContact;
            return this;
        }

        public Builder showPhoneNumber(Boolean showPhoneNumber) {
            this.showPhoneNumber = showPhoneNumber;
            return this;
        }

        /**
         * buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected, so
         * tags kept during decoding or copied by newBuilder survive into the new message.
         */
        @Override
        public Invitation build() {
            return new Invitation(friendName, friendEmail, customMessage, showChatFeature, showCallingFeature, showVideoCallingFeature, showVoicemailFeature, showShoppingFeature, showVirtualNumbersFeature, showCallForwardingFeature, language, autoAddChildAsContact, showPhoneNumber, buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED is how an embedded message is framed when it appears inside another
     * message: its encoded bytes are prefixed with their length.
     */
    private static final class InvitationAdapter extends ProtoAdapter<Invitation> {
        InvitationAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Invitation.class);
        }

        /**
         * Must agree byte for byte with encode, using the same null checks, tags and adapters,
         * because the writer relies on this size when it frames the message. A field added to one
         * method but not the other corrupts the output.
         */
        @Override
        public int encodedSize(Invitation value) {
            // Each present field adds its tag header plus its payload. A boolean takes two bytes
            // for tags up to 15, one for the key and one for the varint, so a message with only
            // showChatFeature set and no unknown fields measures 2.
            return (value.friendName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.friendName) : 0)
                    + (value.friendEmail != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.friendEmail) : 0)
                    + (value.customMessage != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.customMessage) : 0)
                    + (value.showChatFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.showChatFeature) : 0)
                    + (value.showCallingFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.showCallingFeature) : 0)
                    + (value.showVideoCallingFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.showVideoCallingFeature) : 0)
                    + (value.showVoicemailFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.showVoicemailFeature) : 0)
                    + (value.showShoppingFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.showShoppingFeature) : 0)
                    + (value.showVirtualNumbersFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.showVirtualNumbersFeature) : 0)
                    + (value.showCallForwardingFeature != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.showCallForwardingFeature) : 0)
                    + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.language) : 0)
                    + (value.autoAddChildAsContact != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.autoAddChildAsContact) : 0)
                    + (value.showPhoneNumber != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.showPhoneNumber) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Known fields are written in ascending tag order, skipping nulls, and the stored unknown
         * bytes are appended raw at the end.
         */
        @Override
        public void encode(ProtoWriter writer, Invitation value) throws IOException {
            if (value.friendName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.friendName);
            if (value.friendEmail != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.friendEmail);
            if (value.customMessage != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.customMessage);
            if (value.showChatFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.showChatFeature);
            if (value.showCallingFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.showCallingFeature);
            if (value.showVideoCallingFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.showVideoCallingFeature);
            if (value.showVoicemailFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.showVoicemailFeature);
            if (value.showShoppingFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.showShoppingFeature);
            if (value.showVirtualNumbersFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.showVirtualNumbersFeature);
            if (value.showCallForwardingFeature != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.showCallForwardingFeature);
            if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.language);
            if (value.autoAddChildAsContact != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.autoAddChildAsContact);
            if (value.showPhoneNumber != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.showPhoneNumber);
            // Unknown fields were kept together with their tags and encodings when decoded, so
            // writing their bytes unchanged re-emits them in valid wire form.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Builds a message from one length-delimited frame. Absent tags leave builder fields null,
         * and a tag that repeats overwrites the earlier value: tag 11 read as "en" then "fr"
         * yields language "fr".
         */
        @Override
        public Invitation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks the current frame, and endMessage must receive
            // that same token once nextTag reports the end, which it does by returning -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.friendName(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.friendEmail(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.customMessage(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.showChatFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.showCallingFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.showVideoCallingFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.showVoicemailFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.showShoppingFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.showVirtualNumbersFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.showCallForwardingFeature(ProtoAdapter.BOOL.decode(reader)); break;
                    case 11: builder.language(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.autoAddChildAsContact(ProtoAdapter.BOOL.decode(reader)); break;
                    case 13: builder.showPhoneNumber(ProtoAdapter.BOOL.decode(reader)); break;
                    // A tag with no case here is read with the raw adapter for its wire encoding
                    // and kept with that encoding, so later re-encoding writes it back instead of
                    // losing it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the frame opened by beginMessage before the builder is turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Copies the message through newBuilder and clears only the unknown fields. Every known
         * field, the strings included, is kept unchanged.
         */
        @Override
        public Invitation redact(Invitation value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
