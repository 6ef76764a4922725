/*
 * Defines an immutable Wire protobuf message for one product entry: a productId string on tag 1, a
 * 64-bit period on tag 2 and a price string on tag 3. VirtualNumberCountry nests a list of these
 * and hands each element to ADAPTER. Decoding fills a Builder tag by tag and then builds the
 * message. Encoding sizes and writes the same tags in order, skips null fields, and ends with any
 * unknown-field bytes kept from decode.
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

public final class VirtualNumberProduct extends Message<VirtualNumberProduct, VirtualNumberProduct.Builder> {
    public static final ProtoAdapter<VirtualNumberProduct> ADAPTER = new ProductAdapter();
    /**
     * These are default values for the three fields, but decode leaves an absent field null rather
     * than filling in 0L or an empty string.
     */
    public static final Long DEFAULT_PERIOD = 0L;
    public static final String DEFAULT_PRICE = "";
    public static final String DEFAULT_PRODUCTID = "";
    private static final long serialVersionUID = 0;
    /**
     * The field is a boxed Long so that null can mean absent. INT64 writes it as a varint, so a
     * negative value takes the full ten bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long period;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String price;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String productId;

    /**
     * Builds the message with an empty unknown-field buffer.
     */
    public VirtualNumberProduct(String productId, Long period, String price) {
        this(productId, period, price, ByteString.EMPTY);
    }

    public VirtualNumberProduct(String productId, Long period, String price, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.productId = productId;
        this.period = period;
        this.price = price;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.productId = this.productId;
        builder.period = this.period;
        builder.price = this.price;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes take part in equality alongside the three fields.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VirtualNumberProduct)) {
            return false;
        }
        VirtualNumberProduct o = (VirtualNumberProduct) other;
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.productId, o.productId) && Internal.equals(this.period, o.period) && Internal.equals(this.price, o.price)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 marks it as not computed.
        // The value is ((unknown*37 + productId)*37 + period)*37 + price, with each null field
        // contributing 0.
        int result = this.hashCode;
        if (result == 0) {
            result = (((this.productId != null ? this.productId.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.period != null ? this.period.hashCode() : 0);
            result = (result * 37) + (this.price != null ? this.price.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        // Builds ", key=value" pairs for the non-null fields and replaces the leading ", " with
        // the type name. For example, a product with only period 30 gives ", period=30", which
        // becomes "VirtualNumberProduct{period=30}".
        StringBuilder builder = new StringBuilder();
        if (this.productId != null) {
            builder.append(", productId=");
            builder.append(this.productId);
        }
        if (this.period != null) {
            builder.append(", period=");
            builder.append(this.period);
        }
        if (this.price != null) {
            builder.append(", price=");
            builder.append(this.price);
        }
        return builder.replace(0, 2, "VirtualNumberProduct{").append('}').toString();
    }

    /**
     * This codec is shared through ADAPTER. Its encodedSize must count exactly what encode writes,
     * because a nesting message such as VirtualNumberCountry uses that size as the length prefix.
     */
    private static final class ProductAdapter extends ProtoAdapter<VirtualNumberProduct> {
        ProductAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VirtualNumberProduct.class);
        }

        public int encodedSize(VirtualNumberProduct value) {
            int size = 0;
            if (value.productId != null) {
                // Assignment rather than += is harmless here because size starts at 0.
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.productId);
            }
            if (value.period != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.period);
            }
            if (value.price != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.price);
            }
            // The stored unknown bytes are counted at their length because encode appends them
            // unchanged.
            return size + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, VirtualNumberProduct value) throws IOException {
            if (value.productId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.productId);
            }
            if (value.period != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.period);
            }
            if (value.price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.price);
            }
            // Unknown fields follow the known tags and are written exactly as they were stored.
            writer.writeBytes(value.unknownFields());
        }

        public VirtualNumberProduct decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed to endMessage to close this message's
            // bounds inside the reader.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 signals the end of this message's bytes.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.productId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            // Tag 2 is read as INT64, and if the tag repeats, the later value
                            // replaces the earlier one.
                            builder.period(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.price(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Any tag other than 1 to 3 is kept as raw bytes for its wire type, so
                            // re-encoding preserves it.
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
         * Redaction keeps all three fields and only drops the unknown fields, since no field is
         * marked redacted.
         */
        public VirtualNumberProduct redact(VirtualNumberProduct value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * This is the mutable staging object that decode and newBuilder fill. Nothing is checked
     * before build, so any field may be left null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<VirtualNumberProduct, Builder> {
        public Long period;
        public String price;
        public String productId;

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder period(Long period) {
            this.period = period;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public VirtualNumberProduct build() {
            return new VirtualNumberProduct(this.productId, this.period, this.price, buildUnknownFields());
        }
    }
}
