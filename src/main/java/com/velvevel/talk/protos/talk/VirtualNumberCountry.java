/*
 * Defines an immutable Wire protobuf message for a country entry: three string fields on tags 1 to
 * 3, plus a repeated list of VirtualNumberProduct messages on tag 4. Bytes become an instance
 * through ADAPTER.decode, which fills a Builder tag by tag and then calls build(). The reverse
 * path runs encodedSize and encode over the same tags in order, and each nested product is written
 * by VirtualNumberProduct.ADAPTER. newBuilder turns an instance back into a Builder, which redact
 * and callers use to derive changed copies. Unknown tags are carried along as raw bytes, so a
 * decode–encode round trip keeps them.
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
import java.util.List;

public final class VirtualNumberCountry extends Message<VirtualNumberCountry, VirtualNumberCountry.Builder> {
    /**
     * The codec is passed to the superclass by every constructor, and VirtualNumberCountry's own
     * adapter is what encodes and decodes this type.
     */
    public static final ProtoAdapter<VirtualNumberCountry> ADAPTER = new CountryAdapter();
    /**
     * These are empty-string defaults for the string fields, but decode leaves an absent field
     * null rather than setting it to one of these values.
     */
    public static final String DEFAULT_ALPHA2CODE = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TELEPHONYPREFIX = "";
    private static final long serialVersionUID = 0;
    /**
     * The declaration order here differs from the tag order; the tag number, not the declaration
     * order, fixes where each value goes on the wire. A null value means the field is absent, and
     * encode skips it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String alpha2Code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String telephonyPrefix;
    /**
     * Each element is written as its own tag-4 entry by VirtualNumberProduct.ADAPTER, and decode
     * appends one element for each such entry.
     */
    @WireField(adapter = "com.velvevel.talk.protos.talk.VirtualNumberProduct#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<VirtualNumberProduct> virtualNumberProducts;

    /**
     * Use this form for messages built from scratch, since it carries no unknown fields.
     */
    public VirtualNumberCountry(String name, String alpha2Code, String telephonyPrefix, List<VirtualNumberProduct> virtualNumberProducts) {
        this(name, alpha2Code, telephonyPrefix, virtualNumberProducts, ByteString.EMPTY);
    }

    public VirtualNumberCountry(String name, String alpha2Code, String telephonyPrefix, List<VirtualNumberProduct> virtualNumberProducts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.alpha2Code = alpha2Code;
        this.telephonyPrefix = telephonyPrefix;
        // The string fields are stored as given, while the list goes through
        // Internal.immutableCopyOf, which is also given the field name.
        this.virtualNumberProducts = Internal.immutableCopyOf("virtualNumberProducts", virtualNumberProducts);
    }

    /**
     * Seeds a Builder with every field and the unknown-field bytes. The list goes through
     * Internal.copyOf, and redact relies on being able to rewrite that builder list in place.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.alpha2Code = this.alpha2Code;
        builder.telephonyPrefix = this.telephonyPrefix;
        builder.virtualNumberProducts = Internal.copyOf("virtualNumberProducts", this.virtualNumberProducts);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes are compared too, so two countries with the same known fields but
     * different unrecognised tags are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VirtualNumberCountry)) {
            return false;
        }
        VirtualNumberCountry o = (VirtualNumberCountry) other;
        if (Internal.equals(unknownFields(), o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.alpha2Code, o.alpha2Code) && Internal.equals(this.telephonyPrefix, o.telephonyPrefix) && Internal.equals(this.virtualNumberProducts, o.virtualNumberProducts)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where 0 means it has
        // not been computed yet. A hash that happens to be 0 is therefore recomputed on each call.
        // Terms are folded in as result*37 + next, in this order: unknown fields, name,
        // alpha2Code, telephonyPrefix, then the list. A null string adds 0, but a null list adds
        // 1.
        int result = this.hashCode;
        if (result == 0) {
            result = (((this.name != null ? this.name.hashCode() : 0) + (unknownFields().hashCode() * 37)) * 37) + (this.alpha2Code != null ? this.alpha2Code.hashCode() : 0);
            result = (((this.telephonyPrefix != null ? this.telephonyPrefix.hashCode() : 0) + (result * 37)) * 37) + (this.virtualNumberProducts != null ? this.virtualNumberProducts.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        // Each present field appends ", field=value", and the final replace swaps the leading ", "
        // for the type name and a brace. For example, a country with only name Peru gives ",
        // name=Peru", which becomes "VirtualNumberCountry{name=Peru}". If every field is null, the
        // buffer is empty, replace clamps its end to length 0, and the result is
        // "VirtualNumberCountry{}".
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.alpha2Code != null) {
            builder.append(", alpha2Code=");
            builder.append(this.alpha2Code);
        }
        if (this.telephonyPrefix != null) {
            builder.append(", telephonyPrefix=");
            builder.append(this.telephonyPrefix);
        }
        if (this.virtualNumberProducts != null) {
            builder.append(", virtualNumberProducts=");
            builder.append(this.virtualNumberProducts);
        }
        return builder.replace(0, 2, "VirtualNumberCountry{").append('}').toString();
    }

    /**
     * This adapter declares the message length-delimited. Its encodedSize must count exactly the
     * fields and tags that encode writes, because a message nesting this one uses that size as the
     * length prefix.
     */
    private static final class CountryAdapter extends ProtoAdapter<VirtualNumberCountry> {
        CountryAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VirtualNumberCountry.class);
        }

        public int encodedSize(VirtualNumberCountry value) {
            int size = 0;
            if (value.name != null) {
                // A plain assignment works here because size is still 0.
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
            }
            if (value.alpha2Code != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.alpha2Code);
            }
            if (value.telephonyPrefix != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.telephonyPrefix);
            }
            // The repeated adapter returns the total size of all tag-4 entries. The unknown-field
            // bytes are counted at their stored length because encode writes them back unchanged.
            return size + VirtualNumberProduct.ADAPTER.asRepeated().encodedSizeWithTag(4, value.virtualNumberProducts) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, VirtualNumberCountry value) throws IOException {
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            if (value.alpha2Code != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alpha2Code);
            }
            if (value.telephonyPrefix != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.telephonyPrefix);
            }
            if (value.virtualNumberProducts != null) {
                VirtualNumberProduct.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.virtualNumberProducts);
            }
            // Unknown fields are written last, after the known tags, exactly as they were stored.
            writer.writeBytes(value.unknownFields());
        }

        public VirtualNumberCountry decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader returns
            // to the bounds of the enclosing message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes are used up, and at that point the
                // built message is returned.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // A repeated string tag overwrites the earlier value, so the last
                            // occurrence wins.
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.alpha2Code(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.telephonyPrefix(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 entry decodes one product and appends it, so products
                            // keep their wire order and repeated tags accumulate.
                            builder.virtualNumberProducts.add(VirtualNumberProduct.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read with the raw adapter for their wire type
                            // and stored, so that encode can write them back.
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
         * Returns a copy in which each product passes through VirtualNumberProduct.ADAPTER
         * redaction and the unknown fields are dropped. The three strings are kept because none of
         * them is marked redacted.
         */
        public VirtualNumberCountry redact(VirtualNumberCountry value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.virtualNumberProducts, VirtualNumberProduct.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VirtualNumberCountry, Builder> {
        public String alpha2Code;
        public String name;
        public String telephonyPrefix;
        /**
         * The list starts empty, so decode can append to it without calling the setter first.
         */
        public List<VirtualNumberProduct> virtualNumberProducts = Internal.newMutableList();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder alpha2Code(String alpha2Code) {
            this.alpha2Code = alpha2Code;
            return this;
        }

        public Builder telephonyPrefix(String telephonyPrefix) {
            this.telephonyPrefix = telephonyPrefix;
            return this;
        }

        public Builder virtualNumberProducts(List<VirtualNumberProduct> virtualNumberProducts) {
            // Null elements are rejected before the list is stored, and the list is kept as given,
            // with no copy made here.
            Internal.checkElementsNotNull(virtualNumberProducts);
            this.virtualNumberProducts = virtualNumberProducts;
            return this;
        }

        public VirtualNumberCountry build() {
            // The builder's collected unknown-field bytes go to the full constructor alongside the
            // four fields.
            return new VirtualNumberCountry(this.name, this.alpha2Code, this.telephonyPrefix, this.virtualNumberProducts, buildUnknownFields());
        }
    }
}
