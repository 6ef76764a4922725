/*
 * Immutable protobuf message holding a repeated list of PhoneBookAddressRow entries in tag 1,
 * serialized by the nested Wire adapter. Each row is written as its own tag-1 entry through the
 * row type's adapter, followed by the retained unknown bytes. decode appends the rows one by one,
 * in wire order, to the list that the Builder creates in its constructor. redact delegates to the
 * row adapter for each element and then drops the unknown fields.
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

public final class PhoneBookAddress extends Message<PhoneBookAddress, PhoneBookAddress.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<PhoneBookAddress> ADAPTER = new PhoneBookAddressAdapter();

    /**
     * Each element is encoded separately under tag 1, so an empty list writes nothing for this
     * field.
     */
    @WireField(
            adapter = "com.velvevel.talk.protos.talk.PhoneBookAddressRow#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<PhoneBookAddressRow> rows;

    public PhoneBookAddress(List<PhoneBookAddressRow> rows) {
        this(rows, ByteString.EMPTY);
    }

    public PhoneBookAddress(List<PhoneBookAddressRow> rows, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The incoming list goes through Internal.immutableCopyOf, and the field name is passed
        // along with it.
        this.rows = Internal.immutableCopyOf("rows", rows);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // redact below edits builder.rows in place, so the builder needs a modifiable list here,
        // which Internal.copyOf provides.
        builder.rows = Internal.copyOf("rows", rows);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PhoneBookAddress)) return false;
        PhoneBookAddress o = (PhoneBookAddress) other;
        // Lists are compared element by element, and the unknown bytes must match as well.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(rows, o.rows);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A result of 0 means "not cached", so a true hash of 0 is recomputed each call. Unlike
        // the other messages, a null rows contributes 1 rather than 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (rows != null ? rows.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty but non-null list still prints, giving "PhoneBookAddress{rows=[]}".
        if (rows != null) builder.append(", rows=").append(rows);
        return builder.replace(0, 2, "PhoneBookAddress{").append('}').toString();
    }

    private static final class PhoneBookAddressAdapter extends ProtoAdapter<PhoneBookAddress> {
        PhoneBookAddressAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PhoneBookAddress.class);
        }

        @Override
        public int encodedSize(PhoneBookAddress value) {
            // The repeated adapter sums, for each row, the tag plus the length-prefixed row size.
            // An empty list contributes 0.
            return PhoneBookAddressRow.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rows)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PhoneBookAddress value) throws IOException {
            // Each row becomes one tag-1 entry, in list order, before the unknown bytes.
            if (value.rows != null) PhoneBookAddressRow.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rows);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PhoneBookAddress decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag-1 occurrence is appended, so rows accumulate in wire order rather
                    // than overwriting one another. This works without a null check because the
                    // Builder constructor always creates the list.
                    case 1: builder.rows.add(PhoneBookAddressRow.ADAPTER.decode(reader)); break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PhoneBookAddress redact(PhoneBookAddress value) {
            Builder builder = value.newBuilder();
            // Each row is replaced in the builder's list by the row adapter's redacted form,
            // before the unknown fields are cleared.
            Internal.redactElements(builder.rows, PhoneBookAddressRow.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<PhoneBookAddress, Builder> {
        public List<PhoneBookAddressRow> rows;

        /**
         * Starting with an empty mutable list lets decode and callers add rows straight away.
         */
        public Builder() {
            this.rows = Internal.newMutableList();
        }

        /**
         * The caller's list itself is stored, after its elements are checked, so later edits to
         * that list are seen by build.
         */
        public Builder rows(List<PhoneBookAddressRow> rows) {
            Internal.checkElementsNotNull(rows);
            this.rows = rows;
            return this;
        }

        @Override
        public PhoneBookAddress build() {
            return new PhoneBookAddress(rows, buildUnknownFields());
        }
    }
}
