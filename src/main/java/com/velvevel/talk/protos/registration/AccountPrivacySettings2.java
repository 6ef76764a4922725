/*
 * Holds one account's per-item visibility choices as an immutable protobuf message built on the
 * Wire runtime: an account identifier string under tag 1 and twenty-one AccountPrivacyType values
 * under tags 2 through 22. Values are assembled through the nested Builder, whose build() feeds
 * the full constructor, and newBuilder() copies a message back into an editable builder. The
 * private adapter, exposed as ADAPTER and handed to the Message superclass, writes the fields in
 * tag order and reads them back through a Builder. It keeps any tag or enum number it does not
 * recognise as unknown fields, so they survive a decode and re-encode. equals and hashCode cover
 * the unknown fields as well as the declared ones, while toString lists only the declared,
 * non-null fields.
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
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built. To alter a value, call newBuilder(), change the builder and call build() to get a new
 * instance.
 */
public final class AccountPrivacySettings2 extends Message<AccountPrivacySettings2, AccountPrivacySettings2.Builder> {
    /**
     * Created during class initialisation, before any instance can exist, so the constructor's
     * super(ADAPTER, ...) call always receives a non-null adapter. Outside code uses this same
     * object to encode and decode the message, for example ADAPTER.encode(msg) and
     * ADAPTER.decode(bytes).
     */
    public static final ProtoAdapter<AccountPrivacySettings2> ADAPTER = new AccountPrivacySettingsAdapter();

    /**
     * These DEFAULT_ constants are public values for callers. The constructors, builder and
     * adapter in this class never copy them into a field, so an unset field reads as null, not as
     * AccountPrivacyType.PUBLIC or the string here. Code that needs a fallback must apply it
     * itself, for example by checking msg.emailSettings == null before using
     * DEFAULT_EMAILSETTINGS.
     */
    public static final String DEFAULT_ACCOUNTID = "";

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

    public static final AccountPrivacyType DEFAULT_BADGESSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_BIRTHDAYDAYMONTHSETTINGS = AccountPrivacyType.PUBLIC;

    public static final AccountPrivacyType DEFAULT_BIRTHDAYYEARSETTINGS = AccountPrivacyType.PUBLIC;

    /**
     * Wire's Message base type is Serializable, so instances can go through Java serialization.
     * This constant pins the stream identifier, so the JVM does not derive one from the class's
     * structure.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is written with the STRING adapter, so its wire key is one byte (1 << 3 | 2 = 10),
     * followed by a varint length and the UTF-8 bytes. For "abc" that is 1 + 1 + 3 = 5 bytes. A
     * null accountId is left out of the encoding entirely.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String accountId;

    /**
     * Tags 2 through 22 all use the AccountPrivacyType enum adapter, which writes the constant's
     * number as a varint. Each field may be null, meaning the tag is absent from the encoded form.
     * The tag numbers, not the Java field order, define the wire format, so renumbering any of
     * them breaks compatibility with data already stored or sent.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 2
    )
    public final AccountPrivacyType usernameSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 3
    )
    public final AccountPrivacyType firstNameSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 4
    )
    public final AccountPrivacyType lastNameSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 5
    )
    public final AccountPrivacyType avatarSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 6
    )
    public final AccountPrivacyType emailSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 7
    )
    public final AccountPrivacyType phoneSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 8
    )
    public final AccountPrivacyType specialEventsSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 9
    )
    public final AccountPrivacyType genderSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 10
    )
    public final AccountPrivacyType countrySettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 11
    )
    public final AccountPrivacyType citySettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 12
    )
    public final AccountPrivacyType timezoneSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 13
    )
    public final AccountPrivacyType contactsSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 14
    )
    public final AccountPrivacyType websiteSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 15
    )
    public final AccountPrivacyType aboutMeSettings;

    /**
     * From tag 16 upward the key (tag << 3 with wire type 0) reaches 128 or more, so it needs two
     * varint bytes instead of one. Tag 15 gives 120 and still fits in one byte. The enum settings
     * for tags 16 to 22 therefore each cost one byte more than those for tags 2 to 15 with the
     * same value.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 16
    )
    public final AccountPrivacyType stateSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 17
    )
    public final AccountPrivacyType languageSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 18
    )
    public final AccountPrivacyType accountNetworkSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 19
    )
    public final AccountPrivacyType earningsSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 20
    )
    public final AccountPrivacyType badgesSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 21
    )
    public final AccountPrivacyType birthdayDayMonthSettings;

    @WireField(
            adapter = "com.velvevel.talk.protos.registration.AccountPrivacyType#ADAPTER",
            tag = 22
    )
    public final AccountPrivacyType birthdayYearSettings;

    /**
     * Same as the full constructor, with ByteString.EMPTY passed as the unknownFields argument.
     */
    public AccountPrivacySettings2(String accountId, AccountPrivacyType usernameSettings, AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings, AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings, AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings, AccountPrivacyType genderSettings, AccountPrivacyType countrySettings, AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings, AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings, AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings, AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings, AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings, AccountPrivacyType birthdayDayMonthSettings, AccountPrivacyType birthdayYearSettings) {
        this(accountId, usernameSettings, firstNameSettings, lastNameSettings, avatarSettings, emailSettings, phoneSettings, specialEventsSettings, genderSettings, countrySettings, citySettings, timezoneSettings, contactsSettings, websiteSettings, aboutMeSettings, stateSettings, languageSettings, accountNetworkSettings, earningsSettings, badgesSettings, birthdayDayMonthSettings, birthdayYearSettings, ByteString.EMPTY);
    }

