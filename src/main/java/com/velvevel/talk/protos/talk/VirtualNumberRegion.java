/*
 * Defines an immutable Wire protobuf message for a region entry with four string fields: id, name,
 * telephonyPrefix and monthlyPrice, on tags 1 to 4. ADAPTER.decode reads the tags into a Builder
 * and calls build. encodedSize and encode walk the same four tags in order, skip null fields, and
 * append the unknown-field bytes saved during decode. newBuilder turns an instance back into a
 * Builder, which redact uses to produce a copy without unknown fields.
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

public final class VirtualNumberRegion extends Message<VirtualNumberRegion, VirtualNumberRegion.Builder> {
    public static final ProtoAdapter<VirtualNumberRegion> ADAPTER = new RegionAdapter();
    /**
     * These are empty-string defaults, but decode leaves an absent field null rather than setting
     * it to one of these values.
     */
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_MONTHLYPRICE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TELEPHONYPREFIX = "";
    private static final long serialVersionUID = 0;
    /**
     * Every field is a nullable String, and a null field produces no bytes when encoded.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String id;
    /**
     * The price travels as text rather than as a number, so this class does no numeric parsing or
     * rounding.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String monthlyPrice;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String telephonyPrefix;

    /**
     * Builds the message with no unknown fields.
     */
    public VirtualNumberRegion(String id, String name, String telephonyPrefix, String monthlyPrice) {
        this(id, name, telephonyPrefix, monthlyPrice, ByteString.EMPTY);
    }

    public VirtualNumberRegion(String id, String name, String telephonyPrefix, String monthlyPrice, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.telephonyPrefix = telephonyPrefix;
        this.monthlyPrice = monthlyPrice;
    }

    /**
     * Copies every field and the unknown-field bytes, so a caller can change one field and rebuild
     * while keeping the rest, including any unrecognised tags.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.telephonyPrefix = this.telephonyPrefix;
        builder.monthlyPrice = this.monthlyPrice;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes are compared first, so two regions that differ only in unrecognised tags
     * are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VirtualNumberRegion)) {
            return false;
        }
        VirtualNumberRegion o = (VirtualNumberRegion) other;
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.id, o.id) && Internal.equals(this.name, o.name) && Internal.equals(this.telephonyPrefix, o.telephonyPrefix) && Internal.equals(this.monthlyPrice, o.monthlyPrice)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning unset. It folds in the unknown
        // fields, id, name, telephonyPrefix and monthlyPrice, in that order, as result*37 + next,
        // with each null counting as 0.
        int result = this.hashCode;
        if (result == 0) {
            result = (((this.id != null ? this.id.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.name != null ? this.name.hashCode() : 0);
            result = (((this.telephonyPrefix != null ? this.telephonyPrefix.hashCode() : 0) + (result * 37)) * 37) + (this.monthlyPrice != null ? this.monthlyPrice.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        // For example, a region with only id "7" and name "Lima" gives ", id=7, name=Lima", and
        // replacing the first two characters yields "VirtualNumberRegion{id=7, name=Lima}". A
        // region with every field null prints "VirtualNumberRegion{}".
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.telephonyPrefix != null) {
            builder.append(", telephonyPrefix=");
            builder.append(this.telephonyPrefix);
        }
        if (this.monthlyPrice != null) {
            builder.append(", monthlyPrice=");
            builder.append(this.monthlyPrice);
        }
        return builder.replace(0, 2, "VirtualNumberRegion{").append('}').toString();
    }

    /**
     * This adapter is length-delimited, so encodedSize must match what encode writes field for
     * field when the region is nested or length-prefixed.
     */
    private static final class RegionAdapter extends ProtoAdapter<VirtualNumberRegion> {
        RegionAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VirtualNumberRegion.class);
        }

        public int encodedSize(VirtualNumberRegion value) {
            int size = 0;
            if (value.id != null) {
                // Plain assignment is fine here because size is still 0.
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.id);
            }
            if (value.name != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
            }
            if (value.telephonyPrefix != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.telephonyPrefix);
            }
            if (value.monthlyPrice != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.monthlyPrice);
            }
            // The unknown bytes are added at their stored length because encode writes them back
            // unchanged.
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, VirtualNumberRegion value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            }
            if (value.telephonyPrefix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.telephonyPrefix);
            }
            if (value.monthlyPrice != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.monthlyPrice);
            }
            // Unknown fields are appended after tags 1 to 4, exactly as they were stored.
            writer.writeBytes(value.unknownFields());
        }

        public VirtualNumberRegion decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The reader token must be returned through endMessage before the message is built.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 means this message's bytes are exhausted.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.telephonyPrefix(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Tags 1 to 4 each overwrite their builder field, so a repeated tag
                            // keeps only its last value.
                            builder.monthlyPrice(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are saved with their wire encoding so that encode
                            // can write them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Only the unknown fields are removed, because none of the four strings is marked
         * redacted.
         */
        public VirtualNumberRegion redact(VirtualNumberRegion value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The Builder has public fields plus chained setters. decode uses the setters, newBuilder
     * writes the fields directly, and build passes them unchanged to the full constructor.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VirtualNumberRegion, Builder> {
        public String id;
        public String monthlyPrice;
        public String name;
        public String telephonyPrefix;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder telephonyPrefix(String telephonyPrefix) {
            this.telephonyPrefix = telephonyPrefix;
            return this;
        }

        public Builder monthlyPrice(String monthlyPrice) {
            this.monthlyPrice = monthlyPrice;
            return this;
        }

        public VirtualNumberRegion build() {
            return new VirtualNumberRegion(this.id, this.name, this.telephonyPrefix, this.monthlyPrice, buildUnknownFields());
        }
    }
}
