/*
 * Holds an account identifier plus nineteen per-item visibility choices, each an
 * AccountPrivacyType, as an immutable protobuf message, and converts it to and from protobuf
 * bytes. Instances are made through Builder. The adapter's decode fills a Builder tag by tag and
 * then calls build, and newBuilder copies an instance back into a Builder to make modified copies.
 * The nested adapter, exposed as ADAPTER, computes the encoded size, writes present fields in tag
 * order followed by any retained unknown bytes, and reads fields back. While reading it keeps
 * unrecognized tags and unrecognized enum numbers as unknown fields. A null field means absent:
 * encoding, hashing and toString skip it, and decoding leaves it null when its tag never appears.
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
 * Each instance is immutable once built: all declared fields are final, and the unknown-field
 * bytes are handed to the Message superclass in the constructor. Equality, hashing and encoding
 * all take those unknown bytes into account alongside the twenty declared fields.
 */
public final class AccountPrivacySettings extends Message<AccountPrivacySettings, AccountPrivacySettings.Builder> {
    /**
     * Single shared adapter that every instance passes to its superclass and that other messages
     * would use to embed this one. It is created during class initialization, before any instance
     * can exist, so the constructor always sees it non-null.
     */
    public static final ProtoAdapter<AccountPrivacySettings> ADAPTER = new AccountPrivacySettingsAdapter();

    /**
     * Fixed serialization version, so Java serialization of a Message subclass does not depend on
     * a computed class fingerprint.
     */
    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ACCOUNTID = 0L;

    public static final AccountPrivacyType DEFAULT_USERNAMESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_FIRSTNAMESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_LASTNAMESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_AVATARSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_EMAILSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_PHONESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_SPECIALEVENTSSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_GENDERSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_COUNTRYSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_CITYSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_TIMEZONESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_CONTACTSSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_WEBSITESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_ABOUTMESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_STATESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_LANGUAGESETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_ACCOUNTNETWORKSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_EARNINGSSETTINGS = AccountPrivacyType.PUBLIC;

    public  static final AccountPrivacyType DEFAULT_BADGESSETTINGS = AccountPrivacyType.PUBLIC;

