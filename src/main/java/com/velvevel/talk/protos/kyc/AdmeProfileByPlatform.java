/*
 * Holds an immutable protobuf message made of an account id, an AdMeStatus and a refresh interval
 * in seconds, and converts it to and from the wire format through the Wire library. ADAPTER writes
 * fields 1 to 3 in tag order, skipping nulls, then appends any unknown fields kept from an earlier
 * decode. Decode fills a Builder tag by tag and calls build, while newBuilder copies a message
 * back into a Builder for editing. Unknown fields travel through every one of these paths, so a
 * decode followed by an encode keeps bytes this type has no field for.
 */
package com.velvevel.talk.protos.kyc;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class AdmeProfileByPlatform extends Message<AdmeProfileByPlatform, AdmeProfileByPlatform.Builder> {
    public static final ProtoAdapter<AdmeProfileByPlatform> ADAPTER = new ProtoAdapter_AdmeProfileByPlatform();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by decode, so a field absent from the input stays null in the
     * decoded message.
     */
    public static final String DEFAULT_ACCOUNTID = "";

    public static final AdMeStatus DEFAULT_STATUS = AdMeStatus.ON;

    public static final Long DEFAULT_ADREFRESHINTERVALINSECONDS = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String accountId;

    @WireField(
            tag = 2,
            adapter = "com.velvevel.talk.protos.kyc.AdMeStatus#ADAPTER"
    )
    public final AdMeStatus status;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long adRefreshIntervalInSeconds;

    /**
     * Used for messages built in code, which pass an empty unknown-field set.
     */
    public AdmeProfileByPlatform(String accountId, AdMeStatus status,
            Long adRefreshIntervalInSeconds) {
        this(accountId, status, adRefreshIntervalInSeconds, ByteString.EMPTY);
    }

    public AdmeProfileByPlatform(String accountId, AdMeStatus status,
            Long adRefreshIntervalInSeconds, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.accountId = accountId;
        this.status = status;
        this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build on an untouched builder gives
        // a message equal to this one.
        Builder builder = new Builder();
        builder.accountId = accountId;
        builder.status = status;
        builder.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdmeProfileByPlatform)) return false;
        AdmeProfileByPlatform o = (AdmeProfileByPlatform) other;
        // Unknown fields take part in equality, so two messages with the same three fields but
        // different preserved unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(accountId, o.accountId)
                && Internal.equals(status, o.status)
                && Internal.equals(adRefreshIntervalInSeconds, o.adRefreshIntervalInSeconds);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call; each null field adds 0
        // before the next multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (accountId != null ? accountId.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (adRefreshIntervalInSeconds != null ? adRefreshIntervalInSeconds.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (accountId != null) builder.append(", accountId=").append(accountId);
        if (status != null) builder.append(", status=").append(status);
        if (adRefreshIntervalInSeconds != null) builder.append(", adRefreshIntervalInSeconds=").append(adRefreshIntervalInSeconds);
        // Every appended part starts with a comma and a space, and replacing the first two
        // characters removes that leading separator: accountId "a" alone gives ", accountId=a",
        // which becomes AdmeProfileByPlatform{accountId=a}, and with no field set the empty buffer
        // becomes AdmeProfileByPlatform{}.
        return builder.replace(0, 2, "AdmeProfileByPlatform{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdmeProfileByPlatform, Builder> {
        public String accountId;

        public AdMeStatus status;

        public Long adRefreshIntervalInSeconds;

        public Builder() {
        }

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder status(AdMeStatus status) {
            this.status = status;
            return this;
        }

        public Builder adRefreshIntervalInSeconds(Long adRefreshIntervalInSeconds) {
            this.adRefreshIntervalInSeconds = adRefreshIntervalInSeconds;
            return this;
        }

        @Override
        public AdmeProfileByPlatform build() {
            return new AdmeProfileByPlatform(accountId, status, adRefreshIntervalInSeconds, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdmeProfileByPlatform extends ProtoAdapter<AdmeProfileByPlatform> {
        ProtoAdapter_AdmeProfileByPlatform() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // a byte length followed by its own encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, AdmeProfileByPlatform.class);
        }

        @Override
        public int encodedSize(AdmeProfileByPlatform value) {
            // Must agree byte for byte with encode, because a parent writer uses this size as the
            // length prefix; a null field adds nothing here, just as encode skips it.
            return (value.accountId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.accountId) : 0)
                    + (value.status != null ? AdMeStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
                    + (value.adRefreshIntervalInSeconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.adRefreshIntervalInSeconds) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdmeProfileByPlatform value) throws IOException {
            if (value.accountId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.accountId);
            if (value.status != null) AdMeStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
            if (value.adRefreshIntervalInSeconds != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.adRefreshIntervalInSeconds);
            // Unknown fields are kept already encoded with their tags, so they are copied raw
            // after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdmeProfileByPlatform decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage, which checks that reading
            // stopped exactly at the end of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message ends; if a tag appears twice, the later value
            // overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                try {
                    switch (tag) {
                        case 1: builder.accountId(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.status(AdMeStatus.ADAPTER.decode(reader)); break;
                        case 3: builder.adRefreshIntervalInSeconds(ProtoAdapter.INT64.decode(reader)); break;
                        default: {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // An unrecognised tag is read according to its wire type and stored,
                            // so re-encoding writes it back out.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                    // A status number with no AdMeStatus constant lands here: it is kept as an
                    // unknown varint under tag 2, and status keeps its previous builder value,
                    // null if tag 2 has not been read before.
                    builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdmeProfileByPlatform redact(AdmeProfileByPlatform value) {
            // No field is marked for redaction, so all three known fields survive and only the
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
