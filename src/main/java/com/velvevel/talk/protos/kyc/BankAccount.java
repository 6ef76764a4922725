/*
 * Defines an immutable protocol buffer message for one bank account record of 24 optional fields,
 * three of them enums, plus a mutable Builder and a Wire ProtoAdapter that converts it to and from
 * bytes. Values enter through the constructors, through Builder setters followed by build, or
 * through ADAPTER.decode, which fills a Builder tag by tag and then builds. Encoding goes the
 * other way: encodedSize and encode walk the fields in tag order, skip nulls, and append any
 * unknown fields kept from decoding. newBuilder copies a message back into a Builder, so a changed
 * copy is made with newBuilder, then setters, then build.
 */
package com.velvevel.talk.protos.kyc;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BankAccount extends Message<BankAccount, BankAccount.Builder> {
    /**
     * Shared adapter for reading and writing this message. The constructor passes it to super, so
     * it must be set before any instance exists; it is declared first, so static initialization
     * assigns it before the other constants, and creating the adapter builds no BankAccount.
     */
    public static final ProtoAdapter<BankAccount> ADAPTER = new ProtoAdapter_BankAccount();

    /**
     * Fixed serial version for Java serialization of the message; changing it makes earlier
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants hold the protocol default of each field, but build does not
     * substitute them: a field never set stays null, is left out when encoding, and is skipped by
     * toString.
     */
    public static final Long DEFAULT_CREATED = 0L;

    public static final Long DEFAULT_UPDATED = 0L;

    public static final String DEFAULT_ACCOUNTID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_NUMBER = "";

    public static final String DEFAULT_IBAN = "";

    /**
     * Enum defaults name a specific constant rather than null, yet they are still not applied by
     * the Builder, so an unset type reads as null, not Checking.
     */
    public static final BankAccountType DEFAULT_TYPE = BankAccountType.Checking;

    public static final Currency DEFAULT_CURRENCY = Currency.USD;

    public static final String DEFAULT_BANKNAME = "";

    public static final Country DEFAULT_BANKCOUNTRY = Country.AT;

    public static final String DEFAULT_BANKSTATE = "";

    public static final String DEFAULT_BANKCITY = "";

    public static final String DEFAULT_BANKADDRESS = "";

    public static final String DEFAULT_BANKZIPCODE = "";

    public static final String DEFAULT_BANKCODE = "";

    public static final String DEFAULT_BANKKEY = "";

    public static final String DEFAULT_BANKSORT = "";

    public static final String DEFAULT_HOLDINGBRANCH = "";

    public static final String DEFAULT_BRANCHCODE = "";

    public static final String DEFAULT_CHECKDIGITS = "";

    public static final String DEFAULT_ROUTINGNUMBER = "";

    public static final String DEFAULT_SWIFTBIC = "";

    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_NXPAYBANKACCOUNTID = "";

    /**
     * Tag 2 on the wire although the constructor lists accountId first; the tag, not declaration
     * or parameter order, decides the encoded layout. INT64 writes a negative value as a 10-byte
     * varint.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long created;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long updated;

    /**
     * Tag 1 is the lowest tag, so encode writes this field first; its key byte is 1 << 3 | 2 = 10
     * for a length-delimited string.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String accountId;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String number;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String iban;

    /**
     * Enum field decoded through BankAccountType.ADAPTER; a number with no matching constant is
     * not lost but kept as an unknown varint field, see decode.
     */
    @WireField(
            tag = 7,
            adapter = "com.velvevel.talk.protos.kyc.BankAccountType#ADAPTER"
    )
    public final BankAccountType type;

    @WireField(
            tag = 8,
            adapter = "com.velvevel.talk.protos.kyc.Currency#ADAPTER"
    )
    public final Currency currency;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankName;

    @WireField(
            tag = 10,
            adapter = "com.velvevel.talk.protos.kyc.Country#ADAPTER"
    )
    public final Country bankCountry;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankState;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankCity;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankAddress;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankZipCode;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankCode;

    /**
     * From tag 16 onward the field key (tag << 3 | wire type) reaches at least 128, so each key
     * takes two varint bytes instead of one; for tag 16 a string key is 16 * 8 + 2 = 130.
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankKey;

    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bankSort;

    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String holdingBranch;

    @WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String branchCode;

    @WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String checkDigits;

    @WireField(
            tag = 21,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String routingNumber;

    @WireField(
            tag = 22,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String swiftBic;

    @WireField(
            tag = 23,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    @WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nxPayBankAccountId;

    /**
     * Convenience constructor for callers with no unknown fields; it delegates with
     * ByteString.EMPTY so unknownFields is never null.
     */
    public BankAccount(String accountId, Long created, Long updated, String name, String number, String iban, BankAccountType type, Currency currency, String bankName, Country bankCountry, String bankState, String bankCity, String bankAddress, String bankZipCode, String bankCode, String bankKey, String bankSort, String holdingBranch, String branchCode, String checkDigits, String routingNumber, String swiftBic, String description, String nxPayBankAccountId) {
        this(accountId, created, updated, name, number, iban, type, currency, bankName, bankCountry, bankState, bankCity, bankAddress, bankZipCode, bankCode, bankKey, bankSort, holdingBranch, branchCode, checkDigits, routingNumber, swiftBic, description, nxPayBankAccountId, ByteString.EMPTY);
    }

    /**
     * Main constructor; each argument is stored as given, with no null or format check, so null
     * simply means the field is absent. unknownFields holds raw bytes of tags this class does not
     * know and is written back out by encode.
     */
    public BankAccount(String accountId, Long created, Long updated, String name, String number, String iban, BankAccountType type, Currency currency, String bankName, Country bankCountry, String bankState, String bankCity, String bankAddress, String bankZipCode, String bankCode, String bankKey, String bankSort, String holdingBranch, String branchCode, String checkDigits, String routingNumber, String swiftBic, String description, String nxPayBankAccountId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.created = created;
        this.updated = updated;
        this.name = name;
        this.number = number;
        this.iban = iban;
        this.type = type;
        this.currency = currency;
        this.bankName = bankName;
        this.bankCountry = bankCountry;
        this.bankState = bankState;
        this.bankCity = bankCity;
        this.bankAddress = bankAddress;
        this.bankZipCode = bankZipCode;
        this.bankCode = bankCode;
        this.bankKey = bankKey;
        this.bankSort = bankSort;
        this.holdingBranch = holdingBranch;
        this.branchCode = branchCode;
        this.checkDigits = checkDigits;
        this.routingNumber = routingNumber;
        this.swiftBic = swiftBic;
        this.description = description;
        this.nxPayBankAccountId = nxPayBankAccountId;
    }

    /**
     * Copies every field plus the unknown-field bytes into a fresh Builder, so build on an
     * unchanged builder yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.accountId = accountId;
        builder.created = created;
        builder.updated = updated;
        builder.name = name;
        builder.number = number;
        builder.iban = iban;
        builder.type = type;
        builder.currency = currency;
        builder.bankName = bankName;
        builder.bankCountry = bankCountry;
        builder.bankState = bankState;
        builder.bankCity = bankCity;
        builder.bankAddress = bankAddress;
        builder.bankZipCode = bankZipCode;
        builder.bankCode = bankCode;
        builder.bankKey = bankKey;
        builder.bankSort = bankSort;
        builder.holdingBranch = holdingBranch;
        builder.branchCode = branchCode;
        builder.checkDigits = checkDigits;
        builder.routingNumber = routingNumber;
        builder.swiftBic = swiftBic;
        builder.description = description;
        builder.nxPayBankAccountId = nxPayBankAccountId;
        // Without this, a copy rebuilt from the builder would drop the unknown fields and no
        // longer equal or re-encode to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if every one of the 24 fields and the unknown-field bytes match;
     * a null field equals only a null field, so an unset name and an empty name differ.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BankAccount)) {
            return false;
        }
        BankAccount o = (BankAccount) other;
        // Unknown fields are compared first, so two messages with the same known values but
        // different unread tags are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(created, o.created)
                && Internal.equals(updated, o.updated)
                && Internal.equals(name, o.name)
                && Internal.equals(number, o.number)
                && Internal.equals(iban, o.iban)
                && Internal.equals(type, o.type)
                && Internal.equals(currency, o.currency)
                && Internal.equals(bankName, o.bankName)
                && Internal.equals(bankCountry, o.bankCountry)
                && Internal.equals(bankState, o.bankState)
                && Internal.equals(bankCity, o.bankCity)
                && Internal.equals(bankAddress, o.bankAddress)
                && Internal.equals(bankZipCode, o.bankZipCode)
                && Internal.equals(bankCode, o.bankCode)
                && Internal.equals(bankKey, o.bankKey)
                && Internal.equals(bankSort, o.bankSort)
                && Internal.equals(holdingBranch, o.holdingBranch)
                && Internal.equals(branchCode, o.branchCode)
                && Internal.equals(checkDigits, o.checkDigits)
                && Internal.equals(routingNumber, o.routingNumber)
                && Internal.equals(swiftBic, o.swiftBic)
                && Internal.equals(description, o.description)
                && Internal.equals(nxPayBankAccountId, o.nxPayBankAccountId);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, where 0 means not yet
     * computed; this is valid only because every field is final.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A message whose hash happens to work out to 0 is recomputed on every call, since 0
        // cannot be told apart from "not cached".
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, null counting as 0; with
            // an unknown-field hash of 0, a lone accountId with hash h gives h * 37^23, overflow
            // wrapping as int arithmetic does.
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (created != null ? created.hashCode() : 0);
            result = result * 37 + (updated != null ? updated.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (iban != null ? iban.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (bankName != null ? bankName.hashCode() : 0);
            result = result * 37 + (bankCountry != null ? bankCountry.hashCode() : 0);
            result = result * 37 + (bankState != null ? bankState.hashCode() : 0);
            result = result * 37 + (bankCity != null ? bankCity.hashCode() : 0);
            result = result * 37 + (bankAddress != null ? bankAddress.hashCode() : 0);
            result = result * 37 + (bankZipCode != null ? bankZipCode.hashCode() : 0);
            result = result * 37 + (bankCode != null ? bankCode.hashCode() : 0);
            result = result * 37 + (bankKey != null ? bankKey.hashCode() : 0);
            result = result * 37 + (bankSort != null ? bankSort.hashCode() : 0);
            result = result * 37 + (holdingBranch != null ? holdingBranch.hashCode() : 0);
            result = result * 37 + (branchCode != null ? branchCode.hashCode() : 0);
            result = result * 37 + (checkDigits != null ? checkDigits.hashCode() : 0);
            result = result * 37 + (routingNumber != null ? routingNumber.hashCode() : 0);
            result = result * 37 + (swiftBic != null ? swiftBic.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (nxPayBankAccountId != null ? nxPayBankAccountId.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields, each with a leading ", " separator; values are printed as is.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (created != null) builder.append(", created=").append(created);
        if (updated != null) builder.append(", updated=").append(updated);
        if (name != null) builder.append(", name=").append(name);
        if (number != null) builder.append(", number=").append(number);
        if (iban != null) builder.append(", iban=").append(iban);
        if (type != null) builder.append(", type=").append(type);
        if (currency != null) builder.append(", currency=").append(currency);
        if (bankName != null) builder.append(", bankName=").append(bankName);
        if (bankCountry != null) builder.append(", bankCountry=").append(bankCountry);
        if (bankState != null) builder.append(", bankState=").append(bankState);
        if (bankCity != null) builder.append(", bankCity=").append(bankCity);
        if (bankAddress != null) builder.append(", bankAddress=").append(bankAddress);
        if (bankZipCode != null) builder.append(", bankZipCode=").append(bankZipCode);
        if (bankCode != null) builder.append(", bankCode=").append(bankCode);
        if (bankKey != null) builder.append(", bankKey=").append(bankKey);
        if (bankSort != null) builder.append(", bankSort=").append(bankSort);
        if (holdingBranch != null) builder.append(", holdingBranch=").append(holdingBranch);
        if (branchCode != null) builder.append(", branchCode=").append(branchCode);
        if (checkDigits != null) builder.append(", checkDigits=").append(checkDigits);
        if (routingNumber != null) builder.append(", routingNumber=").append(routingNumber);
        if (swiftBic != null) builder.append(", swiftBic=").append(swiftBic);
        if (description != null) builder.append(", description=").append(description);
        if (nxPayBankAccountId != null) builder.append(", nxPayBankAccountId=").append(nxPayBankAccountId);
        // Replaces the first two characters, the ", " before the first entry, with the class
        // prefix; with every field null the buffer is empty, the end index is clamped to length 0,
        // and the result is "BankAccount{}".
        return builder.replace(0, 2, "BankAccount{").append('}').toString();
    }

    /**
     * Mutable collector for a BankAccount; it holds no defaults, does no validation and is not
     * thread safe. Each setter only assigns its field and returns this, so calls chain and a later
     * call for the same field overwrites the earlier one.
     */
    public static final class Builder extends Message.Builder<BankAccount, Builder> {
        public String accountId;

        public Long created;

        public Long updated;

        public String name;

        public String number;

        public String iban;

        public BankAccountType type;

        public Currency currency;

        public String bankName;

        public Country bankCountry;

        public String bankState;

        public String bankCity;

        public String bankAddress;

        public String bankZipCode;

        public String bankCode;

        public String bankKey;

        public String bankSort;

        public String holdingBranch;

        public String branchCode;

        public String checkDigits;

        public String routingNumber;

        public String swiftBic;

        public String description;

        public String nxPayBankAccountId;

        /**
         * Starts with every field null and no unknown fields.
         */
        public Builder() {
        }

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder created(Long created) {
            this.created = created;
            return this;
        }

        public Builder updated(Long updated) {
            this.updated = updated;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder iban(String iban) {
            this.iban = iban;
            return this;
        }

        public Builder type(BankAccountType type) {
            this.type = type;
            return this;
        }

        public Builder currency(Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder bankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Builder bankCountry(Country bankCountry) {
            this.bankCountry = bankCountry;
            return this;
        }

        public Builder bankState(String bankState) {
            this.bankState = bankState;
            return this;
        }

        public Builder bankCity(String bankCity) {
            this.bankCity = bankCity;
            return this;
        }

        public Builder bankAddress(String bankAddress) {
            this.bankAddress = bankAddress;
            return this;
        }

        public Builder bankZipCode(String bankZipCode) {
            this.bankZipCode = bankZipCode;
            return this;
        }

        public Builder bankCode(String bankCode) {
            this.bankCode = bankCode;
            return this;
        }

        public Builder bankKey(String bankKey) {
            this.bankKey = bankKey;
            return this;
        }

        public Builder bankSort(String bankSort) {
            this.bankSort = bankSort;
            return this;
        }

        public Builder holdingBranch(String holdingBranch) {
            this.holdingBranch = holdingBranch;
            return this;
        }

        public Builder branchCode(String branchCode) {
            this.branchCode = branchCode;
            return this;
        }

        public Builder checkDigits(String checkDigits) {
            this.checkDigits = checkDigits;
            return this;
        }

        public Builder routingNumber(String routingNumber) {
            this.routingNumber = routingNumber;
            return this;
        }

        public Builder swiftBic(String swiftBic) {
            this.swiftBic = swiftBic;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder nxPayBankAccountId(String nxPayBankAccountId) {
            this.nxPayBankAccountId = nxPayBankAccountId;
            return this;
        }

        /**
         * Passes the current field values and the unknown fields gathered by addUnknownField or
         * addUnknownFields to the full constructor; the builder stays usable, so calling build
         * again gives another equal message.
         */
        @Override
        public BankAccount build() {
            return new BankAccount(accountId, created, updated, name, number, iban, type, currency, bankName, bankCountry, bankState, bankCity, bankAddress, bankZipCode, bankCode, bankKey, bankSort, holdingBranch, branchCode, checkDigits, routingNumber, swiftBic, description, nxPayBankAccountId, buildUnknownFields());
        }
    }

    /**
     * Adapter that Wire uses for this message type; LENGTH_DELIMITED means that when the message
     * is nested inside another, it is written as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_BankAccount extends ProtoAdapter<BankAccount> {
        ProtoAdapter_BankAccount() {
            super(FieldEncoding.LENGTH_DELIMITED, BankAccount.class);
        }

        /**
         * Returns the exact byte count encode will write: the sum, for each non-null field, of key
         * size plus value size, plus the raw unknown-field bytes. For accountId "abc" and created
         * 5 alone this is (1 + 1 + 3) + (1 + 1) = 7.
         */
        @Override
        public int encodedSize(BankAccount value) {
            // The null checks here must mirror those in encode; if the two disagree, the length
            // prefix written for a nested message no longer matches its body.
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.created != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.created) : 0)
                    + (value.updated != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.updated) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
                    + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.number) : 0)
                    + (value.iban != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.iban) : 0)
                    + (value.type != null ? BankAccountType.ADAPTER.encodedSizeWithTag(7, value.type) : 0)
                    + (value.currency != null ? Currency.ADAPTER.encodedSizeWithTag(8, value.currency) : 0)
                    + (value.bankName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.bankName) : 0)
                    + (value.bankCountry != null ? Country.ADAPTER.encodedSizeWithTag(10, value.bankCountry) : 0)
                    + (value.bankState != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.bankState) : 0)
                    + (value.bankCity != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.bankCity) : 0)
                    + (value.bankAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.bankAddress) : 0)
                    + (value.bankZipCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.bankZipCode) : 0)
                    + (value.bankCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.bankCode) : 0)
                    + (value.bankKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.bankKey) : 0)
                    + (value.bankSort != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.bankSort) : 0)
                    + (value.holdingBranch != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.holdingBranch) : 0)
                    + (value.branchCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.branchCode) : 0)
                    + (value.checkDigits != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.checkDigits) : 0)
                    + (value.routingNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.routingNumber) : 0)
                    + (value.swiftBic != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.swiftBic) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.description) : 0)
                    + (value.nxPayBankAccountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.nxPayBankAccountId) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes each non-null field in ascending tag order, 1 through 24, then appends the
         * unknown-field bytes unchanged, so tags kept from decoding survive a decode and encode
         * round trip.
         */
        @Override
        public void encode(ProtoWriter writer, BankAccount value) throws IOException {
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.created != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.created);
            if (value.updated != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.updated);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
            if (value.number != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.number);
            if (value.iban != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.iban);
            if (value.type != null) BankAccountType.ADAPTER.encodeWithTag(writer, 7, value.type);
            if (value.currency != null) Currency.ADAPTER.encodeWithTag(writer, 8, value.currency);
            if (value.bankName != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bankName);
            if (value.bankCountry != null) Country.ADAPTER.encodeWithTag(writer, 10, value.bankCountry);
            if (value.bankState != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.bankState);
            if (value.bankCity != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.bankCity);
            if (value.bankAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.bankAddress);
            if (value.bankZipCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.bankZipCode);
            if (value.bankCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.bankCode);
            if (value.bankKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.bankKey);
            if (value.bankSort != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.bankSort);
            if (value.holdingBranch != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.holdingBranch);
            if (value.branchCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.branchCode);
            if (value.checkDigits != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.checkDigits);
            if (value.routingNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.routingNumber);
            if (value.swiftBic != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.swiftBic);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.description);
            if (value.nxPayBankAccountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.nxPayBankAccountId);
            // Unknown fields always come last, after all known tags, whatever their original
            // position in the input.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message, routing each known tag
         * to its Builder setter; a tag that appears twice overwrites the earlier value, so the
         * last one wins.
         */
        @Override
        public BankAccount decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes end; endMessage must
            // receive the same token so the reader returns to the enclosing message's position.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.created(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.updated(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.number(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.iban(ProtoAdapter.STRING.decode(reader)); break;
                    // An enum number with no matching constant throws
                    // EnumConstantNotFoundException; the catch stores the number as an unknown
                    // varint field under the same tag, so the field reads as null but the value is
                    // written back out on encode.
                    case 7: {
                        try {
                            builder.type(BankAccountType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The value is widened to long because unknown varint fields are
                            // stored as long values.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: {
                        try {
                            builder.currency(Currency.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.bankName(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: {
                        try {
                            builder.bankCountry(Country.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 11: builder.bankState(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.bankCity(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.bankAddress(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: builder.bankZipCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.bankCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.bankKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 17: builder.bankSort(ProtoAdapter.STRING.decode(reader)); break;
                    case 18: builder.holdingBranch(ProtoAdapter.STRING.decode(reader)); break;
                    case 19: builder.branchCode(ProtoAdapter.STRING.decode(reader)); break;
                    case 20: builder.checkDigits(ProtoAdapter.STRING.decode(reader)); break;
                    case 21: builder.routingNumber(ProtoAdapter.STRING.decode(reader)); break;
                    case 22: builder.swiftBic(ProtoAdapter.STRING.decode(reader)); break;
                    case 23: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    case 24: builder.nxPayBankAccountId(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognized tag is read using the encoding it carries on the wire and
                    // kept as an unknown field, rather than skipped, so that newer data passes
                    // through this class intact.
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
         * Only unknown fields are removed; no field here is marked for redaction, so every known
         * value, the account numbers included, stays in the returned copy.
         */
        @Override
        public BankAccount redact(BankAccount value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
