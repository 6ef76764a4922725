/*
 * Wraps a repeated list of Avatar messages at tag 1 as a single protobuf message, together with
 * any unrecognised fields. Avatar.ADAPTER sizes, writes and reads each element as its own
 * length-delimited entry. decode appends elements to the builder's list in wire order, and build()
 * hands that list to the constructor. redact also redacts every element.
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

public final class AvatarCollection extends Message<AvatarCollection, AvatarCollection.Builder> {
    public static final ProtoAdapter<AvatarCollection> ADAPTER = new ProtoAdapter_AvatarCollection();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.velvevel.talk.protos.avatar.Avatar#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Avatar> avatars;

    public AvatarCollection(List<Avatar> avatars) {
        this(avatars, ByteString.EMPTY);
    }

    public AvatarCollection(List<Avatar> avatars, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.avatars = Internal.immutableCopyOf("avatars", avatars);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder needs a mutable list, because decode adds to it directly and redact rewrites
        // its elements in place.
        builder.avatars = Internal.copyOf("avatars", avatars);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AvatarCollection)) return false;
        AvatarCollection o = (AvatarCollection) other;
        // List equality compares elements one by one in order, so the same avatars in a different
        // order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(avatars, o.avatars);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // An empty list has a List.hashCode of 1, so an empty collection hashes to
            // unknownFields().hashCode() * 37 + 1.
            result = result * 37 + (avatars != null ? avatars.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // List.toString prints each element through Avatar.toString, giving for example
        // "AvatarCollection{avatars=[Avatar{accountId=a}]}".
        if (avatars != null) builder.append(", avatars=").append(avatars);
        return builder.replace(0, 2, "AvatarCollection{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AvatarCollection, Builder> {
        public List<Avatar> avatars;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements one at a time without
            // calling the setter.
            avatars = Internal.newMutableList();
        }

        public Builder avatars(List<Avatar> avatars) {
            // Null elements are rejected here, but the list itself is kept by reference. Changing
            // it before build() therefore changes what build() sees.
            Internal.checkElementsNotNull(avatars);
            this.avatars = avatars;
            return this;
        }

        @Override
        public AvatarCollection build() {
            return new AvatarCollection(avatars, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AvatarCollection extends ProtoAdapter<AvatarCollection> {
        ProtoAdapter_AvatarCollection() {
            super(FieldEncoding.LENGTH_DELIMITED, AvatarCollection.class);
        }

        @Override
        public int encodedSize(AvatarCollection value) {
            // asRepeated sums, over the list, tag 1 plus a length varint plus that Avatar's
            // encodedSize for each element. An empty list adds nothing.
            return Avatar.ADAPTER.asRepeated().encodedSizeWithTag(1, value.avatars) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AvatarCollection value) throws IOException {
            // Each element is written as a separate tag-1 entry, in list order.
            if (value.avatars != null) Avatar.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.avatars);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AvatarCollection decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag-1 entry appends one Avatar, so entries split apart or mixed with
                    // other tags still all end up in the list.
                    case 1: builder.avatars.add(Avatar.ADAPTER.decode(reader)); break;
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
        public AvatarCollection redact(AvatarCollection value) {
            Builder builder = value.newBuilder();
            // Each element is replaced by Avatar.ADAPTER.redact of itself, which strips that
            // avatar's unknown fields too.
            Internal.redactElements(builder.avatars, Avatar.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