    /**
     * Tag 1, encoded as a plain varint. A negative id therefore costs the full ten varint bytes on
     * the wire, while small positive ids stay short. Changing any tag number below would make
     * existing encoded data decode into the wrong field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long accountId;

    /**
     * Tags 2 through 20 all use the AccountPrivacyType adapter, so each is written as a varint of
     * the enum's number. Tags 1 to 15 fit their key in one byte. From tag 16 the key (16 << 3 =
     * 128) needs two bytes, so stateSettings through badgesSettings each cost one extra byte when
     * present.
     */
    @WireField(
            tag = 2,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType usernameSettings;

    @WireField(
            tag = 3,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType firstNameSettings;

    @WireField(
            tag = 4,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType lastNameSettings;

    @WireField(
            tag = 5,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType avatarSettings;

    @WireField(
            tag = 6,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType emailSettings;

    @WireField(
            tag = 7,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType phoneSettings;

    @WireField(
            tag = 8,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType specialEventsSettings;

    @WireField(
            tag = 9,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType genderSettings;

    @WireField(
            tag = 10,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType countrySettings;

    @WireField(
            tag = 11,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType citySettings;

    @WireField(
            tag = 12,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType timezoneSettings;

    /**
     * Tag 13. The blank line between the annotation and the field does not matter: the annotation
     * still applies to contactsSettings.
     */
    @WireField(
            tag = 13,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )

    public final AccountPrivacyType contactsSettings;

    @WireField(
            tag = 14,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType websiteSettings;

    @WireField(
            tag = 15,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType aboutMeSettings;

    /**
     * First field whose tag needs a two-byte key: (16 << 3) | 0 = 128, which does not fit in a
     * single varint byte.
     */
    @WireField(
            tag = 16,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType stateSettings;

    @WireField(
            tag = 17,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType languageSettings;

    @WireField(
            tag = 18,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType accountNetworkSettings;

    @WireField(
            tag = 19,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType earningsSettings;

    /**
     * Highest declared tag. Encoding, decoding, size, equals, hashCode, toString, newBuilder and
     * Builder.build each list all twenty fields, so a new field must be added in every one of
     * those places.
     */
    @WireField(
            tag = 20,
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER"
    )
    public final AccountPrivacyType badgesSettings;


    /**
     * Convenience constructor for a message with no unknown fields. It delegates with
     * ByteString.EMPTY, so unknownFields() is never null and has size 0.
     */
    public AccountPrivacySettings(Long accountId, AccountPrivacyType usernameSettings, AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings, AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings, AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings, AccountPrivacyType genderSettings, AccountPrivacyType countrySettings, AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings, AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings, AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings, AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings, AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings) {
        this(accountId, usernameSettings, firstNameSettings, lastNameSettings, avatarSettings, emailSettings, phoneSettings, specialEventsSettings, genderSettings, countrySettings, citySettings, timezoneSettings, contactsSettings, websiteSettings, aboutMeSettings, stateSettings, languageSettings, accountNetworkSettings, earningsSettings, badgesSettings, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. It stores each argument as given, with no null
     * checks and no substitution of defaults, so any field may be null, meaning absent.
     */
    public AccountPrivacySettings(Long accountId, AccountPrivacyType usernameSettings, AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings, AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings, AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings, AccountPrivacyType genderSettings, AccountPrivacyType countrySettings, AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings, AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings, AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings, AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings, AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes. unknownFields() later
        // returns them for equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.usernameSettings = usernameSettings;
        this.firstNameSettings = firstNameSettings;
        this.lastNameSettings = lastNameSettings;
        this.avatarSettings = avatarSettings;
        this.emailSettings = emailSettings;
        this.phoneSettings = phoneSettings;
        this.specialEventsSettings = specialEventsSettings;
        this.genderSettings = genderSettings;
        this.countrySettings = countrySettings;
        this.citySettings = citySettings;
        this.timezoneSettings = timezoneSettings;
        this.contactsSettings = contactsSettings;
        this.websiteSettings = websiteSettings;
        this.aboutMeSettings = aboutMeSettings;
        this.stateSettings = stateSettings;
        this.languageSettings = languageSettings;
        this.accountNetworkSettings = accountNetworkSettings;
        this.earningsSettings = earningsSettings;
        this.badgesSettings =badgesSettings;
    }

    /**
     * Returns a fresh Builder preloaded with every field of this message, so a caller can change a
     * few values and build a new instance while this one stays unchanged.
     */
    @Override
    public AccountPrivacySettings.Builder newBuilder() {
        AccountPrivacySettings.Builder builder = new AccountPrivacySettings.Builder();
        builder.accountId = accountId;
        builder.usernameSettings = usernameSettings;
        builder.firstNameSettings = firstNameSettings;
        builder.lastNameSettings = lastNameSettings;
        builder.avatarSettings = avatarSettings;
        builder.emailSettings = emailSettings;
        builder.phoneSettings = phoneSettings;
        builder.specialEventsSettings = specialEventsSettings;
        builder.genderSettings = genderSettings;
        builder.countrySettings = countrySettings;
        builder.citySettings = citySettings;
        builder.timezoneSettings = timezoneSettings;
        builder.contactsSettings = contactsSettings;
        builder.websiteSettings = websiteSettings;
        builder.aboutMeSettings = aboutMeSettings;
        builder.stateSettings = stateSettings;
        builder.languageSettings = languageSettings;
        builder.accountNetworkSettings = accountNetworkSettings;
        builder.earningsSettings = earningsSettings;
        builder.badgesSettings = badgesSettings;
        // Copies the retained unknown bytes as well, so unrecognized tags and enum numbers read
        // during decode survive a newBuilder-then-build round trip. redact relies on this copy and
        // then clears it.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if they have the same class and every declared field and the
     * unknown-field bytes match. Identity is checked first as a shortcut.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // instanceof also rejects null, so equals(null) returns false without a
        // NullPointerException.
        if (!(other instanceof AccountPrivacySettings)) return false;
        AccountPrivacySettings o = (AccountPrivacySettings) other;
        // Internal.equals treats two nulls as equal and a null against a value as unequal. Unknown
        // bytes come first, so messages that differ only in unrecognized data compare unequal even
        // when all named fields match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(usernameSettings, o.usernameSettings)
                && Internal.equals(firstNameSettings, o.firstNameSettings)
                && Internal.equals(lastNameSettings, o.lastNameSettings)
                && Internal.equals(avatarSettings, o.avatarSettings)
                && Internal.equals(emailSettings, o.emailSettings)
                && Internal.equals(phoneSettings, o.phoneSettings)
                && Internal.equals(specialEventsSettings, o.specialEventsSettings)
                && Internal.equals(genderSettings, o.genderSettings)
                && Internal.equals(countrySettings, o.countrySettings)
                && Internal.equals(citySettings, o.citySettings)
                && Internal.equals(timezoneSettings, o.timezoneSettings)
                && Internal.equals(contactsSettings, o.contactsSettings)
                && Internal.equals(websiteSettings, o.websiteSettings)
                && Internal.equals(aboutMeSettings, o.aboutMeSettings)
                && Internal.equals(stateSettings, o.stateSettings)
                && Internal.equals(languageSettings, o.languageSettings)
                && Internal.equals(accountNetworkSettings, o.accountNetworkSettings)
                && Internal.equals(earningsSettings, o.earningsSettings)
                && Internal.equals(badgesSettings, o.badgesSettings);
    }

    /**
     * Computes the hash lazily and caches it in the superclass's hashCode field. This is sound
     * only because the message is immutable.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 is indistinguishable from "not computed yet", so a message whose
        // hash really is 0 is recomputed on every call. The result is the same either way.
        int result = hashCode;
        // Combines the fields in a fixed order with multiplier 37, starting from the hash of the
        // unknown bytes. Swapping the order of lines would change the hash but not break equality,
        // because both still cover the same fields.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Null contributes 0. For example, starting from an unknown-bytes hash h with only
            // accountId = 5 set, the result after this line is h * 37 + 5, since Long.hashCode of
            // 5 is 5. Each later null field then just multiplies by 37. Integer overflow wraps
            // silently, which is fine for a hash.
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (usernameSettings != null ? usernameSettings.hashCode() : 0);
            result = result * 37 + (firstNameSettings != null ? firstNameSettings.hashCode() : 0);
            result = result * 37 + (lastNameSettings != null ? lastNameSettings.hashCode() : 0);
            result = result * 37 + (avatarSettings != null ? avatarSettings.hashCode() : 0);
            result = result * 37 + (emailSettings != null ? emailSettings.hashCode() : 0);
            result = result * 37 + (phoneSettings != null ? phoneSettings.hashCode() : 0);
            result = result * 37 + (specialEventsSettings != null ? specialEventsSettings.hashCode() : 0);
            result = result * 37 + (genderSettings != null ? genderSettings.hashCode() : 0);
            result = result * 37 + (countrySettings != null ? countrySettings.hashCode() : 0);
            result = result * 37 + (citySettings != null ? citySettings.hashCode() : 0);
            result = result * 37 + (timezoneSettings != null ? timezoneSettings.hashCode() : 0);
            result = result * 37 + (contactsSettings != null ? contactsSettings.hashCode() : 0);
            result = result * 37 + (websiteSettings != null ? websiteSettings.hashCode() : 0);
            result = result * 37 + (aboutMeSettings != null ? aboutMeSettings.hashCode() : 0);
            result = result * 37 + (stateSettings != null ? stateSettings.hashCode() : 0);
            result = result * 37 + (languageSettings != null ? languageSettings.hashCode() : 0);
            result = result * 37 + (accountNetworkSettings != null ? accountNetworkSettings.hashCode() : 0);
            result = result * 37 + (earningsSettings != null ? earningsSettings.hashCode() : 0);
            result = result * 37 + (badgesSettings != null ? badgesSettings.hashCode() : 0);
            // Stored only after the full computation, so a concurrent reader sees either 0 and
            // recomputes, or the finished value, never a partial sum.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields, each prefixed with ", ". The leading separator is then swapped
     * for the class name and an opening brace.
     */
    @Override
    public String toString() {
        // Starts empty. Every present field appends ", name=value", so the first two characters
        // are always a surplus ", " whenever at least one field is set.
        StringBuilder builder = new StringBuilder();
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (usernameSettings != null) builder.append(", usernameSettings=").append(usernameSettings);
        if (firstNameSettings != null) builder.append(", firstNameSettings=").append(firstNameSettings);
        if (lastNameSettings != null) builder.append(", lastNameSettings=").append(lastNameSettings);
        if (avatarSettings != null) builder.append(", avatarSettings=").append(avatarSettings);
        if (emailSettings != null) builder.append(", emailSettings=").append(emailSettings);
        if (phoneSettings != null) builder.append(", phoneSettings=").append(phoneSettings);
        if (specialEventsSettings != null) builder.append(", specialEventsSettings=").append(specialEventsSettings);
        if (genderSettings != null) builder.append(", genderSettings=").append(genderSettings);
        if (countrySettings != null) builder.append(", countrySettings=").append(countrySettings);
        if (citySettings != null) builder.append(", citySettings=").append(citySettings);
        if (timezoneSettings != null) builder.append(", timezoneSettings=").append(timezoneSettings);
        if (contactsSettings != null) builder.append(", contactsSettings=").append(contactsSettings);
        if (websiteSettings != null) builder.append(", websiteSettings=").append(websiteSettings);
        if (aboutMeSettings != null) builder.append(", aboutMeSettings=").append(aboutMeSettings);
        if (stateSettings != null) builder.append(", stateSettings=").append(stateSettings);
        if (languageSettings != null) builder.append(", languageSettings=").append(languageSettings);
        if (accountNetworkSettings != null) builder.append(", accountNetworkSettings=").append(accountNetworkSettings);
        if (earningsSettings != null) builder.append(", earningsSettings=").append(earningsSettings);
        if (badgesSettings != null) builder.append(", badgesSettings=").append(badgesSettings);
        // Replaces the first two characters, the stray ", ", with "AccountPrivacySettings{". With
        // no fields set, the builder is empty; StringBuilder.replace clamps the end index to the
        // length and simply inserts, giving "AccountPrivacySettings{}". Unknown fields are not
        // shown.
        return builder.replace(0, 2, "AccountPrivacySettings{").append('}').toString();
    }

    /**
     * Converts between AccountPrivacySettings and protobuf bytes. encodedSize and encode must
     * agree exactly on which fields are written, because the writer uses the size to prefix this
     * message when it is nested.
     */
    private static final class AccountPrivacySettingsAdapter extends ProtoAdapter<AccountPrivacySettings> {
        AccountPrivacySettingsAdapter() {
            // LENGTH_DELIMITED is the wire type for an embedded message, so a parent writes this
            // message as a length followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AccountPrivacySettings.class);
        }

        /**
         * Sums the tagged size of each present field plus the raw unknown bytes, mirroring encode
         * field for field.
         */
        @Override
        public int encodedSize(AccountPrivacySettings value) {
            // Absent fields add 0. For example, accountId = 1 alone adds 2 bytes: one key byte (1
            // << 3 = 8) and one value byte. An enum field at tag 16 with a number below 128 adds 3
            // bytes, because its key takes two.
            return (value.accountId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.usernameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(2, value.usernameSettings) : 0)
                    + (value.firstNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(3, value.firstNameSettings) : 0)
                    + (value.lastNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(4, value.lastNameSettings) : 0)
                    + (value.avatarSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(5, value.avatarSettings) : 0)
                    + (value.emailSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(6, value.emailSettings) : 0)
                    + (value.phoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(7, value.phoneSettings) : 0)
                    + (value.specialEventsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(8, value.specialEventsSettings) : 0)
                    + (value.genderSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(9, value.genderSettings) : 0)
                    + (value.countrySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(10, value.countrySettings) : 0)
                    + (value.citySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(11, value.citySettings) : 0)
                    + (value.timezoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(12, value.timezoneSettings) : 0)
                    + (value.contactsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(13, value.contactsSettings) : 0)
                    + (value.websiteSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(14, value.websiteSettings) : 0)
                    + (value.aboutMeSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(15, value.aboutMeSettings) : 0)
                    + (value.stateSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(16, value.stateSettings) : 0)
                    + (value.languageSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(17, value.languageSettings) : 0)
                    + (value.accountNetworkSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(18, value.accountNetworkSettings) : 0)
                    + (value.earningsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(19, value.earningsSettings) : 0)
                    + (value.badgesSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(20, value.badgesSettings) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order, then appends the retained unknown bytes
         * verbatim. Re-encoding a decoded message can therefore move unknown fields after the
         * known ones compared with the original byte order.
         */
        @Override
        public void encode(ProtoWriter writer, AccountPrivacySettings value) throws IOException {
            // A null field is skipped entirely rather than written as a default, so the reader
            // cannot tell an absent field from one never set.
            if (value.accountId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.accountId);
            if (value.usernameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 2, value.usernameSettings);
            if (value.firstNameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 3, value.firstNameSettings);
            if (value.lastNameSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 4, value.lastNameSettings);
            if (value.avatarSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 5, value.avatarSettings);
            if (value.emailSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 6, value.emailSettings);
            if (value.phoneSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 7, value.phoneSettings);
            if (value.specialEventsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 8, value.specialEventsSettings);
            if (value.genderSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 9, value.genderSettings);
            if (value.countrySettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 10, value.countrySettings);
            if (value.citySettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 11, value.citySettings);
            if (value.timezoneSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 12, value.timezoneSettings);
            if (value.contactsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 13, value.contactsSettings);
            if (value.websiteSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 14, value.websiteSettings);
            if (value.aboutMeSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 15, value.aboutMeSettings);
            if (value.stateSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 16, value.stateSettings);
            if (value.languageSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 17, value.languageSettings);
            if (value.accountNetworkSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 18, value.accountNetworkSettings);
            if (value.earningsSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 19, value.earningsSettings);
            if (value.badgesSettings != null) AccountPrivacyType.ADAPTER.encodeWithTag(writer, 20, value.badgesSettings);
            // Unknown bytes are already in encoded tag/value form, so they are copied without
            // re-encoding. They must be included here because encodedSize counted them.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields until the end of this message into a Builder and builds the result. Tags
         * missing from the input leave their fields null. When a tag repeats, the last value read
         * replaces earlier ones, because each case just calls the setter again.
         */
        @Override
        public AccountPrivacySettings decode(ProtoReader reader) throws IOException {
            AccountPrivacySettings.Builder builder = new AccountPrivacySettings.Builder();
            // The token marks the current nesting level. It must be handed back to endMessage
            // after the loop so the reader returns to the enclosing message's position.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop. An
            // empty message skips the loop and builds an instance with all fields null.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A malformed or truncated varint makes the INT64 adapter throw IOException.
                    // That propagates out of decode, and no partial message is returned.
                    case 1: builder.accountId(ProtoAdapter.INT64.decode(reader)); break;
                    // If the number read is not a known AccountPrivacyType constant, the field is
                    // left as it was. The raw number is stored as an unknown field instead, so it
                    // survives re-encoding rather than being dropped.
                    case 2:
                        try {
                            builder.usernameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Stored as a VARINT under the same tag, which encodes back to the
                            // same key and number that were read. Because of this, a message
                            // containing an unknown enum number is not equal to one where the
                            // field is simply absent.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                       break;
                    case 3:
                        try {
                            builder.firstNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        try {
                            builder.lastNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        try {
                            builder.avatarSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        try {
                            builder.emailSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        try {
                            builder.phoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8:
                        try {
                            builder.specialEventsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 9:
                        try {
                            builder.genderSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 10:
                        try {
                            builder.countrySettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 11:
                        try {
                            builder.citySettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 12:
                        try {
                            builder.timezoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 13:
                        try {
                            builder.contactsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 14:
                        try {
                            builder.websiteSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 15:
                        try {
                            builder.aboutMeSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 16:
                        try {
                            builder.stateSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 17:
                        try {
                            builder.languageSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 18:
                        try {
                            builder.accountNetworkSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 19:
                        try {
                            builder.earningsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 20:
                        try {
                            builder.badgesSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;

                    // Any tag other than 1 through 20 is kept as an unknown field, so data written
                    // with a newer schema passes through decode and encode without loss.
                    default: {
                        // The wire type from the tag key decides how many bytes to consume.
                        // Without reading the value, the loop would misinterpret those bytes as
                        // the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter returns a plain value matching the wire type, for
                        // example a Long for a varint or a ByteString for length-delimited data.
                        // addUnknownField can re-encode that value later.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Checks that reading stopped exactly at this message's end and restores the outer
            // reader state.
            reader.endMessage(token);
            // build copies the unknown fields collected above into the new message through
            // buildUnknownFields.
            return builder.build();
        }

        /**
         * Returns a copy with all declared fields kept and only the unknown-field bytes removed.
         * The per-field setting values are left as they are.
         */
        @Override
        public AccountPrivacySettings redact(AccountPrivacySettings value) {
            AccountPrivacySettings.Builder builder = value.newBuilder();
            // Clearing happens on the copied builder, so the original message keeps its unknown
            // bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector for the twenty fields. Fields are public and can be set directly or
     * through the chained setters. Nothing is validated before build, and unset fields stay null.
     */
    public static final class Builder extends Message.Builder<AccountPrivacySettings, AccountPrivacySettings.Builder> {
        /**
         * Starts null, so a built message without this set has no accountId on the wire rather
         * than the value 0.
         */
        public Long accountId;

        public AccountPrivacyType usernameSettings;

        public AccountPrivacyType firstNameSettings;

        public AccountPrivacyType lastNameSettings;

        public AccountPrivacyType avatarSettings;

        public AccountPrivacyType emailSettings;

        public AccountPrivacyType phoneSettings;

        public AccountPrivacyType specialEventsSettings;

        public AccountPrivacyType genderSettings;

        public AccountPrivacyType countrySettings;

        public AccountPrivacyType citySettings;

        public AccountPrivacyType timezoneSettings;

        public AccountPrivacyType contactsSettings;

        public AccountPrivacyType websiteSettings;

        public AccountPrivacyType aboutMeSettings;

        public AccountPrivacyType stateSettings;

        public AccountPrivacyType languageSettings;

        public AccountPrivacyType accountNetworkSettings;

        public AccountPrivacyType earningsSettings;

        public AccountPrivacyType badgesSettings;

        /**
         * Creates an empty builder. Every field is null and there are no unknown fields until
         * setters or addUnknownField calls fill them.
         */
        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained. Passing null marks the field absent again.
         */
        public AccountPrivacySettings.Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public AccountPrivacySettings.Builder usernameSettings(AccountPrivacyType usernameSettings) {
            this.usernameSettings = usernameSettings;
            return this;
        }

        public AccountPrivacySettings.Builder firstNameSettings(AccountPrivacyType firstNameSettings) {
            this.firstNameSettings = firstNameSettings;
            return this;
        }

        public AccountPrivacySettings.Builder lastNameSettings(AccountPrivacyType lastNameSettings) {
            this.lastNameSettings = lastNameSettings;
            return this;
        }

        public AccountPrivacySettings.Builder avatarSettings(AccountPrivacyType avatarSettings) {
            this.avatarSettings = avatarSettings;
            return this;
        }

        public AccountPrivacySettings.Builder emailSettings(AccountPrivacyType emailSettings) {
            this.emailSettings = emailSettings;
            return this;
        }

        public AccountPrivacySettings.Builder phoneSettings(AccountPrivacyType phoneSettings) {
            this.phoneSettings = phoneSettings;
            return this;
        }

        public AccountPrivacySettings.Builder specialEventsSettings(AccountPrivacyType specialEventsSettings) {
            this.specialEventsSettings = specialEventsSettings;
            return this;
        }

        public AccountPrivacySettings.Builder genderSettings(AccountPrivacyType genderSettings) {
            this.genderSettings = genderSettings;
            return this;
        }

        public AccountPrivacySettings.Builder countrySettings(AccountPrivacyType countrySettings) {
            this.countrySettings = countrySettings;
            return this;
        }

        public AccountPrivacySettings.Builder citySettings(AccountPrivacyType citySettings) {
            this.citySettings = citySettings;
            return this;
        }

        public AccountPrivacySettings.Builder timezoneSettings(AccountPrivacyType timezoneSettings) {
            this.timezoneSettings = timezoneSettings;
            return this;
        }

        public AccountPrivacySettings.Builder contactsSettings(AccountPrivacyType contactsSettings) {
            this.contactsSettings = contactsSettings;
            return this;
        }

        public AccountPrivacySettings.Builder websiteSettings(AccountPrivacyType websiteSettings) {
            this.websiteSettings = websiteSettings;
            return this;
        }

        public AccountPrivacySettings.Builder aboutMeSettings(AccountPrivacyType aboutMeSettings) {
            this.aboutMeSettings = aboutMeSettings;
            return this;
        }

        public AccountPrivacySettings.Builder stateSettings(AccountPrivacyType stateSettings) {
            this.stateSettings = stateSettings;
            return this;
        }

        public AccountPrivacySettings.Builder languageSettings(AccountPrivacyType languageSettings) {
            this.languageSettings = languageSettings;
            return this;
        }

        public AccountPrivacySettings.Builder accountNetworkSettings(AccountPrivacyType accountNetworkSettings) {
            this.accountNetworkSettings = accountNetworkSettings;
            return this;
        }

        public AccountPrivacySettings.Builder earningsSettings(AccountPrivacyType earningsSettings) {
            this.earningsSettings = earningsSettings;
            return this;
        }

        public AccountPrivacySettings.Builder badgesSettings(AccountPrivacyType badgesSettings) {
            this.badgesSettings = badgesSettings;
            return this;
        }

        /**
         * Builds a new immutable message from the current builder state. The builder stays usable
         * afterwards, so calling build twice gives two equal but separate instances.
         */
        @Override
        public AccountPrivacySettings build() {
            // Arguments follow the constructor's parameter order, which matches tag order 1 to 20.
            // Two adjacent AccountPrivacyType arguments swapped here would still compile but would
            // silently exchange their values.
            return new AccountPrivacySettings(accountId, usernameSettings, firstNameSettings, lastNameSettings, avatarSettings, emailSettings, phoneSettings, specialEventsSettings, genderSettings, countrySettings, citySettings, timezoneSettings, contactsSettings, websiteSettings, aboutMeSettings, stateSettings, languageSettings, accountNetworkSettings, earningsSettings, badgesSettings, buildUnknownFields());
        }
    }
}
