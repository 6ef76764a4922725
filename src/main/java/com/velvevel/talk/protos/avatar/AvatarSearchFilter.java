/*
 * Defines a protobuf message carrying a repeated string field, idList, at tag 1, plus any
 * unrecognised fields. Each string travels as its own tag-1 entry. decode collects the entries in
 * wire order into the builder's list, and build() turns that list into the message. newBuilder and
 * build convert in both directions, and the adapter's encodedSize and encode walk the list in the
 * same order.
 */
package com.velvevel.talk.protos.avatar;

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

public final class AvatarSearchFilter extends Message<AvatarSearchFilter, AvatarSearchFilter.Builder> {
    public static final ProtoAdapter<AvatarSearchFilter> ADAPTER = new ProtoAdapter_AvatarSearchFilter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> idList;

    public AvatarSearchFilter(List<String> idList) {
        this(idList, ByteString.EMPTY);
    }

    public AvatarSearchFilter(List<String> idList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.idList = Internal.immutableCopyOf("idList", idList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable list so decode can append to it and callers can edit it
        // before build().
        builder.idList = Internal.copyOf("idList", idList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AvatarSearchFilter)) return false;
        AvatarSearchFilter o = (AvatarSearchFilter) other;
        // List equality is ordered, so the same ids in another order make the filters unequal.
        // Unknown fields must match as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(idList, o.idList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // An empty idList has a List.hashCode of 1, so an empty filter hashes to
            // unknownFields().hashCode() * 37 + 1.
            result = result * 37 + (idList != null ? idList.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // For example, ids "x" and "y" print as "AvatarSearchFilter{idList=[x, y]}".
        if (idList != null) builder.append(", idList=").append(idList);
        return builder.replace(0, 2, "AvatarSearchFilter{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AvatarSearchFilter, Builder> {
        public List<String> idList;

        public Builder() {
            // Starts empty and mutable so decode can add each id as it is read.
            idList = Internal.newMutableList();
        }

        public Builder idList(List<String> idList) {
            // Null entries are refused here, but the caller's list is stored by reference, so
            // later edits to it show up in build().
            Internal.checkElementsNotNull(idList);
            this.idList = idList;
            return this;
        }

        @Override
        public AvatarSearchFilter build() {
            return new AvatarSearchFilter(idList, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AvatarSearchFilter extends ProtoAdapter<AvatarSearchFilter> {
        ProtoAdapter_AvatarSearchFilter() {
            super(FieldEncoding.LENGTH_DELIMITED, AvatarSearchFilter.class);
        }

        @Override
        public int encodedSize(AvatarSearchFilter value) {
            // Each id costs tag 1, a length varint and its UTF-8 bytes, summed over the list. An
            // empty list costs nothing.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.idList) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AvatarSearchFilter value) throws IOException {
            // Strings are written one tag-1 entry per element, in list order.
            if (value.idList != null) ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.idList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AvatarSearchFilter decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 entry appends a single id, so entries spread across the message
                    // are all kept, in the order read.
                    case 1: builder.idList.add(ProtoAdapter.STRING.decode(reader)); break;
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

        @Override
        public AvatarSearchFilter redact(AvatarSearchFilter value) {
            // Strings have nothing to redact, so the copy keeps idList as it is and only drops
            // unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
