/*
 * Immutable protobuf message describing one virtual phone number held by an account, with thirteen
 * optional fields mapped to wire tags 1 to 13, plus an inner Builder and a ProtoAdapter that
 * convert it to and from bytes. Instances come from the constructors, from Builder.build, or from
 * ADAPTER.decode, which fills a Builder tag by tag and then builds. Bytes for tags this class does
 * not recognise are kept as unknown fields. These are carried through newBuilder, equals, hashCode
 * and encode, and are dropped only by redact. Any field may be null, meaning absent, and absent
 * fields are skipped when encoding.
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

public final class AccountVirtualNumber extends Message<AccountVirtualNumber, AccountVirtualNumber.Builder> {
    /**
     * Shared codec instance that both constructors hand to the Message superclass; all encode,
     * decode and size calls for this type go through it.
     */
    public static final ProtoAdapter<AccountVirtualNumber> ADAPTER = new ProtoAdapter_AccountVirtualNumber();

    private static final long serialVersionUID = 0L;

    /**
     * Zero-value constants for the fields. A field left unset in the constructor or builder stays
     * null rather than taking one of these values, and encode then omits it.
     */
    public static final String DEFAULT_ACCOUNTID = "";

    public static final String DEFAULT_USERNAME = "";

    public static final String DEFAULT_NUMBER = "";

    public static final String DEFAULT_EXTERNALSYSTEMORDERID = "";

    public static final String DEFAULT_COUNTRYALPHA2CODE = "";

    public static final String DEFAULT_REGION = "";

    public static final String DEFAULT_CALLFORWARDMAPPING = "";

    /**
     * The status default is the constant whose wire value is 0, in line with the other zero-value
     * defaults.
     */
    public static final AccountVirtualNumberStatus DEFAULT_STATUS = AccountVirtualNumberStatus.Enabled;

    public static final Boolean DEFAULT_AUTORENEWSUBSCRIPTION = false;

    public static final Long DEFAULT_ACQUISITIONDATE = 0L;

    public static final Long DEFAULT_EXPIRATIONDATE = 0L;

    public static final String DEFAULT_DECORATEDNUMBER = "";

    public static final String DEFAULT_COUNTRYCODE = "";

    /**
     * Tag numbers are the wire contract. Changing one makes previously encoded bytes land in a
     * different field or become unknown fields on decode.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String accountId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String username;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String number;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String externalSystemOrderId;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String countryAlpha2Code;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String region;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String callForwardMapping;

    /**
     * Uses the enum's own adapter, so on the wire the status is the varint returned by getValue;
     * for example, Blocked is written as 2.
     */
    @WireField(
            tag = 8,
            adapter = "com.velvevel.talk.protos.talk.AccountVirtualNumberStatus#ADAPTER"
    )
    public final AccountVirtualNumberStatus status;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean autoRenewSubscription;

    /**
     * Encoded as a plain INT64 varint, so zero takes one byte while any negative value takes ten.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long acquisitionDate;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long expirationDate;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String decoratedNumber;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String countryCode;

    /**
     * Convenience form for callers with no unknown fields to carry. It supplies ByteString.EMPTY,
     * so the message re-encodes to exactly its declared fields.
     */
    public AccountVirtualNumber(String accountId, String username, String number, String externalSystemOrderId, String countryAlpha2Code, String region, String callForwardMapping, AccountVirtualNumberStatus status, Boolean autoRenewSubscription, Long acquisitionDate, Long expirationDate, String decoratedNumber, String countryCode) {
        this(accountId, username, number, externalSystemOrderId, countryAlpha2Code, region, callForwardMapping, status, autoRenewSubscription, acquisitionDate, expirationDate, decoratedNumber, countryCode, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null check or validation, so any subset of fields may
     * be absent. The unknown bytes go to the superclass, which exposes them through
     * unknownFields().
     */
    public AccountVirtualNumber(String accountId, String username, String number, String externalSystemOrderId, String countryAlpha2Code, String region, String callForwardMapping, AccountVirtualNumberStatus status, Boolean autoRenewSubscription, Long acquisitionDate, Long expirationDate, String decoratedNumber, String countryCode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.username = username;
        this.number = number;
        this.externalSystemOrderId = externalSystemOrderId;
        this.countryAlpha2Code = countryAlpha2Code;
        this.region = region;
        this.callForwardMapping = callForwardMapping;
        this.status = status;
        this.autoRenewSubscription = autoRenewSubscription;
        this.acquisitionDate = acquisitionDate;
        this.expirationDate = expirationDate;
        this.decoratedNumber = decoratedNumber;
        this.countryCode = countryCode;
    }

    /**
     * Copies every declared field and the unknown bytes into a fresh Builder. Calling build() on
     * it without changes yields a message equal to this one, and edits on the builder never reach
     * this immutable instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.accountId = this.accountId;
        builder.username = this.username;
        builder.number = this.number;
        builder.externalSystemOrderId = this.externalSystemOrderId;
        builder.countryAlpha2Code = this.countryAlpha2Code;
        builder.region = this.region;
        builder.callForwardMapping = this.callForwardMapping;
        builder.status = this.status;
        builder.autoRenewSubscription = this.autoRenewSubscription;
        builder.acquisitionDate = this.acquisitionDate;
        builder.expirationDate = this.expirationDate;
        builder.decoratedNumber = this.decoratedNumber;
        builder.countryCode = this.countryCode;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Compares the unknown bytes first, then each field with a null-tolerant comparison. Two
     * messages that differ only in unrecognised tags are therefore not equal, and a field that is
     * null in both counts as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountVirtualNumber)) return false;
        AccountVirtualNumber o = (AccountVirtualNumber) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(username, o.username)
                && Internal.equals(number, o.number)
                && Internal.equals(externalSystemOrderId, o.externalSystemOrderId)
                && Internal.equals(countryAlpha2Code, o.countryAlpha2Code)
                && Internal.equals(region, o.region)
                && Internal.equals(callForwardMapping, o.callForwardMapping)
                && Internal.equals(status, o.status)
                && Internal.equals(autoRenewSubscription, o.autoRenewSubscription)
                && Internal.equals(acquisitionDate, o.acquisitionDate)
                && Internal.equals(expirationDate, o.expirationDate)
                && Internal.equals(decoratedNumber, o.decoratedNumber)
                && Internal.equals(countryCode, o.countryCode);
    }

    /**
     * Computes the hash lazily and caches it in the superclass field, where 0 means not yet
     * computed; a message whose hash comes out as 0 is rehashed on each call. Each step multiplies
     * the running value by 37 and adds the next field's hash, or 0 when that field is null, in tag
     * order.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (externalSystemOrderId != null ? externalSystemOrderId.hashCode() : 0);
            result = result * 37 + (countryAlpha2Code != null ? countryAlpha2Code.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (callForwardMapping != null ? callForwardMapping.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (autoRenewSubscription != null ? autoRenewSubscription.hashCode() : 0);
            result = result * 37 + (acquisitionDate != null ? acquisitionDate.hashCode() : 0);
            result = result * 37 + (expirationDate != null ? expirationDate.hashCode() : 0);
            result = result * 37 + (decoratedNumber != null ? decoratedNumber.hashCode() : 0);
            result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading comma and space, and the final replace swaps
     * the first two characters for the class prefix. With only number set to 555, the buffer holds
     * ", number=555" and becomes "AccountVirtualNumber{number=555}". With nothing set, the empty
     * buffer becomes "AccountVirtualNumber{}", because replace clamps its end index to the length.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (username != null) builder.append(", username=").append(username);
        if (number != null) builder.append(", number=").append(number);
        if (externalSystemOrderId != null) builder.append(", externalSystemOrderId=").append(externalSystemOrderId);
        if (countryAlpha2Code != null) builder.append(", countryAlpha2Code=").append(countryAlpha2Code);
        if (region != null) builder.append(", region=").append(region);
        if (callForwardMapping != null) builder.append(", callForwardMapping=").append(callForwardMapping);
        if (status != null) builder.append(", status=").append(status);
        if (autoRenewSubscription != null) builder.append(", autoRenewSubscription=").append(autoRenewSubscription);
        if (acquisitionDate != null) builder.append(", acquisitionDate=").append(acquisitionDate);
        if (expirationDate != null) builder.append(", expirationDate=").append(expirationDate);
        if (decoratedNumber != null) builder.append(", decoratedNumber=").append(decoratedNumber);
        if (countryCode != null) builder.append(", countryCode=").append(countryCode);
        return builder.replace(0, 2, "AccountVirtualNumber{").append('}').toString();
    }

    /**
     * Mutable staging object with public fields that can be set directly or through the chained
     * setters, none of which validate. Its build() snapshots the current values into a new
     * immutable message, together with any unknown fields added through the base builder.
     */
    public static final class Builder extends Message.Builder<AccountVirtualNumber, Builder> {
        public String accountId;

        public String username;

        public String number;

        public String externalSystemOrderId;

        public String countryAlpha2Code;

        public String region;

        public String callForwardMapping;

        public AccountVirtualNumberStatus status;

        public Boolean autoRenewSubscription;

        public Long acquisitionDate;

        public Long expirationDate;

        public String decoratedNumber;

        public String countryCode;

        public Builder() {
        }

        /**
         * Each setter assigns the field and returns this for chaining. Passing null clears the
         * field, so encode leaves it out.
         */
        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder externalSystemOrderId(String externalSystemOrderId) {
            this.externalSystemOrderId = externalSystemOrderId;
            return this;
        }

        public Builder countryAlpha2Code(String countryAlpha2Code) {
            this.countryAlpha2Code = countryAlpha2Code;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder callForwardMapping(String callForwardMapping) {
            this.callForwardMapping = callForwardMapping;
            return this;
        }

        public Builder status(AccountVirtualNumberStatus status) {
            this.status = status;
            return this;
        }

        public Builder autoRenewSubscription(Boolean autoRenewSubscription) {
            this.autoRenewSubscription = autoRenewSubscription;
            return this;
        }

        public Builder acquisitionDate(Long acquisitionDate) {
            this.acquisitionDate = acquisitionDate;
            return this;
        }

        public Builder expirationDate(Long expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public Builder decoratedNumber(String decoratedNumber) {
            this.decoratedNumber = decoratedNumber;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current field values plus the unknown
         * bytes gathered by the base builder.
         */
        @Override
        public AccountVirtualNumber build() {
            return new AccountVirtualNumber(accountId, username, number, externalSystemOrderId, countryAlpha2Code, region, callForwardMapping, status, autoRenewSubscription, acquisitionDate, expirationDate, decoratedNumber, countryCode, super.buildUnknownFields());
        }
    }

    /**
     * Codec between AccountVirtualNumber and protobuf bytes. LENGTH_DELIMITED means that when this
     * message is nested in another, it is written as a length prefix followed by these bytes.
     */
    private static final class ProtoAdapter_AccountVirtualNumber extends ProtoAdapter<AccountVirtualNumber> {
        public ProtoAdapter_AccountVirtualNumber() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountVirtualNumber.class);
        }

        /**
         * Must return exactly the byte count that encode writes, because an enclosing message
         * writes this number as the length prefix before the body. Each present field adds its
         * tag, length and payload: accountId "ab" adds 1 tag byte (field 1, wire type 2), 1 length
         * byte and 2 data bytes, 4 in total. The unknown bytes are added at their stored size.
         */
        @Override
        public int encodedSize(AccountVirtualNumber value) {
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.username) : 0)
                    + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.number) : 0)
                    + (value.externalSystemOrderId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.externalSystemOrderId) : 0)
                    + (value.countryAlpha2Code != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.countryAlpha2Code) : 0)
                    + (value.region != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.region) : 0)
                    + (value.callForwardMapping != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.callForwardMapping) : 0)
                    + (value.status != null ? AccountVirtualNumberStatus.ADAPTER.encodedSizeWithTag(8, value.status) : 0)
                    + (value.autoRenewSubscription != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.autoRenewSubscription) : 0)
                    + (value.acquisitionDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.acquisitionDate) : 0)
                    + (value.expirationDate != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.expirationDate) : 0)
                    + (value.decoratedNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.decoratedNumber) : 0)
                    + (value.countryCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.countryCode) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order, then appends the stored unknown bytes
         * unchanged. Data under tags this class does not know therefore survives a decode followed
         * by a re-encode.
         */
        @Override
        public void encode(ProtoWriter writer, AccountVirtualNumber value) throws IOException {
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
            if (value.number != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.number);
            if (value.externalSystemOrderId != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.externalSystemOrderId);
            if (value.countryAlpha2Code != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.countryAlpha2Code);
            if (value.region != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.region);
            if (value.callForwardMapping != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.callForwardMapping);
            if (value.status != null)
                AccountVirtualNumberStatus.ADAPTER.encodeWithTag(writer, 8, value.status);
            if (value.autoRenewSubscription != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.autoRenewSubscription);
            if (value.acquisitionDate != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.acquisitionDate);
            if (value.expirationDate != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.expirationDate);
            if (value.decoratedNumber != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.decoratedNumber);
            if (value.countryCode != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.countryCode);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag after tag until nextTag returns -1 at the end of this message, applying each
         * value to a Builder; a tag seen twice keeps the later value, since each setter
         * overwrites. beginMessage and endMessage must be paired with the same token so the reader
         * returns to the enclosing message's bounds correctly.
         */
        @Override
        public AccountVirtualNumber decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.accountId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.username(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.number(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.externalSystemOrderId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.countryAlpha2Code(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.region(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.callForwardMapping(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        // An enum number that AccountVirtualNumberStatus does not define, such as
                        // 7, is not dropped. Its raw value is stored as a VARINT unknown field
                        // under tag 8, so status stays null here but re-encoding writes the 7
                        // back.
                        try {
                            builder.status(AccountVirtualNumberStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 9:
                        builder.autoRenewSubscription(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 10:
                        builder.acquisitionDate(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 11:
                        builder.expirationDate(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 12:
                        builder.decoratedNumber(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.countryCode(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw codec for its wire type and kept as
                        // an unknown field rather than skipped, which keeps round trips lossless.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with every declared field kept and only the unknown bytes removed. No
         * field here is annotated as redacted, so nothing else is cleared.
         */
        @Override
        public AccountVirtualNumber redact(AccountVirtualNumber value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
