/*
 * Wraps one repeated list of VirtualNumberCountry entries in an immutable Wire protobuf message,
 * together with an adapter for bytes and a builder. readFields appends each tag-1 record to the
 * builder's list and then builds the message. writeFields emits the entries in list order followed
 * by any unknown bytes, and encodedSize must count exactly those bytes. Unknown tags are kept
 * through a decode and encode. Redaction redacts each entry with VirtualNumberCountry.ADAPTER and
 * drops the unknown bytes.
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

public final class VirtualNumberCountries extends Message<VirtualNumberCountries, VirtualNumberCountries.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<VirtualNumberCountries> ADAPTER;
    /**
     * This is the only declared field, so every tag other than 1 is treated as unknown when read.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.talk.VirtualNumberCountry#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<VirtualNumberCountry> values;

    public VirtualNumberCountries(List<VirtualNumberCountry> list) {
        this(list, ByteString.EMPTY);
    }

    public VirtualNumberCountries(List<VirtualNumberCountry> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // The incoming list goes through Internal.immutableCopyOf so that the message does not
        // keep the caller's or builder's own list.
        this.values = Internal.immutableCopyOf("values", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy is given to the builder so that adding or removing entries there leaves
        // this message unchanged.
        builder.values = Internal.copyOf("values", this.values);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VirtualNumberCountries)) {
            return false;
        }
        VirtualNumberCountries virtualNumberCountries = (VirtualNumberCountries) obj;
        // The lists compare in order, and unknown bytes also count toward equality.
        if (Internal.equals(unknownFields(), virtualNumberCountries.unknownFields()) && Internal.equals(this.values, virtualNumberCountries.values)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // The hash is the unknown-field hash times 37 plus the list hash. It is cached in the
            // inherited field, where 0 means not yet computed.
            i = unknownFields().hashCode() * 37;
            List<VirtualNumberCountry> list = this.values;
            i += list != null ? list.hashCode() : 1;
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.values != null) {
            stringBuilder.append(", values=");
            stringBuilder.append(this.values);
        }
        // The leading ", " of the values part is replaced by the class name. An object with no
        // parts still comes out as "VirtualNumberCountries{}" because replace clamps its end index
        // to the buffer length.
        StringBuilder replace = stringBuilder.replace(0, 2, "VirtualNumberCountries{");
        replace.append('}');
        return replace.toString();
    }

    static {
        CountriesAdapter countriesAdapter = new CountriesAdapter();
        ADAPTER = countriesAdapter;
    }

    private static final class CountriesAdapter extends ProtoAdapter<VirtualNumberCountries> {
        @Override
        public VirtualNumberCountries decode(ProtoReader protoReader) throws IOException {
            return readFields(protoReader);
        }

        @Override
        public void encode(ProtoWriter protoWriter, VirtualNumberCountries virtualNumberCountries) throws IOException {
            writeFields(protoWriter, virtualNumberCountries);
        }

        @Override
        public VirtualNumberCountries redact(VirtualNumberCountries virtualNumberCountries) {
            return redactCopy(virtualNumberCountries);
        }

        CountriesAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VirtualNumberCountries.class);
        }

        @Override
        public int encodedSize(VirtualNumberCountries virtualNumberCountries) {
            // Each entry costs its tag, a length prefix and its encoded body, and an empty list
            // costs nothing. The unknown bytes are added as they are.
            return VirtualNumberCountry.ADAPTER.asRepeated().encodedSizeWithTag(1, virtualNumberCountries.values) + virtualNumberCountries.unknownFields().size();
        }

        public void writeFields(ProtoWriter protoWriter, VirtualNumberCountries virtualNumberCountries) throws IOException {
            if (virtualNumberCountries.values != null) {
                VirtualNumberCountry.ADAPTER.asRepeated().encodeWithTag(protoWriter, 1, virtualNumberCountries.values);
            }
            protoWriter.writeBytes(virtualNumberCountries.unknownFields());
        }

        public VirtualNumberCountries readFields(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-1 record is one nested VirtualNumberCountry, appended in the order
                    // it appears on the wire.
                    builder.values.add(VirtualNumberCountry.ADAPTER.decode(protoReader));
                }
            }
        }

        public VirtualNumberCountries redactCopy(VirtualNumberCountries virtualNumberCountries) {
            Builder newBuilder = virtualNumberCountries.newBuilder();
            // Every entry is redacted in the builder's copied list, and then the unknown bytes are
            // cleared before the new message is built.
            Internal.redactElements(newBuilder.values, VirtualNumberCountry.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VirtualNumberCountries, Builder> {
        /**
         * The list starts empty and mutable so that readFields can append to it directly.
         */
        public List<VirtualNumberCountry> values = Internal.newMutableList();

        @Override
        public VirtualNumberCountries build() {
            return new VirtualNumberCountries(this.values, buildUnknownFields());
        }

        public Builder values(List<VirtualNumberCountry> list) {
            // The list is checked for null elements and then kept by reference until build, so
            // later changes to it before build are carried into the message.
            Internal.checkElementsNotNull(list);
            this.values = list;
            return this;
        }
    }
}