    /**
     * Stores each argument exactly as given: there is no null check and no validation. Null is a
     * legal value for every field and means "not present". unknownFields carries the raw bytes of
     * tags that were not recognised; the adapter writes them back after the known fields.
     */
    public AccountPrivacySettings2(String accountId, AccountPrivacyType usernameSettings, AccountPrivacyType firstNameSettings, AccountPrivacyType lastNameSettings, AccountPrivacyType avatarSettings, AccountPrivacyType emailSettings, AccountPrivacyType phoneSettings, AccountPrivacyType specialEventsSettings, AccountPrivacyType genderSettings, AccountPrivacyType countrySettings, AccountPrivacyType citySettings, AccountPrivacyType timezoneSettings, AccountPrivacyType contactsSettings, AccountPrivacyType websiteSettings, AccountPrivacyType aboutMeSettings, AccountPrivacyType stateSettings, AccountPrivacyType languageSettings, AccountPrivacyType accountNetworkSettings, AccountPrivacyType earningsSettings, AccountPrivacyType badgesSettings, AccountPrivacyType birthdayDayMonthSettings, AccountPrivacyType birthdayYearSettings, ByteString unknownFields) {
        // Registers this class's adapter and the unknown-field bytes with the Message base class.
        // Its encode and unknownFields() methods, which the rest of this class relies on, read
        // both from there.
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
        this.badgesSettings = badgesSettings;
        this.birthdayDayMonthSettings = birthdayDayMonthSettings;
        this.birthdayYearSettings = birthdayYearSettings;
    }

