/*
 * Immutable protobuf message describing one phone entry: a PhoneType, a number string and a
 * boolean validation flag, in tags 1 to 3. The nested Wire adapter sizes and writes only the
 * non-null fields, followed by the retained unknown bytes. Its decode rebuilds a message through a
 * Builder, keeping unknown tags and unknown PhoneType numbers as unknown fields. newBuilder and
 * Builder.build move between the immutable and editable forms.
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

public final class Phone extends Message<Phone, Phone.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Phone> ADAPTER = new PhoneAdapter();

    /**
     * decode and build do not apply these defaults: a field missing on the wire stays null.
     */
    public static final PhoneType DEFAULT_TYPE = PhoneType.HOME;

    public static final String DEFAULT_NUMBER = "";

    /**
     * This is a boxed Boolean, matching the field's type, but it is still never assigned
     * automatically.
     */
    public static final Boolean DEFAULT_VALIDATED = false;

    @WireField(
            adapter = "com.velvevel.talk.protos.talk.PhoneType#ADAPTER",
            tag = 1
    )
    public final PhoneType type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String number;

    /**
     * The boxed type gives three states. Null means "not sent", and only null is left out of the
     * encoding; false is written as a value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 3
    )
    public final Boolean validated;

    public Phone(PhoneType type, String number, Boolean validated) {
        this(type, number, validated, ByteString.EMPTY);
    }

    /**
     * unknownFields are bytes from unrecognised tags; encode writes them back after the known
     * fields.
     */
    public Phone(PhoneType type, String number, Boolean validated, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.number = number;
        this.validated = validated;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.number = number;
        builder.validated = validated;
        // Copying the unknown fields means newBuilder().build() is equal to this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Phone)) return false;
        Phone o = (Phone) other;
        // Besides the three fields, the unknown bytes must match too, so otherwise identical
        // phones can compare unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(number, o.number)
                && Internal.equals(validated, o.validated);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not computed", so a true hash of 0 is recomputed each time.
        // The hash is built from the unknownFields hash, then each field folded in as result * 37
        // + fieldHash, with null contributing 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (validated != null ? validated.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (number != null) builder.append(", number=").append(number);
        if (validated != null) builder.append(", validated=").append(validated);
        // The leading ", " of the first present field is replaced by the prefix. For example, with
        // type HOME and validated false, the output is "Phone{type=HOME, validated=false}".
        return builder.replace(0, 2, "Phone{").append('}').toString();
    }

    private static final class PhoneAdapter extends ProtoAdapter<Phone> {
        PhoneAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Phone.class);
        }

        @Override
        public int encodedSize(Phone value) {
            // This must agree with encode field by field. A validated of false still costs a tag
            // plus one byte, because only null is skipped.
            return (value.type != null ? PhoneType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.number) : 0)
                    + (value.validated != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.validated) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Phone value) throws IOException {
            if (value.type != null) PhoneType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.number);
            if (value.validated != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.validated);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Phone decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired around the loop with this token. nextTag
            // returns -1 once the message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.type(PhoneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised PhoneType number, say 7, leaves type null and stores
                            // tag 1 as varint 7 in the unknown fields, so re-encoding preserves
                            // it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2: builder.number(ProtoAdapter.STRING.decode(reader)); break;
                    // Repeated occurrences of tags 2 or 3 overwrite one another, so the last one
                    // read wins.
                    case 3: builder.validated(ProtoAdapter.BOOL.decode(reader)); break;
                    default:
                        // For an unrecognised tag, the peeked encoding chooses a raw adapter that
                        // consumes this one field and keeps its value for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Phone redact(Phone value) {
            // Only the unknown fields are cleared; the type, number and validated flag are copied
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<Phone, Builder> {
        public PhoneType type;

        public String number;

        public Boolean validated;

        public Builder type(PhoneType type) {
            this.type = type;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder validated(Boolean validated) {
            this.validated = validated;
            return this;
        }

        @Override
        public Phone build() {
            // The result carries whatever unknown fields the builder collected.
            return new Phone(type, number, validated, buildUnknownFields());
        }
    }
}