    /**
     * Produces a builder that starts from this message's current values, so changing it and
     * calling build() yields a modified copy while this instance stays the same. All copied values
     * are immutable (a String or an enum constant), so the two objects share no mutable state.
     */
    public AccountPrivacySettings2.Builder newBuilder() {
        AccountPrivacySettings2.Builder builder = new AccountPrivacySettings2.Builder();
        builder.accountId = this.accountId;
        builder.usernameSettings = this.usernameSettings;
        builder.firstNameSettings = this.firstNameSettings;
        builder.lastNameSettings = this.lastNameSettings;
        builder.avatarSettings = this.avatarSettings;
        builder.emailSettings = this.emailSettings;
        builder.phoneSettings = this.phoneSettings;
        builder.specialEventsSettings = this.specialEventsSettings;
        builder.genderSettings = this.genderSettings;
        builder.countrySettings = this.countrySettings;
        builder.citySettings = this.citySettings;
        builder.timezoneSettings = this.timezoneSettings;
        builder.contactsSettings = this.contactsSettings;
        builder.websiteSettings = this.websiteSettings;
        builder.aboutMeSettings = this.aboutMeSettings;
        builder.stateSettings = this.stateSettings;
        builder.languageSettings = this.languageSettings;
        builder.accountNetworkSettings = this.accountNetworkSettings;
        builder.earningsSettings = this.earningsSettings;
        builder.badgesSettings = this.badgesSettings;
        builder.birthdayDayMonthSettings = this.birthdayDayMonthSettings;
        builder.birthdayYearSettings = this.birthdayYearSettings;
        // The unknown fields are copied too, so a copy made through the builder still re-encodes
        // any tags this class does not recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * The class is final, so the instanceof test cannot match a subclass with extra state, and the
     * comparison stays symmetric.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AccountPrivacySettings2)) {
            return false;
        } else {
            AccountPrivacySettings2 o = (AccountPrivacySettings2) other;
            // Unknown fields are compared first, so two messages with identical declared fields
            // are still unequal if one carries extra unrecognised bytes. Internal.equals treats
            // two nulls as equal and null against a value as unequal, so an absent field never
            // matches a field explicitly set to PUBLIC. The chain stops at the first difference.
            return !Internal.equals(this.unknownFields(), o.unknownFields()) ? false
                    : (!Internal.equals(this.accountId, o.accountId) ? false
                    : (!Internal.equals(this.usernameSettings, o.usernameSettings) ? false
                    : (!Internal.equals(this.firstNameSettings, o.firstNameSettings) ? false
                    : (!Internal.equals(this.lastNameSettings, o.lastNameSettings) ? false
                    : (!Internal.equals(this.avatarSettings, o.avatarSettings) ? false
                    : (!Internal.equals(this.emailSettings, o.emailSettings) ? false
                    : (!Internal.equals(this.phoneSettings, o.phoneSettings) ? false
                    : (!Internal.equals(this.specialEventsSettings, o.specialEventsSettings) ? false
                    : (!Internal.equals(this.genderSettings, o.genderSettings) ? false
                    : (!Internal.equals(this.countrySettings, o.countrySettings) ? false
                    : (!Internal.equals(this.citySettings, o.citySettings) ? false
                    : (!Internal.equals(this.timezoneSettings, o.timezoneSettings) ? false
                    : (!Internal.equals(this.contactsSettings, o.contactsSettings) ? false
                    : (!Internal.equals(this.websiteSettings, o.websiteSettings) ? false
                    : (!Internal.equals(this.aboutMeSettings, o.aboutMeSettings) ? false
                    : (!Internal.equals(this.stateSettings, o.stateSettings) ? false
                    : (!Internal.equals(this.languageSettings, o.languageSettings) ? false
                    : (!Internal.equals(this.accountNetworkSettings, o.accountNetworkSettings) ? false
                    : (!Internal.equals(this.earningsSettings, o.earningsSettings) ? false
                    : (!Internal.equals(this.badgesSettings, o.badgesSettings) ? false
                    : (!Internal.equals(this.birthdayDayMonthSettings, o.birthdayDayMonthSettings) ? false
                    : Internal.equals(this.birthdayYearSettings, o.birthdayYearSettings)
                    )))))))))))))))))))));
        }
    }

    /**
     * Computed once and stored in the hashCode field inherited from Message; later calls return
     * the stored value. The value is consistent with equals because it mixes in exactly the same
     * parts: the unknown fields and all twenty-two declared fields.
     */
    public int hashCode() {
        int result = this.hashCode;
        // Zero is the "not yet computed" marker. If the computed hash happens to be 0, it is
        // recomputed on every call, which gives the same answer each time.
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. Starting from an unknown-fields hash U, after tag 1 is null and tag 2 has
            // hash H, the value is U * 37 * 37 + H. Int arithmetic wraps on overflow, which only
            // changes the value, not its consistency.
            result = this.unknownFields().hashCode();
            // The order of these lines fixes the hash value. Reordering them or inserting a field
            // changes every hash but stays consistent with equals.
            result = result * 37 + (this.accountId != null ? this.accountId.hashCode() : 0);
            result = result * 37 + (this.usernameSettings != null ? this.usernameSettings.hashCode() : 0);
            result = result * 37 + (this.firstNameSettings != null ? this.firstNameSettings.hashCode() : 0);
            result = result * 37 + (this.lastNameSettings != null ? this.lastNameSettings.hashCode() : 0);
            result = result * 37 + (this.avatarSettings != null ? this.avatarSettings.hashCode() : 0);
            result = result * 37 + (this.emailSettings != null ? this.emailSettings.hashCode() : 0);
            result = result * 37 + (this.phoneSettings != null ? this.phoneSettings.hashCode() : 0);
            result = result * 37 + (this.specialEventsSettings != null ? this.specialEventsSettings.hashCode() : 0);
            result = result * 37 + (this.genderSettings != null ? this.genderSettings.hashCode() : 0);
            result = result * 37 + (this.countrySettings != null ? this.countrySettings.hashCode() : 0);
            result = result * 37 + (this.citySettings != null ? this.citySettings.hashCode() : 0);
            result = result * 37 + (this.timezoneSettings != null ? this.timezoneSettings.hashCode() : 0);
            result = result * 37 + (this.contactsSettings != null ? this.contactsSettings.hashCode() : 0);
            result = result * 37 + (this.websiteSettings != null ? this.websiteSettings.hashCode() : 0);
            result = result * 37 + (this.aboutMeSettings != null ? this.aboutMeSettings.hashCode() : 0);
            result = result * 37 + (this.stateSettings != null ? this.stateSettings.hashCode() : 0);
            result = result * 37 + (this.languageSettings != null ? this.languageSettings.hashCode() : 0);
            result = result * 37 + (this.accountNetworkSettings != null ? this.accountNetworkSettings.hashCode() : 0);
            result = result * 37 + (this.earningsSettings != null ? this.earningsSettings.hashCode() : 0);
            result = result * 37 + (this.badgesSettings != null ? this.badgesSettings.hashCode() : 0);
            result = result * 37 + (this.birthdayDayMonthSettings != null ? this.birthdayDayMonthSettings.hashCode() : 0);
            result = result * 37 + (this.birthdayYearSettings != null ? this.birthdayYearSettings.hashCode() : 0);
            // Writing the result back is harmless even under races, because every thread computes
            // the same value from final fields.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Builds ", name=value" for each non-null field, then swaps the leading ", " for the class
     * name and brace. With only accountId "a1" set, ", accountId=a1" becomes
     * "AccountPrivacySettings2{accountId=a1}". Unknown fields are not shown.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped, so a field missing from the output means it is absent, not that
        // it holds a default value.
        if (this.accountId != null) {
            builder.append(", accountId=").append(this.accountId);
        }

        if (this.usernameSettings != null) {
            builder.append(", usernameSettings=").append(this.usernameSettings);
        }

        if (this.firstNameSettings != null) {
            builder.append(", firstNameSettings=").append(this.firstNameSettings);
        }

        if (this.lastNameSettings != null) {
            builder.append(", lastNameSettings=").append(this.lastNameSettings);
        }

        if (this.avatarSettings != null) {
            builder.append(", avatarSettings=").append(this.avatarSettings);
        }

        if (this.emailSettings != null) {
            builder.append(", emailSettings=").append(this.emailSettings);
        }

        if (this.phoneSettings != null) {
            builder.append(", phoneSettings=").append(this.phoneSettings);
        }

        if (this.specialEventsSettings != null) {
            builder.append(", specialEventsSettings=").append(this.specialEventsSettings);
        }

        if (this.genderSettings != null) {
            builder.append(", genderSettings=").append(this.genderSettings);
        }

        if (this.countrySettings != null) {
            builder.append(", countrySettings=").append(this.countrySettings);
        }

        if (this.citySettings != null) {
            builder.append(", citySettings=").append(this.citySettings);
        }

        if (this.timezoneSettings != null) {
            builder.append(", timezoneSettings=").append(this.timezoneSettings);
        }

        if (this.contactsSettings != null) {
            builder.append(", contactsSettings=").append(this.contactsSettings);
        }

        if (this.websiteSettings != null) {
            builder.append(", websiteSettings=").append(this.websiteSettings);
        }

        if (this.aboutMeSettings != null) {
            builder.append(", aboutMeSettings=").append(this.aboutMeSettings);
        }

        if (this.stateSettings != null) {
            builder.append(", stateSettings=").append(this.stateSettings);
        }

        if (this.languageSettings != null) {
            builder.append(", languageSettings=").append(this.languageSettings);
        }

        if (this.accountNetworkSettings != null) {
            builder.append(", accountNetworkSettings=").append(this.accountNetworkSettings);
        }

        if (this.earningsSettings != null) {
            builder.append(", earningsSettings=").append(this.earningsSettings);
        }

        if (this.badgesSettings != null) {
            builder.append(", badgesSettings=").append(this.badgesSettings);
        }

        if (this.birthdayDayMonthSettings != null) {
            builder.append(", birthdayDayMonthSettings=").append(this.birthdayDayMonthSettings);
        }

        if (this.birthdayYearSettings != null) {
            builder.append(", birthdayYearSettings=").append(this.birthdayYearSettings);
        }

        // When every field is null the buffer is empty. StringBuilder.replace clips the end index
        // 2 to the length 0 and just inserts the prefix, so the result is
        // "AccountPrivacySettings2{}" rather than an exception.
        return builder.replace(0, 2, "AccountPrivacySettings2{").append('}').toString();
    }

    /**
     * A mutable holder with one public field per message field. The setters write the field and
     * return the builder so calls can be chained. Nothing is checked until build(), and even there
     * null values pass straight through. A builder is not tied to the message it came from and can
     * be reused to build several instances.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<AccountPrivacySettings2, AccountPrivacySettings2.Builder> {
        /**
         * Starts as null, like every field below, and any field left unset is still null in the
         * built message.
         */
        public String accountId;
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
        public AccountPrivacyType birthdayDayMonthSettings;
        public AccountPrivacyType birthdayYearSettings;

        public Builder() {
        }

        /**
         * A repeated call replaces the earlier value. Passing null clears the field, so it is left
         * out of the encoding.
         */
        public AccountPrivacySettings2.Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public AccountPrivacySettings2.Builder usernameSettings(AccountPrivacyType usernameSettings) {
            this.usernameSettings = usernameSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder firstNameSettings(AccountPrivacyType firstNameSettings) {
            this.firstNameSettings = firstNameSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder lastNameSettings(AccountPrivacyType lastNameSettings) {
            this.lastNameSettings = lastNameSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder avatarSettings(AccountPrivacyType avatarSettings) {
            this.avatarSettings = avatarSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder emailSettings(AccountPrivacyType emailSettings) {
            this.emailSettings = emailSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder phoneSettings(AccountPrivacyType phoneSettings) {
            this.phoneSettings = phoneSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder specialEventsSettings(AccountPrivacyType specialEventsSettings) {
            this.specialEventsSettings = specialEventsSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder genderSettings(AccountPrivacyType genderSettings) {
            this.genderSettings = genderSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder countrySettings(AccountPrivacyType countrySettings) {
            this.countrySettings = countrySettings;
            return this;
        }

        public AccountPrivacySettings2.Builder citySettings(AccountPrivacyType citySettings) {
            this.citySettings = citySettings;
            return this;
        }

        public AccountPrivacySettings2.Builder timezoneSettings(AccountPrivacyType timezoneSettings) {
            this.timezoneSettings = timezoneSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder contactsSettings(AccountPrivacyType contactsSettings) {
            this.contactsSettings = contactsSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder websiteSettings(AccountPrivacyType websiteSettings) {
            this.websiteSettings = websiteSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder aboutMeSettings(AccountPrivacyType aboutMeSettings) {
            this.aboutMeSettings = aboutMeSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder stateSettings(AccountPrivacyType stateSettings) {
            this.stateSettings = stateSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder languageSettings(AccountPrivacyType languageSettings) {
            this.languageSettings = languageSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder accountNetworkSettings(AccountPrivacyType accountNetworkSettings) {
            this.accountNetworkSettings = accountNetworkSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder earningsSettings(AccountPrivacyType earningsSettings) {
            this.earningsSettings = earningsSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder badgesSettings(AccountPrivacyType badgesSettings) {
            this.badgesSettings = badgesSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder birthdayDayMonthSettings(AccountPrivacyType birthdayDayMonthSettings) {
            this.birthdayDayMonthSettings = birthdayDayMonthSettings;
            return this;
        }

        public AccountPrivacySettings2.Builder birthdayYearSettings(AccountPrivacyType birthdayYearSettings) {
            this.birthdayYearSettings = birthdayYearSettings;
            return this;
        }

        /**
         * Packs the current field values and any unknown fields gathered with addUnknownField or
         * addUnknownFields into a new immutable message. The builder keeps its state, so a second
         * call yields an equal but separate instance.
         */
        public AccountPrivacySettings2 build() {
            // buildUnknownFields() turns the unknown fields recorded on the builder into a single
            // ByteString. It is empty if none were added, and then encode writes nothing extra.
            return new AccountPrivacySettings2(this.accountId, this.usernameSettings, this.firstNameSettings, this.lastNameSettings, this.avatarSettings, this.emailSettings, this.phoneSettings, this.specialEventsSettings, this.genderSettings, this.countrySettings, this.citySettings, this.timezoneSettings, this.contactsSettings, this.websiteSettings, this.aboutMeSettings, this.stateSettings, this.languageSettings, this.accountNetworkSettings, this.earningsSettings, this.badgesSettings, this.birthdayDayMonthSettings, this.birthdayYearSettings, this.buildUnknownFields());
        }
    }

    /**
     * Converts between messages and protobuf bytes. encodedSize and encode must agree field for
     * field, because a parent message uses encodedSize to write the length prefix in front of the
     * bytes that encode then writes.
     */
    private static final class AccountPrivacySettingsAdapter extends ProtoAdapter<AccountPrivacySettings2> {
        AccountPrivacySettingsAdapter() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another
            // message: its bytes are preceded by their length.
            super(FieldEncoding.LENGTH_DELIMITED, AccountPrivacySettings2.class);
        }

        /**
         * Sums, for every non-null field, the key size plus value size that the matching
         * encodeWithTag call will produce, then adds the raw length of the unknown-field bytes.
         * With only accountId "abc" set and no unknown fields, the result is 5. Any null check or
         * tag that differs from encode would make the length prefix wrong and corrupt the
         * enclosing message.
         */
        public int encodedSize(AccountPrivacySettings2 value) {
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0) + (value.usernameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(2, value.usernameSettings) : 0) + (value.firstNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(3, value.firstNameSettings) : 0) + (value.lastNameSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(4, value.lastNameSettings) : 0) + (value.avatarSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(5, value.avatarSettings) : 0) + (value.emailSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(6, value.emailSettings) : 0) + (value.phoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(7, value.phoneSettings) : 0) + (value.specialEventsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(8, value.specialEventsSettings) : 0) + (value.genderSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(9, value.genderSettings) : 0) + (value.countrySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(10, value.countrySettings) : 0) + (value.citySettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(11, value.citySettings) : 0) + (value.timezoneSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(12, value.timezoneSettings) : 0) + (value.contactsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(13, value.contactsSettings) : 0) + (value.websiteSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(14, value.websiteSettings) : 0) + (value.aboutMeSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(15, value.aboutMeSettings) : 0) + (value.stateSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(16, value.stateSettings) : 0) + (value.languageSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(17, value.languageSettings) : 0) + (value.accountNetworkSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(18, value.accountNetworkSettings) : 0) + (value.earningsSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(19, value.earningsSettings) : 0) + (value.badgesSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(20, value.badgesSettings) : 0) + (value.birthdayDayMonthSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(21, value.birthdayDayMonthSettings) : 0) + (value.birthdayYearSettings != null ? AccountPrivacyType.ADAPTER.encodedSizeWithTag(22, value.birthdayYearSettings) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the non-null fields in ascending tag order, then appends the unknown-field bytes
         * unchanged. A decoded message therefore re-encodes its unrecognised tags after all known
         * ones, even if they first appeared in between.
         */
        public void encode(ProtoWriter writer, AccountPrivacySettings2 value) throws IOException {
            // Absent (null) fields produce no bytes at all, so a message with every field null and
            // no unknown fields encodes to zero bytes.
            if (value.accountId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            }

            if (value.usernameSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 2, value.usernameSettings);
            }

            if (value.firstNameSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 3, value.firstNameSettings);
            }

            if (value.lastNameSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 4, value.lastNameSettings);
            }

            if (value.avatarSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 5, value.avatarSettings);
            }

            if (value.emailSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 6, value.emailSettings);
            }

            if (value.phoneSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 7, value.phoneSettings);
            }

            if (value.specialEventsSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 8, value.specialEventsSettings);
            }

            if (value.genderSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 9, value.genderSettings);
            }

            if (value.countrySettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 10, value.countrySettings);
            }

            if (value.citySettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 11, value.citySettings);
            }

            if (value.timezoneSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 12, value.timezoneSettings);
            }

            if (value.contactsSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 13, value.contactsSettings);
            }

            if (value.websiteSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 14, value.websiteSettings);
            }

            if (value.aboutMeSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 15, value.aboutMeSettings);
            }

            if (value.stateSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 16, value.stateSettings);
            }

            if (value.languageSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 17, value.languageSettings);
            }

            if (value.accountNetworkSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 18, value.accountNetworkSettings);
            }

            if (value.earningsSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 19, value.earningsSettings);
            }

            if (value.badgesSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 20, value.badgesSettings);
            }

            if (value.birthdayDayMonthSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 21, value.birthdayDayMonthSettings);
            }

            if (value.birthdayYearSettings != null) {
                AccountPrivacyType.ADAPTER.encodeWithTag(writer, 22, value.birthdayYearSettings);
            }

            // The unknown bytes are already in wire format, tag keys included, so they are copied
            // verbatim without re-encoding. This is what lets data from tags this class doesn't
            // declare survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the reader reports the end of this message and fills a fresh Builder
         * along the way. If a tag appears more than once, the later value overwrites the earlier
         * one through the setter. Missing tags leave their fields null. Data that is truncated or
         * malformed makes the reader throw an IOException.
         */
        public AccountPrivacySettings2 decode(ProtoReader reader) throws IOException {
            AccountPrivacySettings2.Builder builder = new AccountPrivacySettings2.Builder();
            // The token marks where this message's bytes end, so nested reads stay within bounds.
            // It must be passed back to endMessage before returning, or the reader would not
            // return to the enclosing message correctly.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 means the bytes of this message are exhausted. Only at that point is
                // the builder turned into a message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                FieldEncoding fieldEncoding;
                // Each known tag calls its builder setter. Tags 2 through 22 also catch the
                // exception the enum adapter throws for a number with no matching
                // AccountPrivacyType constant.
                switch(tag) {
                    case 1:
                        // Tag 1 has no catch: the STRING adapter does not throw an
                        // unknown-constant error, so any decode failure here propagates to the
                        // caller.
                        builder.accountId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // When the number is recognised, the setter stores the constant and
                        // overwrites any earlier value for this tag.
                        try {
                            builder.usernameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            // An unrecognised enum number is not dropped. It is recorded as an
                            // unknown VARINT field under the same tag, and the settings field
                            // keeps whatever it held before, usually null. If the same tag also
                            // arrives later with a known value, the field is set and the unknown
                            // entry remains, so encode writes both: the known value first, then
                            // the raw number.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        try {
                            builder.firstNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 4:
                        try {
                            builder.lastNameSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        try {
                            builder.avatarSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        try {
                            builder.emailSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        try {
                            builder.phoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8:
                        try {
                            builder.specialEventsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 9:
                        try {
                            builder.genderSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 10:
                        try {
                            builder.countrySettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 11:
                        try {
                            builder.citySettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 12:
                        try {
                            builder.timezoneSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 13:
                        try {
                            builder.contactsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 14:
                        try {
                            builder.websiteSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 15:
                        try {
                            builder.aboutMeSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 16:
                        try {
                            builder.stateSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 17:
                        try {
                            builder.languageSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 18:
                        try {
                            builder.accountNetworkSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 19:
                        try {
                            builder.earningsSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 20:
                        try {
                            builder.badgesSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 21:
                        try {
                            builder.birthdayDayMonthSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 22:
                        try {
                            builder.birthdayYearSettings(AccountPrivacyType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // Any tag this class doesn't declare is read according to the wire type stated
                    // in the data and kept as an unknown field, not skipped. A later encode writes
                    // it back unchanged.
                    default:
                        fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter returns the plain adapter for that wire type (varint,
                        // fixed32, fixed64 or length-delimited), which reads exactly one value and
                        // leaves the reader at the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Returns a copy with all twenty-two declared fields unchanged and only the unknown fields
         * dropped, because none of the declared fields is marked for redaction. The argument
         * itself is not modified.
         */
        public AccountPrivacySettings2 redact(AccountPrivacySettings2 value) {
            AccountPrivacySettings2.Builder builder = value.newBuilder();
            // Without this step newBuilder() would carry the unknown bytes into the copy, and the
            // redacted message would still expose data that this class cannot interpret.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
